/*
 * Checks the client entrypoint in one session whose config holds hotkey G and the unknown language
 * fr_fr, and where another mod registers /mystatus first. The tests cover the repaired config and
 * its key binding, and a hint shown on the first join only. They check that a command name another
 * mod holds is skipped while the upper-case aliases are still added. Re-registering from the
 * command supplier and a third-person tip are covered too. Tests that change shared state restore
 * it, since all of them run in this one session.
 */
package com.solvaza.statustell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.solvaza.statustell.command.ClientCommandManager;
import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.config.ConfigManager;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StatusTellClientTest {
    /**
     * The exact chat line shown on the first join, Chinese then English.
     */
    private static final String HINT = "[chat] StatusTell：/mystatus 或热键（默认 F8）播报状态，/statustell 打开设置 "
            + "StatusTell: /mystatus or the hotkey (F8 by default) tells your status, /statustell opens the settings";
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;
    private static List<String> firstJoin;

    @BeforeAll
    static void start() throws Exception {
        // Another mod, loaded first, holds /mystatus.
        ClientCommandRegistrationCallback.EVENT.register((d, access) -> {
            // Registered before Game.start, this listener runs ahead of the mod's own, as Event
            // calls listeners in the order registered, so mystatus is already taken. It also keeps
            // the latest dispatcher for the checks below.
            dispatcher = d;
            d.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal("mystatus")
                    .executes(ctx -> {
                        class_310.show("[other mod] mystatus");
                        return 1;
                    }));
        });
        Game.start("{\"hotkey\": {\"key\": \"key.keyboard.g\"}, \"lang\": \"fr_fr\"}");
        // Kept because the hint appears on the first join only and other tests join again.
        firstJoin = Game.join("", "");
    }

    @Test
    void loadRepairsTheConfigAndBindsTheSendKeyFromIt() throws Exception {
        String saved = Files.readString(ConfigManager.getConfigPath());
        // Load replaced fr_fr with auto but kept the valid key g.
        assertTrue(saved.contains("\"lang\": \"auto\"") && saved.contains("\"key\": \"key.keyboard.g\""), saved);

        assertEquals(1, Game.sent(Game.play("key g")).size());
        // F8 is no longer bound, so pressing it shows nothing.
        assertEquals(List.of(), Game.play("key f8"));

        ConfigManager.get().getHotkey().setEnable(false);
        assertEquals(List.of(), Game.play("key g"));
        // Restored, as later tests share this session.
        ConfigManager.get().getHotkey().setEnable(true);

        // A second binding in the mod's category is made too.
        class_304 second = Compat.createKeyBinding("statustell.key.second", "key.keyboard.f9", "statustell.key.category");
        Game.play("key f9");
        assertTrue(second.method_1436());
    }

    @Test
    void firstJoinHintOncePerSession() {
        assertEquals(List.of(HINT), firstJoin);
        assertEquals(List.of(), Game.join("", ""));
        // Commands are registered on the new world's dispatcher too.
        assertEquals(1, Game.sent(Game.play("/MYSTATUS")).size());
    }

    @Test
    void commandHeldByAnotherModIsSkippedAndNoneDoubled() {
        Game.join("", "");
        Compat.reapplyClientCommands();
        // After a rejoin and an extra reapply there is no second mystatus and no duplicate, and
        // the mod's names follow the other mod's.
        assertEquals(List.of("mystatus", "statustell", "STATUSTELL", "MYSTATUS"),
                dispatcher.getRoot().getChildren().stream().map(CommandNode::getName).toList());
        assertEquals(List.of("[other mod] mystatus"), Game.play("/mystatus"));
        assertEquals(1, Game.sent(Game.play("/MYSTATUS")).size());

        // A command the supplier drops is gone after the next re-register.
        Compat.registerClientCommands(() -> Map.of("statustell", () -> { }));
        Compat.reapplyClientCommands();
        assertEquals(List.of("[chat] Unknown or incomplete command: MYSTATUS"), Game.play("/MYSTATUS"));
        // Puts the mod's commands back for the tests that run after this one.
        ClientCommandManager.init();
        Compat.reapplyClientCommands();
    }

    @Test
    void thirdPersonTipOnlyWhileLookingAtOneself() {
        String tip = "[draw] (310, 252) #FF808080 That's you: /mystatus tells your status";
        // The tip needs both thirdPerson and crosshairOnSelf true. The later joins drop one at a
        // time, and the enable switch hides the tip too.
        Game.join("\"thirdPerson\": true, \"crosshairOnSelf\": true", "");
        assertEquals(List.of(tip), Game.play("render"));

        ConfigManager.get().setEnable(false);
        assertEquals(List.of(), Game.play("render"));
        ConfigManager.get().setEnable(true);

        Game.join("\"thirdPerson\": false, \"crosshairOnSelf\": true", "");
        assertEquals(List.of(), Game.play("render"));
        Game.join("\"thirdPerson\": true, \"crosshairOnSelf\": false", "");
        assertEquals(List.of(), Game.play("render"));
    }
}

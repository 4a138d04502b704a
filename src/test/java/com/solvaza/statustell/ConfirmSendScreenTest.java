/*
 * Checks the length limit on sending the status. A 220-character line goes straight to chat, while
 * a longer one opens ConfirmSendScreen; its Copy and send button copies and sends the whole line,
 * and Cancel sends nothing. start() switches off health, hunger, effects, position and armor, so
 * the status holds only the main-hand part, whose length statusOfLength sets through the item's
 * custom name.
 */
package com.solvaza.statustell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.config.ModConfig;
import com.solvaza.statustell.gui.ConfirmSendScreen;

import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfirmSendScreenTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start(null);
        ModConfig cfg = ConfigManager.get();
        cfg.setDefaultHealth(false);
        cfg.setDefaultHunger(false);
        cfg.setDefaultEffect(false);
        cfg.setDefaultPos(false);
        cfg.setDefaultArmor(false);
    }

    /** "[Status] " + " " + "[Main hand: " + name + "]" is 23 characters more than the name. */
    private static String statusOfLength(int length) {
        Game.join("", "\"mainHand\": {\"id\": \"minecraft:torch\", \"customName\": \"" + "x".repeat(length - 23) + "\"}");
        // For 220 the name is 197 x's. The returned line is built here, not read from the game,
        // and the length must be at least 23.
        return "[Status]  [Main hand: " + "x".repeat(length - 23) + "]";
    }

    @Test
    void lineOf220IsSentAnd221IsConfirmed() {
        String line = statusOfLength(220);
        assertEquals(List.of("[chat sent] " + line), Game.play("/mystatus"));
        statusOfLength(221);
        assertEquals(List.of("[screen] opened ConfirmSendScreen"), Game.play("/mystatus"));
    }

    @Test
    void confirmCopiesAndSendsTheWholeLine() {
        String line = statusOfLength(300);
        Game.play("/mystatus");
        List<String> drawn = Game.play("render");
        // For the 300-character line the preview is 117 characters plus "...", 120 in all, so the
        // expected x below is 427 - 360 = 67.
        String preview = line.substring(0, 117) + "...";
        assertTrue(drawn.contains("[draw] (286, 40) #00FFFF55 The status is long. Copy it and send it anyway?"), drawn::toString);
        assertTrue(drawn.contains("[draw] (" + (427 - preview.length() * 3) + ", 220) #00AAAAAA " + preview), drawn::toString);

        // Order checked: clipboard first, then the action-bar notice, the chat message and the
        // close.
        assertEquals(List.of("[clipboard] " + line, "[action bar] Status copied to the clipboard", "[chat sent] " + line,
                "[screen] closed"), Game.play("click Copy and send"));
    }

    @Test
    void cancelSendsNothing() {
        statusOfLength(300);
        // The F8 hotkey, bound by default in this session, reaches the same screen as /mystatus.
        Game.play("key f8");
        assertTrue(class_310.method_1551().field_1755 instanceof ConfirmSendScreen);
        assertEquals(List.of("[action bar] Sending canceled", "[screen] closed"), Game.play("click Cancel"));
    }
}

/*
 * Checks the status line that /mystatus sends, joining a world with the given player members and
 * keeping only the chat lines sent. Health, hunger, effects, position and armor are joined by " |
 * ", then each hand item follows in brackets. Parts switched off are left out, and nothing is sent
 * while the mod is off or the player is dead or spectating. The config is saved as defaults before
 * each test.
 */
package com.solvaza.statustell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.config.ModConfig;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusTextBuilderTest {
    /**
     * Worked numbers: health 18.5 shows as 18, x 120.7 as 120 and z -35.2 as -36. Speed amplifier
     * 1 shows as II and a missing amplifier as no numeral. Damage 100 of 1561 shows as 1461/1561,
     * and the custom name Edge replaces the sword's name.
     */
    private static final String PLAYER = """
            "health": 18.5, "food": 17, "armor": 12, "x": 120.7, "y": 64, "z": -35.2,
            "effects": [{"id": "minecraft:speed", "amplifier": 1}, {"id": "minecraft:night_vision"}],
            "mainHand": {"id": "minecraft:diamond_sword", "damage": 100, "maxDamage": 1561, "customName": "Edge",
                         "enchantments": {"minecraft:sharpness": 5, "minecraft:unbreaking": 3}},
            "offHand": {"id": "minecraft:torch"}""";

    @BeforeAll
    static void start() throws Exception {
        Game.start(null);
    }

    @BeforeEach
    void defaults() {
        ConfigManager.save(ModConfig.defaults());
    }

    private static List<String> status(String world, String player) {
        Game.join(world, player);
        return Game.sent(Game.play("/mystatus"));
    }

    @Test
    void mystatusSendsEveryPartInTheChosenLanguage() {
        assertEquals(List.of("[Status] Health 18/20 | Hunger 17/20 | Effects: Speed II, Night Vision"
                + " | Pos 120, 64, -36 (Overworld) | Armor 12"
                + " [Main hand: Edge 1461/1561 (Sharpness V, Unbreaking III)] [Off hand: Torch]"), status("", PLAYER));

        // auto follows a zh* game language
        assertEquals(List.of("[状态] 生命 18/20 | 饥饿 17/20 | 效果：迅捷 II，夜视 | 坐标 120, 64, -36（主世界） | 护甲 12"
                + " [主手：Edge 1461/1561 （锋利 V，耐久 III）] [副手：火把]"), status("\"language\": \"zh_tw\"", PLAYER));
        // The upper-case alias sends too.
        assertEquals(1, Game.sent(Game.play("/MYSTATUS")).size());
    }

    @Test
    void effectsAtMostEightWithTheirLevels() {
        ConfigManager.get().setDefaultPos(false);
        // Nine effects: eight are listed and the ninth is counted as 1 more. Amplifier 9 shows as
        // X but 10 as 11, so numerals stop at X.
        String effects = "\"effects\": [" + "{\"id\": \"minecraft:speed\"},".repeat(6)
                + "{\"id\": \"minecraft:strength\", \"amplifier\": 9}, {\"id\": \"minecraft:strength\", \"amplifier\": 10},"
                + "{\"id\": \"minecraft:regeneration\"}]";
        assertEquals(List.of("[Status] Health 20/20 | Hunger 20/20 | Effects: Speed, Speed, Speed, Speed, Speed, Speed,"
                + " Strength X, Strength 11 and 1 more | Armor 0"), status("", effects));
    }

    @Test
    void positionDimensionAndItemRules() {
        String player = """
                "x": -0.5, "y": -64, "z": 0.5, "dimension": "mymod:sky",
                "mainHand": {"id": "minecraft:diamond_sword", "damage": 2000, "maxDamage": 1561,
                             "enchantments": {"minecraft:mending": 1, "minecraft:sharpness": 2, "minecraft:unbreaking": 11}}""";
        // Positions round down: -0.5 gives -1 and 0.5 gives 0. Damage past the maximum gives
        // 0/1561, and a level-1 enchantment has no numeral. An unknown dimension shows its raw id,
        // and without a custom name the translated item name is used.
        assertEquals(List.of("[Status] Health 20/20 | Hunger 20/20 | Pos -1, -64, 0 (mymod:sky) | Armor 0"
                + " [Main hand: Diamond Sword 0/1561 (Mending, Sharpness II, Unbreaking 11)]"), status("", player));
    }

    @Test
    void partsSwitchedOffAreLeftOut() {
        ModConfig cfg = ConfigManager.get();
        cfg.setDefaultHealth(false);
        cfg.setDefaultHunger(false);
        cfg.setDefaultEffect(false);
        cfg.setDefaultPos(false);
        cfg.setDefaultHandItem(false);
        assertEquals(List.of("[Status] Armor 12 [Off hand: Torch]"), status("", PLAYER));
        cfg.setDefaultArmor(false);
        cfg.setDefaultOffHandItem(false);
        // With every part off, the header alone, trailing space included, is still sent.
        assertEquals(List.of("[Status] "), status("", PLAYER));
    }

    @Test
    void nothingSentWhenDisabledDeadOrSpectating() {
        ConfigManager.get().setEnable(false);
        assertEquals(List.of(), status("", ""));
        ConfigManager.get().setEnable(true);
        assertEquals(List.of(), status("", "\"alive\": false"));
        assertEquals(List.of(), status("", "\"spectator\": true"));
    }
}

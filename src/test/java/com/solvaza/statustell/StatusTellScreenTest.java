/*
 * Drives the settings screen with launcher lines. /statustell opens it at the next tick, checkbox
 * clicks switch options off and survive a reload, and Send sends the status unless the player is
 * dead. The hotkey button opens another screen that Esc leaves, and Close closes. The language
 * drop-down relabels every text, while Reset restores defaults and the auto language. Before each
 * test, openSettings saves defaults, rejoins and opens the screen.
 */
package com.solvaza.statustell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.config.ModConfig;
import com.solvaza.statustell.gui.StatusTellScreen;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_6599;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusTellScreenTest {
    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        Game.start(null);
    }

    @BeforeEach
    void openSettings() {
        ConfigManager.save(ModConfig.defaults());
        Game.join("", "");
        // The tick is needed because the command opens the screen only at the next tick.
        Game.play("/statustell", "tick");
    }

    @Test
    void commandOpensTheScreenAtTheNextTick() {
        // Esc closes the screen first; the upper-case alias opens nothing until the tick.
        Game.play("esc", "/STATUSTELL");
        assertNull(CLIENT.field_1755);
        Game.play("tick");
        assertTrue(CLIENT.field_1755 instanceof StatusTellScreen);
    }

    @Test
    void checkboxesAreSavedAtTheNextTick() {
        // Each option starts on under the defaults, so one click per label turns all eight off.
        for (String label : List.of("Health", "Hunger", "Effects", "Position", "Armor", "Main hand", "Off hand",
                "Send by hotkey")) {
            Game.play("click " + label);
        }
        ModConfig cfg = ConfigManager.get();
        assertFalse(cfg.isDefaultHealth() || cfg.isDefaultHunger() || cfg.isDefaultEffect() || cfg.isDefaultPos()
                || cfg.isDefaultArmor() || cfg.isDefaultHandItem() || cfg.isDefaultOffHandItem()
                || cfg.getHotkey().isEnable());
        ConfigManager.load();
        assertFalse(ConfigManager.get().isDefaultHealth());
    }

    @Test
    void sendKeyBindsAndClose() {
        // With empty hands and no effects those parts are left out, leaving health, hunger,
        // position and armor.
        assertEquals(List.of("[Status] Health 20/20 | Hunger 20/20 | Pos 0, 0, 0 (Overworld) | Armor 0"),
                Game.sent(Game.play("click Send")));

        // The button's label carries the current key, F8.
        Game.play("click Hotkey: F8");
        assertTrue(CLIENT.field_1755 instanceof class_6599);
        Game.play("esc");
        assertTrue(CLIENT.field_1755 instanceof StatusTellScreen);

        CLIENT.field_1724.alive = false;
        // After the tick, a dead player's Send shows nothing at all, not even a notice.
        assertEquals(List.of(), Game.play("tick", "click Send"));
        assertEquals(List.of("[screen] closed"), Game.play("click Close"));
    }

    @Test
    void languageDropDownSwitchesEveryLabelAndResetRestoresAuto() {
        // Health is turned off first so its box shows empty below. Clicking the current language,
        // English, then the Chinese entry switches to zh_cn.
        Game.play("click Health", "click English", "click Chinese (Simplified)");
        assertEquals(ModConfig.LANG_ZH_CN, ConfigManager.get().getLang());
        List<String> drawn = Game.play("render");
        for (String text : List.of("[ ] 生命值", "[x] 热键发送", "热键：F8", "简体中文", "发送", "重置", "关闭", "StatusTell 设置", "语言",
                "命令：/mystatus 发送，/statustell 打开本界面", "按热键发送状态；在按键绑定中可更换按键", "StatusTell", "客户端状态播报")) {
            assertTrue(drawn.stream().anyMatch(line -> line.endsWith(" " + text)), text);
        }
        assertFalse(drawn.stream().anyMatch(line -> line.contains("statustell.") || line.contains("English")), drawn::toString);

        // Reset, clicked by its Chinese label, returns health to on, the language to auto and the
        // labels to English.
        Game.play("click 重置");
        assertEquals(ModConfig.LANG_AUTO, ConfigManager.get().getLang());
        assertTrue(ConfigManager.get().isDefaultHealth());
        drawn = Game.play("render");
        assertTrue(drawn.contains("[draw] (212, 28) #FFFFFFFF [x] Health") && drawn.contains("[draw] (212, 166) #FFFFFFFF English"),
                drawn::toString);
    }
}

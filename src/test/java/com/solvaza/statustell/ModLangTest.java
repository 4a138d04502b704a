/*
 * Checks ModLang's formatting and language choice. It covers positional and plain %s placeholders
 * in both raw text and translated keys, an auto config language following the game's, and an
 * explicit one overriding it. It also checks that every key in both bundled language files has
 * text in both languages. No session is started in this class.
 */
package com.solvaza.statustell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.google.gson.JsonParser;
import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.config.ModConfig;
import com.solvaza.statustell.util.ModLang;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ModLangTest {
    @Test
    void placeholders() {
        assertEquals("20/5", ModLang.get("%2$s/%1$s", 5, 20));
        assertEquals("a-b", ModLang.get("%s-%s", "a", "b"));
        // A placeholder past the last argument repeats that argument, so the third %s takes "b".
        assertEquals("a b b", ModLang.get("%s %s %s", "a", "b"));
        // With no arguments the text comes back as is, %s included; a % that starts no placeholder
        // stays, as the next line shows.
        assertEquals("100% %s", ModLang.get("100% %s"));
        assertEquals("5% x", ModLang.get("5% %s", "x"));
        assertEquals("Health 7/20", ModLang.get("statustell.text.health", 7, 20));
    }

    @Test
    void languageFollowsConfigThenGame() {
        class_310.method_1551().field_1690.field_1883 = "zh_tw";
        // zh_tw resolves to the zh_cn bundle, so the Chinese texts below are used.
        assertEquals("zh_cn", ModLang.resolveLanguage());
        assertEquals("StatusTell 设置", ModLang.get("statustell.gui.title"));
        assertEquals("钻石剑", ModLang.get("item.minecraft.diamond_sword"));
        // The explicit config language wins although field_1883 is still zh_tw.
        ConfigManager.get().setLang(ModConfig.LANG_EN_US);
        assertEquals("StatusTell Settings", ModLang.get("statustell.gui.title"));
        ConfigManager.get().setLang(ModConfig.LANG_AUTO);
        class_310.method_1551().field_1690.field_1883 = "en_gb";
        assertEquals("en_us", ModLang.resolveLanguage());
    }

    @Test
    void everyKeyHasATextInBothLanguages() {
        for (String lang : new String[] {"en_us", "zh_cn"}) {
            var in = ModLangTest.class.getResourceAsStream("/assets/statustell/lang/" + lang + ".json");
            for (String key : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().keySet()) {
                // Getting the key itself back counts as a missing text.
                assertNotEquals(key, ModLang.getFor("zh_cn", key));
                assertNotEquals(key, ModLang.getFor("en_us", key));
            }
        }
    }
}

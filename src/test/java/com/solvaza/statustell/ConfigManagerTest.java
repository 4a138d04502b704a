/*
 * Checks the config file's life cycle. A session started with no file creates one holding
 * defaults: F8 hotkey, auto language, mod and off-hand item on. A save followed by a load keeps
 * changed values. A broken or partly invalid file is repaired on load, keeping the valid members
 * and writing the repaired text back. All tests share the one file at FILE and the session started
 * once in start().
 */
package com.solvaza.statustell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ConfigManagerTest {
    private static final Path FILE = ConfigManager.getConfigPath();

    @BeforeAll
    static void start() throws Exception {
        // A null argument deletes any earlier file and writes none, so the file the first test
        // reads is the one the mod created at startup.
        Game.start(null);
    }

    @Test
    void createdWithDefaultsAndReadBack() throws Exception {
        // Parses the raw file text instead of asking ConfigManager, so the check is on what
        // reached disk.
        JsonObject created = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals("key.keyboard.f8", created.getAsJsonObject("hotkey").get("key").getAsString());
        assertEquals("auto", created.get("lang").getAsString());
        assertTrue(created.get("enable").getAsBoolean() && created.get("defaultOffHandItem").getAsBoolean());

        ModConfig cfg = ConfigManager.get();
        cfg.setLang(ModConfig.LANG_EN_US);
        cfg.setDefaultArmor(false);
        // The checks below expect both changed values back after this save and a fresh load.
        ConfigManager.save(cfg);
        ConfigManager.load();
        assertEquals(ModConfig.LANG_EN_US, ConfigManager.get().getLang());
        assertEquals(false, ConfigManager.get().isDefaultArmor());
    }

    /** Each broken file is repaired to a usable config, keeping what was valid, and written back. */
    @ParameterizedTest
    @ValueSource(strings = {
        "{\"defaultPos\": false, \"hotkey\": {\"key\": \"F8\", \"enable\": false}}",
        "{\"defaultPos\": false, \"lang\": \"fr_fr\"}",
        "{\"defaultPos\": false, \"hotkey\": null, \"lang\": null}",
        "",
        "{\"defaultPos\": false,"
    })
    void brokenFilesAreRepaired(String json) throws Exception {
        Files.writeString(FILE, json);
        ConfigManager.load();
        ModConfig cfg = ConfigManager.get();
        assertEquals(ModConfig.DEFAULT_KEY, cfg.getHotkey().getKey());
        assertEquals(ModConfig.LANG_AUTO, cfg.getLang());
        // Expects defaultPos false only where the file says so and still parses. The truncated
        // text ending in a comma gives true, as does the empty file.
        assertEquals(!json.contains("\"defaultPos\": false") || json.endsWith(","), cfg.isDefaultPos());
        // Only the first case switches the hotkey off; its invalid key "F8" is replaced while that
        // enable value is kept.
        assertEquals(!json.contains("\"enable\": false"), cfg.getHotkey().isEnable());
        assertTrue(Files.readString(FILE).contains("\"key\": \"key.keyboard.f8\""));
    }
}

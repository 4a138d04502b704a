/*
 * Holds the single in-memory ModConfig and keeps it in step with a pretty-printed JSON file in the
 * loader's config directory. load parses the file, falls back to defaults on any failure, then
 * sanitizes and saves. save is the only place the shared instance is replaced. get returns that
 * same mutable object, so callers edit it and then call save.
 */
package com.solvaza.statustell.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("statustell");
    /**
     * HTML escaping is off so characters such as < or = stay literal in the written file.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * Starts as defaults, and sanitize never returns null, so get never returns null, even before
     * load runs.
     */
    private static ModConfig config = ModConfig.defaults();

    private ConfigManager() {
    }

    public static ModConfig get() {
        return config;
    }

    public static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("statustell_client.json");
    }

    public static void load() {
        Path path = getConfigPath();
        ModConfig loaded = null;

        if (Files.exists(path)) {
            try {
                String json = Files.readString(path, StandardCharsets.UTF_8);
                // Gson builds ModConfig through its no-arg constructor, so keys absent from the
                // file keep their initializer values; an empty file yields null and falls to
                // defaults below.
                loaded = GSON.fromJson(json, ModConfig.class);
            } catch (IOException | JsonParseException e) {
                LOGGER.warn("[statustell] Config file is missing or corrupted, using defaults.", e);
                loaded = null;
            }
        }

        if (loaded == null) {
            loaded = ModConfig.defaults();
        }

        config = sanitize(loaded);
        // Saving right after loading writes defaults and repaired fields back to disk.
        save(config);
    }

    public static void save(ModConfig cfg) {
        // The argument itself is sanitized and becomes the shared instance; if the write below
        // fails, the in-memory config has still been replaced.
        config = sanitize(cfg);
        try {
            Path path = getConfigPath();
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            Files.writeString(path, GSON.toJson(config), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.warn("[statustell] Failed to save config file.", e);
        }
    }

    private static ModConfig sanitize(ModConfig cfg) {
        if (cfg == null) {
            cfg = ModConfig.defaults();
        }

        if (cfg.getHotkey() == null) {
            cfg.setHotkey(new ModConfig.HotkeyConfig());
        }

        String key = cfg.getHotkey().getKey();
        // Accepts ids like key.keyboard.f8 or key.mouse.left; anything else, e.g. f8, resets to
        // DEFAULT_KEY.
        if (key == null || !key.matches("key\\.(keyboard|mouse)\\.[\\w.]+")) {
            cfg.getHotkey().setKey(ModConfig.DEFAULT_KEY);
        }

        String lang = cfg.getLang();
        // Comparison is exact, so EN_US or en-US falls back to auto.
        if (lang == null || (!ModConfig.LANG_AUTO.equals(lang)
                && !ModConfig.LANG_ZH_CN.equals(lang)
                && !ModConfig.LANG_EN_US.equals(lang))) {
            cfg.setLang(ModConfig.LANG_AUTO);
        }

        return cfg;
    }
}

/*
 * Holds four static text tables, a mod table and a vanilla table for each of zh_cn and en_us, all
 * filled through Compat. Every public lookup first makes sure the tables are loaded. A lookup
 * picks the mod table from the configured language or the game language, then falls back to the
 * matching vanilla table, then to the key itself. Arguments are then substituted into the result,
 * positional %N$s placeholders first and plain %s placeholders after.
 */
package com.solvaza.statustell.util;

import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModLang {

    private static final Logger LOGGER = LoggerFactory.getLogger("statustell");
    private static final Map<String, String> ZH_CN = new HashMap<>();
    private static final Map<String, String> EN_US = new HashMap<>();
    private static final Map<String, String> VANILLA_ZH_CN = new HashMap<>();
    private static final Map<String, String> VANILLA_EN_US = new HashMap<>();
    /**
     * Set only by reload; paired with the emptiness checks in ensureLoaded.
     */
    private static boolean loaded = false;

    private ModLang() {}

    /** Reload the mod and vanilla language tables. */
    public static void reload() {
        // The tables are cleared before refilling, so keys dropped from a language source do not
        // linger from an earlier load.
        ZH_CN.clear();
        EN_US.clear();
        VANILLA_ZH_CN.clear();
        VANILLA_EN_US.clear();
        ZH_CN.putAll(Compat.loadLangMap("zh_cn"));
        EN_US.putAll(Compat.loadLangMap("en_us"));
        VANILLA_ZH_CN.putAll(Compat.loadVanillaLangMap("zh_cn"));
        VANILLA_EN_US.putAll(Compat.loadVanillaLangMap("en_us"));
        loaded = true;
        LOGGER.info("[statustell] Language tables: mod zh={} en={}, vanilla zh={} en={}",
                ZH_CN.size(), EN_US.size(), VANILLA_ZH_CN.size(), VANILLA_EN_US.size());
    }

    /** Resolve text with current language; fallback order: mod lang -> vanilla lang -> raw key. */
    public static String get(String key, Object... args) {
        ensureLoaded();
        String fmt = lookup(key);
        return format(fmt, args);
    }

    /** Resolve as Text. */
    public static class_2561 getText(String key, Object... args) {
        ensureLoaded();
        return Compat.literal(get(key, args));
    }

    /** Resolve for a specific language code (e.g. "zh_cn"). */
    public static String getFor(String langCode, String key, Object... args) {
        ensureLoaded();
        // Any code other than exactly "zh_cn" uses the English tables, including "zh_tw".
        boolean zh = "zh_cn".equals(langCode);
        Map<String, String> mod = zh ? ZH_CN : EN_US;
        Map<String, String> vanilla = zh ? VANILLA_ZH_CN : VANILLA_EN_US;
        String fmt = mod.get(key);
        if (fmt == null) fmt = vanilla.get(key);
        if (fmt == null) fmt = key;
        return format(fmt, args);
    }

    /** Resolve configured language: zh_cn and en_us are kept, anything else follows the game language. */
    public static String resolveLanguage() {
        // Uses the same choice rule as resolveMap, but returns the code instead of the table.
        String cfg = ConfigManager.get().getLang();
        if ("zh_cn".equals(cfg) || "en_us".equals(cfg)) return cfg;
        String sys = Compat.getGameLanguage();
        // Any game language starting with "zh", such as zh_tw, maps to zh_cn; a null language maps
        // to en_us.
        return (sys != null && sys.startsWith("zh")) ? "zh_cn" : "en_us";
    }

    private static void ensureLoaded() {
        // The check runs on every lookup, so if any table loads empty, all four are reloaded on
        // each later call.
        if (!loaded || ZH_CN.isEmpty() || EN_US.isEmpty() || VANILLA_ZH_CN.isEmpty() || VANILLA_EN_US.isEmpty()) {
            reload();
        }
    }

    private static String lookup(String key) {
        Map<String, String> mod = resolveMap();
        String val = mod.get(key);
        if (val != null) return val;
        // An identity check tells which language resolveMap chose, so the vanilla fallback uses
        // the same language.
        Map<String, String> vanilla = (mod == ZH_CN) ? VANILLA_ZH_CN : VANILLA_EN_US;
        val = vanilla.get(key);
        return val != null ? val : key;
    }

    private static Map<String, String> resolveMap() {
        String cfg = ConfigManager.get().getLang();
        if ("zh_cn".equals(cfg)) return ZH_CN;
        if ("en_us".equals(cfg)) return EN_US;
        String sys = Compat.getGameLanguage();
        return (sys != null && sys.startsWith("zh")) ? ZH_CN : EN_US;
    }

    /** Support placeholders: %s and %1$s, etc. */
    private static String format(String fmt, Object... args) {
        // With no arguments the text is returned untouched, so any literal %s stays in the output.
        if (args == null || args.length == 0) return fmt;
        String out = fmt;
        for (int i = 0; i < args.length; i++) {
            // Positional placeholders are replaced first; "%2$s/%1$s" with arguments (5, 20) gives
            // "20/5".
            out = out.replace("%" + (i + 1) + "$s", String.valueOf(args[i]));
        }
        // Leftover %s placeholders are filled in order. Once the arguments run out, the last one
        // repeats, so "%s %s %s" with (a, b) gives "a b b".
        if (out.indexOf('%') >= 0) {
            StringBuilder sb = new StringBuilder();
            int idx = 0;
            for (int i = 0; i < out.length(); i++) {
                char ch = out.charAt(i);
                if (ch == '%' && i + 1 < out.length() && out.charAt(i + 1) == 's') {
                    sb.append(String.valueOf(args[Math.min(idx, args.length - 1)]));
                    idx++;
                    // This skips the 's' so it is not copied after the substituted value.
                    i++;
                } else {
                    sb.append(ch);
                }
            }
            out = sb.toString();
        }
        return out;
    }
}

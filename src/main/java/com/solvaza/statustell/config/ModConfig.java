/*
 * Settings bean that Gson writes to and reads from the JSON config, with each field name used as
 * its JSON key. The field initializers are the defaults: all toggles on, the hotkey from
 * HotkeyConfig, language auto. Renaming a field makes existing files lose that value, which then
 * falls back to its initializer on load.
 */
package com.solvaza.statustell.config;

public final class ModConfig {

    /**
     * Fallback hotkey id; ConfigManager.sanitize restores it when a stored key fails its pattern
     * check.
     */
    public static final String DEFAULT_KEY = "key.keyboard.f8";
    /**
     * The three language values sanitize accepts; any other stored string is replaced by
     * LANG_AUTO. The settings screen's dropdown offers only the two concrete ones.
     */
    public static final String LANG_AUTO = "auto";
    public static final String LANG_ZH_CN = "zh_cn";
    public static final String LANG_EN_US = "en_us";

    /**
     * Master switch; StatusTellScreen.canSend returns false while it is off.
     */
    private boolean enable = true;
    /**
     * The seven default* flags seed the settings screen's checkboxes and are written back whenever
     * those change.
     */
    private boolean defaultHealth = true;
    private boolean defaultHunger = true;
    private boolean defaultEffect = true;
    private boolean defaultPos = true;
    private boolean defaultArmor = true;
    private boolean defaultHandItem = true;
    private boolean defaultOffHandItem = true;
    private HotkeyConfig hotkey = new HotkeyConfig();
    private String lang = LANG_AUTO;

    /**
     * Returns a fresh instance on every call, so callers may mutate it and hand it to
     * ConfigManager.save without touching the current config.
     */
    public static ModConfig defaults() {
        return new ModConfig();
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDefaultHealth() {
        return defaultHealth;
    }

    public void setDefaultHealth(boolean defaultHealth) {
        this.defaultHealth = defaultHealth;
    }

    public boolean isDefaultHunger() {
        return defaultHunger;
    }

    public void setDefaultHunger(boolean defaultHunger) {
        this.defaultHunger = defaultHunger;
    }

    public boolean isDefaultEffect() {
        return defaultEffect;
    }

    public void setDefaultEffect(boolean defaultEffect) {
        this.defaultEffect = defaultEffect;
    }

    public boolean isDefaultPos() {
        return defaultPos;
    }

    public void setDefaultPos(boolean defaultPos) {
        this.defaultPos = defaultPos;
    }

    public boolean isDefaultArmor() {
        return defaultArmor;
    }

    public void setDefaultArmor(boolean defaultArmor) {
        this.defaultArmor = defaultArmor;
    }

    public boolean isDefaultHandItem() {
        return defaultHandItem;
    }

    public void setDefaultHandItem(boolean defaultHandItem) {
        this.defaultHandItem = defaultHandItem;
    }

    public boolean isDefaultOffHandItem() {
        return defaultOffHandItem;
    }

    public void setDefaultOffHandItem(boolean defaultOffHandItem) {
        this.defaultOffHandItem = defaultOffHandItem;
    }

    public HotkeyConfig getHotkey() {
        return hotkey;
    }

    public void setHotkey(HotkeyConfig hotkey) {
        this.hotkey = hotkey;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Stored as a nested JSON object; its own initializers supply the key and enable flag when
     * that object omits them.
     */
    public static final class HotkeyConfig {
        private String key = DEFAULT_KEY;
        /**
         * Read and written through the settings screen's hotkey checkbox.
         */
        private boolean enable = true;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}

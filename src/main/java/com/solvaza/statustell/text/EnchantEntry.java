package com.solvaza.statustell.text;

// Enchantment with translation key and level.
public final class EnchantEntry {
    /**
     * Immutable value; the level is stored as given, with no range check.
     */
    private final String translationKey;
    private final int level;

    public EnchantEntry(String translationKey, int level) {
        this.translationKey = translationKey;
        this.level = level;
    }
    public String getTranslationKey() { return translationKey; }
    public int getLevel() { return level; }
}

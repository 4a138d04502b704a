package com.solvaza.statustell.text;

/**
 * Enchantment with translation key and level. Immutable; the level is stored as given, with no
 * range check.
 */
public final class EnchantEntry {
    private final String translationKey;
    private final int level;

    public EnchantEntry(String translationKey, int level) {
        this.translationKey = translationKey;
        this.level = level;
    }
    public String getTranslationKey() { return translationKey; }
    public int getLevel() { return level; }
}

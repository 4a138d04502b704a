/*
 * Builds one status line for a player by checking each display flag in the config and collecting
 * the enabled parts: health, hunger, effects, position with dimension, and armor. These parts are
 * joined with the separator text after a fixed prefix. Main-hand and off-hand item descriptions
 * are then appended, each preceded by part_space. All wording comes from ModLang. Effect, item and
 * enchantment names go through resolveVanilla. A helper that returns null means its part is left
 * out.
 */
package com.solvaza.statustell.text;

import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.config.ModConfig;
import com.solvaza.statustell.util.ModLang;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class StatusTextBuilder {

    /**
     * Caps how many effects are named one by one; any beyond this are only counted through the
     * more_effects text.
     */
    private static final int MAX_EFFECTS = 8;

    private StatusTextBuilder() {}

    /**
     * Never returns null: with every flag off, or every helper returning null, the result is just
     * the prefix.
     */
    public static String build(class_1657 player) {
        ModConfig cfg = ConfigManager.get();

        List<String> parts = new ArrayList<>();

        // 1) Health
        if (cfg.isDefaultHealth()) {
            // The values are floored before the int cast, so a value of 7.5 shows as 7.
            int health = (int) Math.floor(player.method_6032());
            int max = (int) Math.floor(player.method_6063());
            parts.add(ModLang.get("statustell.text.health", health, max));
        }

        // 2) Hunger
        if (cfg.isDefaultHunger()) {
            // The second placeholder is always the constant 20, whatever the player's state.
            parts.add(ModLang.get("statustell.text.hunger", player.method_7344().method_7586(), 20));
        }

        // 3) Effects
        if (cfg.isDefaultEffect()) {
            String effects = buildEffects(player);
            if (effects != null) {
                parts.add(effects);
            }
        }

        // 4) Position + Dimension
        if (cfg.isDefaultPos()) {
            String pos = buildPos(player);
            if (pos != null) {
                parts.add(pos);
            }
        }

        // 5) Armor
        if (cfg.isDefaultArmor()) {
            parts.add(ModLang.get("statustell.text.armor", player.method_6096()));
        }

        // The separator is used only between the first five parts; part_space goes before each
        // hand item, so those never use the separator.
        String separator = ModLang.get("statustell.text.separator");
        String lineSep = ModLang.get("statustell.text.part_space");

        StringBuilder sb = new StringBuilder();
        // The prefix is appended even when parts is empty, so the output always starts with it.
        sb.append(ModLang.get("statustell.text.prefix")).append(String.join(separator, parts));

        // 6) MainHand
        if (cfg.isDefaultHandItem()) {
            String mainStack = buildItemPart(player.method_6047());
            if (mainStack != null) {
                sb.append(lineSep).append(ModLang.get("statustell.text.mainhand", mainStack));
            }
        }

        // 7) OffHand
        if (cfg.isDefaultOffHandItem()) {
            String offStack = buildItemPart(player.method_6079());
            if (offStack != null) {
                sb.append(lineSep).append(ModLang.get("statustell.text.offhand", offStack));
            }
        }
        return sb.toString();
    }

    private static String buildEffects(class_1657 player) {
        // Copied into a list so it can be indexed; the order shown follows the iteration order of
        // the returned collection.
        List<class_1293> effects = new ArrayList<>(player.method_6026());
        if (effects.isEmpty()) return null;

        String listSep = ModLang.get("statustell.text.list_sep");
        List<String> effectNames = new ArrayList<>();
        // Example: with 11 effects, shown is 8 and the remaining 3 go to more_effects below.
        int shown = Math.min(effects.size(), MAX_EFFECTS);

        for (int i = 0; i < shown; i++) {
            effectNames.add(buildEffect(effects.get(i)));
        }

        StringBuilder sb = new StringBuilder(String.join(listSep, effectNames));
        if (effects.size() > MAX_EFFECTS) {
            sb.append(ModLang.get("statustell.text.more_effects", effects.size() - MAX_EFFECTS));
        }

        return ModLang.get("statustell.text.effects", sb.toString());
    }

    private static String buildEffect(class_1293 effect) {
        String nameKey = Compat.getEffectTranslationKey(effect);
        String name = resolveVanilla(nameKey);
        // The raw value is offset by one, so 0 becomes level 1 and shows the bare name with no
        // numeral.
        int amp = effect.method_5578() + 1;
        if (amp <= 1) return name;

        // Levels 2 to 10 use the enchantment.level.N text; above 10 the plain number is shown, so
        // 12 gives "12".
        String ampStr = amp <= 10 ? ModLang.get("enchantment.level." + amp) : String.valueOf(amp);
        return name + ModLang.get("statustell.text.part_space") + ampStr;
    }

    private static String buildPos(class_1657 player) {
        String dimId = Compat.getDimensionId(player);
        // Colons become dots to form the key, so "minecraft:overworld" looks up
        // statustell.dimension.minecraft.overworld.
        String dimKey = "statustell.dimension." + dimId.replace(':', '.');
        String dim = ModLang.get(dimKey);
        // ModLang returns the key itself on a miss, so equality means no translation exists.
        if (dim.equals(dimKey)) dim = dimId; // fallback to raw ID when missing translation

        // Math.floor keeps negative coordinates correct: -0.5 floors to -1, while a plain cast
        // would give 0.
        int x = (int) Math.floor(player.method_23317());
        int y = (int) Math.floor(player.method_23318());
        int z = (int) Math.floor(player.method_23321());
        return ModLang.get("statustell.text.pos_dim", x, y, z, dim);
    }

    private static String buildItemPart(class_1799 stack) {
        // A null or empty stack yields null, so build omits that hand entirely.
        if (stack == null || stack.method_7960()) return null;

        String space = ModLang.get("statustell.text.part_space");
        List<String> parts = new ArrayList<>();

        // A custom name wins over the translated default name of the item.
        parts.add(Compat.hasCustomName(stack) ? stack.method_7964().getString() : resolveVanilla(Compat.getItemTranslationKey(stack)));

        int maxDurability = stack.method_7936();
        if (maxDurability > 0) {
            // Clamped at zero: with a maximum of 250 and method_7919 at 260, remaining shows 0
            // rather than -10.
            int remaining = Math.max(0, maxDurability - stack.method_7919());
            parts.add(ModLang.get("statustell.text.durability", remaining, maxDurability));
        }

        List<EnchantEntry> enchants = Compat.getEnchantments(stack);
        if (!enchants.isEmpty()) {
            String listSep = ModLang.get("statustell.text.list_sep");
            List<String> showList = new ArrayList<>();
            for (EnchantEntry e : enchants) {
                String rawEnchName = resolveVanilla(e.getTranslationKey());
                int level = e.getLevel();
                // Level 1 or lower shows the enchantment name alone; higher levels follow the same
                // 10-cutoff as effects.
                if (level > 1) {
                    String levelText = level <= 10 ? ModLang.get("enchantment.level." + level) : String.valueOf(level);
                    rawEnchName = rawEnchName + space + levelText;
                }
                showList.add(rawEnchName);
            }
            parts.add(ModLang.get("statustell.text.enchantments", String.join(listSep, showList)));
        }

        // Name, durability and enchantments are joined with part_space; a stack with no durability
        // and no enchantments gives just the name.
        return String.join(space, parts);
    }

    // Prefer the mod/vanilla language tables; fall back to normal translatables only if missing.
    private static String resolveVanilla(String key) {
        String res = ModLang.get(key);
        // An unchanged key signals a miss in both ModLang tables.
        if (!res.equals(key)) return res;
        String vanilla = Compat.translatable(key).getString();
        // A null or empty result falls back to the raw key, so the caller always gets a non-empty
        // string for a non-empty key.
        return vanilla == null || vanilla.isEmpty() ? key : vanilla;
    }
}

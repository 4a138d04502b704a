/*
 * Wraps the game calls the mod makes: building text, creating widgets and changing them through
 * plain Object handles that are cast back to game types, drawing on a screen, key bindings, chat
 * and action-bar output, client commands, reading item and effect data, loading language files and
 * checking the camera. Client commands are rebuilt rather than added: registerClientCommands keeps
 * a supplier and hooks the registration event once, and each event saves the dispatcher, removes
 * the names added last time and registers the supplier's current map again. reapplyClientCommands
 * repeats that removal and registration on the saved dispatcher. Language maps come from the
 * resource manager first and from the classpath only when that yields nothing.
 */
package com.solvaza.statustell.compat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.solvaza.statustell.text.EnchantEntry;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_6599;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.joml.Matrix3x2fStack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central access point for game API calls used by the rest of the mod.
 *
 * <p>Widget and drawing-context values are passed around as {@link Object}; the helpers here
 * cast them back to the concrete game types.
 */
public final class Compat {

    private static final Logger LOGGER = LoggerFactory.getLogger("statustell");

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Compat() {
    }

    // ==================== Text ====================

    public static class_2561 literal(String s) {
        return class_2561.method_43470(s);
    }

    public static class_2561 translatable(String key, Object... args) {
        return class_2561.method_43469(key, args);
    }

    // ==================== Language ====================

    /** Game current language code (e.g. "zh_cn"); returns null if the options instance is unavailable */
    public static String getGameLanguage() {
        class_310 client = class_310.method_1551();
        // Also yields null when method_1551 returns no client, so callers must handle a null code
        // either way.
        return (client != null && client.field_1690 != null) ? client.field_1690.field_1883 : null;
    }

    // ==================== Widget creation (return type Object) ====================

    public static Object createButton(int x, int y, int w, int h, String text, Runnable onPress) {
        // The press callback ignores the button it is given and just runs onPress; position and
        // size are set before the widget is built.
        return class_4185.method_46430(Compat.literal(text), btn -> onPress.run())
                .method_46434(x, y, w, h)
                .method_46431();
    }

    /**
     * The initial checked state comes from the flag; read it back later with isChecked on the same
     * returned handle.
     */
    public static Object createCheckbox(int x, int y, int w, int h, String text, boolean checked) {
        return class_4286.method_54787(Compat.literal(text),
                        class_310.method_1551().field_1772)
                .method_54789(x, y)
                .method_54794(checked)
                .method_54788();
    }

    /**
     * The placeholder string is passed as the widget's message argument to the constructor.
     */
    public static Object createTextField(int x, int y, int w, int h, String placeholderText) {
        return new class_342(class_310.method_1551().field_1772, x, y, w, h,
                Compat.literal(placeholderText));
    }

    // ==================== Widget operation (cast params to class_339) ====================

    /** Register widget to screen via CompatScreen#addWidget */
    public static void addWidget(class_437 screen, Object widget) {
        ((CompatScreen) screen).addWidget((class_339) widget);
    }

    public static void setMessage(Object widget, String text) {
        ((class_339) widget).method_25355(Compat.literal(text));
    }

    /**
     * Writes the flag straight into the widget field; no callback runs when it changes.
     */
    public static void setActive(Object widget, boolean active) {
        ((class_339) widget).field_22763 = active;
    }

    public static void setVisible(Object widget, boolean visible) {
        ((class_339) widget).field_22764 = visible;
    }

    // ==================== Checkbox ====================

    public static boolean isChecked(Object checkbox) {
        // Passing any handle that is not a checkbox fails with a ClassCastException at this cast;
        // the text-field helpers below behave the same way.
        return ((class_4286) checkbox).method_20372();
    }

    // ==================== Text field ====================

    public static void setText(Object textField, String text) {
        ((class_342) textField).method_1852(text);
    }

    public static String getText(Object textField) {
        // Returns whatever the field currently holds, including an empty string when nothing was
        // typed.
        return ((class_342) textField).method_1882();
    }

    /**
     * Caps how many characters the field will hold.
     */
    public static void setMaxLength(Object textField, int maxLength) {
        ((class_342) textField).method_1880(maxLength);
    }

    public static void setPlaceholder(Object textField, String placeholder) {
        ((class_342) textField).method_47404(Compat.literal(placeholder));
    }

    // ==================== Drawing (context must be class_332) ====================

    public static void drawText(Object guiGraphics, String text, int x, int y, int color) {
        // Always uses the client's current font, so widths measured in drawCenteredText match what
        // is drawn.
        class_310 client = class_310.method_1551();
        ((class_332) guiGraphics).method_27535(client.field_1772, Compat.literal(text), x, y, color);
    }

    public static void drawCenteredText(Object guiGraphics, String text, int centerX, int y, int color) {
        class_310 client = class_310.method_1551();
        // Width is measured on the raw string with the same font that drawText uses.
        int width = client.field_1772.method_1727(text);
        // Integer division rounds half the width down: width 51 at centerX 200 gives x 175, the
        // same as width 50.
        drawText(guiGraphics, text, centerX - width / 2, y, color);
    }

    public static void renderWatermark(Object guiGraphics, class_437 screen, String w1, String w2) {
        class_310 client = class_310.method_1551();
        class_327 font = client.field_1772;
        int mcScreenWidth = client.method_22683().method_4486();
        int mcScreenHeight = client.method_22683().method_4502();
        final float scale = 0.7f;
        // Scaling the pose shrinks everything drawn until popMatrix, so coordinates below are in
        // scaled units.
        Matrix3x2fStack pose = ((class_332) guiGraphics).method_51448();
        pose.pushMatrix();
        pose.scale(scale, scale);
        // Screen size is divided by the scale so the text still reaches the real edges: 854 by 480
        // becomes 1220 by 685 after the int cast.
        int scaledWidth = (int) (mcScreenWidth / scale);
        int scaledHeight = (int) (mcScreenHeight / scale);
        // Wide screens place the watermark at the bottom, narrow ones at the top
        boolean atBottom = mcScreenWidth >= 760;
        // With 854 width the text goes to the bottom, y1 = 685 - 18 = 667 and y2 = 677; at 640
        // width it sits at the top, y 10 and 22.
        int y1 = atBottom ? scaledHeight - 8 - 10 : 10;
        int y2 = atBottom ? scaledHeight - 8 : 22;
        int color = 0x60AAAAAA;
        ((class_332) guiGraphics).method_27535(font, Compat.literal(w1),
                scaledWidth - font.method_1727(w1) - 8, y1, color);
        ((class_332) guiGraphics).method_27535(font, Compat.literal(w2),
                scaledWidth - font.method_1727(w2) - 8, y2, color);
        // Must pair with pushMatrix, or the 0.7 scale would leak into everything the screen draws
        // afterwards.
        pose.popMatrix();
    }

    // ==================== Open ====================

    public static void openKeybindingsScreen(class_437 parent) {
        class_310 client = class_310.method_1551();
        // Replaces the current screen; parent and the client options are handed to the new screen.
        client.method_1507(new class_6599(parent, client.field_1690));
    }

    // ==================== Keybinding ====================

    /** Categories made so far, by the name callers give; the game refuses to make one twice. */
    private static final Map<String, class_304.class_11900> keyCategories = new HashMap<>();

    public static class_304 createKeyBinding(String id, String key, String category) {
        // The key string is parsed by method_15981 and only its numeric code is kept for the
        // binding.
        class_3675.class_306 keyCode = class_3675.method_15981(key);
        return new class_304(id, keyCode.method_1444(),
                keyCategories.computeIfAbsent(category, name -> class_304.class_11900.method_74698(
                        class_2960.method_60655("minecraft", name))));
    }

    // ==================== Network ====================

    public static void sendChatMessage(String message) {
        class_310 client = class_310.method_1551();
        // When method_1562 returns null the message is dropped silently.
        if (client != null && client.method_1562() != null) {
            client.method_1562().method_45729(message);
        }
    }

    /** Show text in the action bar (above the hotbar) */
    public static void showActionBar(String text) {
        class_310 client = class_310.method_1551();
        // Nothing is shown while field_1724 is null; the true flag is what separates this from the
        // chat hint, which passes false.
        if (client != null && client.field_1724 != null) {
            client.field_1724.method_7353(Compat.literal(text), true);
        }
    }

    // ==================== Client commands ====================

    /** Registered client command names (exact case sensitive) */
    private static final Set<String> registeredCommandNames = new HashSet<>();
    /** Saved dispatcher, used when rebuilding commands at runtime */
    private static CommandDispatcher<FabricClientCommandSource> currentDispatcher;
    /** Supplies command name → Runnable each time commands are (re)registered */
    private static Supplier<Map<String, Runnable>> commandSupplier;
    /**
     * Ensures the registration event is hooked once, however often registerClientCommands is
     * called.
     */
    private static boolean callbackRegistered = false;

    public static void registerClientCommands(Supplier<Map<String, Runnable>> supplier) {
        // The supplier is replaced on every call, even after the hook exists, so the next rebuild
        // uses the latest one.
        commandSupplier = supplier;

        if (callbackRegistered) return;
        callbackRegistered = true;

        // Runs each time the game builds a client dispatcher; saving it first makes the removal
        // below act on the new dispatcher.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            currentDispatcher = dispatcher;
            // Unregister existing then register
            unregisterClientCommands();
            registerAllCommands();
        });
    }

    /** Re-register client commands on the saved dispatcher */
    public static void reapplyClientCommands() {
        // Does nothing until the registration event has supplied a dispatcher.
        if (currentDispatcher != null) {
            unregisterClientCommands();
            registerAllCommands();
        }
    }

    private static void registerAllCommands() {
        // With no dispatcher or supplier yet, nothing is registered and the name set stays empty.
        if (currentDispatcher == null || commandSupplier == null) return;
        // The supplier is called afresh on every rebuild, so its current map decides which names
        // exist.
        for (Map.Entry<String, Runnable> entry : commandSupplier.get().entrySet()) {
            String name = entry.getKey();
            // A name that already has a node is left alone and not recorded, so
            // unregisterClientCommands never removes a node this class did not add.
            if (currentDispatcher.getRoot().getChild(name) != null) {
                LOGGER.warn("[statustell] Client command /{} already exists, skipped (conflict with another mod?)", name);
                continue;
            }
            var node = currentDispatcher.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal(name)
                    .executes(ctx -> {
                        // Exceptions from the runnable propagate to brigadier; returning 1 reports
                        // one success.
                        entry.getValue().run();
                        return 1;
                    }));
            // Only names actually registered here are recorded for later removal.
            registeredCommandNames.add(node.getName());
        }
    }

    private static void unregisterClientCommands() {
        if (currentDispatcher == null) return;
        // Removing from the children view drops only nodes whose names this class recorded.
        currentDispatcher.getRoot().getChildren()
                .removeIf(node -> registeredCommandNames.contains(node.getName()));
        // Parsing looks literals up in a private table that getChildren() does not reach; without
        // this a removed command would still run.
        try {
            Field literals = CommandNode.class.getDeclaredField("literals");
            literals.setAccessible(true);
            ((Map<?, ?>) literals.get(currentDispatcher.getRoot())).keySet().removeAll(registeredCommandNames);
        } catch (ReflectiveOperationException ignored) {
        }
        // Cleared after both removals so the next registration round records only its own names.
        registeredCommandNames.clear();
    }

    // ==================== Game data access ====================

    public static String getDimensionId(class_1657 player) {
        // Returns the identifier's string form, namespace:path.
        return player.method_73183().method_27983().method_29177().toString();
    }

    public static List<EnchantEntry> getEnchantments(class_1799 stack) {
        List<EnchantEntry> list = new ArrayList<>();
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        // A stack without this component gives an empty list, never null.
        if (enchantments == null) {
            return list;
        }
        for (class_6880<class_1887> entry : enchantments.method_57534()) {
            // Each enchantment yields one entry with its level on this stack.
            int level = enchantments.method_57536(entry);
            String key = enchantmentTranslationKey(entry.comp_349());
            list.add(new EnchantEntry(key, level));
        }
        return list;
    }

    /** Get the translation key of the enchantment, falling back to its display string */
    private static String enchantmentTranslationKey(class_1887 enchant) {
        class_2561 comp = enchant.comp_2686();
        // A translatable name gives its key; any other name falls back to the shown text, so an
        // entry's key may be plain text.
        if (comp.method_10851() instanceof class_2588 content) {
            return content.method_11022();
        }
        return comp.getString();
    }

    public static String getEffectTranslationKey(class_1293 effect) {
        return effect.method_5579().comp_349().method_5567();
    }

    public static String getItemTranslationKey(class_1799 stack) {
        return stack.method_7909().method_7876();
    }

    public static boolean hasCustomName(class_1799 stack) {
        // Only presence of the component matters; its value is not read.
        return stack.method_58694(class_9334.field_49631) != null;
    }

    // ==================== Language file loading ====================

    /** Load the mod's lang/*.json. */
    public static Map<String, String> loadLangMap(String langCode) {
        return loadLangMapFrom("statustell", langCode);
    }

    /** Load the vanilla minecraft lang/*.json from resources. */
    public static Map<String, String> loadVanillaLangMap(String langCode) {
        return loadLangMapFrom("minecraft", langCode);
    }

    private static Map<String, String> loadLangMapFrom(String namespace, String langCode) {
        Map<String, String> map = new HashMap<>();
        // 1) Prefer resource manager
        try {
            // For example namespace statustell and code en_us gives statustell:lang/en_us.json.
            class_2960 id = class_2960.method_60655(namespace, "lang/" + langCode + ".json");
            Optional<class_3298> res = class_310.method_1551().method_1478().method_14486(id);
            if (res.isPresent()) {
                // Read or parse failures are swallowed here, and the classloader fallback still
                // runs if the map is empty. try-with-resources closes the stream.
                try (InputStream in = res.get().method_14482()) {
                    // A read or parse failure leaves the map empty or partly filled, and only an
                    // empty map triggers the fallback below.
                    parseLangJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), map);
                }
            }
        } catch (Exception ignored) {
        }
        // 2) Fallback: classloader resource path
        if (map.isEmpty()) {
            // The same file is looked up on the classpath, for example
            // /assets/statustell/lang/en_us.json.
            try (InputStream in = Compat.class.getResourceAsStream("/assets/" + namespace + "/lang/" + langCode + ".json")) {
                // A missing resource leaves the map empty; callers get an empty map, never null.
                if (in != null) {
                    parseLangJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), map);
                }
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    /** Parse lang json into map — only take primitive values. */
    private static void parseLangJson(String raw, Map<String, String> into) {
        // A top level that is not a JSON object throws here, and the callers' catch blocks absorb
        // it.
        JsonObject obj = JsonParser.parseString(raw).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            // Nested objects, arrays and JSON null are skipped; numbers and booleans become
            // strings, so 5 is stored as "5".
            if (e.getValue().isJsonPrimitive()) {
                into.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    // ==================== Camera ====================

    public static boolean isThirdPerson(class_310 client) {
        // Missing options or perspective give false; any perspective for which method_31034
        // returns false counts as third person.
        return client.field_1690 != null
                && client.field_1690.method_31044() != null
                && !client.field_1690.method_31044().method_31034();
    }
}

// Stand-in for the game's input utilities: keyboard keys by translation key, with GLFW's key codes
// for letters, digits, space and F1 to F25; any other name is the unknown key, -1.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {
    private static final String KEYBOARD = "key.keyboard.";
    private static final Map<Integer, String> KEYS = new HashMap<>(Map.of(-1, KEYBOARD + "unknown"));

    private class_3675() {
    }

    public static class_306 method_15981(String translationKey) {
        String name = translationKey.startsWith(KEYBOARD) ? translationKey.substring(KEYBOARD.length()) : "";
        int code = name.matches("[a-z0-9]") ? Character.toUpperCase(name.charAt(0))
                : name.matches("f([1-9]|1[0-9]|2[0-5])") ? 289 + Integer.parseInt(name.substring(1))
                : name.equals("space") ? 32 : -1;
        KEYS.putIfAbsent(code, translationKey);
        return new class_306(code);
    }

    /** The translation key of the key with this code. */
    static String translationKey(int code) {
        return KEYS.getOrDefault(code, KEYBOARD + "unknown");
    }

    /** A key. */
    public static final class class_306 {
        private final int code;

        class_306(int code) {
            this.code = code;
        }

        public int method_1444() {
            return code;
        }
    }
}

// Stand-in for a game key binding: a press of its key makes method_1436 answer true once.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, int code, class_11900 category) {
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** The bound key's name: a letter or digit as itself, any other key through the language table. */
    public class_2561 method_16007() {
        String key = class_3675.translationKey(code);
        String name = key.substring(key.lastIndexOf('.') + 1);
        return name.length() == 1 ? class_2561.method_43470(name.toUpperCase()) : class_2561.method_43469(key);
    }

    /** One press of the key with this code, counted by every binding on it. */
    public static void press(int code) {
        ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++);
    }

    /** A key binding category: the game makes each id once and refuses to make it again. */
    public record class_11900(class_2960 id) {
        private static final Set<class_2960> MADE = new HashSet<>();

        public static class_11900 method_74698(class_2960 id) {
            if (!MADE.add(id)) {
                throw new IllegalArgumentException("Category '" + id + "' is already registered");
            }
            return new class_11900(id);
        }
    }
}

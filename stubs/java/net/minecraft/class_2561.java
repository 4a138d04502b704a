// Stand-in for the game's text: a literal string or a translatable key.
package net.minecraft;

/**
 * A final class here, while the game's Text is an interface.
 */
public final class class_2561 {
    private final class_7417 content;

    private class_2561(class_7417 content) {
        this.content = content;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(() -> string);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(new class_2588(key, args));
    }

    public class_7417 method_10851() {
        return content;
    }

    public String getString() {
        return content.asString();
    }

    @Override
    public String toString() {
        return getString();
    }
}

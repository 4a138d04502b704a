// Stand-in for the game client (MinecraftClient): player, world, options, window, open screen, and
// what the game shows the player, printed as it happens and kept in SHOWN.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** Every line the game has shown the player, in order. */
    public static final List<String> SHOWN = new ArrayList<>();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_239 field_1765;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    /** The open screen, or null. */
    public class_437 field_1755;
    private final class_1041 window = new class_1041(854, 480);
    private final class_634 networkHandler = new class_634();
    private final class_3300 resourceManager = new class_3300();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** The connection to the world's server; null until a world is joined. */
    public class_634 method_1562() {
        return field_1687 == null ? null : networkHandler;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    /** Opens a screen at the window's scaled size; null closes the open one. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            show("[screen] closed");
            return;
        }
        show("[screen] opened " + screen.getClass().getSimpleName());
        screen.init(window.method_4486(), window.method_4502());
    }

    /** Shows the player one line: printed, and kept in SHOWN. */
    public static void show(String line) {
        SHOWN.add(line);
        System.out.println(line);
    }
}

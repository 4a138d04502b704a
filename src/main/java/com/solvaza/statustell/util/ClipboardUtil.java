/*
 * Passes text to method_1455 of the client's field_1774, and does nothing if the client instance,
 * that field or the text is null.
 */
package com.solvaza.statustell.util;

import net.minecraft.class_310;

public final class ClipboardUtil {
    private ClipboardUtil() {}

    public static void copy(String text) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1774 == null || text == null) return;
        mc.field_1774.method_1455(text);
    }
}

// Stand-in for a game screen: its size, init, tick, render (draws its visible widgets) and close,
// and the widgets it holds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public int field_22789;
    public int field_22790;
    private final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    /** Sizes the screen and builds its widgets anew, as the game does when it opens one. */
    void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            if (widget.field_22764) {
                widget.draw(context);
            }
        }
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
    }

    /** The widgets, in the order they were added. */
    public List<class_339> widgets() {
        return widgets;
    }
}

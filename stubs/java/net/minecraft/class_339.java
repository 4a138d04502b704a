// Stand-in for a game widget: label, position, active and visible, and a press.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    private class_2561 message;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    protected class_339(int x, int y, class_2561 message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /** What a click on the widget does. */
    public abstract void method_25306();

    /** The label as drawn on the widget. */
    protected String drawnLabel() {
        return message.getString();
    }

    void draw(class_332 context) {
        context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(drawnLabel()), x, y,
                field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}

// Stand-in for a game checkbox: a press toggles it.
package net.minecraft;

public class class_4286 extends class_339 {
    private boolean checked;

    private class_4286(int x, int y, class_2561 message, boolean checked) {
        super(x, y, message);
        this.checked = checked;
    }

    public static class_8930 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8930(message);
    }

    public boolean method_20372() {
        return checked;
    }

    @Override
    public void method_25306() {
        // Only the state flips here, while the game's checkbox also calls the change callback
        // given to its builder.
        checked = !checked;
    }

    @Override
    protected String drawnLabel() {
        return (checked ? "[x] " : "[ ] ") + super.drawnLabel();
    }

    /** Builds a checkbox. */
    public static final class class_8930 {
        private final class_2561 message;
        private int x;
        private int y;
        private boolean checked;

        private class_8930(class_2561 message) {
            this.message = message;
        }

        public class_8930 method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_8930 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(x, y, message, checked);
        }
    }
}

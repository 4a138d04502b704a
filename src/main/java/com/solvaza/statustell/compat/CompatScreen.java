package com.solvaza.statustell.compat;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

/**
 * Compatibility base class for the mod's screens. Subclasses implement {@link #renderContent},
 * which is called after the default screen rendering.
 *
 * <p>At runtime, {@code context} is {@code class_332} — {@link Compat} methods internally cast it as appropriate.
 */
public abstract class CompatScreen extends class_437 {

    protected CompatScreen(class_2561 title) {
        super(title);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Super runs first, so renderContent draws on top of the default screen rendering.
        super.method_25394(context, mouseX, mouseY, delta);
        renderContent(context, mouseX, mouseY, delta);
    }

    /** Expose widget registration to {@link Compat} */
    final <T extends class_339> T addWidget(T widget) {
        // Package-private and final, so only code in this package, such as Compat, adds widgets
        // this way.
        return method_37063(widget);
    }

    /**
     * context is the class_332 given to method_25394, so Compat helpers can cast it back.
     */
    protected abstract void renderContent(Object context, int mouseX, int mouseY, float delta);
}

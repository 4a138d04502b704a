// Stand-in for the game's draw context: each text drawn is shown with its position on screen (after
// the pose's transform) and its colour.
package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        class_310.show(String.format("[draw] (%d, %d) #%08X %s",
                Math.round(at.x), Math.round(at.y), color, text.getString()));
    }
}

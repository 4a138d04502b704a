// Stand-in for the game options: language code and camera perspective.
package net.minecraft;

public class class_315 {
    public String field_1883 = "en_us";
    public class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() {
        return perspective;
    }
}

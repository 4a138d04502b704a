// Stand-in for a game entity: position, alive, and the world it is in.
package net.minecraft;

public class class_1297 {
    public double x;
    public double y;
    public double z;
    public boolean alive = true;
    public class_1937 world;

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_5805() {
        return alive;
    }

    public class_1937 method_73183() {
        return world;
    }
}

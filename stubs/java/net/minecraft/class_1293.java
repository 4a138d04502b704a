// Stand-in for a status effect on the player: the effect and its amplifier (0 is level I).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int amplifier) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5578() {
        return amplifier;
    }
}

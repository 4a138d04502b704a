// Stand-in for the game's player: health, hunger, effects, armor, hands, spectator, and messages to
// the player (chat, or the action bar).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_1657 extends class_1297 {
    public float health = 20;
    public float maxHealth = 20;
    public final class_1702 hunger = new class_1702();
    public final List<class_1293> effects = new ArrayList<>();
    public int armor;
    public class_1799 mainHand = class_1799.EMPTY;
    public class_1799 offHand = class_1799.EMPTY;
    public boolean spectator;

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public Collection<class_1293> method_6026() {
        return effects;
    }

    public int method_6096() {
        return armor;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public boolean method_7325() {
        return spectator;
    }

    /** A message to this player: in the action bar when overlay is true, else in chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.show((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}

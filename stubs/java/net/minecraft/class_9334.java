// Stand-in for the game's data component types that the mod reads.
package net.minecraft;

public final class class_9334 {
    /** Enchantments. */
    public static final class_9331<class_9304> field_49633 = new class_9331<>();
    /** Custom name. */
    public static final class_9331<class_2561> field_49631 = new class_9331<>();

    private class_9334() {
    }
}

// Stand-in for the game's camera perspective.
package net.minecraft;

public enum class_5498 {
    /** First person. */
    field_26664,
    /** Third person, from behind. */
    field_26665;

    public boolean method_31034() {
        return this == field_26664;
    }
}

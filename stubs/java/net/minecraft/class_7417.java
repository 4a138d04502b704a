// Stand-in for the game's text content.
package net.minecraft;

public interface class_7417 {
    /** The content as the player reads it. */
    String asString();
}

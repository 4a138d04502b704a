// Stand-in for the game's command registry access; the mod only receives it.
package net.minecraft;

public class class_7157 {
}

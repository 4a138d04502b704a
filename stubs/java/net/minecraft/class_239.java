// Stand-in for the game's crosshair hit result.
package net.minecraft;

public class class_239 {
}

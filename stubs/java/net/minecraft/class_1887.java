// Stand-in for a game enchantment: its description text.
package net.minecraft;

public record class_1887(class_2561 comp_2686) {
}

// Stand-in for the game keyboard: the system clipboard.
package net.minecraft;

public class class_309 {
    /** What the clipboard holds. */
    public String clipboard = "";

    public void method_1455(String text) {
        clipboard = text;
        class_310.show("[clipboard] " + text);
    }
}

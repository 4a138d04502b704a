// Stand-in for the client's connection to the server: a chat message sent is shown as sent.
package net.minecraft;

public class class_634 {
    public void method_45729(String message) {
        class_310.show("[chat sent] " + message);
    }
}

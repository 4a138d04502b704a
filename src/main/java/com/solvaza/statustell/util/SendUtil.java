package com.solvaza.statustell.util;

import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.gui.ConfirmSendScreen;
import com.solvaza.statustell.text.StatusTextBuilder;

import net.minecraft.class_310;

public final class SendUtil {
    // Longer texts need confirmation before sending.
    public static final int MAX_CHAT_LENGTH = 220;

    private SendUtil() {}

    /** User pressed the hotkey; only sends when the hotkey is enabled. */
    public static void trySendByHotkey() {
        // trySend also checks the main enable flag, so both must be on.
        if (!ConfigManager.get().getHotkey().isEnable()) return;
        trySend();
    }

    /** Builds and sends the status text; still checks config.enable. */
    public static void trySend() {
        class_310 client = class_310.method_1551();
        // Without a client player there is no status to build.
        if (client == null || client.field_1724 == null) return;

        if (!ConfigManager.get().isEnable()) return;
        if (!client.field_1724.method_5805() || client.field_1724.method_7325()) return; // Skip if dead or spectating
        String text = StatusTextBuilder.build(client.field_1724);
        if (text == null || text.isEmpty()) return;

        // Text longer than MAX_CHAT_LENGTH goes to ConfirmSendScreen instead of being sent
        // directly.
        if (text.length() <= MAX_CHAT_LENGTH) {
            Compat.sendChatMessage(text);
        } else {
            client.method_1507(new ConfirmSendScreen(text));
        }
    }
}

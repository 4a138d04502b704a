package com.solvaza.statustell;

import com.solvaza.statustell.command.ClientCommandManager;
import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.config.ConfigManager;
import com.solvaza.statustell.util.ModLang;
import com.solvaza.statustell.util.SendUtil;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_239;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entry point; it loads config and language, registers commands and the hotkey, and hooks
 * the tick and HUD callbacks.
 */
public final class StatusTellClient implements ClientModInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger("statustell");
    private static class_304 sendKey;
    /**
     * Static and never reset, so the hint appears once per game session, not once per world join.
     */
    private static boolean firstJoinHintShown = false;

    /** Accessor for the registered send hotkey */
    public static class_304 getSendKey() {
        return sendKey;
    }

    @Override
    public void onInitializeClient() {
        LOGGER.info("[statustell] StatusTell client initializing");

        // Load config and language files
        ConfigManager.load();
        // Config is loaded before the key binding below, which reads its hotkey from
        // ConfigManager.get().
        ModLang.reload();

        // Register client commands (statustell / mystatus)
        ClientCommandManager.init();

        // Register hotkey (read key from config)
        sendKey = Compat.createKeyBinding(
                "statustell.key.send",
                ConfigManager.get().getHotkey().getKey(),
                "statustell.key.category");
        KeyBindingHelper.registerKeyBinding(sendKey);
        LOGGER.info("[statustell] StatusTell initialized; hotkey F8, commands will be registered on world join");

        // Tick: detect hotkey press and send
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Polled at the end of every client tick; a send happens only on ticks where this
            // returns true.
            if (sendKey.method_1436()) {
                SendUtil.trySendByHotkey();
            }
        });

        // First-join hint — show only once per session, and only once the player is actually in-world
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The flag is set before the message is built, so the hint never repeats even if a
            // later step throws.
            if (!firstJoinHintShown && client.field_1724 != null && client.field_1687 != null) {
                firstJoinHintShown = true;
                // Both the Chinese and English texts are always shown, whatever the game language,
                // joined by the part_space text.
                String zh = ModLang.getFor("zh_cn", "statustell.chat.first_join");
                String en = ModLang.getFor("en_us", "statustell.chat.first_join");
                String hint = zh + ModLang.get("statustell.text.part_space") + en;
                // The false flag sends this to chat, unlike Compat.showActionBar, which passes
                // true.
                client.field_1724.method_7353(Compat.literal(hint), false);
            }
        });

        // Draw third-person tooltip near the crosshair (visible only in third-person view, and only when facing the player's own avatar)
        HudRenderCallback.EVENT.register((context, tick) -> {
            // Read on every frame, so toggling enable takes effect at once.
            if (!ConfigManager.get().isEnable()) {
                return;
            }
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null || client.field_1687 == null) {
                return;
            }
            // Only shown in third-person view
            if (!Compat.isThirdPerson(client)) {
                return;
            }
            // Only shown when the crosshair is aimed at an entity — and that entity is the player himself
            class_239 crosshairTarget = client.field_1765;
            // Reference comparison: only a hit on the local player's own entity shows the tip.
            if (!(crosshairTarget instanceof class_3966 hitResult) || hitResult.method_17782() != client.field_1724) {
                return;
            }
            String tip = ModLang.get("statustell.tooltip.third_person");
            int cx = client.method_22683().method_4486() / 2;
            // The tip sits 12 units below centre; a scaled height of 480 puts it at y = 252.
            int cy = client.method_22683().method_4502() / 2 + 12;
            Compat.drawCenteredText(context, tip, cx, cy, 0xFF808080);
        });
    }
}

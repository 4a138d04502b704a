package com.solvaza.statustell.command;

import com.solvaza.statustell.compat.Compat;
import com.solvaza.statustell.gui.StatusTellScreen;
import com.solvaza.statustell.util.SendUtil;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the local client commands (open GUI / trigger built-in /mystatus).
 * Delegates to {@link Compat} for registration.
 */
public final class ClientCommandManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("statustell");

    /** Open settings GUI (fixed command) */
    public static final String FIXED_COMMAND = "statustell";
    /** Trigger capture & send (built-in) */
    public static final String BUILTIN_SEND_COMMAND = "mystatus";

    private ClientCommandManager() {
    }

    /** Register client commands — open GUI / trigger built-in /mystatus */
    public static void init() {
        // Compat keeps this supplier and calls it on each registration, so buildCommands runs
        // again every time.
        Compat.registerClientCommands(ClientCommandManager::buildCommands);
        // The command only raises the flag; the screen opens here at the end of the next client
        // tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (pendingOpenGui) {
                pendingOpenGui = false;
                openSettingsScreen(client);
            }
        });
    }

    private static boolean pendingOpenGui = false;

    /** Collect client commands to register — called each time commands are (re)registered. */
    private static Map<String, Runnable> buildCommands() {
        // LinkedHashMap keeps insertion order, so each lower-case name is registered before its
        // upper-case variant.
        Map<String, Runnable> commands = new LinkedHashMap<>();

        // "statustell" opens settings GUI on the next tick. Register both lower/upper-case variants.
        Runnable openGui = () -> pendingOpenGui = true;
        commands.put(FIXED_COMMAND, openGui);
        // Locale.ROOT keeps the upper-case form independent of the default locale. putIfAbsent
        // keeps the existing entry when both forms are equal.
        commands.putIfAbsent(FIXED_COMMAND.toUpperCase(Locale.ROOT), openGui);

        // "mystatus" triggers capture & send. Register both lower/upper-case variants.
        Runnable send = SendUtil::trySend;
        commands.put(BUILTIN_SEND_COMMAND, send);
        commands.putIfAbsent(BUILTIN_SEND_COMMAND.toUpperCase(Locale.ROOT), send);

        LOGGER.info("[statustell] Client commands registered: {}", commands.keySet());
        return commands;
    }

    private static void openSettingsScreen(class_310 client) {
        try {
            // Exceptions are logged and not rethrown, so they never escape the tick callback.
            client.method_1507(new StatusTellScreen());
        } catch (Exception e) {
            LOGGER.error("[statustell] Failed to open settings GUI", e);
        }
    }
}

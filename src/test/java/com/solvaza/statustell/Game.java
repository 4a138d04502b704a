package com.solvaza.statustell;

import com.solvaza.statustell.config.ConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/** Plays the game for a test class: one game session a class, as Surefire forks one JVM a class. */
final class Game {
    private Game() {
    }

    /** Writes the config file (none when null), then starts the mod as the launcher does. */
    static void start(String configJson) throws IOException {
        Path config = ConfigManager.getConfigPath();
        Files.createDirectories(config.getParent());
        Files.deleteIfExists(config);
        if (configJson != null) {
            Files.writeString(config, configJson);
        }
        Main.start();
    }

    /** Joins a world whose player the JSON members give, with the world's own members before them. */
    static List<String> join(String world, String player) {
        class_310.SHOWN.clear();
        Main.join("{" + world + (world.isEmpty() ? "" : ",") + "\"player\":{" + player + "}}");
        return List.copyOf(class_310.SHOWN);
    }

    /** Plays launcher lines and returns what the game showed meanwhile. */
    static List<String> play(String... lines) {
        class_310.SHOWN.clear();
        for (String line : lines) {
            Main.run(line);
        }
        return List.copyOf(class_310.SHOWN);
    }

    /** The chat messages sent to the server among the lines shown. */
    static List<String> sent(List<String> shown) {
        return shown.stream().filter(l -> l.startsWith("[chat sent] ")).map(l -> l.substring(12)).toList();
    }
}

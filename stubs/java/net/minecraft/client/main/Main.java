// Stand-in for the game's start, the one launcher that plays the game's part for the mod: it reads
// fabric.mod.json, creates each client entrypoint and calls it, then plays the lines read from
// standard input: join FILE, /command, key NAME, tick, click LABEL, esc, render.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

public final class Main {
    private static final class_310 CLIENT = class_310.method_1551();
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    private Main() {
    }

    /**
     * Command-line arguments are ignored here, while the game's Main parses its launch options
     * from them.
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            run(line.trim());
        }
    }

    /** Reads fabric.mod.json from the class path and calls each client entrypoint it names. */
    public static void start() throws IOException {
        try (InputStream in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only client entrypoints run here, while Fabric Loader runs each main entrypoint
            // before any client one.
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                // Only a plain class name works here, made through its no-argument constructor,
                // while Fabric's default adapter also takes Class::member references and an object
                // entry's adapter may create it another way.
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the client entrypoint", e);
        }
    }

    /** Plays one line as the game would; a blank line or one starting with # is skipped. */
    public static void run(String line) {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "join" -> {
                try {
                    join(Files.readString(Path.of(arg)));
                } catch (IOException e) {
                    System.out.println("cannot read " + arg + ": " + e);
                }
            }
            case "key" -> {
                int code = class_3675.method_15981("key.keyboard." + arg).method_1444();
                if (code == -1) {
                    System.out.println("no such key: " + arg);
                    return;
                }
                class_304.press(code);
                tick();
            }
            case "tick" -> tick();
            case "click" -> click(arg);
            case "esc" -> {
                if (CLIENT.field_1755 != null) {
                    CLIENT.field_1755.method_25419();
                }
            }
            case "render" -> {
                class_332 context = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
                if (CLIENT.field_1755 != null) {
                    CLIENT.field_1755.method_25394(context, 0, 0, 0f);
                }
            }
            default -> {
                if (!line.startsWith("/")) {
                    System.out.println("unknown line: " + line);
                } else if (dispatcher == null) {
                    System.out.println("no world joined: " + line);
                } else {
                    try {
                        dispatcher.execute(line.substring(1), new FabricClientCommandSource() { });
                    } catch (CommandSyntaxException e) {
                        // Every syntax error is shown to the player here, while Fabric passes an
                        // unknown command or argument on to the server instead.
                        CLIENT.field_1724.method_7353(class_2561.method_43470(e.getMessage()), false);
                    }
                }
            }
        }
    }

    /** One client tick: the open screen's tick, then the end-of-tick event. */
    public static void tick() {
        if (CLIENT.field_1755 != null) {
            CLIENT.field_1755.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    /** Presses the visible, active widget of the open screen with this label, then ticks. */
    private static void click(String label) {
        class_437 screen = CLIENT.field_1755;
        class_339 widget = screen == null ? null : screen.widgets().stream()
                .filter(w -> w.field_22764 && w.field_22763 && w.method_25369().getString().equals(label))
                .findFirst().orElse(null);
        if (widget == null) {
            System.out.println("nothing to click: " + label);
            return;
        }
        widget.method_25306();
        tick();
    }

    /** Joins a world whose state the JSON gives, registers the client commands anew, and ticks once. */
    public static void join(String json) {
        State state = new Gson().fromJson(json, State.class);
        PlayerState p = state.player;
        class_746 player = new class_746();
        player.health = p.health;
        player.maxHealth = p.maxHealth;
        player.hunger.foodLevel = p.food;
        player.armor = p.armor;
        player.x = p.x;
        player.y = p.y;
        player.z = p.z;
        player.alive = p.alive;
        player.spectator = p.spectator;
        for (EffectState effect : p.effects) {
            player.effects.add(new class_1293(new class_6880<>(new class_1291(key("effect", effect.id))), effect.amplifier));
        }
        player.mainHand = stack(p.mainHand);
        player.offHand = stack(p.offHand);
        player.world = CLIENT.field_1687 = new class_638(new class_5321<>(id(p.dimension)));
        CLIENT.field_1724 = player;
        CLIENT.field_1690.field_1883 = state.language;
        CLIENT.field_1690.perspective = state.thirdPerson ? class_5498.field_26665 : class_5498.field_26664;
        CLIENT.field_1765 = state.crosshairOnSelf ? new class_3966(player) : null;
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        tick();
    }

    private static class_1799 stack(StackState s) {
        if (s == null || s.id == null) {
            return class_1799.EMPTY;
        }
        class_1799 stack = new class_1799(new class_1792(key("item", s.id)));
        stack.damage = s.damage;
        stack.maxDamage = s.maxDamage;
        if (s.customName != null) {
            stack.set(class_9334.field_49631, class_2561.method_43470(s.customName));
        }
        if (!s.enchantments.isEmpty()) {
            Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();
            s.enchantments.forEach((id, level) ->
                    levels.put(new class_6880<>(new class_1887(class_2561.method_43469(key("enchantment", id)))), level));
            stack.set(class_9334.field_49633, new class_9304(levels));
        }
        return stack;
    }

    private static class_2960 id(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? class_2960.method_60655("minecraft", id)
                : class_2960.method_60655(id.substring(0, colon), id.substring(colon + 1));
    }

    /** The translation key of a registry id: effect minecraft:speed is effect.minecraft.speed. */
    private static String key(String kind, String id) {
        class_2960 parsed = id(id);
        return kind + "." + parsed.namespace() + "." + parsed.path();
    }

    /** A world to join, as its JSON file gives it. */
    static final class State {
        String language = "en_us";
        boolean thirdPerson;
        boolean crosshairOnSelf;
        PlayerState player = new PlayerState();
    }

    static final class PlayerState {
        float health = 20;
        float maxHealth = 20;
        int food = 20;
        int armor;
        double x;
        double y;
        double z;
        String dimension = "minecraft:overworld";
        boolean alive = true;
        boolean spectator;
        List<EffectState> effects = List.of();
        StackState mainHand;
        StackState offHand;
    }

    static final class EffectState {
        String id;
        int amplifier;
    }

    static final class StackState {
        String id;
        int damage;
        int maxDamage;
        String customName;
        Map<String, Integer> enchantments = Map.of();
    }
}

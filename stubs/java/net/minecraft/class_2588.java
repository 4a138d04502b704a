// Stand-in for the game's translatable text content: the key resolves through the game's language
// table (minecraft:lang/<game language>.json over en_us), else stays the key.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class class_2588 implements class_7417 {
    private static final Map<String, Map<String, String>> TABLES = new HashMap<>();
    private final String key;
    private final Object[] args;

    class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    @Override
    public String asString() {
        String format = TABLES.computeIfAbsent(class_310.method_1551().field_1690.field_1883, lang -> {
            Map<String, String> table = new HashMap<>();
            read("en_us", table);
            read(lang, table);
            return table;
        }).getOrDefault(key, key);
        try {
            // String.format accepts more than the game's own %s and %1$s placeholders, so a
            // pattern such as %d formats here, while the game shows the raw pattern.
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    private static void read(String lang, Map<String, String> into) {
        class_2960 id = class_2960.method_60655("minecraft", "lang/" + lang + ".json");
        class_310.method_1551().method_1478().method_14486(id).ifPresent(resource -> {
            try (Reader in = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(in).getAsJsonObject().entrySet()
                        .forEach(e -> into.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}

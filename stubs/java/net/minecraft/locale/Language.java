// Stand-in for Minecraft's Language (the game is not served here): English texts read from each
// namespace's assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    static {
        load("minecraft");
    }

    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<?, ?> texts = new Gson().fromJson(reader, Map.class);
                texts.forEach((key, text) -> TEXTS.put((String) key, (String) text));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An unknown key stays the key. */
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}

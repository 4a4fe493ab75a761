// Stand-in for Minecraft's TagKey (class_6862); entries come from data/<namespace>/tags/<registry>/<path>.json on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<class_6862<?>, Set<class_2960>> ENTRIES = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /**
     * Every file of the tag on the class path is read once and their values merged.
     */
    boolean contains(class_2960 entry) {
        return ENTRIES.computeIfAbsent(this, class_6862::load).contains(entry);
    }

    /**
     * Minecraft fills tags from data packs on reload; this stub reads every matching class-path
     * file on first lookup, keeps the merged set for good and ignores the file's replace flag.
     */
    private static Set<class_2960> load(class_6862<?> tag) {
        String file = "data/" + tag.comp_327.method_12836() + "/tags/" + tag.comp_326.id().method_12832()
                + "/" + tag.comp_327.method_12832() + ".json";
        Set<class_2960> values = new HashSet<>();
        try {
            Enumeration<URL> urls = class_6862.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        values.add(class_2960.method_60654(value.getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}

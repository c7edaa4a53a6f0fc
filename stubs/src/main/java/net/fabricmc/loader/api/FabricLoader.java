// Stand-in for Fabric Loader's FabricLoader: the game's config folder and the entrypoints of the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return new FabricLoader() {
        };
    }

    default Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    default <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            ClassLoader loader = FabricLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonElement listed = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").get(key);
                    for (JsonElement className : listed == null ? List.<JsonElement>of() : listed.getAsJsonArray()) {
                        // Only plain class names with a public no-argument constructor work here;
                        // Fabric also accepts entries with an adapter and Class::member
                        // references.
                        entrypoints.add(type.cast(Class.forName(className.getAsString(), true, loader).getConstructor().newInstance()));
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not load the '" + key + "' entrypoints", e);
        }
        return entrypoints;
    }
}

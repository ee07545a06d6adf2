// Stand-in for Minecraft's Language: the strings of every assets/<ns>/lang/en_us.json, then of the chosen language's files.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;

public class Language {
    private static Language instance;
    private final Map<String, String> storage;

    private Language(Map<String, String> storage) { this.storage = storage; }
    public static synchronized Language getInstance() { if (instance == null) load("en_us"); return instance; }
    public String getOrDefault(String key) { return storage.getOrDefault(key, key); }

    public static synchronized void load(String code) {
        Map<String, String> strings = new HashMap<>();
        ResourceManager assets = new MultiPackResourceManager(PackType.CLIENT_RESOURCES);
        for (String lang : List.of("en_us", code)) {
            for (Resource file : assets.listResources("lang", id -> id.getPath().equals("lang/" + lang + ".json")).values()) {
                try (Reader reader = file.openAsReader()) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) {
                    // An unreadable file aborts the whole load here, where Minecraft logs a
                    // warning and skips it.
                    throw new UncheckedIOException(e);
                }
            }
        }
        instance = new Language(strings);
    }
}

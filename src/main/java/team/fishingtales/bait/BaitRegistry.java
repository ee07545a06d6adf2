/*
 * Loads bait definitions from JSON data files on each resource reload and serves them through one
 * shared instance. prepare reads each matching file in this mod's namespace into an ordered map,
 * logging and skipping any file that fails to parse. apply then swaps that map in as an
 * unmodifiable snapshot for get and all to read.
 */
package team.fishingtales.bait;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

import team.fishingtales.FishingTalesMod;

public final class BaitRegistry extends SimplePreparableReloadListener<Map<String, BaitDefinition>> {
    public static final BaitRegistry INSTANCE = new BaitRegistry();
    private static final Gson GSON = new Gson();
    private static final FileToIdConverter CONVERTER = FileToIdConverter.json("fishingtales/bait");
    /**
     * Volatile so readers on any thread see the newest snapshot once apply replaces it; the empty
     * starting map makes get return null before the first reload.
     */
    private volatile Map<String, BaitDefinition> definitions = Map.of();

    private BaitRegistry() {
    }

    public BaitDefinition get(String id) {
        return definitions.get(id);
    }

    public Map<String, BaitDefinition> all() {
        return definitions;
    }

    @Override
    protected Map<String, BaitDefinition> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<String, BaitDefinition> loaded = new LinkedHashMap<>();
        for (Map.Entry<Identifier, Resource> entry : CONVERTER.listMatchingResources(manager).entrySet()) {
            // Turns a file path into an id, e.g. fishingtales:fishingtales/bait/worm.json becomes
            // fishingtales:worm, whose path "worm" is the bait id.
            Identifier fileId = CONVERTER.fileToId(entry.getKey());
            // Files in the same folder under other namespaces are ignored.
            if (!FishingTalesMod.MOD_ID.equals(fileId.getNamespace())) {
                continue;
            }
            try (Reader reader = entry.getValue().openAsReader()) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                String id = fileId.getPath();
                // Missing keys fall back to defaults: no bonuses, depth 0, a single use and a loss
                // chance of 1.0.
                loaded.put(id, new BaitDefinition(id, strings(json, "attracts"), GsonHelper.getAsDouble(json, "bite_speed_bonus", 0.0D),
                        GsonHelper.getAsDouble(json, "rarity_bonus", 0.0D), GsonHelper.getAsInt(json, "min_depth", 0),
                        strings(json, "times"), GsonHelper.getAsInt(json, "uses", 1), GsonHelper.getAsDouble(json, "loss_chance", 1.0D)));
            } catch (Exception exception) {
                FishingTalesMod.LOGGER.error("Could not load bait definition {}", fileId, exception);
            }
        }
        return loaded;
    }

    @Override
    protected void apply(Map<String, BaitDefinition> loaded, ResourceManager manager, ProfilerFiller profiler) {
        // Copies into a fresh map so later changes to the prepared map cannot reach readers.
        definitions = Collections.unmodifiableMap(new LinkedHashMap<>(loaded));
        FishingTalesMod.LOGGER.info("Loaded {} Fishing Tales bait definitions", definitions.size());
    }

    private static List<String> strings(JsonObject json, String name) {
        // An absent array reads as empty, which BaitDefinition treats as matching any fish or any
        // time; a non-string element throws, and that whole file is skipped.
        JsonArray array = GsonHelper.getAsJsonArray(json, name, new JsonArray());
        List<String> values = new ArrayList<>(array.size());
        for (JsonElement element : array) {
            values.add(GsonHelper.convertToString(element, name));
        }
        return List.copyOf(values);
    }
}

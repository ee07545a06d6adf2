/*
 * Loads fish definitions from JSON files under fishingtales/fish on each resource reload, and
 * picks a fish for a bite by weighted random choice. prepare parses every file in the fishingtales
 * namespace, logging and skipping files that fail. apply then swaps the result into one
 * unmodifiable map that all lookups read. select and hasMatchingFish filter fish by the conditions
 * and by the bait's own definition. select then weights the candidates, boosting rare fish by the
 * rarity bonus.
 */
package team.fishingtales.fish;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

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
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;

import team.fishingtales.FishingTalesMod;
import team.fishingtales.bait.BaitDefinition;
import team.fishingtales.bait.BaitRegistry;
import team.fishingtales.fishing.FishingConditions;

public final class FishRegistry extends SimplePreparableReloadListener<Map<String, FishDefinition>> {
    public static final FishRegistry INSTANCE = new FishRegistry();

    private static final Gson GSON = new Gson();
    private static final FileToIdConverter CONVERTER = FileToIdConverter.json("fishingtales/fish");

    /**
     * The field is volatile and is replaced whole, never edited, so a reader sees either the old
     * set or the new one.
     */
    private volatile Map<String, FishDefinition> definitions = Map.of();

    private FishRegistry() {
    }

    public Map<String, FishDefinition> all() {
        return definitions;
    }

    public FishDefinition get(String id) {
        return definitions.get(id);
    }

    /**
     * Returns null when no fish fits the conditions and bait.
     */
    public FishDefinition select(FishingConditions conditions, String bait, double rarityBonus, RandomSource random) {
        List<FishDefinition> candidates = definitions.values().stream()
                .filter(fish -> fish.matches(conditions, bait) && baitAttracts(fish, bait))
                .toList();
        // This fallback applies only with no bait: if nothing matched, any common fish whose
        // environment fits becomes eligible, ignoring bait lists.
        if (candidates.isEmpty() && "none".equals(bait)) {
            candidates = definitions.values().stream()
                    .filter(fish -> !fish.isRare() && fish.matchesEnvironment(conditions))
                    .toList();
        }
        if (candidates.isEmpty()) {
            return null;
        }

        // Example: a common fish with chance 1.0 and a rare fish with chance 0.5 at rarityBonus
        // 0.25 weigh 1.0 and 1.0, for a total of 2.0. A roll of 1.3 drops to 0.3 after the first
        // fish and to -0.7 after the second, so the rare fish is chosen. Candidates are walked in
        // map order.
        double total = 0.0D;
        for (FishDefinition fish : candidates) {
            total += adjustedChance(fish, rarityBonus);
        }
        double roll = random.nextDouble() * total;
        for (FishDefinition fish : candidates) {
            roll -= adjustedChance(fish, rarityBonus);
            if (roll <= 0.0D) {
                return fish;
            }
        }
        // This covers floating-point rounding that leaves a tiny positive remainder after the last
        // subtraction.
        return candidates.getLast();
    }

    public boolean hasMatchingFish(FishingConditions conditions, String bait) {
        return definitions.values().stream().anyMatch(fish -> fish.matches(conditions, bait) && baitAttracts(fish, bait));
    }

    /**
     * "none" always passes. A bait id with no BaitRegistry entry does not restrict the choice
     * either.
     */
    private static boolean baitAttracts(FishDefinition fish, String bait) {
        if ("none".equals(bait)) {
            return true;
        }
        BaitDefinition definition = BaitRegistry.INSTANCE.get(bait);
        return definition == null || definition.attractsFish(fish.id());
    }

    private static double adjustedChance(FishDefinition fish, double rarityBonus) {
        // Common fish keep their base chance. Rare fish are multiplied by 1 + 4 × bonus, so a
        // bonus of 0.5 triples their weight.
        return fish.chance() * (fish.isRare() ? 1.0D + rarityBonus * 4.0D : 1.0D);
    }

    @Override
    protected Map<String, FishDefinition> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<String, FishDefinition> loaded = new LinkedHashMap<>();
        // fileToId strips the folder prefix and the .json extension, so
        // fishingtales:fishingtales/fish/cod.json becomes fishingtales:cod.
        for (Map.Entry<Identifier, Resource> entry : CONVERTER.listMatchingResources(manager).entrySet()) {
            Identifier fileId = entry.getKey();
            Identifier id = CONVERTER.fileToId(fileId);
            if (!"fishingtales".equals(id.getNamespace())) {
                continue;
            }
            try (Reader reader = entry.getValue().openAsReader()) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                // The id path becomes the definition id and the map key. It is also the default
                // item id, under the fishingtales namespace.
                FishDefinition definition = parse(id.getPath(), json);
                loaded.put(definition.id(), definition);
            } catch (Exception exception) {
                FishingTalesMod.LOGGER.error("Could not load fish definition {}", id, exception);
            }
        }
        return loaded;
    }

    @Override
    protected void apply(Map<String, FishDefinition> loaded, ResourceManager manager, ProfilerFiller profiler) {
        // The loaded map is copied into a fresh unmodifiable map, so later changes to the prepared
        // map cannot reach readers.
        definitions = Collections.unmodifiableMap(new LinkedHashMap<>(loaded));
        FishingTalesMod.LOGGER.info("Loaded {} Fishing Tales fish definitions", definitions.size());
    }

    private static FishDefinition parse(String id, JsonObject json) {
        double minWeight = GsonHelper.getAsDouble(json, "min_weight");
        double maxWeight = GsonHelper.getAsDouble(json, "max_weight");
        double minSize = GsonHelper.getAsDouble(json, "min_size");
        double maxSize = GsonHelper.getAsDouble(json, "max_size");
        // Weights and sizes must be positive, and min may equal max. A failure throws, and prepare
        // logs the file and skips it.
        if (minWeight <= 0.0D || maxWeight < minWeight || minSize <= 0.0D || maxSize < minSize) {
            throw new JsonParseException("Invalid size or weight bounds for " + id);
        }

        // Difficulty defaults to 1 when omitted, and it must lie between 1 and 10 inclusive.
        int difficulty = GsonHelper.getAsInt(json, "difficulty", 1);
        if (difficulty < 1 || difficulty > 10) {
            throw new JsonParseException("difficulty must be between 1 and 10 for " + id);
        }

        // When the file omits them, the temperature bounds default to -2.0 and 3.0.
        float minTemperature = GsonHelper.getAsFloat(json, "min_temperature", -2.0F);
        float maxTemperature = GsonHelper.getAsFloat(json, "max_temperature", 3.0F);
        if (maxTemperature < minTemperature) {
            throw new JsonParseException("Invalid temperature bounds for " + id);
        }

        // Omitted fields take defaults: rarity "common", depth 1 to 64, shore distance -1 (no
        // shore check), cookable, nutrition 2, saturation 0.3, chance 1.0 and behavior calm.
        return new FishDefinition(id,
                GsonHelper.getAsString(json, "item", "fishingtales:" + id),
                GsonHelper.getAsString(json, "rarity", "common"),
                minWeight, maxWeight, minSize, maxSize,
                strings(json, "biomes"), strings(json, "times"), strings(json, "weathers"),
                strings(json, "dimensions"), strings(json, "water_types"),
                GsonHelper.getAsInt(json, "min_depth", 1), GsonHelper.getAsInt(json, "max_depth", 64),
                minTemperature, maxTemperature,
                GsonHelper.getAsBoolean(json, "requires_open_water", false),
                GsonHelper.getAsBoolean(json, "requires_vegetation", false),
                GsonHelper.getAsInt(json, "max_shore_distance", -1),
                strings(json, "baits"),
                difficulty,
                GsonHelper.getAsBoolean(json, "cookable", true),
                GsonHelper.getAsInt(json, "nutrition", 2),
                GsonHelper.getAsFloat(json, "saturation", 0.3F),
                GsonHelper.getAsDouble(json, "chance", 1.0D),
                FishBehavior.parse(GsonHelper.getAsString(json, "behavior", "calm")));
    }

    private static List<String> strings(JsonObject json, String name) {
        // A missing array becomes an empty list, which matchesList treats as a wildcard. An
        // element that GsonHelper cannot convert to a string throws, which fails the whole file in
        // prepare.
        JsonArray array = GsonHelper.getAsJsonArray(json, name, new JsonArray());
        List<String> result = new ArrayList<>(array.size());
        for (JsonElement element : array) {
            result.add(GsonHelper.convertToString(element, name));
        }
        return List.copyOf(result);
    }
}

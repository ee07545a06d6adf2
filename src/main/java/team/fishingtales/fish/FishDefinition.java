/*
 * Holds one fish type's loaded data and decides whether it can bite under given conditions.
 * matchesEnvironment checks biome, time, weather, dimension, water type, depth, temperature, open
 * water, vegetation and shore distance. matches adds the fish's bait list on top of those checks.
 * isRare treats any rarity other than "common" as rare.
 */
package team.fishingtales.fish;

import java.util.List;

import team.fishingtales.fishing.FishingConditions;

public record FishDefinition(String id, String item, String rarity,
                             double minWeight, double maxWeight, double minSize, double maxSize,
                             List<String> biomes, List<String> times, List<String> weathers,
                             List<String> dimensions, List<String> waterTypes,
                             int minDepth, int maxDepth, float minTemperature, float maxTemperature,
                             boolean requiresOpenWater, boolean requiresVegetation, int maxShoreDistance,
                             List<String> baits, int difficulty, boolean cookable, int nutrition,
                             float saturation, double chance, FishBehavior behavior) {
    public boolean isRare() {
        // The comparison is exact and case-sensitive, so "Common" also counts as rare.
        return !"common".equals(rarity);
    }

    public boolean matches(FishingConditions conditions, String bait) {
        // An empty bait list or "*" accepts any bait. Otherwise the bait id must be listed, so
        // baits ["worm"] rejects bait "none".
        return matchesEnvironment(conditions) && (baits.isEmpty() || baits.contains("*") || baits.contains(bait));
    }

    public boolean matchesEnvironment(FishingConditions conditions) {
        return matchesList(biomes, conditions.biome()) && matchesList(times, conditions.time())
                && matchesList(weathers, conditions.weather()) && matchesList(dimensions, conditions.dimension())
                && matchesList(waterTypes, conditions.waterType())
                && conditions.depth() >= minDepth && conditions.depth() <= maxDepth
                && conditions.temperature() >= minTemperature && conditions.temperature() <= maxTemperature
                && (!requiresOpenWater || conditions.openWater())
                && (!requiresVegetation || conditions.vegetation())
                && (maxShoreDistance < 0 || conditions.shoreDistance() <= maxShoreDistance);
    }

    private static boolean matchesList(List<String> values, String current) {
        // An empty list, "*" or "any" acts as a wildcard. Otherwise the value must match an entry
        // exactly, including case.
        return values.isEmpty() || values.contains("*") || values.contains("any") || values.contains(current);
    }
}

/*
 * Describes one bait loaded from data and answers two checks for it. A fish is attracted when the
 * list names it or is empty, "*" or "any". The bait works only at enough depth and at a matching
 * time, unless the time list is empty or a wildcard.
 */
package team.fishingtales.bait;

import java.util.List;

import team.fishingtales.fishing.FishingConditions;

public record BaitDefinition(String id, List<String> attracts, double biteSpeedBonus, double rarityBonus,
        int minDepth, List<String> times, int uses, double lossChance) {
    public boolean attractsFish(String fishId) {
        return attracts.isEmpty() || attracts.contains("*") || attracts.contains("any")
                || attracts.contains(fishId);
    }

    public boolean worksAt(FishingConditions conditions) {
        return conditions.depth() >= minDepth
                && (times.isEmpty() || times.contains("any") || times.contains("*")
                || times.contains(conditions.time()));
    }
}

/*
 * Names the fish movement patterns. parse accepts any letter case and falls back to CALM for
 * unknown names.
 */
package team.fishingtales.fish;

import java.util.Locale;

public enum FishBehavior {
    CALM,
    SHARP_JERKS,
    DIVE,
    SIDE_DASHES,
    MULTI_PHASE;

    public static FishBehavior parse(String value) {
        try {
            return FishBehavior.valueOf(value.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            return CALM;
        }
    }
}

/*
 * Declares the mod's tunable settings on one shared ForgeConfigSpec builder, then freezes them
 * into SPEC. Each entry has a dotted path that groups it under minigame, fishing, interface or
 * machines. Each entry also has a default value, and numeric entries have an inclusive range.
 * Other code reads the current value through the public handles.
 */
package team.fishingtales.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class FishingTalesConfig {
    /**
     * Every field initialiser below calls this one builder. Static initialisation runs them top to
     * bottom, so all define calls finish before BUILDER.build() runs.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The default of 2 means a state packet is sent every second server tick. The value must stay
     * between 1 and 20.
     */
    public static final ForgeConfigSpec.IntValue STATE_SYNC_INTERVAL = BUILDER
            .comment("Server ticks between mini-game state packets.")
            .defineInRange("minigame.stateSyncInterval", 2, 1, 20);

    public static final ForgeConfigSpec.DoubleValue PROGRESS_MULTIPLIER = BUILDER
            .comment("Global catch progress multiplier.")
            .defineInRange("minigame.progressMultiplier", 1.0D, 0.1D, 5.0D);

    /**
     * Tension is on the same scale as ESCAPE_THRESHOLD. With the defaults, tension from 0.08 up to
     * 0.96 is neither breaking nor escaping.
     */
    public static final ForgeConfigSpec.DoubleValue LINE_BREAK_THRESHOLD = BUILDER
            .comment("Tension at which the line breaks.")
            .defineInRange("minigame.lineBreakThreshold", 0.96D, 0.75D, 1.0D);

    public static final ForgeConfigSpec.DoubleValue ESCAPE_THRESHOLD = BUILDER
            .comment("Tension below which escape danger accumulates.")
            .defineInRange("minigame.escapeThreshold", 0.08D, 0.0D, 0.3D);

    public static final ForgeConfigSpec.IntValue ESCAPE_GRACE_TICKS = BUILDER
            .comment("Ticks a fish may remain under the escape threshold.")
            .defineInRange("minigame.escapeGraceTicks", 45, 10, 200);

    public static final ForgeConfigSpec.BooleanValue REQUIRE_BAIT = BUILDER
            .comment("Require one supported bait in the player's inventory for a Fishing Tales catch.")
            .define("fishing.requireBait", false);

    public static final ForgeConfigSpec.BooleanValue REVEAL_RARE_FISH = BUILDER
            .comment("Reveal rare fish names before the catch succeeds.")
            .define("interface.revealRareFish", false);

    public static final ForgeConfigSpec.IntValue TRAP_CHECK_INTERVAL = BUILDER
            .comment("Server ticks between fish trap attempts.")
            .defineInRange("machines.trapCheckInterval", 1200, 200, 24000);

    public static final ForgeConfigSpec.DoubleValue TRAP_FISH_CHANCE = BUILDER
            .comment("Chance that a fish trap attempt catches fish instead of junk.")
            .defineInRange("machines.trapFishChance", 0.72D, 0.0D, 1.0D);

    public static final ForgeConfigSpec.IntValue DRYER_PROCESS_TIME = BUILDER
            .comment("Ticks required to turn one fish into two fillets.")
            .defineInRange("machines.dryerProcessTime", 400, 40, 12000);

    /**
     * This must stay after every define call, because a value defined after build() would be
     * missing from SPEC.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private FishingTalesConfig() {
    }
}

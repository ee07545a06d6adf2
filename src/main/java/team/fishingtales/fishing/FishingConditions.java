/*
 * Builds an immutable record describing the environment at a fishing spot on the server. `at`
 * first shifts the query onto a nearby water or lava block, then reads biome, dimension, time of
 * day and weather. Time and weather can be replaced by a forced condition taken from the command
 * class. It then measures fluid depth and runs the neighbourhood checks, all from that shifted
 * position. `waterType` and `isOpenWater` depend on the lava flag and the sky result computed
 * before them.
 */
package team.fishingtales.fishing;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.material.FluidState;

import team.fishingtales.command.FishingTalesCommands;

public record FishingConditions(String biome, String dimension, String time, String weather, int depth, float temperature,
        boolean canSeeSky, String waterType, boolean openWater, boolean vegetation, int shoreDistance) {
    public static FishingConditions at(ServerLevel level, BlockPos pos) {
        BlockPos fluidPos = resolveFluidPos(level, pos);
        Holder<Biome> biomeHolder = level.getBiome(fluidPos);
        String biome = biomeHolder.unwrapKey().map(key -> key.identifier().toString()).orElse("minecraft:plains");
        String dimension = level.dimension().identifier().toString();
        // Wraps the day counter into one 24000-tick day, so 37000 becomes 13000 and counts as
        // night, while 23001 counts as day.
        long dayTime = level.getDayTime() % 24000L;
        String time = dayTime >= 13000 && dayTime <= 23000 ? "night" : "day";
        String weather = level.isThundering() ? "thunder" : level.isRaining() ? "rain" : "clear";
        // A forced value only applies when it matches one of these exact strings; any other value
        // leaves both time and weather as read from the level.
        String forced = FishingTalesCommands.forcedCondition();
        if (forced.equals("day") || forced.equals("night")) time = forced;
        if (forced.equals("clear") || forced.equals("rain") || forced.equals("thunder")) weather = forced;
        FluidState originFluid = level.getFluidState(fluidPos);
        boolean lava = originFluid.is(FluidTags.LAVA);
        int depth = 0;
        BlockPos.MutableBlockPos cursor = fluidPos.mutable();
        // Counts consecutive blocks of the origin's fluid straight down, capped at 64. If no fluid
        // was found near the origin, lava is false and the first water test fails, so depth stays
        // 0.
        while (depth < 64 && (lava ? level.getFluidState(cursor).is(FluidTags.LAVA) : level.getFluidState(cursor).is(FluidTags.WATER))) {
            depth++;
            cursor.move(0, -1, 0);
        }
        boolean canSeeSky = hasSkyAccess(level, fluidPos);
        String waterType = waterType(biomeHolder, biome, dimension, lava, canSeeSky);
        return new FishingConditions(biome, dimension, time, weather, depth, biomeHolder.value().getBaseTemperature(), canSeeSky,
                waterType, isOpenWater(level, fluidPos, lava, canSeeSky), hasVegetation(level, fluidPos), shoreDistance(level, fluidPos, lava));
    }

    /**
     * The order of checks decides ties: lava wins over the End, the End over sky access, and a
     * covered swamp yields "underground_lake". Swamp matching is a substring test on the biome id.
     */
    private static String waterType(Holder<Biome> biomeHolder, String biome, String dimension, boolean lava, boolean canSeeSky) {
        if (lava) {
            return "lava";
        }
        if ("minecraft:the_end".equals(dimension)) {
            return "end";
        }
        if (!canSeeSky) {
            return "underground_lake";
        }
        if (biome.contains("swamp")) {
            return "swamp";
        }
        if (biomeHolder.is(BiomeTags.IS_OCEAN)) {
            return "ocean";
        }
        if (biomeHolder.is(BiomeTags.IS_RIVER)) {
            return "river";
        }
        return "lake";
    }

    // Searches a small area below the given position for water or lava when the position itself holds none.
    private static BlockPos resolveFluidPos(ServerLevel level, BlockPos origin) {
        FluidState originFluid = level.getFluidState(origin);
        if (originFluid.is(FluidTags.WATER) || originFluid.is(FluidTags.LAVA)) {
            return origin;
        }
        // Scans layer by layer from the origin's own height downward, x then z from -1, over a
        // 3x3x4 box. The first fluid block found wins, and the origin is returned unchanged if
        // there is none.
        for (int down = 0; down <= 3; down++) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos check = origin.offset(x, -down, z);
                    FluidState fluid = level.getFluidState(check);
                    if (fluid.is(FluidTags.WATER) || fluid.is(FluidTags.LAVA)) {
                        return check;
                    }
                }
            }
        }
        return origin;
    }

    /**
     * Tests the 25 columns of a 5x5 square one block above the fluid and returns as soon as three
     * of them see the sky.
     */
    private static boolean hasSkyAccess(ServerLevel level, BlockPos pos) {
        int openColumns = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                if (level.canSeeSky(pos.offset(x, 1, z)) && ++openColumns >= 3) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isOpenWater(ServerLevel level, BlockPos pos, boolean lava, boolean canSeeSky) {
        if (!canSeeSky || lava) {
            return false;
        }
        int matching = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                if (level.getFluidState(pos.offset(x, 0, z)).is(FluidTags.WATER)) {
                    matching++;
                }
            }
        }
        // Eighteen of the 25 blocks at fluid height must be water, roughly three quarters of the
        // square.
        return matching >= 18;
    }

    private static boolean hasVegetation(ServerLevel level, BlockPos pos) {
        // Checks 405 blocks (9x5x9) and matches the registry path by substring, ignoring the
        // namespace, so a name like tall_seagrass also counts.
        for (BlockPos check : BlockPos.betweenClosed(pos.offset(-4, -2, -4), pos.offset(4, 2, 4))) {
            String id = BuiltInRegistries.BLOCK.getKey(level.getBlockState(check).getBlock()).getPath();
            if (id.contains("seagrass") || id.contains("kelp") || id.contains("lily_pad") || id.contains("sugar_cane")) {
                return true;
            }
        }
        return false;
    }

    private static int shoreDistance(ServerLevel level, BlockPos pos, boolean lava) {
        // Thirteen means the same fluid continued for all 12 blocks in every direction. Otherwise
        // the nearest break wins: for example, land 3 blocks east and 7 north gives 3.
        int best = 13;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            for (int distance = 1; distance <= 12; distance++) {
                FluidState fluid = level.getFluidState(pos.relative(direction, distance));
                boolean same = lava ? fluid.is(FluidTags.LAVA) : fluid.is(FluidTags.WATER);
                if (!same) {
                    best = Math.min(best, distance);
                    break;
                }
            }
        }
        return best;
    }
}

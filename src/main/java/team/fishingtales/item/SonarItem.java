/*
 * Implements a handheld sonar that works only on the server. Use ray-traces the player's view
 * including fluids, and when the hit block holds water or lava it prints the conditions sampled
 * there, followed by a forecast. The forecast picks the first inventory bait that works at this
 * spot and can catch something. It then lists up to three matching fish with their share of the
 * combined chance, and up to two other fish that fall short by one to four conditions, naming what
 * they lack. Only a scan that reaches water or lava costs one point of durability.
 */
package team.fishingtales.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import team.fishingtales.bait.BaitDefinition;
import team.fishingtales.bait.BaitRegistry;
import team.fishingtales.fish.FishDefinition;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.fishing.FishingConditions;

/** Reports the conditions of the targeted water or lava, the likely catches and what nearby candidates still need. */
public final class SonarItem extends Item {

    public SonarItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // On the client nothing runs, but SUCCESS is still returned.
        if (player instanceof ServerPlayer serverPlayer) {
            BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
            // A hit on air or on a block with neither fluid ends the scan with a message and no
            // durability cost.
            if (hit.getType() != HitResult.Type.BLOCK
                    || (!level.getFluidState(hit.getBlockPos()).is(FluidTags.WATER)
                    && !level.getFluidState(hit.getBlockPos()).is(FluidTags.LAVA))) {
                serverPlayer.displayClientMessage(Component.translatable("message.fishingtales.sonar_no_water"), false);
                return InteractionResult.SUCCESS;
            }
            FishingConditions conditions = FishingConditions.at(serverPlayer.level(), hit.getBlockPos());
            serverPlayer.displayClientMessage(Component.translatable("message.fishingtales.sonar",
                Component.translatable("biome." + conditions.biome().replace(':', '.')),
                Component.translatable("water_type.fishingtales." + conditions.waterType()),
                conditions.depth(),
                Component.translatable("weather.fishingtales." + conditions.weather()),
                Component.translatable("time.fishingtales." + conditions.time())), false);
            showForecast(serverPlayer, conditions);
            // Durability is taken only after all messages have been sent.
            serverPlayer.getItemInHand(hand).hurtAndBreak(1, serverPlayer, hand.asEquipmentSlot());
        }
        return InteractionResult.SUCCESS;
    }

    private static void showForecast(ServerPlayer player, FishingConditions conditions) {
        String bait = suitableBait(player, conditions);
        // "none" is the marker suitableBait returns when no bait qualifies.
        Component baitName = "none".equals(bait)
            ? Component.translatable("sonar.fishingtales.no_bait")
            : Component.translatable("item.fishingtales." + bait);
        player.sendSystemMessage(Component.translatable("sonar.fishingtales.bait", baitName));

        // Without a bait, candidates are non-rare fish that match the environment alone; with a
        // bait, fish.matches also takes the bait id. Candidates are sorted by chance, highest
        // first.
        List<FishDefinition> likelyFish = FishRegistry.INSTANCE.all().values().stream()
            .filter(fish -> "none".equals(bait) ? !fish.isRare() && fish.matchesEnvironment(conditions)
                : fish.matches(conditions, bait))
            .sorted(Comparator.comparingDouble(FishDefinition::chance).reversed())
            .toList();
        if (!likelyFish.isEmpty()) {
            // The total covers every candidate, not just the three shown. Example: chances 6, 3, 1
            // and 1 give a total of 11, so the three listed show 55, 27 and 9 percent and their
            // sum is below 100.
            double total = likelyFish.stream().mapToDouble(FishDefinition::chance).sum();
            player.sendSystemMessage(Component.translatable("sonar.fishingtales.likely_header"));
            for (FishDefinition fish : likelyFish.stream().limit(3).toList()) {
                // The floor of 1 keeps a low-chance fish from showing as 0 percent.
                int percent = Math.max(1, (int) Math.round(fish.chance() * 100.0 / total));
                player.sendSystemMessage(Component.translatable("sonar.fishingtales.likely",
                    Component.translatable("item.fishingtales." + fish.id()), percent));
            }
        } else {
            player.sendSystemMessage(Component.translatable("sonar.fishingtales.no_candidates"));
        }

        // Fish already listed are excluded. Fish with no unmet conditions found here are skipped,
        // as are those missing more than four. The remainder are ordered by fewest unmet
        // conditions, then by higher chance, and only the best two are shown.
        List<NearMiss> nearby = FishRegistry.INSTANCE.all().values().stream()
            .filter(fish -> !likelyFish.contains(fish))
            .map(fish -> new NearMiss(fish, unmetConditions(fish, conditions, bait)))
            .filter(match -> !match.conditions.isEmpty() && match.conditions.size() <= 4)
            .sorted(Comparator.comparingInt((NearMiss match) -> match.conditions.size())
                .thenComparing(Comparator.comparingDouble((NearMiss match) -> match.fish.chance()).reversed()))
            .limit(2)
            .toList();
        if (!nearby.isEmpty()) {
            player.sendSystemMessage(Component.translatable("sonar.fishingtales.nearby_header"));
            for (NearMiss match : nearby) {
                player.sendSystemMessage(Component.translatable("sonar.fishingtales.nearby",
                    Component.translatable("item.fishingtales." + match.fish.id()),
                    join(match.conditions)));
            }
        }
    }

    private static String suitableBait(ServerPlayer player, FishingConditions conditions) {
        // The first stored bait in inventory order that qualifies wins. A bait without a
        // definition skips the worksAt check and needs only a matching fish.
        for (ItemStack stored : player.getInventory().getNonEquipmentItems()) {
            if (stored.getItem() instanceof BaitItem bait) {
                BaitDefinition definition = BaitRegistry.INSTANCE.get(bait.baitId());
                if (definition != null && !definition.worksAt(conditions)) continue;
                if (FishRegistry.INSTANCE.hasMatchingFish(conditions, bait.baitId())) return bait.baitId();
            }
        }
        return "none";
    }

    /**
     * Each criterion is checked on its own and adds one label per failure in a fixed order; the
     * depth and shore labels carry the fish's limits.
     */
    private static List<Component> unmetConditions(FishDefinition fish, FishingConditions conditions, String bait) {
        List<Component> result = new ArrayList<>();
        if (!matches(fish.dimensions(), conditions.dimension())) result.add(Component.translatable("sonar.fishingtales.condition.dimension"));
        if (!matches(fish.waterTypes(), conditions.waterType())) result.add(Component.translatable("sonar.fishingtales.condition.water"));
        if (!matches(fish.biomes(), conditions.biome())) result.add(Component.translatable("sonar.fishingtales.condition.biome"));
        if (conditions.depth() < fish.minDepth() || conditions.depth() > fish.maxDepth()) result.add(Component.translatable("sonar.fishingtales.condition.depth", fish.minDepth(), fish.maxDepth()));
        if (!matches(fish.times(), conditions.time())) result.add(Component.translatable("sonar.fishingtales.condition.time"));
        if (!matches(fish.weathers(), conditions.weather())) result.add(Component.translatable("sonar.fishingtales.condition.weather"));
        if (conditions.temperature() < fish.minTemperature() || conditions.temperature() > fish.maxTemperature()) result.add(Component.translatable("sonar.fishingtales.condition.temperature"));
        if (fish.requiresOpenWater() && !conditions.openWater()) result.add(Component.translatable("sonar.fishingtales.condition.open_water"));
        if (fish.requiresVegetation() && !conditions.vegetation()) result.add(Component.translatable("sonar.fishingtales.condition.vegetation"));
        // A negative maxShoreDistance turns the shore check off.
        if (fish.maxShoreDistance() >= 0 && conditions.shoreDistance() > fish.maxShoreDistance()) result.add(Component.translatable("sonar.fishingtales.condition.shore", fish.maxShoreDistance()));
        // A bait mismatch is reported only when a bait was actually chosen.
        if (!"none".equals(bait) && !matches(fish.baits(), bait)) result.add(Component.translatable("sonar.fishingtales.condition.bait"));
        return result;
    }

    /**
     * An empty list, "*" or "any" accepts every value.
     */
    private static boolean matches(List<String> values, String current) {
        return values.isEmpty() || values.contains("*") || values.contains("any") || values.contains(current);
    }

    /**
     * Joins the labels with ", " between them; an empty list gives an empty component.
     */
    private static Component join(List<Component> values) {
        MutableComponent result = Component.empty();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) result.append(Component.literal(", "));
            result.append(values.get(i));
        }
        return result;
    }

    /**
     * Pairs a fish with its unmet-condition labels for sorting and display.
     */
    private record NearMiss(FishDefinition fish, List<Component> conditions) {}
}

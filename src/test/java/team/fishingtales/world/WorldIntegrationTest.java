/*
 * Checks the mod's world hooks through a Host: the fisherman's trades at each villager level, and
 * the extra tackle pool added to chest loot tables. offers() turns each trade into one string of
 * cost, result, maximum uses and experience, grouped by level, so whole trade lists compare in a
 * single assertEquals. The loot test also rolls one table repeatedly with a fixed seed to see
 * which items it yields.
 */
package team.fishingtales.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import team.fishingtales.registry.ModItems;

class WorldIntegrationTest {
    @TempDir
    Path world;

    @Test
    void fishermanSellsTackleByLevel() {
        Host host = Host.start(world);
        // Each entry reads cost, result, maximum uses and experience; at level 1, for example, 2
        // emeralds buy 1 fishing line, up to 16 times, for 2 experience.
        assertEquals(Map.of(1, List.of("2 minecraft:emerald 1 fishingtales:fishing_line 16 2", "2 minecraft:emerald 1 fishingtales:wooden_float 16 2"),
                2, List.of("3 minecraft:emerald 1 fishingtales:small_hook 12 5"),
                3, List.of("7 minecraft:emerald 1 fishingtales:strong_fishing_line 8 10"),
                4, List.of("9 minecraft:emerald 1 fishingtales:large_hook 6 15"),
                5, List.of("12 minecraft:emerald 1 fishingtales:glowing_float 4 20")),
                offers(host, VillagerProfession.FISHERMAN));
        ResourceKey<VillagerProfession> farmer = ResourceKey.create(
                ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("villager_profession")), Identifier.withDefaultNamespace("farmer"));
        // Host.trades still lists levels 1 to 5 for the farmer, each with no trades.
        assertEquals(Map.of(1, List.of(), 2, List.of(), 3, List.of(), 4, List.of(), 5, List.of()), offers(host, farmer));
    }

    private static Map<Integer, List<String>> offers(Host host, ResourceKey<VillagerProfession> profession) {
        // Map.equals ignores order, so the TreeMap only makes a failure message list the levels in
        // order.
        Map<Integer, List<String>> shown = new java.util.TreeMap<>();
        host.trades(profession).forEach((level, list) -> shown.put(level, list.stream()
                .map(offer -> offer.getCostA() + " " + offer.getResult() + " " + offer.getMaxUses() + " " + offer.getXp()).toList()));
        return shown;
    }

    @Test
    void tackleChestsGainAPoolOfParts() {
        Host host = Host.start(world);
        for (String chest : List.of("village/village_fisher", "shipwreck_supply", "buried_treasure", "simple_dungeon")) {
            // Passing the chest name shows which table lacks the pool when the check fails.
            assertNotNull(host.lootTable("minecraft:chests/" + chest).getPool("fishingtales_tackle"), chest);
        }
        LootTable table = host.lootTable("minecraft:chests/shipwreck_supply");
        // Seed 7 makes the 500 rolls come out the same on every run.
        RandomSource random = RandomSource.create(7);
        Set<Item> rolled = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            List<ItemStack> items = table.getRandomItems(random);
            // Only the first stack of each roll is kept, and an empty roll is recorded as AIR.
            rolled.add(items.isEmpty() ? Items.AIR : items.getFirst().getItem());
        }
        // Every roll's first stack is one of the six parts or nothing, and all seven outcomes turn
        // up.
        assertEquals(Set.of(Items.AIR, ModItems.FISHING_LINE.get(), ModItems.WOODEN_FLOAT.get(), ModItems.SMALL_HOOK.get(),
                ModItems.STRONG_FISHING_LINE.get(), ModItems.LARGE_HOOK.get(), ModItems.GLOWING_FLOAT.get()), rolled);
        assertNull(host.lootTable("minecraft:chests/desert_pyramid").getPool("fishingtales_tackle"));
    }
}

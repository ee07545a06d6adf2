package team.fishingtales.world;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.registry.ModItems;

/** Adds fisherman trades and a tackle loot pool to selected vanilla chests. */
public final class FishingTalesWorldIntegration {
    /**
     * Lookup set compared against each loaded table's name; Set.of rejects duplicate entries, so
     * adding the same chest twice fails when the class initializes.
     */
    private static final Set<Identifier> TACKLE_CHESTS = Set.of(
            Identifier.parse("minecraft:chests/village/village_fisher"),
            Identifier.parse("minecraft:chests/shipwreck_supply"),
            Identifier.parse("minecraft:chests/buried_treasure"),
            Identifier.parse("minecraft:chests/simple_dungeon")
    );

    /**
     * Hooks both listeners onto their event buses; it must run before villager trades and loot
     * tables are built, or neither change appears.
     */
    public static void register() {
        VillagerTradesEvent.BUS.addListener(FishingTalesWorldIntegration::addTrades);
        LootTableLoadEvent.BUS.addListener(FishingTalesWorldIntegration::addChestLoot);
    }

    private static void addTrades(VillagerTradesEvent event) {
        // Every profession other than fisherman leaves this listener with its trade lists
        // untouched.
        if (!event.getType().equals(VillagerProfession.FISHERMAN)) return;
        // Map keys 1 to 5 are merchant levels, so higher tiers ask more emeralds, allow fewer uses
        // and give more experience.
        event.getTrades().get(1).add(trade(ModItems.FISHING_LINE, 2, 16, 2));
        event.getTrades().get(1).add(trade(ModItems.WOODEN_FLOAT, 2, 16, 2));
        event.getTrades().get(2).add(trade(ModItems.SMALL_HOOK, 3, 12, 5));
        event.getTrades().get(3).add(trade(ModItems.STRONG_FISHING_LINE, 7, 8, 10));
        event.getTrades().get(4).add(trade(ModItems.LARGE_HOOK, 9, 6, 15));
        event.getTrades().get(5).add(trade(ModItems.GLOWING_FLOAT, 12, 4, 20));
    }

    /**
     * The listing resolves item.get() only when an offer is generated, so the registry entry need
     * not exist yet when trades are registered; 0.05 is the offer's price multiplier.
     */
    private static VillagerTrades.ItemListing trade(RegistryObject<Item> item, int emeralds, int maxUses, int experience) {
        return (level, trader, random) -> new MerchantOffer(
                new ItemCost(Items.EMERALD, emeralds), new ItemStack(item.get()), maxUses, experience, 0.05f);
    }

    private static void addChestLoot(LootTableLoadEvent event) {
        if (!TACKLE_CHESTS.contains(event.getName())) return;
        LootPool pool = LootPool.lootPool()
                .name("fishingtales_tackle")
                .setRolls(ConstantValue.exactly(1))
                .add(LootItem.lootTableItem(ModItems.FISHING_LINE.get()).setWeight(10))
                .add(LootItem.lootTableItem(ModItems.WOODEN_FLOAT.get()).setWeight(9))
                .add(LootItem.lootTableItem(ModItems.SMALL_HOOK.get()).setWeight(8))
                .add(LootItem.lootTableItem(ModItems.STRONG_FISHING_LINE.get()).setWeight(4))
                .add(LootItem.lootTableItem(ModItems.LARGE_HOOK.get()).setWeight(3))
                .add(LootItem.lootTableItem(ModItems.GLOWING_FLOAT.get()).setWeight(2))
                .add(EmptyLootItem.emptyItem().setWeight(24))
                .build();
        // Appends the pool beside the table's existing pools rather than replacing any vanilla
        // loot.
        event.getTable().addPool(pool);
    }

    /**
     * Only static members exist, so instances are blocked.
     */
    private FishingTalesWorldIntegration() {}
}

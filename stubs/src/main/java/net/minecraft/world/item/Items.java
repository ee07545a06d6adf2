// Stand-in for Minecraft's Items: the vanilla items the mod names, registered with minecraft: ids.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = item("air");
    public static final Item DIRT = item("dirt", p -> new BlockItem(Blocks.DIRT, p), new Item.Properties());
    /**
     * These are plain items, so blocks such as chest or campfire place nothing, and foods such as
     * bread or carrot are not edible here, unlike vanilla.
     */
    public static final Item AMETHYST_SHARD = item("amethyst_shard"), BLAZE_POWDER = item("blaze_powder"),
        BOOK = item("book"), BOWL = item("bowl"), CAMPFIRE = item("campfire"), CHEST = item("chest"),
        COPPER_INGOT = item("copper_ingot"), CRAFTING_TABLE = item("crafting_table"), DIAMOND = item("diamond"),
        EMERALD = item("emerald"), ENDER_PEARL = item("ender_pearl"), GLASS = item("glass"),
        GLASS_PANE = item("glass_pane"), GLOW_INK_SAC = item("glow_ink_sac"), GOLD_INGOT = item("gold_ingot"),
        INK_SAC = item("ink_sac"), IRON_BARS = item("iron_bars"), IRON_INGOT = item("iron_ingot"),
        IRON_NUGGET = item("iron_nugget"), MAP = item("map"), NAME_TAG = item("name_tag"),
        NETHERITE_INGOT = item("netherite_ingot"), OAK_PLANKS = item("oak_planks"), PAPER = item("paper"),
        QUARTZ = item("quartz"), REDSTONE = item("redstone"), SMOKER = item("smoker"), STICK = item("stick"),
        STRING = item("string"), WHEAT = item("wheat"), BREAD = item("bread"), CARROT = item("carrot"),
        POTATO = item("potato"), BAKED_POTATO = item("baked_potato"), BEETROOT = item("beetroot"),
        DRIED_KELP = item("dried_kelp"), ROTTEN_FLESH = item("rotten_flesh");
    public static final Item COD = item("cod", Item::new, new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.1F).build()));
    public static final Item WATER_BUCKET = item("water_bucket", Item::new, new Item.Properties().stacksTo(1));
    public static final Item LAVA_BUCKET = item("lava_bucket", Item::new, new Item.Properties().stacksTo(1));
    public static final Item HEART_OF_THE_SEA = item("heart_of_the_sea", Item::new, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item FISHING_ROD = item("fishing_rod", FishingRodItem::new, new Item.Properties().durability(64));

    private static Item item(String id) { return item(id, Item::new, new Item.Properties()); }

    private static Item item(String id, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Identifier name = Identifier.withDefaultNamespace(id);
        return Registry.register(BuiltInRegistries.ITEM, name, factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, name))));
    }
}

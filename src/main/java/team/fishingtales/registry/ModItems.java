/*
 * Declares the mod's items and queues each one in a Forge deferred register under the
 * "fishingtales" namespace, so no item object is built while the class loads. Each public field
 * holds a registry handle that resolves once registration runs. Every field is filled by a small
 * factory helper, and every helper builds its settings through properties(name), which ties each
 * item's id to its registry name. The fish, cooked fish and bait helpers also record their handles
 * in ordered lookup maps. Java runs static initializers top to bottom, so the register and the
 * maps are declared before any field that uses them.
 */
package team.fishingtales.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.item.BaitItem;
import team.fishingtales.item.FishItem;
import team.fishingtales.item.FishingGuideItem;
import team.fishingtales.item.FishingMealItem;
import team.fishingtales.item.JournalItem;
import team.fishingtales.item.SonarItem;
import team.fishingtales.item.StoryFishingRodItem;

/**
 * Static holder only: all state lives in static fields that are filled during class
 * initialization, in declaration order.
 */
public final class ModItems
{
    /**
     * Register calls only store a supplier and return a handle. The suppliers run later, when
     * Forge fires the item registry event, so the item constructors and block lookups below are
     * deferred until then.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "fishingtales");

    /**
     * Raw fish handles keyed by bare name, e.g. "perch". LinkedHashMap keeps declaration order, so
     * iteration follows the order of the fish fields below. These maps must be initialized before
     * the first helper call; moved below the fields, they would still be null when put runs.
     */
    public static final Map<String, RegistryObject<Item>> FISH = new LinkedHashMap<>();
    /**
     * Keyed by the raw fish name, not by the "cooked_" registry id, so the same key finds both
     * forms: "perch" gives the perch item in FISH and cooked_perch here. ender_fish and fire_eel
     * have no cooked entry, so get returns null for them.
     */
    public static final Map<String, RegistryObject<Item>> COOKED_FISH = new LinkedHashMap<>();
    /**
     * Filled only by bait(), keyed by the bait's registry name. A second put under the same name
     * would replace the earlier handle.
     */
    public static final Map<String, RegistryObject<Item>> BAITS = new LinkedHashMap<>();

    /**
     * Arguments are durability, line strength and rarity bonus. The last two go straight to
     * StoryFishingRodItem; only durability is applied to the item properties here.
     */
    public static final RegistryObject<Item> SIMPLE_FISHING_ROD = rod("simple_fishing_rod", 96, 1.0, 0.0);
    public static final RegistryObject<Item> REINFORCED_FISHING_ROD = rod("reinforced_fishing_rod", 192, 1.12, 0.03);
    public static final RegistryObject<Item> GOLDEN_FISHING_ROD = rod("golden_fishing_rod", 128, 1.05, 0.12);
    public static final RegistryObject<Item> DIAMOND_FISHING_ROD = rod("diamond_fishing_rod", 384, 1.28, 0.08);
    public static final RegistryObject<Item> NETHERITE_FISHING_ROD = rod("netherite_fishing_rod", 512, 1.45, 0.12);
    public static final RegistryObject<Item> FISHING_LINE = simple("fishing_line");
    public static final RegistryObject<Item> STRONG_FISHING_LINE = simple("strong_fishing_line");
    public static final RegistryObject<Item> LARGE_HOOK = simple("large_hook");
    public static final RegistryObject<Item> SMALL_HOOK = simple("small_hook");
    public static final RegistryObject<Item> WOODEN_FLOAT = simple("wooden_float");
    public static final RegistryObject<Item> GLOWING_FLOAT = rare("glowing_float");

    /**
     * The number is the use count, and it also becomes the item's durability, so a worm bait has 6
     * uses and 6 points of durability.
     */
    public static final RegistryObject<Item> WORM_BAIT = bait("worm_bait", 6);
    public static final RegistryObject<Item> BREAD_BAIT = bait("bread_bait", 4);
    public static final RegistryObject<Item> CORN_BAIT = bait("corn_bait", 5);
    public static final RegistryObject<Item> MAGGOT_BAIT = bait("maggot_bait", 7);
    public static final RegistryObject<Item> LIVE_BAIT = bait("live_bait", 3);
    public static final RegistryObject<Item> GLOWING_WORM = bait("glowing_worm", 5);
    public static final RegistryObject<Item> MAGIC_BAIT = bait("magic_bait", 3);

    public static final RegistryObject<Item> FISH_FILLET = food("fish_fillet", 5, 0.6F);
    public static final RegistryObject<Item> FISH_SCALES = simple("fish_scales");
    public static final RegistryObject<Item> FISHING_COIN = simple("fishing_coin");
    public static final RegistryObject<Item> FISH_FRY = simple("fish_fry");
    /**
     * Arguments after the food values are the effect, its duration and amplifier (0 for every meal
     * here), and whether a bowl is returned. These are handed to FishingMealItem unchanged.
     */
    public static final RegistryObject<Item> FISH_SOUP = meal("fish_soup", 8, 0.8F, MobEffects.REGENERATION, 160, 0, true);
    public static final RegistryObject<Item> SMOKED_FISH_PLATTER = meal("smoked_fish_platter", 10, 1.0F, MobEffects.RESISTANCE, 400, 0, false);
    public static final RegistryObject<Item> SUSHI_ROLL = meal("sushi_roll", 6, 0.65F, MobEffects.DOLPHINS_GRACE, 500, 0, false);
    public static final RegistryObject<Item> SPICY_FISH_STEW = meal("spicy_fish_stew", 9, 0.85F, MobEffects.FIRE_RESISTANCE, 600, 0, true);
    public static final RegistryObject<Item> FISHERMANS_FEAST = meal("fishermans_feast", 12, 1.2F, MobEffects.LUCK, 1200, 0, true);
    /**
     * Registered directly rather than through a helper, so that the stack limit of 1 and the
     * durability of 128 can be added to the shared properties.
     */
    public static final RegistryObject<Item> SONAR_DEVICE = ITEMS.register("sonar_device",
        () -> new SonarItem(properties("sonar_device").stacksTo(1).durability(128)));
    public static final RegistryObject<Item> FISHERMANS_JOURNAL = ITEMS.register("fishermans_journal",
        () -> new JournalItem(properties("fishermans_journal").stacksTo(1)));
    public static final RegistryObject<Item> FISHING_GUIDE = ITEMS.register("fishing_guide",
        () -> new FishingGuideItem(properties("fishing_guide").stacksTo(1)));

    /**
     * Rarity.COMMON matches the default, but it is passed explicitly so that every fish call has
     * the same shape.
     */
    public static final RegistryObject<Item> CRUCIAN_CARP = fish("crucian_carp", 2, 0.25F, Rarity.COMMON);
    public static final RegistryObject<Item> PERCH = fish("perch", 3, 0.3F, Rarity.COMMON);
    public static final RegistryObject<Item> PIKE = fish("pike", 4, 0.4F, Rarity.COMMON);
    public static final RegistryObject<Item> CATFISH = fish("catfish", 5, 0.45F, Rarity.COMMON);
    public static final RegistryObject<Item> TROUT = fish("trout", 4, 0.45F, Rarity.COMMON);
    public static final RegistryObject<Item> EEL = fish("eel", 3, 0.35F, Rarity.COMMON);
    public static final RegistryObject<Item> BREAM = fish("bream", 3, 0.3F, Rarity.COMMON);
    public static final RegistryObject<Item> ROACH = fish("roach", 2, 0.25F, Rarity.COMMON);
    public static final RegistryObject<Item> GOLDEN_CARP = fish("golden_carp", 5, 0.6F, Rarity.RARE);
    public static final RegistryObject<Item> MOONFISH = fish("moonfish", 5, 0.65F, Rarity.RARE);
    public static final RegistryObject<Item> CRYSTAL_CATFISH = fish("crystal_catfish", 6, 0.7F, Rarity.RARE);
    public static final RegistryObject<Item> ANCIENT_FISH = fish("ancient_fish", 6, 0.75F, Rarity.EPIC);
    public static final RegistryObject<Item> ENDER_FISH = fish("ender_fish", 5, 0.7F, Rarity.EPIC);
    public static final RegistryObject<Item> FIRE_EEL = fish("fire_eel", 5, 0.7F, Rarity.EPIC);
    public static final RegistryObject<Item> COMMON_CARP = fish("common_carp", 3, 0.35F, Rarity.COMMON);
    public static final RegistryObject<Item> SALMON = fish("salmon", 4, 0.45F, Rarity.COMMON);
    public static final RegistryObject<Item> STURGEON = fish("sturgeon", 6, 0.65F, Rarity.RARE);
    public static final RegistryObject<Item> ZANDER = fish("zander", 4, 0.45F, Rarity.COMMON);
    public static final RegistryObject<Item> BURBOT = fish("burbot", 4, 0.45F, Rarity.COMMON);
    public static final RegistryObject<Item> ARCTIC_CHAR = fish("arctic_char", 5, 0.55F, Rarity.RARE);
    public static final RegistryObject<Item> MACKEREL = fish("mackerel", 3, 0.35F, Rarity.COMMON);
    public static final RegistryObject<Item> HERRING = fish("herring", 2, 0.3F, Rarity.COMMON);
    public static final RegistryObject<Item> SARDINE = fish("sardine", 2, 0.25F, Rarity.COMMON);
    public static final RegistryObject<Item> TUNA = fish("tuna", 6, 0.65F, Rarity.RARE);
    public static final RegistryObject<Item> SWORDFISH = fish("swordfish", 6, 0.7F, Rarity.RARE);
    public static final RegistryObject<Item> SEA_BASS = fish("sea_bass", 4, 0.45F, Rarity.COMMON);
    public static final RegistryObject<Item> FLOUNDER = fish("flounder", 3, 0.35F, Rarity.COMMON);
    public static final RegistryObject<Item> ATLANTIC_COD = fish("atlantic_cod", 4, 0.45F, Rarity.COMMON);
    public static final RegistryObject<Item> ANGLERFISH = fish("anglerfish", 5, 0.6F, Rarity.RARE);

    /**
     * Registers "cooked_crucian_carp" and stores the handle under "crucian_carp" in COOKED_FISH.
     * Its food values (5, 0.6) are higher than the raw fish's (2, 0.25).
     */
    public static final RegistryObject<Item> COOKED_CRUCIAN_CARP = cookedFish("crucian_carp", 5, 0.6F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_PERCH = cookedFish("perch", 6, 0.65F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_PIKE = cookedFish("pike", 7, 0.75F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_CATFISH = cookedFish("catfish", 8, 0.85F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_TROUT = cookedFish("trout", 7, 0.8F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_EEL = cookedFish("eel", 6, 0.7F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_BREAM = cookedFish("bream", 6, 0.65F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_ROACH = cookedFish("roach", 5, 0.6F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_GOLDEN_CARP = cookedFish("golden_carp", 8, 0.9F, Rarity.RARE);
    public static final RegistryObject<Item> COOKED_MOONFISH = cookedFish("moonfish", 8, 0.9F, Rarity.RARE);
    public static final RegistryObject<Item> COOKED_CRYSTAL_CATFISH = cookedFish("crystal_catfish", 9, 1.0F, Rarity.RARE);
    public static final RegistryObject<Item> COOKED_ANCIENT_FISH = cookedFish("ancient_fish", 10, 1.0F, Rarity.EPIC);
    public static final RegistryObject<Item> COOKED_COMMON_CARP = cookedFish("common_carp", 6, 0.7F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_SALMON = cookedFish("salmon", 7, 0.8F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_STURGEON = cookedFish("sturgeon", 9, 1.0F, Rarity.RARE);
    public static final RegistryObject<Item> COOKED_ZANDER = cookedFish("zander", 7, 0.8F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_BURBOT = cookedFish("burbot", 7, 0.8F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_ARCTIC_CHAR = cookedFish("arctic_char", 8, 0.9F, Rarity.RARE);
    public static final RegistryObject<Item> COOKED_MACKEREL = cookedFish("mackerel", 6, 0.7F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_HERRING = cookedFish("herring", 5, 0.6F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_SARDINE = cookedFish("sardine", 5, 0.55F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_TUNA = cookedFish("tuna", 9, 1.0F, Rarity.RARE);
    public static final RegistryObject<Item> COOKED_SWORDFISH = cookedFish("swordfish", 9, 1.0F, Rarity.RARE);
    public static final RegistryObject<Item> COOKED_SEA_BASS = cookedFish("sea_bass", 7, 0.8F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_FLOUNDER = cookedFish("flounder", 6, 0.7F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_ATLANTIC_COD = cookedFish("atlantic_cod", 7, 0.8F, Rarity.COMMON);
    public static final RegistryObject<Item> COOKED_ANGLERFISH = cookedFish("anglerfish", 8, 0.9F, Rarity.RARE);

    public static final RegistryObject<Item> OLD_BOOT = simple("old_boot");
    public static final RegistryObject<Item> BROKEN_BOWL = simple("broken_bowl");
    public static final RegistryObject<Item> WATERWEEDS = simple("waterweeds");
    public static final RegistryObject<Item> RUSTY_PART = simple("rusty_part");
    public static final RegistryObject<Item> EMPTY_BOTTLE = simple("empty_bottle");
    public static final RegistryObject<Item> RARE_CHEST = rare("rare_chest");

    /**
     * Depends on ModBlocks.AQUARIUM. The block handle is resolved only inside the item supplier.
     */
    public static final RegistryObject<Item> AQUARIUM = blockItem("aquarium", ModBlocks.AQUARIUM);
    public static final RegistryObject<Item> FISH_TRAP = blockItem("fish_trap", ModBlocks.FISH_TRAP);
    public static final RegistryObject<Item> FISH_DRYER = blockItem("fish_dryer", ModBlocks.FISH_DRYER);
    public static final RegistryObject<Item> FISH_TROPHY = blockItem("fish_trophy", ModBlocks.FISH_TROPHY);

    private static RegistryObject<Item> rod(String name, int durability, double lineStrength, double rarityBonus)
    {
        // lineStrength and rarityBonus are captured by the lambda, so each rod keeps its own
        // values when the supplier runs later.
        return ITEMS.register(name, () -> new StoryFishingRodItem(lineStrength, rarityBonus, properties(name).durability(durability)));
    }

    private static RegistryObject<Item> bait(String name, int uses)
    {
        // The same uses value feeds both BaitItem and the durability setting, which keeps the two
        // counts equal.
        RegistryObject<Item> item = ITEMS.register(name, () -> new BaitItem(name, uses, properties(name).durability(uses)));
        // Recorded at declaration time, before the item exists. Callers must call get() on the
        // handle only after registration has run.
        BAITS.put(name, item);
        return item;
    }

    private static RegistryObject<Item> fish(String name, int hunger, float saturation, Rarity rarity)
    {
        // The food properties are built inside the supplier, so each call creates a fresh
        // FoodProperties when registration runs.
        RegistryObject<Item> item = ITEMS.register(name,
            () -> new FishItem(name, properties(name).rarity(rarity).food(new FoodProperties.Builder().nutrition(hunger).saturationModifier(saturation).build())));
        FISH.put(name, item);
        return item;
    }

    private static RegistryObject<Item> cookedFish(String name, int hunger, float saturation, Rarity rarity)
    {
        // The prefixed id is used for both the register call and properties(id). Passing the bare
        // name to properties would give the item an id that differs from its registry name.
        String id = "cooked_" + name;
        RegistryObject<Item> item = ITEMS.register(id,
            () -> new Item(properties(id).rarity(rarity).food(new FoodProperties.Builder().nutrition(hunger).saturationModifier(saturation).build())));
        // Stores the handle under the unprefixed name so it lines up with the FISH map. For
        // example, COOKED_FISH.get("tuna") yields the cooked_tuna item.
        COOKED_FISH.put(name, item);
        return item;
    }

    private static RegistryObject<Item> simple(String name)
    {
        // Plain item with default properties. Only the id is set.
        return ITEMS.register(name, () -> new Item(properties(name)));
    }

    private static RegistryObject<Item> rare(String name)
    {
        // Same as simple() except that the rarity is set to RARE.
        return ITEMS.register(name, () -> new Item(properties(name).rarity(Rarity.RARE)));
    }

    /**
     * Food item with no extra behaviour and default rarity. Used here only for the fish fillet.
     */
    private static RegistryObject<Item> food(String name, int hunger, float saturation)
    {
        return ITEMS.register(name,
            () -> new Item(properties(name).food(new FoodProperties.Builder().nutrition(hunger).saturationModifier(saturation).build())));
    }

    /**
     * Every meal gets UNCOMMON rarity. The effect holder and its numbers are passed to
     * FishingMealItem as given.
     */
    private static RegistryObject<Item> meal(String name, int hunger, float saturation, Holder<MobEffect> effect, int duration, int amplifier, boolean returnBowl)
    {
        return ITEMS.register(name,
            () -> new FishingMealItem(properties(name).rarity(Rarity.UNCOMMON)
                .food(new FoodProperties.Builder().nutrition(hunger).saturationModifier(saturation).build()),
                effect, duration, amplifier, returnBowl));
    }

    private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block)
    {
        // block.get() is called inside the supplier, so the block is looked up only when items are
        // registered rather than while this class loads.
        return ITEMS.register(name, () -> new BlockItem(block.get(), properties(name)));
    }

    /**
     * Every helper and every direct register call starts from this, so each item's properties
     * carry a key built from ITEMS in the "fishingtales" namespace. That key matches the name
     * under which the item is registered.
     */
    private static Item.Properties properties(String name)
    {
        // A new Properties object is returned on each call. This lets callers chain rarity, food
        // or durability settings without affecting other items.
        return new Item.Properties().setId(ITEMS.key(name));
    }

    /**
     * Private and empty, so the class cannot be instantiated.
     */
    private ModItems()
    {
    }
}

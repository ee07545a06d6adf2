/*
 * Stores a rod's three upgrade slots as two-bit fields of one integer component: bits 0–1 hold the
 * line, 2–3 the hook and 4–5 the float. Each field holds 0 for empty or 1 or 2 for one of the two
 * parts. storeInstalledStacks encodes the items from the three slots. The multiplier, bonus and
 * installed* methods decode the fields, and installedStack maps a decoded name back to an item. A
 * stack without the component reads as 0, so every slot counts as empty and every stat is neutral.
 */
package team.fishingtales.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import team.fishingtales.registry.ModDataComponents;
import team.fishingtales.registry.ModItems;

/** Packs the rod's line, hook and float upgrades into a single integer data component. */
public final class RodUpgradeSystem {
    private static final int LINE_MASK = 0b0000_0011;
    private static final int HOOK_MASK = 0b0000_1100;
    private static final int FLOAT_MASK = 0b0011_0000;

    /**
     * Part values are pre-shifted into their field so they compare directly against value & mask;
     * for example LARGE_HOOK is 2 << 2 = 8, which is 0b1000 inside HOOK_MASK.
     */
    private static final int FISHING_LINE = 1;
    private static final int STRONG_LINE = 2;
    private static final int SMALL_HOOK = 1 << 2;
    private static final int LARGE_HOOK = 2 << 2;
    private static final int WOODEN_FLOAT = 1 << 4;
    private static final int GLOWING_FLOAT = 2 << 4;

    public static final int SLOT_LINE = 0;
    public static final int SLOT_HOOK = 1;
    public static final int SLOT_FLOAT = 2;

    /**
     * Gets the item by scanning every registered item for one whose registry path equals the
     * decoded name. An unknown slot number, an empty field or a name with no matching entry gives
     * ItemStack.EMPTY.
     */
    public static ItemStack installedStack(ItemStack rod, int slot) {
        String path = switch (slot) {
            case SLOT_LINE -> installedLine(rod);
            case SLOT_HOOK -> installedHook(rod);
            case SLOT_FLOAT -> installedFloat(rod);
            default -> null;
        };
        if (path == null) return ItemStack.EMPTY;
        return ModItems.ITEMS.getEntries().stream()
            .filter(entry -> entry.getId().getPath().equals(path))
            .findFirst()
            .map(entry -> entry.get().getDefaultInstance())
            .orElse(ItemStack.EMPTY);
    }

    public static void storeInstalledStacks(ItemStack rod, ItemStack line, ItemStack hook, ItemStack floating) {
        // Non-rod stacks are left as they are and get no component.
        if (!(rod.getItem() instanceof StoryFishingRodItem)) return;
        int value = bitFor(line.getItem(), LINE_MASK)
            | bitFor(hook.getItem(), HOOK_MASK)
            | bitFor(floating.getItem(), FLOAT_MASK);
        rod.set(ModDataComponents.ROD_UPGRADES.get(), value);
    }

    private static int bitFor(Item item, int expectedMask) {
        UpgradePart part = partFor(item);
        return part != null && part.mask() == expectedMask ? part.bit() : 0;
    }

    public static double lineStrengthMultiplier(ItemStack stack) {
        // A field value of 0, or the unused 3, falls to the neutral 1.0.
        return switch (upgrades(stack) & LINE_MASK) {
            case FISHING_LINE -> 1.10;
            case STRONG_LINE -> 1.30;
            default -> 1.0;
        };
    }

    public static double rarityBonus(ItemStack stack) {
        int value = upgrades(stack);
        double bonus = 0.0;
        // The two bonuses add, so a large hook with a glowing float gives 0.08 + 0.05 = 0.13.
        if ((value & HOOK_MASK) == LARGE_HOOK) bonus += 0.08;
        if ((value & FLOAT_MASK) == GLOWING_FLOAT) bonus += 0.05;
        return bonus;
    }

    public static double reelingMultiplier(ItemStack stack) {
        int value = upgrades(stack);
        double multiplier = switch (value & HOOK_MASK) {
            case SMALL_HOOK -> 1.15;
            case LARGE_HOOK -> 1.05;
            default -> 1.0;
        };
        // The float factor multiplies the hook factor; for example small hook and glowing float
        // give 1.15 * 1.12 = 1.288.
        multiplier *= switch (value & FLOAT_MASK) {
            case WOODEN_FLOAT -> 1.08;
            case GLOWING_FLOAT -> 1.12;
            default -> 1.0;
        };
        return multiplier;
    }

    public static String installedLine(ItemStack stack) {
        return switch (upgrades(stack) & LINE_MASK) {
            case FISHING_LINE -> "fishing_line";
            case STRONG_LINE -> "strong_fishing_line";
            default -> null;
        };
    }

    public static String installedHook(ItemStack stack) {
        return switch (upgrades(stack) & HOOK_MASK) {
            case SMALL_HOOK -> "small_hook";
            case LARGE_HOOK -> "large_hook";
            default -> null;
        };
    }

    public static String installedFloat(ItemStack stack) {
        return switch (upgrades(stack) & FLOAT_MASK) {
            case WOODEN_FLOAT -> "wooden_float";
            case GLOWING_FLOAT -> "glowing_float";
            default -> null;
        };
    }

    public static boolean isUpgradePart(Item item) { return partFor(item) != null; }
    public static boolean isLine(ItemStack stack) {
        UpgradePart part = partFor(stack.getItem());
        return part != null && part.mask() == LINE_MASK;
    }
    public static boolean isHook(ItemStack stack) {
        UpgradePart part = partFor(stack.getItem());
        return part != null && part.mask() == HOOK_MASK;
    }
    public static boolean isFloat(ItemStack stack) {
        UpgradePart part = partFor(stack.getItem());
        return part != null && part.mask() == FLOAT_MASK;
    }

    /**
     * A missing component reads as 0, meaning all slots empty.
     */
    private static int upgrades(ItemStack stack) {
        Integer value = stack.get(ModDataComponents.ROD_UPGRADES.get());
        return value == null ? 0 : value;
    }

    /**
     * Compares by identity against the registered instances and builds a fresh record on each
     * call; items that are not upgrade parts give null.
     */
    private static UpgradePart partFor(Item item) {
        if (item == ModItems.FISHING_LINE.get()) return new UpgradePart(LINE_MASK, FISHING_LINE);
        if (item == ModItems.STRONG_FISHING_LINE.get()) return new UpgradePart(LINE_MASK, STRONG_LINE);
        if (item == ModItems.SMALL_HOOK.get()) return new UpgradePart(HOOK_MASK, SMALL_HOOK);
        if (item == ModItems.LARGE_HOOK.get()) return new UpgradePart(HOOK_MASK, LARGE_HOOK);
        if (item == ModItems.WOODEN_FLOAT.get()) return new UpgradePart(FLOAT_MASK, WOODEN_FLOAT);
        if (item == ModItems.GLOWING_FLOAT.get()) return new UpgradePart(FLOAT_MASK, GLOWING_FLOAT);
        return null;
    }

    private RodUpgradeSystem() {}

    private record UpgradePart(int mask, int bit) {}
}

/*
 * Adds extra tooltip lines to item stacks by listening for Forge's tooltip event once register has
 * been called. For each tooltip, the handler checks the stack against a chain of item kinds in a
 * fixed order and adds lines for the first kind that matches. Fish show their weight and length
 * data components, and bait shows its remaining uses and the bonuses from the bait registry. Rods
 * combine their base values with upgrades read from the stack through RodUpgradeSystem and list
 * their three upgrade slots.
 */
package team.fishingtales.item;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

import team.fishingtales.bait.BaitDefinition;
import team.fishingtales.bait.BaitRegistry;
import team.fishingtales.registry.ModDataComponents;
import team.fishingtales.registry.ModItems;

/** Runtime descriptions for fish catch data and fishing equipment. */
public final class ModItemTooltips {

    public static void register() {
        // Until this runs, no stack gets these extra lines.
        ItemTooltipEvent.BUS.addListener(ModItemTooltips::appendTooltip);
    }

    private static void appendTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.getItem() instanceof FishItem fish) {
            event.getToolTip().add(Component.translatable("fish.fishingtales." + fish.fishId() + ".description").withColor(0x79D7D0));
            // Either component may be missing; the matching line is then skipped. Locale.ROOT
            // keeps a dot as the decimal separator, so a weight of 1.236 shows as 1.24.
            Double weight = stack.get(ModDataComponents.FISH_WEIGHT.get());
            Double length = stack.get(ModDataComponents.FISH_LENGTH.get());
            if (weight != null) event.getToolTip().add(Component.translatable("tooltip.fishingtales.weight", String.format(Locale.ROOT, "%.2f", weight)).withColor(0xE8B84A));
            if (length != null) event.getToolTip().add(Component.translatable("tooltip.fishingtales.length", String.format(Locale.ROOT, "%.1f", length)).withColor(0x6EC8E5));
        } else if (stack.getItem() instanceof BaitItem bait) {
            event.getToolTip().add(Component.translatable("bait.fishingtales." + bait.baitId() + ".description").withColor(0x8ED6A8));
            BaitDefinition definition = BaitRegistry.INSTANCE.get(bait.baitId());
            // Remaining uses are max damage minus damage, clamped at zero: max 8 with damage 3
            // shows 5. BaitItem.useOnce removes the stack when damage would reach max, so a bait
            // in use shows at least 1.
            int remaining = Math.max(0, stack.getMaxDamage() - stack.getDamageValue());
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.bait_uses", remaining).withColor(0xE8B84A));
            // Bonuses are fractions shown as whole percents, so 0.15 shows as 15. Bait whose id
            // has no registry entry gets no bonus line.
            if (definition != null) event.getToolTip().add(Component.translatable("tooltip.fishingtales.bait_bonuses", Math.round(definition.biteSpeedBonus() * 100), Math.round(definition.rarityBonus() * 100)).withColor(0x6EC8E5));
        } else if (stack.getItem() instanceof StoryFishingRodItem rod) {
            appendRodTooltip(event, stack, rod);
        } else if (stack.getItem() instanceof FishingGuideItem) {
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.guide_open").withColor(0x6EC8E5));
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.guide_language").withColor(0x849098));
        } else if (RodUpgradeSystem.isUpgradePart(stack.getItem())) {
            // The registry path, without its namespace, picks the translation key.
            String id = ForgeRegistries.ITEMS.getKey(stack.getItem()).getPath();
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.upgrade." + id).withColor(0x8ED6A8));
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.upgrade_install").withColor(0x849098));
        } else if (stack.getItem() instanceof FishingMealItem) {
            String id = ForgeRegistries.ITEMS.getKey(stack.getItem()).getPath();
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.meal." + id).withColor(0x8ED6A8));
        } else if (stack.is(ModItems.FISH_TROPHY.get())) {
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.trophy").withColor(0xE8B84A));
            event.getToolTip().add(Component.translatable("tooltip.fishingtales.trophy_hint").withColor(0x849098));
        }
    }

    private static void appendRodTooltip(ItemTooltipEvent event, ItemStack stack, StoryFishingRodItem rod) {
        // Line strength is multiplied by the upgrades, while rarity adds to the base before being
        // scaled: 0.10 plus 0.05 shows as 15.
        double lineStrength = rod.lineStrength() * RodUpgradeSystem.lineStrengthMultiplier(stack);
        double rarity = (rod.rarityBonus() + RodUpgradeSystem.rarityBonus(stack)) * 100.0;
        double reeling = RodUpgradeSystem.reelingMultiplier(stack);
        event.getToolTip().add(Component.translatable("tooltip.fishingtales.rod_stats",
                String.format(Locale.ROOT, "%.2f", lineStrength), Math.round(rarity),
                String.format(Locale.ROOT, "%.2f", reeling)).withColor(0x6EC8E5));
        event.getToolTip().add(Component.translatable("tooltip.fishingtales.rod_upgrades").withColor(0xE8B84A));
        // Slots are always listed in the order line, hook, float.
        appendSlot(event, "line", RodUpgradeSystem.installedLine(stack));
        appendSlot(event, "hook", RodUpgradeSystem.installedHook(stack));
        appendSlot(event, "float", RodUpgradeSystem.installedFloat(stack));
        event.getToolTip().add(Component.translatable("tooltip.fishingtales.upgrade_install").withColor(0x849098));
    }

    private static void appendSlot(ItemTooltipEvent event, String slot, String installedId) {
        // A null id means the slot is empty. Otherwise the id is used as an item translation key.
        Component item = installedId == null ? Component.translatable("tooltip.fishingtales.empty")
            : Component.translatable("item.fishingtales." + installedId);
        event.getToolTip().add(Component.translatable("tooltip.fishingtales.rod_slot." + slot, item).withColor(0xD6E4E8));
    }

    /**
     * The class only holds static methods, so it is never instantiated.
     */
    private ModItemTooltips() {}
}

// Stand-in for Minecraft's MerchantOffer.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemCost baseCostA, ItemStack getResult, int getMaxUses, int getXp) {
    /**
     * Drops priceMultiplier, which vanilla keeps.
     */
    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) { this(baseCostA, result, maxUses, xp); }
    public ItemStack getCostA() { return baseCostA.itemStack(); }
}

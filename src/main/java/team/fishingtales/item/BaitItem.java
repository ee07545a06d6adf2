package team.fishingtales.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Bait with limited uses. Each use consumes one point of durability; the last one removes the item. */
public final class BaitItem extends Item {
    private final String baitId;
    private final int uses;
    public BaitItem(String baitId, int uses, Properties properties) { super(properties); this.baitId = baitId; this.uses = uses; }
    public String baitId() { return baitId; }
    public int uses() { return uses; }
    public static void useOnce(ItemStack stack) {
        if (!(stack.getItem() instanceof BaitItem)) return;
        int next = stack.getDamageValue() + 1;
        if (next >= stack.getMaxDamage()) stack.shrink(1); else stack.setDamageValue(next);
    }
}

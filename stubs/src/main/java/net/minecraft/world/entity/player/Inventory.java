// Stand-in for Minecraft's Inventory: 36 main slots, then feet, legs, chest, head and offhand.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    static final List<EquipmentSlot> EQUIPMENT_SLOT_MAPPING = List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST,
            EquipmentSlot.HEAD, EquipmentSlot.OFFHAND);
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    private final NonNullList<ItemStack> equipment = NonNullList.withSize(EQUIPMENT_SLOT_MAPPING.size(), ItemStack.EMPTY);
    private int selected;

    public Inventory(Player player) { this.player = player; }
    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }
    public int getSelectedSlot() { return selected; }
    public boolean contains(Predicate<ItemStack> predicate) { return items.stream().anyMatch(predicate) || equipment.stream().anyMatch(predicate); }
    public int getContainerSize() { return items.size() + equipment.size(); }
    public ItemStack getItem(int slot) { return slot < items.size() ? items.get(slot) : equipment.get(slot - items.size()); }
    public ItemStack removeItem(int slot, int amount) { return getItem(slot).isEmpty() ? ItemStack.EMPTY : getItem(slot).split(amount); }
    /**
     * Does nothing here; the game bumps a change counter.
     */
    public void setChanged() {}
    public boolean stillValid(Player player) { return player == this.player; }

    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else equipment.set(slot - items.size(), stack);
    }

    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    /**
     * Unlike the game, the offhand slot is never topped up; stacks merge into the selected slot
     * first, then the main slots in order, then fill empty main slots.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = -1; k < items.size() && !stack.isEmpty(); k++) {
                ItemStack current = items.get(k < 0 ? selected : k);
                if (pass == 0 && !current.isEmpty() && ItemStack.isSameItemSameComponents(current, stack)) {
                    int moved = Math.max(0, Math.min(stack.getCount(), current.getMaxStackSize() - current.getCount()));
                    current.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && current.isEmpty() && k >= 0) {
                    items.set(k, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.getCount() < before;
    }
}

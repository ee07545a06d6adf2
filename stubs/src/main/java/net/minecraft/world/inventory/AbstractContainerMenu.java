// Stand-in for Minecraft's AbstractContainerMenu; broadcastChanges copies into the client's menu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import standin.Link;

/**
 * Stub of the vanilla container menu: it has no listeners or network sync, and broadcastChanges
 * copies slot items, the carried stack and data values straight into the client screen's menu with
 * the same container id.
 */
public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }
    /**
     * The stateId argument is ignored here, unlike vanilla, which also stores it.
     */
    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }
    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }
    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int i = 0; i < 27; i++) addSlot(new Slot(inventory, 9 + i, left + i % 9 * 18, top + i / 9 * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, left + i * 18, top + 58));
    }

    public void setData(int id, int value) {
        for (ContainerData data : dataSlots) {
            if (id < data.getCount()) {
                data.set(id, value);
                return;
            }
            id -= data.getCount();
        }
    }

    public void broadcastChanges() {
        if (Link.clientPlayer == null || Link.clientPlayer.containerMenu != this
                || !(Minecraft.getInstance().screen instanceof AbstractContainerScreen<?> screen)) return;
        AbstractContainerMenu client = screen.getMenu();
        if (client == this || client.containerId != containerId) return;
        for (int i = 0; i < Math.min(slots.size(), client.slots.size()); i++) {
            ItemStack stack = getSlot(i).getItem(), shown = client.getSlot(i).getItem();
            if (!ItemStack.isSameItemSameComponents(stack, shown) || stack.getCount() != shown.getCount()) client.setItem(i, 0, stack.copy());
        }
        client.setCarried(carried.copy());
        int id = 0;
        for (ContainerData data : dataSlots) {
            for (int i = 0; i < data.getCount(); i++) client.setData(id++, data.get(i));
        }
    }

    /**
     * Only QUICK_MOVE and PICKUP on a real slot are handled here; other click types and clicks
     * outside the slots do nothing, while vanilla handles them (for example, dropping the carried
     * stack).
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE && slotId >= 0 && getSlot(slotId).mayPickup(player)) {
            for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && getSlot(slotId).getItem().is(moved.getItem()); ) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (clickType == ClickType.PICKUP && slotId >= 0) {
            Slot slot = getSlot(slotId);
            ItemStack inSlot = slot.getItem();
            if (inSlot.isEmpty()) {
                if (!carried.isEmpty() && slot.mayPlace(carried)) {
                    slot.setByPlayer(carried.split(Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried))));
                }
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
                    slot.onTake(player, carried);
                } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                    int moved = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - inSlot.getCount());
                    if (moved > 0 && slot.mayPlace(carried)) {
                        inSlot.grow(moved);
                        carried.shrink(moved);
                    }
                } else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
                    slot.setByPlayer(carried);
                    carried = inSlot;
                    slot.onTake(player, inSlot);
                }
            }
            slot.setChanged();
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = getSlot(reverse ? end - 1 - k : start + k);
                ItemStack current = slot.getItem();
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(current) - current.getCount());
                if (pass == 0 && !current.isEmpty() && ItemStack.isSameItemSameComponents(current, stack) && count > 0) {
                    current.grow(count);
                    stack.shrink(count);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && current.isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.drop(carried, false);
        carried = ItemStack.EMPTY;
    }
}

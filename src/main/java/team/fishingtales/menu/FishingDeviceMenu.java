/*
 * Container menu shared by the three fishing devices. It lays out nine device slots in one pattern
 * for the aquarium and another for the trap and dryer, then adds the player inventory. It also
 * syncs two data values, progress and its maximum. The client factories build it on an empty
 * nine-slot SimpleContainer and two-value SimpleContainerData, which the menu sync fills from the
 * server.
 */
package team.fishingtales.menu;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import team.fishingtales.registry.ModMenus;

/** Menu of the aquarium, fish trap and fish dryer: nine device slots, the player's inventory and a progress value. */
public final class FishingDeviceMenu extends AbstractContainerMenu {
    public enum Device { AQUARIUM, FISH_TRAP, FISH_DRYER }

    private static final int DEVICE_SLOTS = 9;

    private final Device device;
    private final Container container;
    private final ContainerData data;

    public FishingDeviceMenu(Device device, MenuType<?> type, int containerId, Inventory inventory, Container container, ContainerData data) {
        super(type, containerId);
        this.device = device;
        this.container = container;
        this.data = data;
        // Slots sit one pixel inside the frames that FishingDeviceScreen draws.
        if (device == Device.AQUARIUM) {
            // Aquarium: slot 0 on the left, slots 1 to 6 in a row, then slots 7 and 8 on a lower
            // row at either side.
            addDeviceSlot(0, 25, 52);
            for (int i = 0; i < 6; i++) {
                addDeviceSlot(1 + i, 59 + i * 18, 52);
            }
            addDeviceSlot(7, 25, 88);
            addDeviceSlot(8, 167, 88);
        } else {
            // Trap and dryer: slot 0 alone, then slots 1 to 8 in a four-by-two grid. i % 4 picks
            // the column and i / 4 the row, so slot 5 (i = 4) sits at x 91, y 74.
            addDeviceSlot(0, 34, 65);
            for (int i = 0; i < 8; i++) {
                addDeviceSlot(1 + i, 91 + i % 4 * 18, 56 + i / 4 * 18);
            }
        }
        // Adds 36 player slots after the device slots, so menu indexes 0 to 8 are the device and 9
        // to 44 the player.
        addStandardInventorySlots(inventory, 34, 137);
        // Value 0 is progress and value 1 its maximum, as read by progress and maxProgress.
        addDataSlots(data);
    }

    public static FishingDeviceMenu clientAquarium(int containerId, Inventory inventory) {
        return client(Device.AQUARIUM, ModMenus.AQUARIUM.get(), containerId, inventory);
    }

    public static FishingDeviceMenu clientFishTrap(int containerId, Inventory inventory) {
        return client(Device.FISH_TRAP, ModMenus.FISH_TRAP.get(), containerId, inventory);
    }

    public static FishingDeviceMenu clientFishDryer(int containerId, Inventory inventory) {
        return client(Device.FISH_DRYER, ModMenus.FISH_DRYER.get(), containerId, inventory);
    }

    private static FishingDeviceMenu client(Device device, MenuType<?> type, int containerId, Inventory inventory) {
        return new FishingDeviceMenu(device, type, containerId, inventory, new SimpleContainer(DEVICE_SLOTS), new SimpleContainerData(2));
    }

    private void addDeviceSlot(int slot, int x, int y) {
        addSlot(new Slot(container, slot, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Placement follows the container's canPlaceItem, so each device's slot rules also
                // hold for shift-clicks, since moveItemStackTo checks mayPlace.
                return container.canPlaceItem(slot, stack);
            }
        });
    }

    public Device device() {
        return device;
    }

    public int progress() {
        return data.get(0);
    }

    public int maxProgress() {
        return data.get(1);
    }

    public int progressPixels(int width) {
        // The long multiply keeps large values from overflowing int, and a maximum of zero or less
        // gives 0. For example, progress 30 of 120 across 24 pixels gives 6.
        return maxProgress() <= 0 ? 0 : Math.clamp((long) progress() * width / maxProgress(), 0, width);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Device slots move to the player slots, filling from the last one backward. Player items
        // may enter only slots 0 to 7 for the aquarium, or slot 0 for the trap and dryer.
        boolean moved = index < DEVICE_SLOTS
                ? moveItemStackTo(stack, DEVICE_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, device == Device.AQUARIUM ? 8 : 1, false); // never into the outputs
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // An emptied source slot is cleared, while a partial move only marks it changed. Returning
        // the original copy lets the caller repeat the move while items still go.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}

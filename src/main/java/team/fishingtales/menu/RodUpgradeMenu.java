/*
 * Menu for fitting parts to a rod: three one-item slots for line, hook and float, plus the
 * player's inventory. The slots are backed by a SimpleContainer that writes all three stacks onto
 * the rod through RodUpgradeSystem on each change. The hand constructor takes the rod from that
 * hand, and the two-argument constructor uses an empty stack. Clicks on the rod's own slot are
 * ignored, and the menu stops being valid once the rod is gone.
 */
package team.fishingtales.menu;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import team.fishingtales.item.RodUpgradeSystem;
import team.fishingtales.registry.ModMenus;

/** Line, hook and float slots of the rod in one hand; every change is stored on the rod at once. */
public final class RodUpgradeMenu extends AbstractContainerMenu {
    private static final int PART_SLOTS = 3;

    /**
     * The exact stack object from the hand. clicked and stillValid compare it by identity, not by
     * content.
     */
    private final ItemStack rod;
    private final SimpleContainer parts;

    public RodUpgradeMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ItemStack.EMPTY);
    }

    public RodUpgradeMenu(int containerId, Inventory inventory, InteractionHand hand) {
        this(containerId, inventory, inventory.player.getItemInHand(hand));
    }

    private RodUpgradeMenu(int containerId, Inventory inventory, ItemStack rod) {
        super(ModMenus.ROD_UPGRADE.get(), containerId);
        this.rod = rod;
        // Any change to any part slot rewrites all three parts on the rod, so nothing needs saving
        // when the menu closes.
        this.parts = new SimpleContainer(PART_SLOTS) {
            @Override
            public void setChanged() {
                super.setChanged();
                RodUpgradeSystem.storeInstalledStacks(rod, getItem(0), getItem(1), getItem(2));
            }
        };
        // Read all three parts first: each setItem below stores the slots back on the rod.
        ItemStack[] installed = new ItemStack[PART_SLOTS];
        for (int slot = 0; slot < PART_SLOTS; slot++) {
            installed[slot] = RodUpgradeSystem.installedStack(rod, slot);
        }
        for (int slot = 0; slot < PART_SLOTS; slot++) {
            parts.setItem(slot, installed[slot]);
        }
        // Centred in the 20-pixel card frames that RodUpgradeScreen draws.
        addPartSlot(RodUpgradeSystem.SLOT_LINE, 45, RodUpgradeSystem::isLine);
        addPartSlot(RodUpgradeSystem.SLOT_HOOK, 107, RodUpgradeSystem::isHook);
        addPartSlot(RodUpgradeSystem.SLOT_FLOAT, 169, RodUpgradeSystem::isFloat);
        addStandardInventorySlots(inventory, 35, 112);
    }

    private void addPartSlot(int slot, int x, Predicate<ItemStack> allowed) {
        // All part slots share y 51, and the caller supplies each x.
        addSlot(new Slot(parts, slot, x, 51) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return allowed.test(stack);
            }

            @Override
            public int getMaxStackSize() {
                // One part per slot, whatever the item's own stack size.
                return 1;
            }
        });
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Part slots empty into the player slots from the last one backward. Inventory items try
        // slots 0 to 2 in order, and each slot's predicate accepts only its own part type.
        boolean moved = index < PART_SLOTS
                ? moveItemStackTo(stack, PART_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, PART_SLOTS, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    // As Minecraft's item-bound menus: the rod's own slot stays put while the menu is open.
    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // With an empty rod nothing is blocked. Negative ids, such as clicks outside the window,
        // pass through to the normal handling.
        if (rod.isEmpty() || slotId < 0 || slots.get(slotId).getItem() != rod) {
            super.clicked(slotId, button, clickType, player);
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // A menu built with ItemStack.EMPTY stays valid. Otherwise the rod must be non-empty and
        // the same object must still be in the player's inventory, so dropping or using it up ends
        // the menu.
        return rod == ItemStack.EMPTY || !rod.isEmpty() && player.getInventory().contains(stack -> stack == rod);
    }
}

/*
 * Base container for the fishing devices: a nine-slot item list saved and loaded through
 * ContainerHelper, titled with the translation key each subclass passes. insertIntoOutputs lets
 * device code place a produced stack into a slot range all or nothing. It does this by running
 * fill once as a dry count and then again to apply. Each subclass decides which items a slot
 * accepts.
 */
package team.fishingtales.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Nine-slot storage shared by the aquarium, the fish trap and the fish dryer. */
public abstract class FishingStorageBlockEntity extends BaseContainerBlockEntity {
    protected NonNullList<ItemStack> items = NonNullList.withSize(9, ItemStack.EMPTY);
    private final String titleKey;

    protected FishingStorageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, String titleKey) {
        super(type, pos, state);
        this.titleKey = titleKey;
    }

    // Puts the whole stack into the slots from firstSlot on, or moves nothing when it does not fit.
    public boolean insertIntoOutputs(ItemStack stack, int firstSlot) {
        // A dry run comes first. Any count left over means the stack does not fit, and no slot is
        // touched.
        if (fill(stack, firstSlot, false) > 0) {
            return false;
        }
        fill(stack, firstSlot, true);
        setChanged();
        return true;
    }

    /**
     * Walks the slots from firstSlot upward, topping up matching stacks and filling empty ones,
     * and returns how many items remain. With apply false it only counts. For example, 20 fish
     * offered to a slot holding 60 of 64 and then an empty slot move 4 and 16, returning 0. The
     * passed stack is never shrunk.
     */
    private int fill(ItemStack stack, int firstSlot, boolean apply) {
        int left = stack.getCount();
        for (int slot = firstSlot; slot < items.size() && left > 0; slot++) {
            ItemStack existing = items.get(slot);
            // An empty slot takes up to a full stack, a slot with the same item and components
            // takes its free room, and any other slot takes nothing.
            int moved = existing.isEmpty() ? Math.min(left, stack.getMaxStackSize())
                    : ItemStack.isSameItemSameComponents(existing, stack) ? Math.min(left, existing.getMaxStackSize() - existing.getCount()) : 0;
            if (apply && moved > 0) {
                if (existing.isEmpty()) {
                    items.set(slot, stack.copyWithCount(moved));
                } else {
                    existing.grow(moved);
                }
            }
            left -= moved;
        }
        return left;
    }

    @Override
    public abstract boolean canPlaceItem(int slot, ItemStack stack);

    @Override
    protected Component getDefaultName() {
        return Component.translatable(titleKey);
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The list is replaced with a fresh empty one first, so slots absent from the saved data
        // end up empty instead of keeping old items.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
    }
}

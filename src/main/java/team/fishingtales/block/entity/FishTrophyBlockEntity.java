/*
 * Holds the single fish shown on a trophy block and keeps clients in step with it. Each change
 * through setFish or removeFish marks the block dirty and sends a block update. Both the update
 * packet and the chunk update tag carry the saved item, so clients see the current fish.
 */
package team.fishingtales.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

import team.fishingtales.registry.ModBlockEntities;

public final class FishTrophyBlockEntity extends BlockEntity {
    /**
     * A one-element list so ContainerHelper can save and load the item like a container slot.
     */
    private NonNullList<ItemStack> fish = NonNullList.withSize(1, ItemStack.EMPTY);

    public FishTrophyBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FISH_TROPHY.get(), pos, state);
    }

    public ItemStack getFish() {
        return fish.getFirst();
    }

    public boolean isEmpty() {
        return getFish().isEmpty();
    }

    public void setFish(ItemStack stack) {
        // Stores a copy, so later changes to the caller's stack do not alter the trophy.
        fish.set(0, stack.copy());
        sync();
    }

    public ItemStack removeFish() {
        // The stored stack is handed to the caller, and the slot becomes empty.
        ItemStack result = fish.getFirst();
        fish.set(0, ItemStack.EMPTY);
        sync();
        return result;
    }

    private void sync() {
        setChanged();
        if (level != null) {
            // A block update with UPDATE_ALL pushes the new contents to clients through
            // getUpdatePacket.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Reset before loading so a save with no stored item leaves the slot empty instead of
        // keeping the previous fish.
        fish = NonNullList.withSize(1, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, fish);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, fish);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}

// Stand-in for Minecraft's BlockEntity: saves to and loads from JSON through ValueOutput/ValueInput.
package net.minecraft.world.level.block.entity;

import com.google.gson.JsonObject;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.isValid(state)) throw new IllegalStateException("Invalid block entity " + getClass().getSimpleName() + " state at " + pos + ", got " + state);
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    /**
     * Does nothing here, while vanilla marks the chunk as unsaved.
     */
    public void setChanged() {}
    protected void loadAdditional(ValueInput input) {}
    /**
     * Applies no components here.
     */
    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
    protected void saveAdditional(ValueOutput output) {}
    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) { JsonObject json = new JsonObject(); saveAdditional(new ValueOutput(json)); return new CompoundTag(json); }
    public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }
    /**
     * Always empty here.
     */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }
}

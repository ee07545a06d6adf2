/*
 * Shared base for blocks backed by a FishingStorageBlockEntity. Subclasses pass a block entity
 * type supplier, a constructor and a server ticker. newBlockEntity and getTicker hand these to the
 * game. Empty-hand use on the server opens the block entity itself as the menu provider.
 */
package team.fishingtales.block;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import team.fishingtales.block.entity.FishingStorageBlockEntity;

/** Aquarium, fish trap and fish dryer: the block entity ticks on the server, and using the block opens its menu. */
public abstract class FishingDeviceBlock<E extends FishingStorageBlockEntity> extends Block implements EntityBlock {
    /**
     * Kept as a Supplier and resolved on every getTicker call rather than in the constructor.
     */
    private final Supplier<BlockEntityType<E>> type;
    private final BiFunction<BlockPos, BlockState, E> factory;
    private final BlockEntityTicker<E> serverTick;

    protected FishingDeviceBlock(Properties properties, Supplier<BlockEntityType<E>> type,
                                 BiFunction<BlockPos, BlockState, E> factory, BlockEntityTicker<E> serverTick) {
        super(properties);
        this.type = type;
        this.factory = factory;
        this.serverTick = serverTick;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return factory.apply(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client, and none when the game asks about another block entity type.
        // The unchecked cast therefore only covers this block's own type E.
        return level.isClientSide() || type != this.type.get() ? null : (BlockEntityTicker<T>) serverTick;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client just returns SUCCESS to swing the hand, and the server opens the menu for the
        // player.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof FishingStorageBlockEntity device) {
            player.openMenu(device);
        }
        return InteractionResult.SUCCESS;
    }
}

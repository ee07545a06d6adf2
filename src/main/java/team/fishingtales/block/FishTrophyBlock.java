/*
 * Trophy block that displays a fish held by a FishTrophyBlockEntity. Using a fish on an empty
 * trophy stores a single copy, and using the trophy with an empty hand gives the fish back. All
 * item changes happen on the server, while the client only reports success. At placement the block
 * is turned to face the player.
 */
package team.fishingtales.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import team.fishingtales.block.entity.FishTrophyBlockEntity;
import team.fishingtales.item.FishItem;

public final class FishTrophyBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    public FishTrophyBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the player's horizontal look, so the front faces the placer. For example, a
        // player looking north gets a trophy facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FishTrophyBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        // Non-fish items, a missing block entity or an occupied trophy fall through to the
        // empty-hand use, which then offers the stored fish back.
        if (!(stack.getItem() instanceof FishItem) || !(level.getBlockEntity(pos) instanceof FishTrophyBlockEntity trophy)
                || !trophy.isEmpty()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (!level.isClientSide()) {
            // The single-item copy is taken before consume shrinks the held stack, so the stored
            // fish is unaffected by the shrink.
            trophy.setFish(stack.copyWithCount(1));
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof FishTrophyBlockEntity trophy) || trophy.isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            ItemStack fish = trophy.removeFish();
            // With a full inventory the fish goes straight back into the trophy, so a click never
            // drops it on the ground.
            if (!player.getInventory().add(fish)) {
                trophy.setFish(fish);
            }
        }
        return InteractionResult.SUCCESS;
    }
}

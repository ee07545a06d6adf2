/*
 * Fish trap block that can sit in water. Ticking, storage and the menu come from
 * FishingDeviceBlock with the trap's type, factory and ticker. A WATERLOGGED state is set at
 * placement from the fluid already there, and while true the block reports a still water source.
 * Placement by a server player plays the trap sound and notifies QuestManager.
 */
package team.fishingtales.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jspecify.annotations.Nullable;

import team.fishingtales.block.entity.FishTrapBlockEntity;
import team.fishingtales.quest.QuestManager;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModSounds;

public final class FishTrapBlock extends FishingDeviceBlock<FishTrapBlockEntity> implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public FishTrapBlock(Properties properties) {
        super(properties, ModBlockEntities.FISH_TRAP, FishTrapBlockEntity::new, FishTrapBlockEntity::serverTick);
        // WATERLOGGED can be set here because the Block constructor has already called
        // createBlockStateDefinition. A trap made without placement context starts dry.
        registerDefaultState(defaultBlockState().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Any water at the clicked spot, source or flowing, counts, because the test is the water
        // fluid tag.
        return defaultBlockState().setValue(WATERLOGGED,
                context.getLevel().getFluidState(context.getClickedPos()).is(FluidTags.WATER));
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // A waterlogged trap reports a non-falling water source, so it holds water the way vanilla
        // waterloggable blocks do.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Only a server-side player triggers this. The null listener in playSound means every
        // nearby player hears it, the placer included.
        if (placer instanceof ServerPlayer player) {
            level.playSound(null, pos, ModSounds.TRAP_PLACE.get(), SoundSource.BLOCKS, 1F, 1F);
            QuestManager.onTrapPlaced(player);
        }
    }
}

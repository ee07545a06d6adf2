package team.fishingtales.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import team.fishingtales.block.entity.AquariumBlockEntity;
import team.fishingtales.item.FishItem;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModSounds;

public final class AquariumBlock extends Block implements EntityBlock {
    public AquariumBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AquariumBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return level.isClientSide() || type != ModBlockEntities.AQUARIUM.get() ? null
                : (tickLevel, pos, tickState, entity) -> AquariumBlockEntity.serverTick(tickLevel, pos, tickState, (AquariumBlockEntity) entity);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        if (!level.isClientSide() && stack.getItem() instanceof FishItem
                && level.getBlockEntity(pos) instanceof AquariumBlockEntity aquarium && aquarium.insertFish(stack)) {
            stack.consume(1, player);
            level.playSound(null, pos, ModSounds.AQUARIUM_INSERT.get(), SoundSource.BLOCKS, 1F, 1F);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof AquariumBlockEntity aquarium) {
            player.openMenu(aquarium);
        }
        return InteractionResult.SUCCESS;
    }
}

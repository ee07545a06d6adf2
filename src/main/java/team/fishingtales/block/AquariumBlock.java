/*
 * Aquarium block that takes fish from the player's hand. On the server, a held fish is offered to
 * the AquariumBlockEntity. Only if insertFish accepts it is one item removed from the stack and
 * the insert sound played. The block entity type, factory and server ticker go up to
 * FishingDeviceBlock, which supplies ticking and the menu.
 */
package team.fishingtales.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import team.fishingtales.block.entity.AquariumBlockEntity;
import team.fishingtales.item.FishItem;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModSounds;

public final class AquariumBlock extends FishingDeviceBlock<AquariumBlockEntity> {
    public AquariumBlock(Properties properties) {
        super(properties, ModBlockEntities.AQUARIUM, AquariumBlockEntity::new, AquariumBlockEntity::serverTick);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        // Runs only on the server. A client click, a non-fish item or a refused insert returns
        // TRY_WITH_EMPTY_HAND, so the block's empty-hand use in FishingDeviceBlock (opening the
        // menu) runs next. The fish is consumed only after insertFish has succeeded.
        if (!level.isClientSide() && stack.getItem() instanceof FishItem
                && level.getBlockEntity(pos) instanceof AquariumBlockEntity aquarium && aquarium.insertFish(stack)) {
            stack.consume(1, player);
            level.playSound(null, pos, ModSounds.AQUARIUM_INSERT.get(), SoundSource.BLOCKS, 1F, 1F);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }
}

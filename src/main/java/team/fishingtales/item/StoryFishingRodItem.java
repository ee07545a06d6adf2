/*
 * Fishing rod carrying line strength and rarity bonus values for the mini game, both exposed
 * through accessors. On the server, sneak-use opens RodUpgradeMenu for the rod in the used hand.
 * Use with a hook already out reels it in and damages the rod. Aiming at lava starts a
 * FishingSessionManager session immediately. Otherwise a vanilla FishingHook is cast with a lure
 * reduction from FishingSessionManager.
 */
package team.fishingtales.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import team.fishingtales.fishing.FishingSessionManager;
import team.fishingtales.menu.RodUpgradeMenu;

/** Fishing rod whose bites start the Fishing Tales mini game; sneak-use opens its upgrade slots. */
public final class StoryFishingRodItem extends FishingRodItem {
    private final double lineStrength;
    private final double rarityBonus;

    public StoryFishingRodItem(double lineStrength, double rarityBonus, Properties properties) {
        super(properties);
        this.lineStrength = lineStrength;
        this.rarityBonus = rarityBonus;
    }

    public double lineStrength() { return lineStrength; }
    public double rarityBonus() { return rarityBonus; }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client does nothing but return success, so every branch below runs only on the
        // server.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        if (player.isShiftKeyDown()) {
            player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new RodUpgradeMenu(id, inventory, hand), stack.getHoverName()));
            return InteractionResult.CONSUME;
        }
        if (player.fishing != null) {
            // retrieve gives the durability cost, which is charged to the rod with the break event
            // tied to the used hand's slot.
            stack.hurtAndBreak(player.fishing.retrieve(stack), player, LivingEntity.getSlotForHand(hand));
            return InteractionResult.SUCCESS;
        }
        // ClipContext.Fluid.ANY makes the ray stop at any fluid, source or flowing, so the aim can
        // land on water or lava instead of passing through.
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        BlockPos fluidPos = null;
        if (hit.getType() == HitResult.Type.BLOCK) {
            BlockPos pos = hit.getBlockPos();
            // A hook cannot fish in lava, so aiming at lava starts the session right there.
            if (level.getFluidState(pos).is(FluidTags.LAVA)) {
                FishingSessionManager.beginAt(serverPlayer, this, hand, pos);
                return InteractionResult.SUCCESS;
            }
            // Only a water block yields a position for the bait lookup. Other blocks and misses
            // pass null.
            fluidPos = level.getFluidState(pos).is(FluidTags.WATER) ? pos : null;
        }
        // Luck is 0, and the last argument is the lure reduction in ticks from
        // FishingSessionManager.
        level.addFreshEntity(new FishingHook(player, level, 0, FishingSessionManager.baitLureReductionTicks(serverPlayer, fluidPos)));
        return InteractionResult.SUCCESS;
    }
}

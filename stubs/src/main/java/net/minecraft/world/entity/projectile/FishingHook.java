// Stand-in for Minecraft's FishingHook: lands on the aimed water and bites until retrieved.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

public class FishingHook extends Entity {
    private final Player owner;
    private final boolean inWater;
    private int timeUntilBite;

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(level);
        owner = player;
        player.fishing = this;
        Vec3 eye = player.getEyePosition();
        BlockHitResult hit = level.clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(32)), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, player));
        BlockPos pos = hit.getBlockPos();
        setPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        inWater = hit.getType() == HitResult.Type.BLOCK && level.getFluidState(pos).is(FluidTags.WATER);
        timeUntilBite = Math.max(1, Mth.nextInt(random, 100, 600) - lureSpeed);
    }

    public Player getPlayerOwner() { return owner; }
    public boolean isBiting() { return inWater && timeUntilBite == 0; }

    @Override
    public void tick() {
        if (!owner.isAlive() || owner.fishing != this || owner.level() != level() || !(owner.getMainHandItem().getItem() instanceof FishingRodItem
                || owner.getOffhandItem().getItem() instanceof FishingRodItem)) discard();
        else if (inWater && timeUntilBite > 0) timeUntilBite--;
    }

    public int retrieve(ItemStack rod) {
        int damage = 0;
        if (isBiting()) {
            // Always a single cod rather than a loot table roll.
            ItemFishedEvent event = new ItemFishedEvent(List.of(new ItemStack(Items.COD)), 1, this);
            if (ItemFishedEvent.BUS.post(event)) {
                discard();
                return event.getRodDamage();
            }
            for (ItemStack drop : event.getDrops()) {
                // Catches go straight into the inventory, falling back to a drop, where the game
                // throws an item entity toward the player.
                if (!owner.getInventory().add(drop)) owner.drop(drop, false);
            }
            // Experience is granted directly, not as an orb.
            owner.giveExperiencePoints(random.nextInt(6) + 1);
            damage = 1;
        }
        discard();
        return damage;
    }

    @Override
    public void discard() {
        super.discard();
        if (owner.fishing == this) owner.fishing = null;
    }
}

/*
 * Food item that applies a fixed mob effect when eaten and, for bowl meals, gives back an empty
 * bowl. The effect is added on the server before the normal eating logic runs and shrinks the
 * stack.
 */
package team.fishingtales.item;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** A cooked fish meal: feeds, gives its effect and hands back a bowl for soups and stews. */
public final class FishingMealItem extends Item {
    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;
    private final boolean returnBowl;

    public FishingMealItem(Properties properties, Holder<MobEffect> effect, int duration, int amplifier, boolean returnBowl) {
        super(properties);
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.returnBowl = returnBowl;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide()) entity.addEffect(new MobEffectInstance(effect, duration, amplifier));
        ItemStack result = super.finishUsingItem(stack, level, entity);
        // No bowl for meals built without returnBowl, for non-player eaters or for creative
        // players, whose stack is not consumed.
        if (!returnBowl || !(entity instanceof Player player) || player.getAbilities().instabuild) return result;
        // If the last meal was eaten, the bowl becomes the returned stack and so takes its place
        // in the hand. Otherwise it goes to the inventory, or is dropped when the inventory is
        // full.
        if (result.isEmpty()) return new ItemStack(Items.BOWL);
        ItemStack bowl = new ItemStack(Items.BOWL);
        if (!player.getInventory().add(bowl)) player.drop(bowl, false);
        return result;
    }
}

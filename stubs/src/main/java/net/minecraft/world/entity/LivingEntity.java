// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private float health = getMaxHealth();

    protected LivingEntity(Level level) { super(level); }
    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    /**
     * Always replaces any instance of the same effect and returns true; the game merges with an
     * existing instance and can refuse the effect.
     */
    public boolean addEffect(MobEffectInstance instance) { activeEffects.put(instance.getEffect(), instance); return true; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean removeAllEffects() { activeEffects.clear(); return true; }
    public float getMaxHealth() { return 20.0F; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    @Override
    public void tick() {
        activeEffects.replaceAll((effect, instance) -> instance.getDuration() > 0
                ? new MobEffectInstance(effect, instance.getDuration() - 1, instance.getAmplifier()) : instance);
        activeEffects.values().removeIf(instance -> instance.getDuration() == 0);
    }
}

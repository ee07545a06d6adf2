// Stand-in for Forge's LivingDropsEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;
import java.util.Collection;

public class LivingDropsEvent {
    public static final CancellableEventBus<LivingDropsEvent> BUS = CancellableEventBus.create(LivingDropsEvent.class);
    private final LivingEntity entity;
    private final Collection<ItemEntity> drops;
    public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops) { this.entity = entity; this.drops = drops; }
    public LivingEntity getEntity() { return entity; }
    public Collection<ItemEntity> getDrops() { return drops; }
}

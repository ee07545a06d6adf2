// Stand-in for Forge's LivingDropsEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;
import java.util.Collection;

public record LivingDropsEvent(LivingEntity getEntity, Collection<ItemEntity> getDrops) {
    public static final CancellableEventBus<LivingDropsEvent> BUS = CancellableEventBus.create(LivingDropsEvent.class);
}

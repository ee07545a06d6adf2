// Stand-in for Forge's LootTableLoadEvent.
package net.minecraftforge.event;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/**
 * There is no setTable here, unlike Forge's event.
 */
public record LootTableLoadEvent(Identifier getName, LootTable getTable) {
    public static final CancellableEventBus<LootTableLoadEvent> BUS = CancellableEventBus.create(LootTableLoadEvent.class);
}

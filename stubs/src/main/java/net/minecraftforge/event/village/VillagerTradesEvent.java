// Stand-in for Forge's VillagerTradesEvent.
package net.minecraftforge.event.village;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraftforge.eventbus.api.bus.EventBus;
import java.util.*;

/**
 * Forge's getTrades gives an Int2ObjectMap.
 */
public record VillagerTradesEvent(Map<Integer, List<VillagerTrades.ItemListing>> getTrades, ResourceKey<VillagerProfession> getType) {
    public static final EventBus<VillagerTradesEvent> BUS = EventBus.create(VillagerTradesEvent.class);
}

// Stand-in for Forge's VillagerTradesEvent.
package net.minecraftforge.event.village;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraftforge.eventbus.api.bus.EventBus;
import java.util.*;

public class VillagerTradesEvent {
    public static final EventBus<VillagerTradesEvent> BUS = EventBus.create(VillagerTradesEvent.class);
    private final Map<Integer, List<VillagerTrades.ItemListing>> trades;
    private final ResourceKey<VillagerProfession> type;

    public VillagerTradesEvent(Map<Integer, List<VillagerTrades.ItemListing>> trades, ResourceKey<VillagerProfession> type) {
        this.trades = trades;
        this.type = type;
    }

    public Map<Integer, List<VillagerTrades.ItemListing>> getTrades() { return trades; }
    public ResourceKey<VillagerProfession> getType() { return type; }
}

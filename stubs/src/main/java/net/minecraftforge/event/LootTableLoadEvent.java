// Stand-in for Forge's LootTableLoadEvent.
package net.minecraftforge.event;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public class LootTableLoadEvent {
    public static final CancellableEventBus<LootTableLoadEvent> BUS = CancellableEventBus.create(LootTableLoadEvent.class);
    private final Identifier name;
    private final LootTable table;
    public LootTableLoadEvent(Identifier name, LootTable table) { this.name = name; this.table = table; }
    public Identifier getName() { return name; }
    public LootTable getTable() { return table; }
}

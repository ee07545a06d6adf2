// Stand-in for Forge's BusGroup: one bus per event type.
package net.minecraftforge.eventbus.api.bus;

import java.util.*;

public final class BusGroup {
    public static final BusGroup DEFAULT = create("default");
    final Map<Class<?>, EventBus<?>> buses = new HashMap<>();
    private BusGroup() { }
    /**
     * The name is ignored, unlike Forge's BusGroup, which keeps it.
     */
    public static BusGroup create(String name) { return new BusGroup(); }
}

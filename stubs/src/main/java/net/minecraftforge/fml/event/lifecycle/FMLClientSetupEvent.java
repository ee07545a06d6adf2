// Stand-in for Forge's FMLClientSetupEvent: queued work runs at once on the one thread.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.*;
import java.util.concurrent.CompletableFuture;

public class FMLClientSetupEvent {
    public static EventBus<FMLClientSetupEvent> getBus(BusGroup modBusGroup) { return EventBus.create(modBusGroup, FMLClientSetupEvent.class); }
    public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
}

// Stand-in for Forge's CancellableEventBus: a listener returning true cancels, and post says so.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Predicate;

public class CancellableEventBus<T> extends EventBus<T> {
    private CancellableEventBus() { }

    @SuppressWarnings("unchecked")
    public static <T> CancellableEventBus<T> create(Class<T> type) {
        return (CancellableEventBus<T>) BusGroup.DEFAULT.buses.computeIfAbsent(type, t -> new CancellableEventBus<>());
    }

    public void addListener(Predicate<T> listener) { listeners.add(listener); }
}

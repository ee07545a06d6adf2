// Stand-in for Forge's EventBus: listeners called in order of adding.
package net.minecraftforge.eventbus.api.bus;

import java.util.*;
import java.util.function.*;

public class EventBus<T> {
    final List<Predicate<T>> listeners = new ArrayList<>();
    EventBus() { }
    public static <T> EventBus<T> create(Class<T> type) { return create(BusGroup.DEFAULT, type); }

    @SuppressWarnings("unchecked")
    public static <T> EventBus<T> create(BusGroup group, Class<T> type) {
        return (EventBus<T>) group.buses.computeIfAbsent(type, t -> new EventBus<>());
    }

    /**
     * There is no priority overload and no listener handle returned, unlike Forge's bus.
     */
    public void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            listener.accept(event);
            return false;
        });
    }

    public boolean post(T event) {
        for (Predicate<T> listener : List.copyOf(listeners)) { if (listener.test(event)) return true; }
        return false;
    }
}

// Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.bus.*;
import java.util.function.Supplier;

public class RegisterEvent {
    private final Registry<?> registry;
    public RegisterEvent(Registry<?> registry) { this.registry = registry; }
    public static EventBus<RegisterEvent> getBus(BusGroup modBusGroup) { return EventBus.create(modBusGroup, RegisterEvent.class); }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.key(); }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Identifier name, Supplier<T> valueSupplier) {
        if (getRegistryKey().equals(registryKey)) Registry.register((Registry<T>) registry, name, valueSupplier.get());
    }
}

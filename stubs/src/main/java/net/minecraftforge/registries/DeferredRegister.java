// Stand-in for Forge's DeferredRegister: registers its entries, in order, when its registry's RegisterEvent is posted.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import java.util.*;
import java.util.function.Supplier;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) { this.registryKey = registryKey; this.modid = modid; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return create(registry.getRegistryKey(), modid); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(key, modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // No duplicate-name check here; Forge's DeferredRegister throws IllegalArgumentException
        // on a repeated name.
        RegistryObject<I> object = new RegistryObject<>((ResourceKey<I>) key(name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    public ResourceKey<T> key(String path) { return ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(modid, path)); }

    public void register(BusGroup modBus) {
        RegisterEvent.getBus(modBus).addListener(event -> {
            if (!event.getRegistryKey().equals(registryKey)) return;
            entries.forEach((object, supplier) -> {
                T value = supplier.get();
                event.register(registryKey, object.getId(), () -> value);
                object.value = value;
            });
        });
    }

    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
}

// Stand-in for Minecraft's MappedRegistry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public Identifier getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().identifier(); }
    @Override public T getValue(Identifier id) { Holder.Reference<T> h = byId.get(id); return h == null ? null : h.value(); }

    @Override
    public Holder.Reference<T> registerEntry(ResourceKey<T> k, T value) {
        // This stub has no frozen state, so entries are accepted at any time, while Minecraft
        // refuses them once the registry is frozen.
        if (byId.containsKey(k.identifier()) || byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate key '" + k + "' or value '" + value + "' to registry " + key);
        Holder.Reference<T> h = new Holder.Reference<>(k, value);
        byId.put(k.identifier(), h);
        byValue.put(value, h);
        return h;
    }
}

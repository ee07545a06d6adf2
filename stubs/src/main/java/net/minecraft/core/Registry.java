// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();
    Identifier getKey(T value);
    T getValue(Identifier id);
    Holder.Reference<T> registerEntry(ResourceKey<T> key, T value);
    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { registry.registerEntry(ResourceKey.create(registry.key(), id), value); return value; }
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) { return registry.registerEntry(key, value); }
}

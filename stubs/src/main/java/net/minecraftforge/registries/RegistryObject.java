// Stand-in for Forge's RegistryObject: filled when its DeferredRegister registers it.
package net.minecraftforge.registries;

import net.minecraft.resources.*;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<T> key;
    T value;
    RegistryObject(ResourceKey<T> key) { this.key = key; }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + key.identifier());
        return value;
    }

    public Identifier getId() { return key.identifier(); }
}

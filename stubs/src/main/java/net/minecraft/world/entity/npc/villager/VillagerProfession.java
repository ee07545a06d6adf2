// Stand-in for Minecraft's VillagerProfession (the keys only).
package net.minecraft.world.entity.npc.villager;

import net.minecraft.resources.*;

public final class VillagerProfession {
    public static final ResourceKey<VillagerProfession> FISHERMAN = createKey("fisherman");

    private static ResourceKey<VillagerProfession> createKey(String name) {
        return ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("villager_profession")),
                Identifier.withDefaultNamespace(name));
    }
}

// Stand-in for Minecraft's NumberProvider (rolled with a RandomSource instead of a LootContext).
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public interface NumberProvider {
    int getInt(RandomSource random);
}

// Stand-in for Minecraft's LootTable, with Forge's named pools.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import java.util.*;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();
    private LootTable() { }
    public static Builder lootTable() { return new Builder(); }

    public void addPool(LootPool pool) {
        if (pool.getName() != null && getPool(pool.getName()) != null) {
            throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        }
        pools.add(pool);
    }

    public LootPool getPool(String name) { return pools.stream().filter(pool -> name.equals(pool.getName())).findFirst().orElse(null); }

    /**
     * Takes no loot parameters, unlike Minecraft's getRandomItems; each pool adds what it rolls,
     * in pool order.
     */
    public List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        pools.forEach(pool -> pool.addRandomItems(items::add, random));
        return items;
    }

    public static class Builder {
        public LootTable build() { return new LootTable(); }
    }
}

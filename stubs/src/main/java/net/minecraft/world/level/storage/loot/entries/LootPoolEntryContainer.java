// Stand-in for Minecraft's LootPoolEntryContainer: a weighted entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;
import java.util.function.Consumer;

public abstract class LootPoolEntryContainer {
    /**
     * Minecraft keeps the weight on LootPoolSingletonContainer, not on this class.
     */
    private final int weight;
    protected LootPoolEntryContainer(int weight) { this.weight = weight; }
    public int getWeight() { return weight; }
    public abstract void createItemStack(Consumer<ItemStack> output);

    public abstract static class Builder<T extends Builder<T>> {
        protected int weight = 1;

        @SuppressWarnings("unchecked")
        public T setWeight(int weight) { this.weight = weight; return (T) this; }
        public abstract LootPoolEntryContainer build();
    }
}

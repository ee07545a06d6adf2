// Stand-in for Minecraft's LootItem.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import java.util.function.Consumer;
import java.util.function.IntFunction;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;
    private LootItem(Item item, int weight) { super(weight); this.item = item; }
    public static LootPoolEntryContainer.Builder<?> lootTableItem(ItemLike item) { return new Entry(weight -> new LootItem(item.asItem(), weight)); }
    /**
     * Always a single item: no loot functions run, unlike Minecraft's LootItem.
     */
    public void createItemStack(Consumer<ItemStack> output) { output.accept(new ItemStack(item)); }

    static final class Entry extends LootPoolEntryContainer.Builder<Entry> {
        private final IntFunction<LootPoolEntryContainer> factory;
        Entry(IntFunction<LootPoolEntryContainer> factory) { this.factory = factory; }
        public LootPoolEntryContainer build() { return factory.apply(weight); }
    }
}

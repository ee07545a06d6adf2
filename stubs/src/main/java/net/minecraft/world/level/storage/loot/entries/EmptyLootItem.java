// Stand-in for Minecraft's EmptyLootItem.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;
import java.util.function.Consumer;

public class EmptyLootItem extends LootPoolEntryContainer {
    private EmptyLootItem(int weight) { super(weight); }
    public static LootPoolEntryContainer.Builder<?> emptyItem() { return new LootItem.Entry(EmptyLootItem::new); }
    public void createItemStack(Consumer<ItemStack> output) { }
}

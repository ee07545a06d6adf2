// Stand-in for Minecraft's LootPool: each roll picks one entry by weight.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import java.util.*;
import java.util.function.Consumer;

public class LootPool {
    private final String name;
    private final List<LootPoolEntryContainer> entries;
    private final NumberProvider rolls;

    private LootPool(String name, List<LootPoolEntryContainer> entries, NumberProvider rolls) {
        this.name = name;
        this.entries = entries;
        this.rolls = rolls;
    }

    public static Builder lootPool() { return new Builder(); }
    public String getName() { return name; }

    /**
     * Only the rolls and entry weights are used here; Minecraft also applies the pool's
     * conditions, functions, bonus rolls and luck-adjusted entry quality.
     */
    public void addRandomItems(Consumer<ItemStack> output, RandomSource random) {
        int total = entries.stream().mapToInt(LootPoolEntryContainer::getWeight).sum();
        for (int roll = rolls.getInt(random); roll > 0 && total > 0; roll--) {
            int pick = random.nextInt(total);
            for (LootPoolEntryContainer entry : entries) {
                pick -= entry.getWeight();
                if (pick < 0) {
                    entry.createItemStack(output);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private NumberProvider rolls;
        private String name;
        public Builder name(String name) { this.name = name; return this; }
        public Builder setRolls(NumberProvider rolls) { this.rolls = rolls; return this; }
        public Builder add(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry.build()); return this; }
        public LootPool build() { return new LootPool(name, List.copyOf(entries), rolls); }
    }
}

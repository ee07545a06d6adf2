/*
 * Runs an unattended fish trap that rolls a catch on the server every configured interval while it
 * is waterlogged and baited. Each roll spends one bait use, then either picks a fish for the
 * trap's position and bait id with a random weight and length, or yields junk with a small chance
 * of a rare chest. If the catch can't be stored, the bait's earlier damage is restored, so a full
 * trap doesn't use up bait.
 */
package team.fishingtales.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.block.FishTrapBlock;
import team.fishingtales.config.FishingTalesConfig;
import team.fishingtales.fish.FishDefinition;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.fishing.FishingConditions;
import team.fishingtales.item.BaitItem;
import team.fishingtales.menu.FishingDeviceMenu;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModDataComponents;
import team.fishingtales.registry.ModItems;
import team.fishingtales.registry.ModMenus;

public final class FishTrapBlockEntity extends FishingStorageBlockEntity {
    /**
     * Resolved from the item registry when this class loads, so the class must not load before
     * item registration has finished.
     */
    private static final List<Item> JUNK = List.of(ModItems.OLD_BOOT.get(), ModItems.BROKEN_BOWL.get(),
            ModItems.WATERWEEDS.get(), ModItems.RUSTY_PART.get(), ModItems.EMPTY_BOTTLE.get());
    private int checkTicks;

    public FishTrapBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FISH_TRAP.get(), pos, state, "container.fishingtales.fish_trap");
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, FishTrapBlockEntity trap) {
        // Traps that are not waterlogged, and any client-side call, do nothing, and the counter
        // keeps its value.
        if (level.isClientSide() || !state.getValue(FishTrapBlock.WATERLOGGED)
                || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        ItemStack baitStack = trap.items.get(0);
        if (!(baitStack.getItem() instanceof BaitItem bait)) {
            trap.checkTicks = 0;
            return;
        }
        if (++trap.checkTicks < FishingTalesConfig.TRAP_CHECK_INTERVAL.get()) {
            return;
        }
        trap.checkTicks = 0;
        // Remembered so the bait use below can be undone if the catch finds no output space.
        int previousDamage = baitStack.getDamageValue();
        BaitItem.useOnce(baitStack);
        ItemStack catchStack;
        if (level.random.nextDouble() <= FishingTalesConfig.TRAP_FISH_CHANCE.get()) {
            FishDefinition fish = FishRegistry.INSTANCE.select(FishingConditions.at(serverLevel, pos), bait.baitId(), 0.0D, level.random);
            RegistryObject<Item> fishItem = fish == null ? null : ModItems.FISH.get(fish.id());
            // When no fish fits the conditions or bait, or the chosen fish has no matching item,
            // the fish roll falls back to plain junk without the rare chest chance.
            if (fishItem == null) {
                catchStack = new ItemStack(JUNK.get(level.random.nextInt(JUNK.size())));
            } else {
                catchStack = new ItemStack(fishItem.get());
                // Weight and length are each drawn uniformly between the fish's bounds.
                catchStack.set(ModDataComponents.FISH_WEIGHT.get(), randomBetween(level, fish.minWeight(), fish.maxWeight()));
                catchStack.set(ModDataComponents.FISH_LENGTH.get(), randomBetween(level, fish.minSize(), fish.maxSize()));
            }
        } else {
            // A failed fish roll gives a rare chest 3% of the time and otherwise one of the five
            // junk items, each equally likely.
            Item junk = level.random.nextFloat() < 0.03F ? ModItems.RARE_CHEST.get() : JUNK.get(level.random.nextInt(JUNK.size()));
            catchStack = new ItemStack(junk);
        }
        if (!trap.insertIntoOutputs(catchStack, 1)) {
            // useOnce may have emptied the stack when it spent the last use, so a new stack of the
            // same bait is put back with the saved damage.
            if (baitStack.isEmpty()) {
                trap.items.set(0, new ItemStack(bait));
                trap.items.get(0).setDamageValue(previousDamage);
            } else {
                baitStack.setDamageValue(previousDamage);
            }
        }
        trap.setChanged();
    }

    private static double randomBetween(Level level, double min, double max) {
        // Uniform value in [min, max): e.g. min 1.0, max 3.0 and a draw of 0.25 give 1.5.
        return min + level.random.nextDouble() * (max - min);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        ContainerData data = new ContainerData() {
            @Override
            public int get(int index) {
                return index == 0 ? checkTicks : FishingTalesConfig.TRAP_CHECK_INTERVAL.get();
            }

            @Override
            public void set(int index, int value) {
                if (index == 0) {
                    checkTicks = value;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        return new FishingDeviceMenu(FishingDeviceMenu.Device.FISH_TRAP, ModMenus.FISH_TRAP.get(), containerId, inventory, this, data);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return slot == 0 && stack.getItem() instanceof BaitItem;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        checkTicks = input.getIntOr("CheckTicks", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("CheckTicks", checkTicks);
    }
}

/*
 * Runs an aquarium that keeps up to six display fish beside a water bucket and slowly breeds fish
 * fry from bait feed. Slot 0 takes the water bucket, slots 1 to 6 hold single fish and slot 7
 * holds feed. The server tick advances feedingTicks only while water and at least one fish are
 * present, and every 600 ticks it spends one bait use for a chance at fry.
 */
package team.fishingtales.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import team.fishingtales.item.BaitItem;
import team.fishingtales.item.FishItem;
import team.fishingtales.menu.FishingDeviceMenu;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModItems;
import team.fishingtales.registry.ModMenus;
import team.fishingtales.registry.ModSounds;

public final class AquariumBlockEntity extends FishingStorageBlockEntity {
    /**
     * Ticks toward the next feeding; reset after each feeding and whenever water or fish go
     * missing.
     */
    private int feedingTicks;

    public AquariumBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AQUARIUM.get(), pos, state, "container.fishingtales.aquarium");
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AquariumBlockEntity aquarium) {
        boolean hasWater = aquarium.items.get(0).is(Items.WATER_BUCKET);
        boolean hasFish = false;
        for (int slot = 1; slot <= 6; slot++) {
            hasFish |= aquarium.items.get(slot).getItem() instanceof FishItem;
        }
        if (!hasWater || !hasFish) {
            aquarium.feedingTicks = 0;
            return;
        }
        aquarium.feedingTicks++;
        // Since the counter starts counting from 1, sounds play at ticks 100, 200 and so on, six
        // per 600-tick cycle.
        if (aquarium.feedingTicks % 100 == 0) {
            level.playSound(null, pos, ModSounds.BUBBLES.get(), SoundSource.BLOCKS, 0.35F, 0.9F + level.random.nextFloat() * 0.2F);
        }
        ItemStack feed = aquarium.items.get(7);
        // Without feed the counter keeps rising past 600, so feeding fires on the first tick after
        // bait is put in slot 7.
        if (aquarium.feedingTicks >= 600 && feed.getItem() instanceof BaitItem) {
            BaitItem.useOnce(feed);
            aquarium.feedingTicks = 0;
            // On average one feeding in four tries to add a fry to the outputs, searching from
            // slot 8, just past the feed slot.
            if (level.random.nextFloat() < 0.25F) {
                aquarium.insertIntoOutputs(new ItemStack(ModItems.FISH_FRY.get()), 8);
            }
            aquarium.setChanged();
        }
    }

    /**
     * Puts a one-item copy in the first empty fish slot and leaves the incoming stack unchanged,
     * so a caller that should consume it must shrink it. Returns false for non-fish items or when
     * all six slots are full.
     */
    public boolean insertFish(ItemStack incoming) {
        if (!(incoming.getItem() instanceof FishItem)) {
            return false;
        }
        for (int slot = 1; slot <= 6; slot++) {
            if (items.get(slot).isEmpty()) {
                ItemStack displayed = incoming.copy();
                displayed.setCount(1);
                items.set(slot, displayed);
                setChanged();
                return true;
            }
        }
        return false;
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        ContainerData data = new ContainerData() {
            @Override
            public int get(int index) {
                // Index 0 is live progress and any other index is the fixed 600-tick cycle length;
                // only index 0 can be written through set.
                return index == 0 ? feedingTicks : 600;
            }

            @Override
            public void set(int index, int value) {
                if (index == 0) {
                    feedingTicks = value;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        return new FishingDeviceMenu(FishingDeviceMenu.Device.AQUARIUM, ModMenus.AQUARIUM.get(), containerId, inventory, this, data);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        if (slot == 0) {
            return stack.is(Items.WATER_BUCKET);
        }
        if (slot >= 1 && slot <= 6) {
            return stack.getItem() instanceof FishItem;
        }
        if (slot == 7) {
            return stack.getItem() instanceof BaitItem;
        }
        // Slots past 7 reject everything, so this check never admits items into the output slots.
        return false;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A save without FeedingTicks starts the cycle at 0.
        feedingTicks = input.getIntOr("FeedingTicks", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("FeedingTicks", feedingTicks);
    }
}

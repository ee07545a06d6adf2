/*
 * Turns fish into fillets. Each server tick advances dryingTicks while slot 0 holds a fish, and
 * once the configured process time is reached it tries to put two fillets in the outputs, using up
 * one fish only if they fit. The counter is shown to the menu with the configured total and saved
 * with the block.
 */
package team.fishingtales.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import team.fishingtales.config.FishingTalesConfig;
import team.fishingtales.item.FishItem;
import team.fishingtales.menu.FishingDeviceMenu;
import team.fishingtales.registry.ModBlockEntities;
import team.fishingtales.registry.ModItems;
import team.fishingtales.registry.ModMenus;

public final class FishDryerBlockEntity extends FishingStorageBlockEntity {
    private int dryingTicks;

    public FishDryerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FISH_DRYER.get(), pos, state, "container.fishingtales.fish_dryer");
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, FishDryerBlockEntity dryer) {
        ItemStack input = dryer.items.get(0);
        if (!(input.getItem() instanceof FishItem)) {
            dryer.dryingTicks = 0;
            return;
        }
        // Increments before comparing, so with a process time of 200, ticks 1 to 199 return early
        // and tick 200 finishes the batch.
        if (++dryer.dryingTicks < FishingTalesConfig.DRYER_PROCESS_TIME.get()) {
            return;
        }
        ItemStack result = new ItemStack(ModItems.FISH_FILLET.get(), 2);
        // When the outputs are full the counter is not reset, so the finished batch retries every
        // tick until space opens, and the fish is kept.
        if (dryer.insertIntoOutputs(result, 1)) {
            input.shrink(1);
            dryer.dryingTicks = 0;
            dryer.setChanged();
        }
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only slot 0 accepts items here, and only fish.
        return slot == 0 && stack.getItem() instanceof FishItem;
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        ContainerData data = new ContainerData() {
            @Override
            public int get(int index) {
                // Index 1 reads the config on each call, so a changed process time shows in the
                // menu at once.
                return index == 0 ? dryingTicks : FishingTalesConfig.DRYER_PROCESS_TIME.get();
            }

            @Override
            public void set(int index, int value) {
                if (index == 0) {
                    dryingTicks = value;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        return new FishingDeviceMenu(FishingDeviceMenu.Device.FISH_DRYER, ModMenus.FISH_DRYER.get(), containerId, inventory, this, data);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        dryingTicks = input.getIntOr("DryingTicks", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("DryingTicks", dryingTicks);
    }
}

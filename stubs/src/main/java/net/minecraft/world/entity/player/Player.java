// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<Component> received = new ArrayList<>();
    public FishingHook fishing;
    public AbstractContainerMenu containerMenu;
    public int totalExperience;
    protected FoodData foodData = new FoodData();
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final String name;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    @Override public float getEyeHeight() { return 1.62F; }
    public double blockInteractionRange() { return abilities.instabuild ? 5.0 : 4.5; }
    /**
     * Only the total changes; the game also updates experience level and progress.
     */
    public void giveExperiencePoints(int points) { totalExperience = Math.max(0, totalExperience + points); }
    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
    public void closeContainer() { containerMenu = null; }
    /**
     * Messages are only kept in received for inspection, not shown.
     */
    public void displayClientMessage(Component message, boolean overlay) { received.add(message); }
    public void sendSystemMessage(Component message) { received.add(message); }
    public Component getDisplayName() { return Component.literal(name); }
    public String getScoreboardName() { return name; }

    private int slotIndex(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedSlot() : 36 + Inventory.EQUIPMENT_SLOT_MAPPING.indexOf(slot);
    }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(slotIndex(slot)); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(slotIndex(slot), stack); }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        // Spawns the item at eye height less 0.3 with no throw motion or pickup delay, both of
        // which the game sets.
        ItemEntity item = new ItemEntity(level(), getX(), getY() + getEyeHeight() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }
}

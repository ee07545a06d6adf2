// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxStackSize, maxDamage;
    final Rarity rarity;
    final FoodProperties food;
    private final String descriptionId;

    public Item(Properties properties) {
        Identifier id = Objects.requireNonNull(properties.id, "Item id not set").identifier();
        if (properties.maxDamage > 0 && properties.maxStackSize > 1) throw new IllegalStateException("Item cannot have both durability and be stackable");
        descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        rarity = properties.rarity;
        food = properties.food;
    }

    @Override public Item asItem() { return this; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
    public String getDescriptionId() { return descriptionId; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /**
     * Only food is handled here: the player eats and one item is consumed, with no effects, sounds
     * or consumable component as in Minecraft.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (food == null) return stack;
        if (entity instanceof Player player) player.getFoodData().eat(food.nutrition(), food.saturation() / (2.0F * Math.max(1, food.nutrition())));
        stack.consume(1, entity);
        return stack;
    }

    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid mode) {
        Vec3 eye = player.getEyePosition();
        return level.clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(player.blockInteractionRange() + 1)), ClipContext.Block.OUTLINE, mode, player));
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64, maxDamage;
        private Rarity rarity = Rarity.COMMON;
        private FoodProperties food;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties durability(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties food(FoodProperties food) { this.food = food; return this; }
    }
}

// Stand-in for Minecraft's ItemModelResolver.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState output, ItemStack item, ItemDisplayContext displayContext,
            @Nullable Level level, @Nullable LivingEntity owner, int seed) {
        output.clear();
        if (!item.isEmpty()) {
            output.displayContext = displayContext;
            // Keeps a copy of the stack where Minecraft resolves its model into layers.
            output.item = item.copy();
        }
    }
}

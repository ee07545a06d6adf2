// Stand-in for Minecraft's ItemStackRenderState: holds the item in place of its baked model layers.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.*;

import org.jspecify.annotations.Nullable;

public class ItemStackRenderState {
    @Nullable ItemDisplayContext displayContext;
    @Nullable ItemStack item;

    public void clear() {
        displayContext = null;
        item = null;
    }

    public boolean isEmpty() { return item == null; }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        if (item != null) collector.submitItem(poseStack, displayContext, lightCoords, overlayCoords, outlineColor, item);
    }
}

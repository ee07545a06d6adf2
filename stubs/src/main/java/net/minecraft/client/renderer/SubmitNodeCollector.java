// Stand-in for Minecraft's SubmitNodeCollector: keeps what is submitted for the host to read back.
package net.minecraft.client.renderer;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.*;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public final List<ItemSubmit> items = new ArrayList<>();

    public void submitItem(PoseStack poseStack, ItemDisplayContext displayContext, int lightCoords, int overlayCoords,
            int outlineColor, ItemStack item) {
        // outlineColor is ignored here.
        items.add(new ItemSubmit(item, displayContext, new Matrix4f(poseStack.last().pose()), lightCoords, overlayCoords));
    }

    public record ItemSubmit(ItemStack item, ItemDisplayContext displayContext, Matrix4f pose, int lightCoords,
            int overlayCoords) {
    }
}

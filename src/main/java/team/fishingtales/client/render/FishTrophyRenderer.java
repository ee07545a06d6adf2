/*
 * Draws the fish held by a trophy block as an item model, in the two stages of the render-state
 * pipeline. extractRenderState copies the block's facing into a state object made by
 * createRenderState and resolves the fish stack's model into that state. submit then reads only
 * that state to place, turn and shrink the model inside the block.
 */
package team.fishingtales.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

import team.fishingtales.block.FishTrophyBlock;
import team.fishingtales.block.entity.FishTrophyBlockEntity;

/**
 * Renders the trophy's fish with its item model, rotated to the block's facing and scaled down.
 */
public final class FishTrophyRenderer implements BlockEntityRenderer<FishTrophyBlockEntity, FishTrophyRenderState> {
    private final ItemModelResolver itemModelResolver;

    public FishTrophyRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public FishTrophyRenderState createRenderState() {
        return new FishTrophyRenderState();
    }

    @Override
    public void extractRenderState(
            FishTrophyBlockEntity trophy,
            FishTrophyRenderState state,
            float partialTick,
            Vec3 cameraPos,
            ModelFeatureRenderer.@Nullable CrumblingOverlay overlay
    ) {
        BlockEntityRenderer.super.extractRenderState(trophy, state, partialTick, cameraPos, overlay);
        state.facing = trophy.getBlockState().getValue(FishTrophyBlock.FACING);
        // Uses the FIXED display context and seeds model selection with the block position
        // truncated to an int, so any random model variation stays the same for a given block.
        itemModelResolver.updateForTopItem(
                state.fish,
                trophy.getFish(),
                ItemDisplayContext.FIXED,
                trophy.getLevel(),
                null,
                (int) trophy.getBlockPos().asLong()
        );
    }

    @Override
    public void submit(
            FishTrophyRenderState state,
            PoseStack pose,
            SubmitNodeCollector collector,
            CameraRenderState camera
    ) {
        // An empty fish stack resolves to an empty model, so nothing is drawn and the pose stack
        // is not touched.
        if (state.fish.isEmpty()) {
            return;
        }

        // Pushing here and popping after the draw keeps these transforms from affecting anything
        // drawn later with the same stack.
        pose.pushPose();
        pose.translate(0.5F, 0.62F, 0.5F);
        // Turn the fish to match the block's facing.
        pose.mulPose(Axis.YP.rotationDegrees(180.0F - state.facing.toYRot()));
        // This offset is applied after the rotation, so it moves the fish 0.22 blocks along the
        // turned Z axis and stays the same relative to the facing, before the model is scaled to
        // 78 percent.
        pose.translate(0.0F, 0.0F, -0.22F);
        pose.scale(0.78F, 0.78F, 0.78F);
        state.fish.submit(pose, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
    }
}

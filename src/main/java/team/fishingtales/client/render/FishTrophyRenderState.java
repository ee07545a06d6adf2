/*
 * Holds the per-frame data copied from a trophy block: the resolved item model state of its fish,
 * and its facing, which defaults to north.
 */
package team.fishingtales.client.render;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Direction;

public final class FishTrophyRenderState extends BlockEntityRenderState {
    public final ItemStackRenderState fish = new ItemStackRenderState();
    public Direction facing = Direction.NORTH;
}

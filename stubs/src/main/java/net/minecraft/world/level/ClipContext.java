// Stand-in for Minecraft's ClipContext.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 getFrom, Vec3 getTo, Block block, Fluid fluid, Entity entity) {
    public enum Block { COLLIDER, OUTLINE }

    public enum Fluid {
        ANY;

        public boolean canPick(FluidState state) { return !state.isEmpty(); }
    }
}

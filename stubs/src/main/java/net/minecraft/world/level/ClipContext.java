// Stand-in for Minecraft's ClipContext.
package net.minecraft.world.level;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.fluid = fluid;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    public Fluid fluid() { return fluid; }

    public enum Block { COLLIDER, OUTLINE }

    public enum Fluid {
        ANY(state -> !state.isEmpty());

        private final Predicate<FluidState> canPick;

        Fluid(Predicate<FluidState> canPick) { this.canPick = canPick; }
        public boolean canPick(FluidState state) { return canPick.test(state); }
    }
}

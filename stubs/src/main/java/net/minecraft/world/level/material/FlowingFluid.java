// Stand-in for Minecraft's FlowingFluid (source states only; nothing flows).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FlowingFluid extends Fluid {
    protected FlowingFluid(TagKey<Fluid> tag) { super(tag); }
    public FluidState getSource(boolean falling) { return defaultFluidState(); }
}

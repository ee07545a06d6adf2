// Stand-in for Minecraft's Fluid: each fluid is in at most one fluid tag (water or lava).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final TagKey<Fluid> tag;
    private final FluidState defaultState = new FluidState(this);

    protected Fluid(TagKey<Fluid> tag) { this.tag = tag; }
    public final FluidState defaultFluidState() { return defaultState; }
    public boolean is(TagKey<Fluid> tag) { return tag.equals(this.tag); }
}

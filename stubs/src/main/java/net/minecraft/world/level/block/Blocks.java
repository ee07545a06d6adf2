// Stand-in for Minecraft's Blocks: the vanilla blocks the host builds worlds with, registered with minecraft: ids.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air().replaceable());
    public static final Block STONE = register("stone"), GRASS_BLOCK = register("grass_block"), DIRT = register("dirt"),
        NETHERRACK = register("netherrack"), END_STONE = register("end_stone");
    /**
     * A plain block whose fluid is always a source, unlike vanilla's liquid block with a level
     * property.
     */
    public static final Block WATER = register("water", holding(Fluids.WATER), Properties.of().replaceable());
    public static final Block LAVA = register("lava", holding(Fluids.LAVA), Properties.of().replaceable());

    private static Function<Properties, Block> holding(FlowingFluid fluid) {
        return p -> new Block(p) {
            @Override protected FluidState getFluidState(BlockState state) { return fluid.getSource(false); }
        };
    }

    private static Block register(String id) { return register(id, Block::new, Properties.of()); }

    private static Block register(String id, Function<Properties, Block> factory, Properties properties) {
        Identifier name = Identifier.withDefaultNamespace(id);
        return Registry.register(BuiltInRegistries.BLOCK, name, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, name))));
    }
}

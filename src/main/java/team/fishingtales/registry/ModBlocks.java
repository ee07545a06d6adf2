/*
 * Declares the mod's four custom blocks on a deferred block register, each built lazily from a
 * supplier with its own behaviour properties. Every property chain begins with setId, using the
 * same name that is passed to register, so the block carries its own registry key when it is
 * constructed. ModBlockEntities reads these entries to bind its block entity types.
 */
package team.fishingtales.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.block.AquariumBlock;
import team.fishingtales.block.FishDryerBlock;
import team.fishingtales.block.FishTrapBlock;
import team.fishingtales.block.FishTrophyBlock;

public final class ModBlocks
{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS,
        "fishingtales");

    /**
     * The setId string has to match the register name, or the block's key differs from the entry
     * that stores it. strength(1.2F) sets both hardness and explosion resistance to 1.2. The light
     * lambda ignores the state, so every aquarium emits level 5.
     */
    public static final RegistryObject<Block> AQUARIUM = BLOCKS.register("aquarium",
        () -> new AquariumBlock(BlockBehaviour.Properties.of()
            .setId(BLOCKS.key("aquarium"))
            .mapColor(MapColor.COLOR_LIGHT_BLUE)
            .strength(1.2F)
            .sound(SoundType.GLASS)
            .lightLevel(state -> 5)
            .noOcclusion()));

    /**
     * noOcclusion marks the block as not a full occluder, so faces of adjacent blocks stay
     * rendered; all four blocks set it.
     */
    public static final RegistryObject<Block> FISH_TRAP = BLOCKS.register("fish_trap",
        () -> new FishTrapBlock(BlockBehaviour.Properties.of()
            .setId(BLOCKS.key("fish_trap"))
            .mapColor(MapColor.WOOD)
            .strength(1.5F)
            .sound(SoundType.WOOD)
            .noOcclusion()));

    /**
     * At 2.0 the dryer is the hardest of the four blocks, so it takes longest to break.
     */
    public static final RegistryObject<Block> FISH_DRYER = BLOCKS.register("fish_dryer",
        () -> new FishDryerBlock(BlockBehaviour.Properties.of()
            .setId(BLOCKS.key("fish_dryer"))
            .mapColor(MapColor.WOOD)
            .strength(2.0F)
            .sound(SoundType.WOOD)
            .noOcclusion()));

    public static final RegistryObject<Block> FISH_TROPHY = BLOCKS.register("fish_trophy",
        () -> new FishTrophyBlock(BlockBehaviour.Properties.of()
            .setId(BLOCKS.key("fish_trophy"))
            .mapColor(MapColor.WOOD)
            .strength(1.2F)
            .sound(SoundType.WOOD)
            .noOcclusion()));

    private ModBlocks()
    {
    }
}

/*
 * Registers four block entity types under the fishingtales namespace through one deferred
 * register, pairing each constructor reference with the one ModBlocks block it belongs to. Each
 * type is built inside a supplier, so nothing is created until the register is processed. Those
 * suppliers call get() on ModBlocks entries, so block registration must already have run when they
 * execute.
 */
package team.fishingtales.registry;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.block.entity.AquariumBlockEntity;
import team.fishingtales.block.entity.FishDryerBlockEntity;
import team.fishingtales.block.entity.FishTrapBlockEntity;
import team.fishingtales.block.entity.FishTrophyBlockEntity;

public final class ModBlockEntities
{
    /**
     * Holds every type below; the RegistryObject fields stay empty until this register is
     * processed, so reading them earlier fails.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "fishingtales");

    /**
     * ModBlocks.AQUARIUM.get() is called inside the lambda and not at class load, so the block is
     * read only after it exists.
     */
    public static final RegistryObject<BlockEntityType<AquariumBlockEntity>> AQUARIUM =
        BLOCK_ENTITIES.register("aquarium",
            () -> new BlockEntityType<>(AquariumBlockEntity::new, Set.<Block>of(ModBlocks.AQUARIUM.get())));

    public static final RegistryObject<BlockEntityType<FishTrapBlockEntity>> FISH_TRAP =
        BLOCK_ENTITIES.register("fish_trap",
            () -> new BlockEntityType<>(FishTrapBlockEntity::new, Set.<Block>of(ModBlocks.FISH_TRAP.get())));

    public static final RegistryObject<BlockEntityType<FishDryerBlockEntity>> FISH_DRYER =
        BLOCK_ENTITIES.register("fish_dryer",
            () -> new BlockEntityType<>(FishDryerBlockEntity::new, Set.<Block>of(ModBlocks.FISH_DRYER.get())));

    public static final RegistryObject<BlockEntityType<FishTrophyBlockEntity>> FISH_TROPHY =
        BLOCK_ENTITIES.register("fish_trophy",
            () -> new BlockEntityType<>(FishTrophyBlockEntity::new, Set.<Block>of(ModBlocks.FISH_TROPHY.get())));

    private ModBlockEntities()
    {
    }
}

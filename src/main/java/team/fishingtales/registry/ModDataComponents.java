/*
 * Registers three item data component types that hold a fish's weight, a fish's length and a rod's
 * upgrade count. Each one is persistent, so the value is saved with the item stack, and network
 * synchronized, so clients receive it.
 */
package team.fishingtales.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModDataComponents
{
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(
        Registries.DATA_COMPONENT_TYPE, "fishingtales");

    /**
     * Codec.DOUBLE is used for saving and ByteBufCodecs.DOUBLE for the network, which sends the
     * full eight-byte value.
     */
    public static final RegistryObject<DataComponentType<Double>> FISH_WEIGHT = COMPONENTS.register("fish_weight",
        () -> DataComponentType.<Double>builder()
            .persistent(Codec.DOUBLE)
            .networkSynchronized(ByteBufCodecs.DOUBLE)
            .build());

    public static final RegistryObject<DataComponentType<Double>> FISH_LENGTH = COMPONENTS.register("fish_length",
        () -> DataComponentType.<Double>builder()
            .persistent(Codec.DOUBLE)
            .networkSynchronized(ByteBufCodecs.DOUBLE)
            .build());

    /**
     * VAR_INT writes small counts in fewer bytes; for example, a count of 3 takes one byte instead
     * of four.
     */
    public static final RegistryObject<DataComponentType<Integer>> ROD_UPGRADES = COMPONENTS.register(
        "rod_upgrades",
        () -> DataComponentType.<Integer>builder()
            .persistent(Codec.INT)
            .networkSynchronized(ByteBufCodecs.VAR_INT)
            .build());

    private ModDataComponents()
    {
    }
}

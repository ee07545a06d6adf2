// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class MobEffects {
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> RESISTANCE = register("resistance");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> LUCK = register("luck");
    public static final Holder<MobEffect> DOLPHINS_GRACE = register("dolphins_grace");

    private static Holder<MobEffect> register(String id) {
        // Each id gets a bare MobEffect with no category, colour or behaviour, unlike Minecraft's
        // effects.
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace(id)), new MobEffect());
    }
}

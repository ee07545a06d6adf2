// Stand-in for Minecraft's MobEffect (effects hold no behaviour here).
package net.minecraft.world.effect;

public class MobEffect {
}

// Stand-in for Minecraft's SimpleWaterloggedBlock (no bucket interaction here).
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}

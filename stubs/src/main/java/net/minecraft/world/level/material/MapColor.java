// Stand-in for Minecraft's MapColor (no maps are drawn).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor WOOD = new MapColor(), COLOR_LIGHT_BLUE = new MapColor();
}

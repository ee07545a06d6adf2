// Stand-in for Minecraft's Style (text is drawn unstyled here).
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();
}

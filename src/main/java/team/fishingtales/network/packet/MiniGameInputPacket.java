/*
 * Carries one minigame input code as a single network byte, so values outside -128 to 127 wrap
 * (200 arrives as -56).
 */
package team.fishingtales.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record MiniGameInputPacket(int input) {
    public static void encode(MiniGameInputPacket packet, FriendlyByteBuf buffer) {
        buffer.writeByte(packet.input);
    }

    public static MiniGameInputPacket decode(FriendlyByteBuf buffer) {
        return new MiniGameInputPacket(buffer.readByte());
    }
}

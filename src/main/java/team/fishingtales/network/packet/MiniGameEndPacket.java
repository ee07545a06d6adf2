/*
 * Carries a short end-of-minigame result string as one network message, capped at 32 characters
 * when written and when read.
 */
package team.fishingtales.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record MiniGameEndPacket(String result) {
    public static void encode(MiniGameEndPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.result, 32);
    }

    public static MiniGameEndPacket decode(FriendlyByteBuf buffer) {
        return new MiniGameEndPacket(buffer.readUtf(32));
    }
}

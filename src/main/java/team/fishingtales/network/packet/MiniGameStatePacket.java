/*
 * Sends a snapshot of minigame tension, progress, line health and phase as one network message.
 */
package team.fishingtales.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record MiniGameStatePacket(double tension, double progress, double lineHealth, int phase) {
    public static void encode(MiniGameStatePacket packet, FriendlyByteBuf buffer) {
        // The three doubles go out as floats, so the receiver gets reduced precision; decode
        // widens them back, and the field order must match decode exactly.
        buffer.writeFloat((float) packet.tension);
        buffer.writeFloat((float) packet.progress);
        buffer.writeFloat((float) packet.lineHealth);
        buffer.writeVarInt(packet.phase);
    }

    public static MiniGameStatePacket decode(FriendlyByteBuf buffer) {
        return new MiniGameStatePacket(buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readVarInt());
    }
}

/*
 * Carries what a client needs to open the catch minigame: fish id, hidden flag, size, bait,
 * weather and difficulty.
 */
package team.fishingtales.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record OpenMiniGamePacket(String fishId, boolean hidden, double weight, double length, String bait, String weather, int difficulty) {
    public static void encode(OpenMiniGamePacket packet, FriendlyByteBuf buffer) {
        // Fields are written and read in the same order; strings are capped at 64, 64 and 32
        // characters, and weight and length stay full doubles.
        buffer.writeUtf(packet.fishId, 64);
        buffer.writeBoolean(packet.hidden);
        buffer.writeDouble(packet.weight);
        buffer.writeDouble(packet.length);
        buffer.writeUtf(packet.bait, 64);
        buffer.writeUtf(packet.weather, 32);
        buffer.writeVarInt(packet.difficulty);
    }

    public static OpenMiniGamePacket decode(FriendlyByteBuf buffer) {
        return new OpenMiniGamePacket(buffer.readUtf(64), buffer.readBoolean(), buffer.readDouble(), buffer.readDouble(), buffer.readUtf(64), buffer.readUtf(32), buffer.readVarInt());
    }
}

/*
 * Signal-only message with no fields: encode writes nothing, and decode returns a fresh empty
 * record.
 */
package team.fishingtales.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record OpenGuidePacket() {
    public static void encode(OpenGuidePacket packet, FriendlyByteBuf buffer) {
    }

    public static OpenGuidePacket decode(FriendlyByteBuf buffer) {
        return new OpenGuidePacket();
    }
}

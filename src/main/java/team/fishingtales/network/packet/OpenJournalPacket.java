/*
 * Sends a player's journal catch entries as one message: a count, then each entry's fields in a
 * fixed order.
 */
package team.fishingtales.network.packet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

import team.fishingtales.data.JournalSavedData;

public record OpenJournalPacket(List<JournalSavedData.CatchEntry> entries) {
    public static void encode(OpenJournalPacket packet, FriendlyByteBuf buffer) {
        // Each entry writes eleven fields, and decode must read them in this same order with the
        // same string caps (64, 128, 64, 32), or every later field shifts.
        buffer.writeVarInt(packet.entries.size());
        for (JournalSavedData.CatchEntry entry : packet.entries) {
            buffer.writeUtf(entry.fishId(), 64);
            buffer.writeVarInt(entry.count());
            buffer.writeDouble(entry.maxWeight());
            buffer.writeDouble(entry.maxLength());
            buffer.writeUtf(entry.biome(), 128);
            buffer.writeUtf(entry.bait(), 64);
            buffer.writeLong(entry.gameTime());
            buffer.writeUtf(entry.weather(), 32);
            buffer.writeInt(entry.x());
            buffer.writeInt(entry.y());
            buffer.writeInt(entry.z());
        }
    }

    public static OpenJournalPacket decode(FriendlyByteBuf buffer) {
        // The declared count is capped, so a count of 1000 still reads only 256 entries.
        int size = Math.min(buffer.readVarInt(), 256);
        List<JournalSavedData.CatchEntry> entries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            entries.add(new JournalSavedData.CatchEntry(buffer.readUtf(64), buffer.readVarInt(), buffer.readDouble(),
                    buffer.readDouble(), buffer.readUtf(128), buffer.readUtf(64), buffer.readLong(), buffer.readUtf(32),
                    buffer.readInt(), buffer.readInt(), buffer.readInt()));
        }
        // The returned list is an unmodifiable copy, so holders of the packet cannot change its
        // entries.
        return new OpenJournalPacket(List.copyOf(entries));
    }
}

/*
 * Remembers which player UUIDs have been marked as received, in saved data kept on the overworld,
 * so the mark survives restarts. The set is stored as a plain list of UUID strings through CODEC.
 * markReceived flags the data for saving only when the set actually changes.
 */
package team.fishingtales.data;

import com.mojang.serialization.Codec;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class GuideSavedData extends SavedData {
    /**
     * The saved form is a list of strings. xmap turns that list into the UUID set through
     * fromList, and turns the set back through toList.
     */
    public static final Codec<GuideSavedData> CODEC = Codec.STRING.listOf()
            .xmap(GuideSavedData::fromList, GuideSavedData::toList);

    public static final SavedDataType<GuideSavedData> TYPE =
            new SavedDataType<>("fishingtales_guide_grants", GuideSavedData::new, CODEC, null);

    private final Set<UUID> received = new LinkedHashSet<>();

    public static GuideSavedData get(ServerPlayer player) {
        // This always resolves through the overworld's storage, so one instance serves players in
        // every dimension. computeIfAbsent creates an empty instance on first use.
        return player.level().getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean hasReceived(UUID playerId) {
        return received.contains(playerId);
    }

    public void markReceived(UUID playerId) {
        // Set.add returns false for a UUID already present, so repeat calls do not mark the data
        // dirty.
        if (received.add(playerId)) {
            setDirty();
        }
    }

    private static GuideSavedData fromList(List<String> ids) {
        GuideSavedData data = new GuideSavedData();
        for (String id : ids) {
            try {
                data.received.add(UUID.fromString(id));
            } catch (IllegalArgumentException ignored) {
                // Skip entries that are not valid UUIDs.
            }
        }
        return data;
    }

    private List<String> toList() {
        // LinkedHashSet keeps insertion order, so UUIDs are saved in the order they were first
        // marked.
        return received.stream().map(UUID::toString).toList();
    }
}

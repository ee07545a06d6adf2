/*
 * Keeps a catch journal per player in overworld saved data, with one entry per fish id. Each entry
 * holds a running count and the best weight and length, plus the biome, bait, time, weather and
 * position of the latest catch. record is the only write path for catches, and reset removes a
 * player's whole journal. The query methods return counts or copies, never the internal maps.
 * Saving goes through a codec as a list of player records, each holding a list of catch entries.
 */
package team.fishingtales.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class JournalSavedData extends SavedData {
    /**
     * count, maxWeight and maxLength build up over all catches of a fish. The other fields
     * describe only the most recent catch.
     */
    public record CatchEntry(String fishId, int count, double maxWeight, double maxLength, String biome, String bait,
                             long gameTime, String weather, int x, int y, int z) {
        public static final Codec<CatchEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("fish").forGetter(CatchEntry::fishId),
                Codec.INT.fieldOf("count").forGetter(CatchEntry::count),
                Codec.DOUBLE.fieldOf("max_weight").forGetter(CatchEntry::maxWeight),
                Codec.DOUBLE.fieldOf("max_length").forGetter(CatchEntry::maxLength),
                Codec.STRING.fieldOf("biome").forGetter(CatchEntry::biome),
                Codec.STRING.fieldOf("bait").forGetter(CatchEntry::bait),
                Codec.LONG.fieldOf("time").forGetter(CatchEntry::gameTime),
                Codec.STRING.fieldOf("weather").forGetter(CatchEntry::weather),
                Codec.INT.fieldOf("x").forGetter(CatchEntry::x),
                Codec.INT.fieldOf("y").forGetter(CatchEntry::y),
                Codec.INT.fieldOf("z").forGetter(CatchEntry::z)
        ).apply(instance, CatchEntry::new));

        CatchEntry merge(double weight, double length, String caughtBiome, String caughtBait,
                         long time, String weatherName, int px, int py, int pz) {
            // Example: an entry with count 2 and maxWeight 3.5, merged with a 2.0 catch, becomes
            // count 3 with maxWeight still 3.5. Biome, bait, time, weather and position are
            // replaced outright by the new catch's values.
            return new CatchEntry(fishId, count + 1, Math.max(maxWeight, weight), Math.max(maxLength, length),
                    caughtBiome, caughtBait, time, weatherName, px, py, pz);
        }
    }

    /**
     * This is a save-only shape: the player UUID is kept as a string and the catches as a flat
     * list, rather than the keyed maps used at runtime.
     */
    private record PlayerEntries(String playerId, List<CatchEntry> catches) {
        private static final Codec<PlayerEntries> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("player").forGetter(PlayerEntries::playerId),
                CatchEntry.CODEC.listOf().fieldOf("catches").forGetter(PlayerEntries::catches)
        ).apply(instance, PlayerEntries::new));
    }

    public static final Codec<JournalSavedData> CODEC = PlayerEntries.CODEC.listOf()
            .xmap(JournalSavedData::fromList, JournalSavedData::toList);

    public static final SavedDataType<JournalSavedData> TYPE =
            new SavedDataType<>("fishingtales_journal", JournalSavedData::new, CODEC, null);

    /**
     * The outer map is keyed by player UUID and the inner map by fish id. Both are LinkedHashMaps,
     * so entries() and the saved list follow first-catch order.
     */
    private final Map<UUID, Map<String, CatchEntry>> players = new LinkedHashMap<>();

    public static JournalSavedData get(ServerPlayer player) {
        return player.level().getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public List<CatchEntry> entries(UUID playerId) {
        // A player with no journal gets an empty list rather than null. The result is an immutable
        // copy, so callers cannot change the journal through it.
        return List.copyOf(players.getOrDefault(playerId, Map.of()).values());
    }

    public boolean hasCaught(UUID playerId, String fishId) {
        return players.getOrDefault(playerId, Map.of()).containsKey(fishId);
    }

    public int speciesCount(UUID playerId) {
        return players.getOrDefault(playerId, Map.of()).size();
    }

    public int totalCatchCount(UUID playerId) {
        // This sums counts across all species. For example, cod with count 3 and salmon with count
        // 2 give 5, while speciesCount gives 2.
        return players.getOrDefault(playerId, Map.of()).values().stream().mapToInt(CatchEntry::count).sum();
    }

    public void record(ServerPlayer player, String fishId, double weight, double length,
                       String biome, String bait, String weather) {
        // The inner map is created on the player's first catch of any fish.
        Map<String, CatchEntry> catches = players.computeIfAbsent(player.getUUID(), ignored -> new LinkedHashMap<>());
        // The stored position is the player's block position when the catch is recorded.
        BlockPos pos = player.blockPosition();
        CatchEntry previous = catches.get(fishId);
        // A first catch of this fish starts at count 1 with this weight and length as the maxima.
        // Later catches go through merge.
        CatchEntry next = previous == null
                ? new CatchEntry(fishId, 1, weight, length, biome, bait, player.level().getGameTime(), weather,
                pos.getX(), pos.getY(), pos.getZ())
                : previous.merge(weight, length, biome, bait, player.level().getGameTime(), weather,
                pos.getX(), pos.getY(), pos.getZ());
        catches.put(fishId, next);
        // Every call changes the count, so the data is always marked dirty.
        setDirty();
    }

    public void reset(UUID playerId) {
        // The data is marked dirty only if the player actually had a journal to remove.
        if (players.remove(playerId) != null) {
            setDirty();
        }
    }

    private static JournalSavedData fromList(List<PlayerEntries> list) {
        JournalSavedData data = new JournalSavedData();
        for (PlayerEntries entry : list) {
            try {
                UUID playerId = UUID.fromString(entry.playerId());
                Map<String, CatchEntry> catches = new LinkedHashMap<>();
                // If a saved list holds two entries with the same fish id, the later one replaces
                // the earlier.
                entry.catches().forEach(catchEntry -> catches.put(catchEntry.fishId(), catchEntry));
                data.players.put(playerId, catches);
            } catch (IllegalArgumentException ignored) {
                // Ignore one corrupt player entry without invalidating the rest of the save.
            }
        }
        return data;
    }

    private List<PlayerEntries> toList() {
        List<PlayerEntries> result = new ArrayList<>();
        players.forEach((playerId, catches) ->
                result.add(new PlayerEntries(playerId.toString(), List.copyOf(catches.values()))));
        return result;
    }
}

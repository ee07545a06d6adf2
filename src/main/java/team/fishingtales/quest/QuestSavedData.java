/*
 * Keeps one quest state per player UUID in world saved data stored on the overworld. A codec
 * persists the map as a list of player-string and quest pairs, converting back and forth through
 * fromList and toList. Callers fetch the shared instance with the static get, then read, replace
 * or remove a player's state. Put, and any reset that actually removes an entry, marks the data
 * dirty so it is written on the next save.
 */
package team.fishingtales.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class QuestSavedData extends SavedData {
    /**
     * Immutable quest record; changes return a new instance, which must be stored with put to take
     * effect.
     */
    public record QuestState(String type, String target, int progress, int goal, int completed) {
        static final Codec<QuestState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("type").forGetter(QuestState::type),
                Codec.STRING.fieldOf("target").forGetter(QuestState::target),
                Codec.INT.fieldOf("progress").forGetter(QuestState::progress),
                Codec.INT.fieldOf("goal").forGetter(QuestState::goal),
                Codec.INT.fieldOf("completed").forGetter(QuestState::completed)).apply(instance, QuestState::new));
        /**
         * Progress grows by one but never passes goal: goal 5 and progress 4 gives 5, and calling
         * it again keeps 5.
         */
        QuestState advance() { return new QuestState(type, target, Math.min(goal, progress + 1), goal, completed); }
        /**
         * Value is clamped into 0..goal, so -3 becomes 0 and 9 becomes 5 with goal 5; a negative
         * goal makes Math.clamp throw.
         */
        QuestState withProgress(int value) { return new QuestState(type, target, Math.clamp(value, 0, goal), goal, completed); }
    }

    private record PlayerQuest(String playerId, QuestState quest) {
        static final Codec<PlayerQuest> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("player").forGetter(PlayerQuest::playerId),
                QuestState.CODEC.fieldOf("quest").forGetter(PlayerQuest::quest)).apply(instance, PlayerQuest::new));
    }

    /**
     * The map is saved as a list because UUID keys are stored as strings inside each pair.
     */
    public static final Codec<QuestSavedData> CODEC = PlayerQuest.CODEC.listOf().xmap(QuestSavedData::fromList, QuestSavedData::toList);
    public static final SavedDataType<QuestSavedData> TYPE = new SavedDataType<>("fishingtales_quests", QuestSavedData::new, CODEC, null);
    /**
     * Insertion order is kept, so toList writes players in the order they were first added.
     */
    private final Map<UUID, QuestState> quests = new LinkedHashMap<>();

    /**
     * Always reads from the overworld's storage, so every dimension shares one instance, created
     * empty if none is saved.
     */
    public static QuestSavedData get(ServerPlayer player) { return player.level().getServer().overworld().getDataStorage().computeIfAbsent(TYPE); }
    public QuestState get(UUID playerId) { return quests.get(playerId); }
    public void put(UUID playerId, QuestState state) { quests.put(playerId, state); setDirty(); }
    /**
     * Marks dirty only when an entry existed, so resetting a player without a quest causes no
     * save.
     */
    public void reset(UUID playerId) { if (quests.remove(playerId) != null) setDirty(); }

    private static QuestSavedData fromList(List<PlayerQuest> records) {
        QuestSavedData data = new QuestSavedData();
        for (PlayerQuest record : records) {
            // Entries whose player string is not a valid UUID are dropped silently; a repeated
            // UUID keeps the later entry.
            try { data.quests.put(UUID.fromString(record.playerId()), record.quest()); } catch (IllegalArgumentException ignored) { }
        }
        return data;
    }

    private List<PlayerQuest> toList() {
        List<PlayerQuest> result = new ArrayList<>();
        quests.forEach((id, quest) -> result.add(new PlayerQuest(id.toString(), quest)));
        return result;
    }
}

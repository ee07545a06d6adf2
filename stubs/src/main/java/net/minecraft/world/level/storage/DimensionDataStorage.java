// Stand-in for Minecraft's DimensionDataStorage: <folder>/<id>.json through the type's Codec.
package net.minecraft.world.level.storage;

import com.mojang.serialization.JsonOps;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.level.saveddata.*;
import standin.WorldFiles;

public class DimensionDataStorage {
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();
    private final Path dataFolder;

    public DimensionDataStorage(Path dataFolder) { this.dataFolder = dataFolder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            Path file = dataFolder.resolve(type.id() + ".json");
            // The type's dataFixType is never applied here; Minecraft upgrades older saved data
            // with data fixers before decoding it.
            return Files.exists(file) ? type.codec().parse(JsonOps.INSTANCE, WorldFiles.read(file)).getOrThrow() : type.constructor().get();
        });
    }

    @SuppressWarnings("unchecked")
    public void saveAndJoin() {
        cache.forEach((type, data) -> {
            if (!data.isDirty()) return;
            WorldFiles.write(dataFolder.resolve(type.id() + ".json"), ((SavedDataType<SavedData>) type).codec().encodeStart(JsonOps.INSTANCE, data).getOrThrow());
            data.setDirty(false);
        });
    }
}

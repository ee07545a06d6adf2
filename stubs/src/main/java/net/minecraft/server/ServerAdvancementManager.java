// Stand-in for Minecraft's ServerAdvancementManager: reads data/<ns>/advancement/*.json criteria.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;

public class ServerAdvancementManager implements PreparableReloadListener {
    private static final FileToIdConverter CONVERTER = FileToIdConverter.json("advancement");
    private Map<Identifier, AdvancementHolder> advancements = Map.of();

    public AdvancementHolder get(Identifier id) { return advancements.get(id); }

    @Override
    public void reload(ResourceManager manager) {
        Map<Identifier, AdvancementHolder> loaded = new HashMap<>();
        CONVERTER.listMatchingResources(manager).forEach((file, resource) -> {
            try (Reader reader = resource.openAsReader()) {
                Identifier id = CONVERTER.fileToId(file);
                // Only the criteria object is kept; a malformed file throws instead of being
                // logged and skipped as in the game.
                loaded.put(id, new AdvancementHolder(id, new Advancement(new LinkedHashMap<>(
                        JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("criteria").asMap()))));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        advancements = loaded;
    }
}

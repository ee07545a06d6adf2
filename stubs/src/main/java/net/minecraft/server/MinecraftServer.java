// Stand-in for Minecraft's MinecraftServer: the levels, players and saved data of one world folder.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final Path worldPath;
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final PackRepository packRepository = new PackRepository();

    public MinecraftServer(Path worldPath) {
        this.worldPath = worldPath;
        reloadListeners.add(advancements);
    }

    public Path getWorldPath() { return worldPath; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public PlayerList getPlayerList() { return playerList; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public PackRepository getPackRepository() { return packRepository; }

    /**
     * selectedIds is ignored and every listener reloads at once on the calling thread, so the
     * future is already complete; the game reloads asynchronously.
     */
    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        MultiPackResourceManager manager = new MultiPackResourceManager(PackType.SERVER_DATA);
        for (PreparableReloadListener listener : reloadListeners) listener.reload(manager);
        return CompletableFuture.completedFuture(null);
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        for (ServerLevel level : levels.values()) level.tick(hasTimeLeft);
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) player.tick();
    }

    /**
     * The three flags are ignored and true is always returned.
     */
    public boolean saveEverything(boolean suppressLogs, boolean flush, boolean force) {
        for (ServerLevel level : levels.values()) level.getDataStorage().saveAndJoin();
        standin.WorldFiles.save(this);
        return true;
    }
}

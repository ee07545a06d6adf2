// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.*;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.event.TickEvent;
import standin.Link;

public class ServerPlayer extends Player {
    public int permissionLevel;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, name);
        setUUID(uuid);
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public PlayerAdvancements getAdvancements() { return advancements; }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        if (containerMenu != null) containerMenu.broadcastChanges();
        TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(this));
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        // Instead of the game's open-screen packet, the screen is built directly when this player
        // is the local client player.
        if (this == Link.clientPlayer) MenuScreens.create(menu.getType(), Minecraft.getInstance(), menu.containerId, provider.getDisplayName());
        menu.broadcastChanges();
        return OptionalInt.of(menu.containerId);
    }

    @Override
    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        if (menu == null) return;
        containerMenu = null;
        menu.removed(this);
        // The local screen is cleared directly rather than by a close packet.
        if (this == Link.clientPlayer && Minecraft.getInstance().screen instanceof AbstractContainerScreen<?> screen
                && screen.getMenu().containerId == menu.containerId) Minecraft.getInstance().setScreen(null);
    }
}

// Stand-in for Minecraft's Minecraft (the client).
package net.minecraft.client;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.locale.Language;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public static final int GUI_WIDTH = 960, GUI_HEIGHT = 540;
    public final Options options = new Options();
    public final Font font = new Font();
    public @Nullable Screen screen;
    public int resourceReloads;
    private final LanguageManager languageManager = new LanguageManager(options.languageCode);

    public static Minecraft getInstance() { return INSTANCE; }
    public LanguageManager getLanguageManager() { return languageManager; }

    /**
     * Completes at once after reloading only the language; the game's reload runs asynchronously
     * over all resource packs.
     */
    public CompletableFuture<Void> reloadResourcePacks() {
        resourceReloads++;
        Language.load(languageManager.getSelected());
        return CompletableFuture.completedFuture(null);
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    public void tick() { if (screen != null) screen.tick(); }
}

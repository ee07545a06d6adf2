// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Minecraft minecraft;
    protected final Font font;
    public int width, height;
    private final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
        minecraft = Minecraft.getInstance();
        font = minecraft.font;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public final void renderWithTooltipAndSubtitles(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        render(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Always draws a dark gradient; the game's background blurs the view and, with no level
     * loaded, draws the menu panorama.
     */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) widget.render(graphics, mouseX, mouseY, partialTick);
    }

    public void tick() {}
    public void removed() {}

    /**
     * Only Escape is handled; the game's screen also moves focus with Tab and arrow keys.
     */
    public boolean keyPressed(KeyEvent event) {
        if (event.isEscape() && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean keyReleased(KeyEvent event) { return false; }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget widget : List.copyOf(renderables)) {
            if (widget.mouseClicked(event, doubleClick)) return true;
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
    public boolean shouldCloseOnEsc() { return true; }
    public void onClose() { minecraft.setScreen(null); }
    public boolean isPauseScreen() { return true; }
}

/*
 * Draws the one container screen shared by the aquarium, fish trap and fish dryer menus, using
 * only filled rectangles and text and no texture. renderBg paints the panel and a darker inner
 * well. It then asks the menu which device it serves to choose one of two slot layouts, draws a
 * progress bar whose length comes from the menu, and adds the player inventory grid. renderLabels
 * writes the title, a translated status line with the progress numbers and captions specific to
 * each device, at coordinates relative to the panel.
 */
package team.fishingtales.client.screen;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import team.fishingtales.menu.FishingDeviceMenu;

public final class FishingDeviceScreen extends AbstractContainerScreen<FishingDeviceMenu> {
    public FishingDeviceScreen(FishingDeviceMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 230 by 220 pixels, and every offset below is measured from its top-left
        // corner at leftPos/topPos.
        imageWidth = 230;
        imageHeight = 220;
        titleLabelX = 16;
        titleLabelY = 13;
        inventoryLabelX = 34;
        inventoryLabelY = 124;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = leftPos;
        int top = topPos;
        // The two overlapping fills make a panel with 3-pixel notches at the corners: one covers
        // the full height but is inset at the sides, the other covers the full width but is inset
        // at the top and bottom.
        graphics.fill(left + 3, top, left + imageWidth - 3, top + imageHeight, 0xF213242D);
        graphics.fill(left, top + 3, left + imageWidth, top + imageHeight - 3, 0xF213242D);
        graphics.fill(left + 3, top, left + imageWidth - 3, top + 4, 0xFF49D4DF);
        graphics.fill(left + 3, top + imageHeight - 3, left + imageWidth - 3, top + imageHeight, 0xFFB58A3C);

        // The outer fill and the fill 2 pixels inside it form a bordered well from y+31 to y+116
        // that holds the bubbles, the device slots and the progress bar.
        graphics.fill(left + 12, top + 31, left + imageWidth - 12, top + 116, 0xFF19333D);
        graphics.fill(left + 14, top + 33, left + imageWidth - 14, top + 114, 0xFF10272F);
        drawBubbles(graphics, left, top);
        drawDeviceSlots(graphics, left, top);
        drawProgress(graphics, left, top);
        drawPlayerSlots(graphics, left, top);
    }

    private void drawDeviceSlots(GuiGraphics graphics, int left, int top) {
        // Aquarium layout: a water slot, then a row of six fish slots from x+58 to x+166, then a
        // feed slot and an output slot on a lower row, matching the captions in renderLabels.
        if (menu.device() == FishingDeviceMenu.Device.AQUARIUM) {
            drawSlotFrame(graphics, left + 24, top + 51, 0xFF3B7182);
            for (int i = 0; i < 6; i++) {
                drawSlotFrame(graphics, left + 58 + i * 18, top + 51, 0xFF356879);
            }
            drawSlotFrame(graphics, left + 24, top + 87, 0xFF56734C);
            drawSlotFrame(graphics, left + 166, top + 87, 0xFF8C6A2E);
        } else {
            // The trap and the dryer share one input slot, with a different inner tint for each.
            drawSlotFrame(graphics, left + 33, top + 64, menu.device() == FishingDeviceMenu.Device.FISH_TRAP ? 0xFF56734C : 0xFF8C5B36);
            for (int i = 0; i < 8; i++) {
                // Eight slots in a 4-by-2 grid, where i % 4 picks the column and i / 4 the row;
                // for example i = 5 gives x+108, y+73.
                drawSlotFrame(graphics, left + 90 + i % 4 * 18, top + 55 + i / 4 * 18, 0xFF356879);
            }
        }
    }

    private void drawProgress(GuiGraphics graphics, int left, int top) {
        int x = left + 57;
        int y = top + 97;
        int width = 102;
        graphics.fill(x, y, x + width, y + 8, 0xFF09171C);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 7, 0xFF27434C);
        // The menu scales progress to the 100-pixel inner width; a fill of zero gives a rectangle
        // with no width, so only the empty track shows.
        int filled = menu.progressPixels(width - 2);
        int color = menu.device() == FishingDeviceMenu.Device.FISH_DRYER ? 0xFFD98943 : 0xFF49C4CB;
        graphics.fill(x + 1, y + 1, x + 1 + filled, y + 7, color);
    }

    private static void drawBubbles(GuiGraphics graphics, int left, int top) {
        for (int i = 0; i < 8; i++) {
            int x = left + 18 + i * 27;
            // The offsets are fixed, not random: i * 17 % 51 gives 0, 17, 34, 0, 17, 34, 0, 17, so
            // the bubbles sit at three heights and do not move between frames.
            int y = top + 37 + Mth.abs(i * 17 % 51);
            int size = 2 + i % 3;
            graphics.fill(x, y, x + size, y + size, 0x663EC9D7);
        }
    }

    private static void drawPlayerSlots(GuiGraphics graphics, int left, int top) {
        // Three rows of the main inventory start at y+136, and the hotbar at y+194 sits 4 pixels
        // below the last row, which ends at y+190.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlotFrame(graphics, left + 33 + column * 18, top + 136 + row * 18, 0xFF314852);
            }
        }
        for (int column = 0; column < 9; column++) {
            drawSlotFrame(graphics, left + 33 + column * 18, top + 194, 0xFF314852);
        }
    }

    /**
     * An 18-pixel frame with a 1-pixel dark border around a 16-pixel inner square.
     */
    private static void drawSlotFrame(GuiGraphics graphics, int x, int y, int inner) {
        graphics.fill(x, y, x + 18, y + 18, 0xFF081318);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, inner);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(font, title, titleLabelX, titleLabelY, 0xFFF0C75B, false);
        graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFFAEC5CC, false);
        // The key is built from the lower-cased device enum name, for example FISH_TRAP gives
        // screen.fishingtales.device.fish_trap.status. Locale.ROOT keeps the lower-casing the same
        // in every system locale, and the current and maximum progress are passed as format
        // arguments.
        Component status = Component.translatable(
                "screen.fishingtales.device." + menu.device().name().toLowerCase(Locale.ROOT) + ".status",
                menu.progress(), menu.maxProgress());
        // Centred on the panel width, just below the progress bar, which ends at y 105.
        graphics.drawCenteredString(font, status, imageWidth / 2, 107, 0xFF75C8D2);
        if (menu.device() == FishingDeviceMenu.Device.AQUARIUM) {
            graphics.drawString(font, Component.translatable("screen.fishingtales.device.water"), 18, 39, 0xFF9EDBE5, false);
            graphics.drawString(font, Component.translatable("screen.fishingtales.device.fish"), 91, 39, 0xFF9EDBE5, false);
            graphics.drawString(font, Component.translatable("screen.fishingtales.device.feed"), 17, 76, 0xFFB5D69A, false);
            graphics.drawString(font, Component.translatable("screen.fishingtales.device.output"), 158, 76, 0xFFE3C477, false);
        } else {
            // The single input slot is captioned as bait for the trap and as input for the dryer.
            graphics.drawString(font, Component.translatable(menu.device() == FishingDeviceMenu.Device.FISH_TRAP
                    ? "screen.fishingtales.device.bait"
                    : "screen.fishingtales.device.input"), 24, 50, 0xFFB5D69A, false);
            graphics.drawString(font, Component.translatable("screen.fishingtales.device.output"), 105, 43, 0xFF9EDBE5, false);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}

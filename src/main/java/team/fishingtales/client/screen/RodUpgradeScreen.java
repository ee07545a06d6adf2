/*
 * Draws the rod upgrade container screen entirely with flat colour fills instead of a texture. The
 * constructor sets the panel size and label positions. renderBg paints the panel, three upgrade
 * cards, a divider line and the player inventory slot frames in absolute screen coordinates.
 * renderLabels then draws the translated captions over them in panel-relative coordinates.
 */
package team.fishingtales.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import team.fishingtales.menu.RodUpgradeMenu;

public final class RodUpgradeScreen extends AbstractContainerScreen<RodUpgradeMenu> {
    public RodUpgradeScreen(final RodUpgradeMenu menu, final Inventory inventory, final Component title) {
        super(menu, inventory, title);
        // The size is set in the constructor because the screen's init uses imageWidth and
        // imageHeight to centre the panel when it computes leftPos and topPos.
        imageWidth = 230;
        imageHeight = 198;
        titleLabelX = 14;
        titleLabelY = 12;
        inventoryLabelX = 35;
        inventoryLabelY = 99;
    }

    @Override
    protected void renderBg(final GuiGraphics graphics, final float partialTick, final int mouseX, final int mouseY) {
        final var x = leftPos;
        final var y = topPos;
        // One fill is inset 3 px horizontally and the other 3 px vertically, so together they
        // leave the four 3x3 corners empty and give the panel notched corners; the next two fills
        // recolour the top and bottom 3 px strips.
        graphics.fill(x + 3, y, x + imageWidth - 3, y + imageHeight, 0xF218222B);
        graphics.fill(x, y + 3, x + imageWidth, y + imageHeight - 3, 0xF218222B);
        graphics.fill(x + 3, y, x + imageWidth - 3, y + 3, 0xFF48C6D9);
        graphics.fill(x + 3, y + imageHeight - 3, x + imageWidth - 3, y + imageHeight, 0xFF263A46);

        // These are the left edges of three 38 px cards spaced 62 px apart; their centres,
        // 34+19=53, 115 and 177, are the caption x positions in renderLabels, so the two must
        // change together.
        final int[] cards = {34, 96, 158};
        for (int index : cards) {
            graphics.fill(x + index, y + 31, x + index + 38, y + 78, 0xFF24333D);
            graphics.fill(x + index, y + 31, x + index + 38, y + 33, 0xFFDBAD4B);
            // The 20x20 dark frame starts 9 px into the card, (38-20)/2, so it is centred, and the
            // 18x18 fill inside leaves a 1 px border.
            graphics.fill(x + index + 9, y + 49, x + index + 29, y + 69, 0xFF10181F);
            graphics.fill(x + index + 10, y + 50, x + index + 28, y + 68, 0xFF38515E);
        }
        graphics.fill(x + 28, y + 92, x + 202, y + 94, 0xFF38515E);
        drawInventorySlots(graphics, x, y);
    }

    private static void drawInventorySlots(final GuiGraphics graphics, final int x, final int y) {
        // The 18 px pitch equals the slot frame size, putting rows at y 111, 129 and 147; the
        // hotbar at 169 leaves a 4 px gap after the last row ends at 165.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlotFrame(graphics, x + 34 + column * 18, y + 111 + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            drawSlotFrame(graphics, x + 34 + column * 18, y + 169);
        }
    }

    private static void drawSlotFrame(final GuiGraphics graphics, final int slotX, final int slotY) {
        graphics.fill(slotX, slotY, slotX + 18, slotY + 18, 0xFF0E151B);
        graphics.fill(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF31434D);
    }

    @Override
    protected void renderLabels(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        // These coordinates are relative to the panel's top-left corner, unlike the fills in
        // renderBg, which add leftPos and topPos; the false argument turns off the text shadow.
        graphics.drawString(font, title, titleLabelX, titleLabelY, 0xFFE7C565, false);
        graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.rod_upgrade.line"), 53, 37, 0xFFB9DCE5);
        graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.rod_upgrade.hook"), 115, 37, 0xFFB9DCE5);
        graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.rod_upgrade.float"), 177, 37, 0xFFB9DCE5);
        graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.rod_upgrade.hint"), imageWidth / 2, 80, 0xFF78C7D7);
        graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.rod_upgrade.autosave"), imageWidth / 2, 90, 0xFF6EA5B1);
        graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF9DB1BA, false);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}

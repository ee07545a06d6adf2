/*
 * Shows a client-side journal that pages through every registered fish, filtered by the selected
 * tab and annotated with the player's catch entries. The constructor indexes the supplied entries
 * by fish id. The buttons placed by init only change the tab and page fields. Each frame, render
 * rebuilds the filtered list, clamps the page and draws up to six rows. A row shows a placeholder
 * when its fish has no entry; otherwise it shows the icon, rarity and clipped description, then
 * either stats or catch conditions depending on the tab.
 */
package team.fishingtales.client.screen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.data.JournalSavedData;
import team.fishingtales.registry.ModItems;

public final class FishingJournalScreen extends Screen {
    private static final int ROWS_PER_PAGE = 6;
    private static final int ROW_HEIGHT = 34;
    private static final String[] TABS = {"all", "caught", "uncaught", "rare", "records", "conditions"};
    /**
     * Keyed by fish id; if the list holds two entries with the same id, the later one wins because
     * put overwrites.
     */
    private final Map<String, JournalSavedData.CatchEntry> entries = new HashMap<>();
    /**
     * Index into TABS, kept in range by changeTab's wraparound.
     */
    private int tab;
    private int page;

    /**
     * Builds the texture path from the tab name, e.g. "rare" gives textures/gui/icons/tab_rare.png
     * in the fishingtales namespace.
     */
    private static Identifier tabIcon(String tab) {
        return Identifier.fromNamespaceAndPath("fishingtales", "textures/gui/icons/tab_" + tab + ".png");
    }

    public FishingJournalScreen(List<JournalSavedData.CatchEntry> entries) {
        super(Component.translatable("screen.fishingtales.journal.title"));
        entries.forEach(entry -> this.entries.put(entry.fishId(), entry));
    }

    @Override
    protected void init() {
        // The panel is at most 540 px wide and keeps a 12 px margin on each side in narrow
        // windows; render repeats this so the buttons line up with the panel.
        int panelWidth = Math.min(540, width - 24);
        int left = (width - panelWidth) / 2;
        addRenderableWidget(Button.builder(Component.literal("<"), button -> changeTab(-1))
                .bounds(left + 12, height / 2 - 132, 24, 20).build());
        addRenderableWidget(Button.builder(Component.literal(">"), button -> changeTab(1))
                .bounds(left + panelWidth - 36, height / 2 - 132, 24, 20).build());
        // Page buttons clamp to the range 0 to maxPage(), which refilters the registry on each
        // press.
        addRenderableWidget(Button.builder(Component.literal("‹"), button -> page = Math.max(0, page - 1))
                .bounds(left + 12, height / 2 + 112, 24, 20).build());
        addRenderableWidget(Button.builder(Component.literal("›"), button -> page = Math.min(maxPage(), page + 1))
                .bounds(left + panelWidth - 36, height / 2 + 112, 24, 20).build());
    }

    private void changeTab(int direction) {
        // floorMod wraps both ways: from tab 0 with -1 it gives 5, and from 5 with +1 it gives 0.
        // The page resets because the new filter changes the list length.
        tab = Math.floorMod(tab + direction, TABS.length);
        page = 0;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int panelWidth = Math.min(540, width - 24);
        int left = (width - panelWidth) / 2;
        int top = height / 2 - 145;
        // The background is filled before super.render so the buttons sit on top of it, while the
        // accent strip and text drawn afterwards go over them.
        graphics.fill(left, top, left + panelWidth, top + 290, 0xE01A222B);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.fill(left, top, left + panelWidth, top + 3, 0xFFE8B84A);
        graphics.drawCenteredString(font, title, width / 2, top + 12, 0xFFE8B84A);

        Component tabTitle = Component.translatable("screen.fishingtales.journal.tab." + TABS[tab]);
        int tabWidth = 20 + font.width(tabTitle);
        int tabLeft = width / 2 - tabWidth / 2;
        // Draws the whole texture (UV 0 to 1) as a 16 px square; tabWidth reserves 20 px for the
        // icon and gap so that icon and label are centred together.
        graphics.blit(
                tabIcon(TABS[tab]),
                tabLeft, top + 28, tabLeft + 16, top + 44,
                0.0F, 1.0F, 0.0F, 1.0F
        );
        graphics.drawString(font, tabTitle, tabLeft + 20, top + 33, 0xFF6EC8E5);

        List<String> fish = filteredFish();
        page = Math.min(page, maxPage());
        // For example, page 2 with 15 fish gives start 12 and end 15, so three rows are drawn.
        int start = page * ROWS_PER_PAGE;
        int end = Math.min(start + ROWS_PER_PAGE, fish.size());
        for (int i = start; i < end; i++) {
            drawFishRow(graphics, fish.get(i), left + 18, top + 56 + (i - start) * ROW_HEIGHT, panelWidth - 36);
        }
        graphics.drawCenteredString(font,
                Component.translatable("screen.fishingtales.journal.page", page + 1),
                width / 2, top + 268, 0xFFB8C6CB);
    }

    private List<String> filteredFish() {
        // "records" and "conditions" select the same caught fish as "caught"; they differ only in
        // the row text chosen in drawFishRow.
        return ModItems.FISH.keySet().stream().filter(id -> switch (TABS[tab]) {
            case "caught", "records", "conditions" -> entries.containsKey(id);
            case "uncaught" -> !entries.containsKey(id);
            case "rare" -> isRare(id);
            default -> true;
        }).toList();
    }

    private int maxPage() {
        // Integer division on size minus one: 6 fish give 0 and 7 give 1; an empty list gives
        // -1/6, which truncates to 0.
        return Math.max(0, (filteredFish().size() - 1) / ROWS_PER_PAGE);
    }

    private void drawFishRow(GuiGraphics graphics, String id, int x, int y, int width) {
        JournalSavedData.CatchEntry entry = entries.get(id);
        graphics.fill(x, y, x + width, y + 31, 0x8027313A);
        if (entry == null) {
            graphics.drawCenteredString(font, Component.literal("?"), x + 10, y + 11, 0xFF64717A);
            graphics.drawString(font, Component.translatable("screen.fishingtales.undiscovered"), x + 25, y + 11, 0xFF849098);
            return;
        }
        // Ids come from ModItems.FISH's key set, so this lookup finds a registry object.
        ItemStack icon = ModItems.FISH.get(id).get().getDefaultInstance();
        graphics.renderItem(icon, x + 2, y + 7);
        boolean rare = isRare(id);
        graphics.drawString(font, Component.translatable("item.fishingtales." + id), x + 24, y + 3, rare ? 0xFFE8B84A : 0xFFFFFFFF);
        graphics.drawString(font, Component.translatable(rare ? "rarity.fishingtales.rare" : "rarity.fishingtales.common"),
                x + width - 58, y + 3, rare ? 0xFFE8B84A : 0xFFB8C6CB);
        // The scissor clips the description to one 10 px line that ends 4 px before the row's
        // edge.
        graphics.enableScissor(x + 24, y + 11, x + width - 4, y + 21);
        graphics.drawString(font, Component.translatable("fish.fishingtales." + id + ".description"), x + 24, y + 12, 0xFFB8C6CB);
        graphics.disableScissor();
        if ("conditions".equals(TABS[tab])) {
            // A bait value of "none" means no bait; any other value is used as an item id in the
            // translation key.
            Component bait = "none".equals(entry.bait())
                    ? Component.translatable("screen.fishingtales.journal.no_bait")
                    : Component.translatable("item.fishingtales." + entry.bait());
            graphics.drawString(font, Component.translatable("screen.fishingtales.journal.conditions", entry.biome(), bait),
                    x + 24, y + 22, 0xFF8ED6A8);
        } else {
            // Weight is shown to two decimals and length to one, e.g. 3.456 becomes "3.46" and
            // 41.27 becomes "41.3".
            graphics.drawString(font, Component.translatable("screen.fishingtales.journal.stats",
                    entry.count(),
                    String.format("%.2f", entry.maxWeight()),
                    String.format("%.1f", entry.maxLength())),
                    x + 24, y + 22, 0xFF8FC8D7);
        }
    }

    private static boolean isRare(String id) {
        RegistryObject<Item> item = ModItems.FISH.get(id);
        // Any rarity other than COMMON counts as rare, and an id missing from the registry counts
        // as not rare.
        return item != null
                && item.get().getDefaultInstance().getRarity() != Rarity.COMMON;
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the journal is open.
        return false;
    }
}

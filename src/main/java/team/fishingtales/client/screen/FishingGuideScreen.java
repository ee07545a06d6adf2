/*
 * Renders a client-side guide as one centred panel: a left sidebar lists thirteen sections, and
 * the right pane shows either five translated paragraphs or, for the crafting section, one card
 * from a fixed recipe list. Each frame recomputes the panel rectangle with layout(), and drawing
 * and click handling both derive every button position from it with the same arithmetic, so the
 * hit boxes in mouseClicked must change together with the draw methods. The only mutable state is
 * the selected section and recipe index, moved by clicks, scrolling and keys, with each change
 * bounds-checked against the array lengths. All text comes from translation keys built from the
 * section name, and two buttons switch the client language and reload resources.
 */
package team.fishingtales.client.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.registry.ModItems;

/**
 * Large interactive guide with side navigation, paginated sections and a fully custom 3x3 recipe grid.
 */
public final class FishingGuideScreen extends Screen {
    /**
     * Array order fixes the sidebar rows, the page numbers and the order the page arrows step
     * through. Each name is also spliced into translation keys (nav, title, subtitle, line.N,
     * tip), and the icon switches match these exact strings. The last entry, progress, has no case
     * of its own and takes the default branch of every switch.
     */
    private static final String[] SECTIONS = {
            "welcome", "first_steps", "crafting", "rods", "fishing", "minigame", "bait",
            "upgrades", "fish", "aquarium", "devices", "cooking", "progress"
    };
    /**
     * Built once when the class initialises, and each entry resolves its registry objects through
     * get(), so the mod item registry must already be filled when this screen class first loads.
     */
    private static final RecipeCard[] RECIPES = createRecipes();

    /**
     * Width of the navigation column. The divider, the content pane's left edge and the centring
     * of the page controls all add it to layout.left.
     */
    private static final int SIDEBAR_WIDTH = 194;
    /**
     * Row pitch of the sidebar: a 23-pixel button plus a 4-pixel gap. With navTop at top + 55, the
     * thirteenth row ends at top + 55 + 12 * 27 + 23 = top + 402, which is still above the close
     * hint at bottom - 13 on a full 430-pixel panel.
     */
    private static final int NAV_ROW_HEIGHT = 27;

    /**
     * Index into SECTIONS, kept between 0 and SECTIONS.length - 1. It starts at 0 for every new
     * instance of the screen.
     */
    private int section;
    /**
     * Index into RECIPES. It is not reset when another section is chosen, so returning to crafting
     * within the same screen shows the same card.
     */
    private int recipeIndex;

    public FishingGuideScreen() {
        // The title key is shown in the sidebar header through the inherited title field.
        super(Component.translatable("screen.fishingtales.guide.title"));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Base screen rendering runs first, so everything drawn below is painted on top of it.
        super.render(graphics, mouseX, mouseY, partialTick);
        // Computed once per frame and passed to every draw step, so all parts of the frame agree
        // on the current window size.
        Layout layout = layout();
        drawBackdrop(graphics, layout);
        drawBubbles(graphics, layout);
        drawSidebar(graphics, layout, mouseX, mouseY);
        drawContent(graphics, layout, mouseX, mouseY);
    }

    private void drawBackdrop(GuiGraphics graphics, Layout layout) {
        // The backdrop fill reaches 4 pixels beyond the panel on each side to form a dark outer
        // frame. The edge strips below are 3 pixels thick, and the content-side decorations stay
        // inside them.
        graphics.fill(layout.left - 4, layout.top - 4, layout.right + 4, layout.bottom + 4, 0xB000080D);
        graphics.fillGradient(layout.left, layout.top, layout.right, layout.bottom, 0xFA102A35, 0xFA071821);
        graphics.fill(layout.left, layout.top, layout.right, layout.top + 3, 0xFF50D4E8);
        graphics.fill(layout.left, layout.top + 3, layout.left + 3, layout.bottom, 0xFF236C7A);
        graphics.fill(layout.right - 3, layout.top + 3, layout.right, layout.bottom, 0xFF133E49);
        graphics.fill(layout.left, layout.bottom - 3, layout.right, layout.bottom, 0xFFE1AB45);

        // The two 1-pixel lines at this x form the divider between the sidebar and the content
        // pane. They are inset 12 pixels from the top and bottom edges.
        int divider = layout.left + SIDEBAR_WIDTH;
        graphics.fill(divider, layout.top + 12, divider + 1, layout.bottom - 12, 0xFF315A66);
        graphics.fill(divider + 1, layout.top + 12, divider + 2, layout.bottom - 12, 0x5518E3F5);

        // Soft water waves at the bottom edge.
        for (int x = divider + 2; x < layout.right - 2; x += 24) {
            // x / 24 % 2 alternates between 0 and 1 from one segment to the next because x steps
            // by 24. For example, if divider + 2 is 300, then x = 300 gives 12 % 2 = 0 and y =
            // bottom - 16, and x = 324 gives 1 and y = bottom - 13.
            int waveY = layout.bottom - 16 + (x / 24 % 2) * 3;
            // Math.min cuts the last segment short so it stops at the right border strip instead
            // of painting over it.
            graphics.fill(x, waveY, Math.min(x + 14, layout.right - 3), waveY + 2, 0x334FCFE0);
        }
    }

    /**
     * Bubbles are driven by wall-clock milliseconds rather than partialTick, so their motion does
     * not depend on the frame rate. Each bubble's column, speed, size and phase come only from its
     * index.
     */
    private void drawBubbles(GuiGraphics graphics, Layout layout) {
        int contentLeft = layout.left + SIDEBAR_WIDTH + 2;
        // Limits drawing to the content pane inside the border strips. A bubble that rises past
        // the top of the area is cut off there instead of painting over the sidebar.
        graphics.enableScissor(contentLeft, layout.top + 3, layout.right - 3, layout.bottom - 3);
        long now = System.currentTimeMillis();
        // The Math.max(1, ...) guards keep both floorMod divisors positive on very small windows,
        // because floorMod throws ArithmeticException when the divisor is zero.
        int areaWidth = Math.max(1, layout.right - contentLeft - 30);
        int areaHeight = Math.max(1, layout.bottom - layout.top - 42);
        for (int i = 0; i < 18; i++) {
            // There are five speed tiers from 0.010 to 0.020 pixels per millisecond, chosen by i %
            // 5.
            double speed = 0.010D + (i % 5) * 0.0025D;
            // i * 73 scattered modulo the area width spreads the bubbles across the pane. With a
            // width of 500, bubble 7 sits at 511 % 500 = 11 pixels past the start of the area.
            int x = contentLeft + 15 + Math.floorMod(i * 73, areaWidth);
            // Height grows with time and wraps every areaHeight pixels, so each bubble rises from
            // the bottom and restarts there. The i * 41 term staggers the phases. For example,
            // after 10000 ms at speed 0.010, bubble 0 is 100 pixels up.
            int y = layout.bottom - 18 - Math.floorMod((long) (now * speed + i * 41), areaHeight);
            int radius = 1 + (i % 4);
            // Every third bubble uses the brighter, more opaque colour.
            drawBubble(graphics, x, y, radius, (i % 3 == 0) ? 0x4D86ECF4 : 0x2866CEDC);
        }
        graphics.disableScissor();
    }

    /**
     * Approximates a filled disc with one 1-pixel-tall span per row. The half-width is
     * floor(sqrt(r*r - dy*dy)). For radius 3, the middle row has half 3 (7 pixels wide) and the
     * top and bottom rows have half 0 (1 pixel wide).
     */
    private static void drawBubble(GuiGraphics graphics, int x, int y, int radius, int color) {
        for (int dy = -radius; dy <= radius; dy++) {
            int half = (int) Math.floor(Math.sqrt(radius * radius - dy * dy));
            graphics.fill(x - half, y + dy, x + half + 1, y + dy + 1, color);
        }
        // Only radius 3 and 4 bubbles get the 2-pixel highlight, placed one row below their top.
        if (radius > 2) graphics.fill(x - 1, y - radius + 1, x + 1, y - radius + 2, 0x99C9FAFF);
    }

    private void drawSidebar(GuiGraphics graphics, Layout layout, int mouseX, int mouseY) {
        int center = layout.left + SIDEBAR_WIDTH / 2;
        // The guide item icon and the title share the header row above the navigation list.
        graphics.renderItem(ModItems.FISHING_GUIDE.get().getDefaultInstance(), layout.left + 15, layout.top + 13);
        graphics.drawString(font, title, layout.left + 38, layout.top + 14, 0xFFFFD56F, false);
        graphics.drawString(font, Component.translatable("screen.fishingtales.guide.subtitle"),
                layout.left + 38, layout.top + 27, 0xFF73DDEA, false);

        // The same top + 55 offset is repeated in mouseClicked. Both must change together, or
        // clicks will select the wrong row.
        int navTop = layout.top + 55;
        for (int i = 0; i < SECTIONS.length; i++) {
            int y = navTop + i * NAV_ROW_HEIGHT;
            boolean selected = i == section;
            // This rectangle is the same one mouseClicked tests. inside() excludes the right and
            // bottom edges.
            boolean hovered = inside(mouseX, mouseY, layout.left + 10, y, layout.left + SIDEBAR_WIDTH - 10, y + 23);
            // The selected state takes priority over hover, so hovering the current row does not
            // change its colour.
            int background = selected ? 0xE13A6570 : hovered ? 0xA52A4B55 : 0x4D172F38;
            graphics.fill(layout.left + 10, y, layout.left + SIDEBAR_WIDTH - 10, y + 23, background);
            // The selected row gets two narrow accent strips along its left edge, 3 and 2 pixels
            // wide.
            if (selected) {
                graphics.fill(layout.left + 10, y, layout.left + 13, y + 23, 0xFFFFC75A);
                graphics.fill(layout.left + 13, y, layout.left + 15, y + 23, 0xFF5EDCEC);
            }
            ItemStack icon = navigationIcon(i);
            graphics.renderItem(icon, layout.left + 18, y + 3);
            // The label key is nav. plus the section name, and the selected row uses white text.
            graphics.drawString(font, Component.translatable("screen.fishingtales.guide.nav." + SECTIONS[i]),
                    layout.left + 40, y + 8, selected ? 0xFFFFFFFF : 0xFFC1D6DB, false);
        }

        // The hint is centred under the sidebar column, 13 pixels above the panel bottom.
        graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.guide.close_hint"),
                center, layout.bottom - 13, 0xFF718E96);
    }

    private void drawContent(GuiGraphics graphics, Layout layout, int mouseX, int mouseY) {
        // The content pane is inset 22 pixels from the divider and from the right edge. drawRecipe
        // and mouseClicked use the same insets.
        int contentLeft = layout.left + SIDEBAR_WIDTH + 22;
        int contentRight = layout.right - 22;
        int contentWidth = contentRight - contentLeft;

        // Header.
        graphics.fill(contentLeft, layout.top + 18, contentRight, layout.top + 54, 0xB51A3944);
        graphics.fill(contentLeft, layout.top + 18, contentLeft + 4, layout.top + 54, 0xFFE6B34F);
        graphics.drawString(font, Component.translatable("screen.fishingtales.guide.section." +
                SECTIONS[section] + ".title"), contentLeft + 14, layout.top + 27, 0xFFFFD36A, false);
        graphics.drawString(font, Component.translatable("screen.fishingtales.guide.section." +
                SECTIONS[section] + ".subtitle"), contentLeft + 14, layout.top + 41, 0xFF83DDE8, false);
        ItemStack[] icons = contentIcons(section);
        // Icons are right-aligned at a 21-pixel pitch. With three icons, the first sits at
        // contentRight - 69.
        int iconX = contentRight - icons.length * 21 - 6;
        for (int i = 0; i < icons.length; i++) {
            graphics.fill(iconX + i * 21 - 2, layout.top + 25, iconX + i * 21 + 18, layout.top + 45, 0x88304B55);
            graphics.renderItem(icons[i], iconX + i * 21, layout.top + 27);
        }

        // The language buttons sit 65 pixels left of the first header icon: 62 pixels for the pair
        // plus a 3-pixel gap. mouseClicked recomputes this x from the same icon count.
        drawLanguageControls(graphics, layout, iconX - 65, layout.top + 26, mouseX, mouseY);

        // The crafting section replaces the paragraphs with the recipe card. Both branches return
        // the y just below their last text line, which positions the tip box.
        int y = "crafting".equals(SECTIONS[section]) ? drawRecipe(graphics, layout, contentLeft, contentRight, mouseX, mouseY)
                : drawParagraphs(graphics, contentLeft, contentWidth, layout.top + 70, mouseX, mouseY);

        // Page tip.
        int tipTop = Math.max(y + 3, layout.bottom - 67);
        // The tip box is anchored at bottom - 67 unless the body text above reaches lower, in
        // which case it starts 3 pixels under the text. Its bottom edge stays fixed at bottom -
        // 34.
        graphics.fill(contentLeft, tipTop, contentRight, layout.bottom - 34, 0xB51C3D3A);
        graphics.fill(contentLeft, tipTop, contentLeft + 3, layout.bottom - 34, 0xFF71D69D);
        graphics.renderItem(Items.HEART_OF_THE_SEA.getDefaultInstance(), contentLeft + 9, tipTop + 8);
        graphics.drawString(font, Component.translatable("screen.fishingtales.guide.tip"),
                contentLeft + 31, tipTop + 7, 0xFF8FE5B0, false);
        // Tip text is wrapped to the content width minus 44, which leaves room for the 31-pixel
        // indent past the tip icon.
        List<FormattedCharSequence> tip = font.split(Component.translatable("screen.fishingtales.guide.section." +
                SECTIONS[section] + ".tip"), contentWidth - 44);
        int tipY = tipTop + 19;
        for (FormattedCharSequence text : tip) {
            graphics.drawString(font, text, contentLeft + 31, tipY, 0xFFC7DED6, false);
            // Tip lines use a 10-pixel pitch, one less than the body paragraphs.
            tipY += 10;
        }

        // Drawn last, so the page arrows and counter sit on top of the tip box.
        drawPageControls(graphics, layout, mouseX, mouseY);
    }

    private void drawLanguageControls(GuiGraphics graphics, Layout layout, int x, int y, int mouseX, int mouseY) {
        // The current locale code decides which button is highlighted. Both buttons can appear
        // unselected when some other language is active.
        String selected = Minecraft.getInstance().getLanguageManager().getSelected();
        // Each button is 29 pixels wide, and the second starts 33 pixels to the right.
        // mouseClicked uses the same two rectangles.
        drawLanguageButton(graphics, x, y, "RU", "ru_ru".equals(selected), inside(mouseX, mouseY, x, y, x + 29, y + 18));
        drawLanguageButton(graphics, x + 33, y, "EN", "en_us".equals(selected), inside(mouseX, mouseY, x + 33, y, x + 62, y + 18));
        // The tooltip covers the whole 62-pixel span, including the 4-pixel gap between the
        // buttons.
        if (inside(mouseX, mouseY, x, y, x + 62, y + 18)) {
            graphics.setTooltipForNextFrame(font, Component.translatable("screen.fishingtales.guide.language_hint"),
                    mouseX, mouseY);
        }
    }

    private void drawLanguageButton(GuiGraphics graphics, int x, int y, String label, boolean selected, boolean hovered) {
        // The selected state beats hover. A selected button also switches to a dark label and a
        // gold top stripe.
        int background = selected ? 0xFFE2AF4C : hovered ? 0xFF39707C : 0xCC173B46;
        int foreground = selected ? 0xFF102631 : 0xFFD7EDF0;
        graphics.fill(x, y, x + 29, y + 18, background);
        graphics.fill(x, y, x + 29, y + 2, selected ? 0xFFFFE08A : 0xFF55D5E5);
        // x + 14 is the horizontal centre of the 29-pixel button.
        graphics.drawCenteredString(font, label, x + 14, y + 5, foreground);
    }

    private void selectLanguage(String languageCode) {
        Minecraft client = Minecraft.getInstance();
        // Choosing the language already active returns early, which avoids a full resource reload.
        if (languageCode.equals(client.getLanguageManager().getSelected())) return;
        // The language is set on the manager, stored in the options, and the options are written
        // to disk so the choice persists. The resource reload then runs with the new language
        // selected.
        client.getLanguageManager().setSelected(languageCode);
        client.options.languageCode = languageCode;
        client.options.save();
        client.reloadResourcePacks();
    }

    /**
     * Always draws exactly five paragraphs, keyed line.0 to line.4 under the current section. Each
     * has a 22-pixel icon box on the left, and the text is wrapped to the content width minus 52.
     */
    private int drawParagraphs(GuiGraphics graphics, int contentLeft, int contentWidth, int y, int mouseX, int mouseY) {
        for (int line = 0; line < 5; line++) {
            Component paragraph = Component.translatable("screen.fishingtales.guide.section." +
                    SECTIONS[section] + ".line." + line);
            List<FormattedCharSequence> wrapped = font.split(paragraph, contentWidth - 52);
            int startY = y;
            ItemStack icon = paragraphIcon(line);
            graphics.fill(contentLeft, y - 3, contentLeft + 22, y + 19, 0xC53A5B64);
            graphics.fill(contentLeft + 2, y - 1, contentLeft + 20, y + 17, 0xFF102A33);
            graphics.renderItem(icon, contentLeft + 3, y);
            // The hover box matches the icon frame, from y - 3 to y + 19, and shows the icon
            // item's own tooltip.
            if (inside(mouseX, mouseY, contentLeft, y - 3, contentLeft + 22, y + 19)) {
                graphics.setTooltipForNextFrame(font, icon, mouseX, mouseY);
            }
            for (FormattedCharSequence text : wrapped) {
                graphics.drawString(font, text, contentLeft + 29, y, 0xFFD9E8EB, false);
                // Body lines use an 11-pixel pitch.
                y += 11;
            }
            // Each paragraph advances at least 23 pixels so the icon boxes never overlap, and
            // otherwise by its text height plus 7. One wrapped line gives max(23, 11 + 7) = 23,
            // and three lines give 33 + 7 = 40.
            y = startY + Math.max(23, y - startY + 7);
        }
        // The y after the fifth paragraph is returned to drawContent, which places the tip box
        // below it when it runs past bottom - 67.
        return y;
    }

    private ItemStack paragraphIcon(int line) {
        return switch (SECTIONS[section]) {
            case "welcome" -> switch (line) {
                case 0 -> mod(ModItems.FISHING_GUIDE);
                case 1 -> vanilla(Items.MAP);
                case 2 -> mod(ModItems.FISHERMANS_JOURNAL);
                case 3 -> vanilla(Items.FISHING_ROD);
                default -> vanilla(Items.NAME_TAG);
            };
            case "first_steps" -> switch (line) {
                case 0 -> mod(ModItems.FISHING_GUIDE);
                case 1 -> mod(ModItems.SIMPLE_FISHING_ROD);
                case 2 -> mod(ModItems.WORM_BAIT);
                case 3 -> mod(ModItems.SONAR_DEVICE);
                default -> mod(ModItems.FISHERMANS_JOURNAL);
            };
            case "rods" -> switch (line) {
                case 0 -> mod(ModItems.SIMPLE_FISHING_ROD);
                case 1 -> mod(ModItems.REINFORCED_FISHING_ROD);
                case 2 -> mod(ModItems.DIAMOND_FISHING_ROD);
                case 3 -> mod(ModItems.FISHING_LINE);
                default -> vanilla(Items.LAVA_BUCKET);
            };
            case "fishing" -> switch (line) {
                case 0 -> mod(ModItems.SIMPLE_FISHING_ROD);
                case 1 -> mod(ModItems.COMMON_CARP);
                case 2 -> mod(ModItems.HERRING);
                case 3 -> mod(ModItems.TUNA);
                default -> mod(ModItems.FIRE_EEL);
            };
            case "minigame" -> switch (line) {
                case 0 -> mod(ModItems.FISHING_LINE);
                case 1 -> mod(ModItems.STRONG_FISHING_LINE);
                case 2 -> mod(ModItems.SMALL_HOOK);
                case 3 -> vanilla(Items.STRING);
                default -> mod(ModItems.PIKE);
            };
            case "bait" -> switch (line) {
                case 0 -> mod(ModItems.BREAD_BAIT);
                case 1 -> mod(ModItems.WORM_BAIT);
                case 2 -> mod(ModItems.LIVE_BAIT);
                case 3 -> mod(ModItems.MAGIC_BAIT);
                default -> mod(ModItems.MAGGOT_BAIT);
            };
            case "upgrades" -> switch (line) {
                case 0 -> mod(ModItems.SIMPLE_FISHING_ROD);
                case 1 -> mod(ModItems.FISHING_LINE);
                case 2 -> mod(ModItems.STRONG_FISHING_LINE);
                case 3 -> mod(ModItems.LARGE_HOOK);
                default -> vanilla(Items.EMERALD);
            };
            case "fish" -> switch (line) {
                case 0 -> mod(ModItems.GOLDEN_CARP);
                case 1 -> mod(ModItems.MOONFISH);
                case 2 -> mod(ModItems.CRYSTAL_CATFISH);
                case 3 -> mod(ModItems.ANCIENT_FISH);
                default -> mod(ModItems.FIRE_EEL);
            };
            case "aquarium" -> switch (line) {
                // In this section, two paragraphs share the aquarium icon, as fish traps do in
                // devices and coins do in the last branch.
                case 0, 1 -> mod(ModItems.AQUARIUM);
                case 2 -> vanilla(Items.WATER_BUCKET);
                case 3 -> mod(ModItems.WORM_BAIT);
                default -> mod(ModItems.FISH_FRY);
            };
            case "devices" -> switch (line) {
                case 0, 1 -> mod(ModItems.FISH_TRAP);
                case 2 -> mod(ModItems.FISH_DRYER);
                case 3 -> mod(ModItems.SONAR_DEVICE);
                default -> vanilla(Items.CHEST);
            };
            case "cooking" -> switch (line) {
                case 0 -> vanilla(Items.SMOKER);
                case 1 -> vanilla(Items.CAMPFIRE);
                case 2 -> mod(ModItems.ENDER_FISH);
                case 3 -> mod(ModItems.FISH_FILLET);
                default -> mod(ModItems.COOKED_GOLDEN_CARP);
            };
            // The outer default serves the progress section, the only name left unmatched once
            // crafting is routed to drawRecipe.
            default -> switch (line) {
                case 0 -> mod(ModItems.FISHERMANS_JOURNAL);
                case 1 -> vanilla(Items.PAPER);
                case 2, 3 -> mod(ModItems.FISHING_COIN);
                default -> vanilla(Items.EMERALD);
            };
        };
    }

    /**
     * Lays out the card from fixed offsets off layout.top + 77 and contentLeft + 28. The slot
     * column is slot % 3 and the row is slot / 3, at a 25-pixel pitch, so slot 5 lands at (gridX +
     * 50, gridY + 25).
     */
    private int drawRecipe(GuiGraphics graphics, Layout layout, int contentLeft, int contentRight, int mouseX, int mouseY) {
        // recipeIndex is only ever changed inside range checks, so this lookup stays within the
        // array.
        RecipeCard recipe = RECIPES[recipeIndex];
        int gridX = contentLeft + 28;
        int gridY = layout.top + 77;
        // The 96-pixel square spans the three 22-pixel slots (72 pixels including gaps) plus a
        // 10-pixel margin on each side.
        graphics.fill(gridX - 10, gridY - 10, gridX + 86, gridY + 86, 0xA612303A);
        graphics.fill(gridX - 10, gridY - 10, gridX + 86, gridY - 7, 0xFF3E8290);
        for (int slot = 0; slot < 9; slot++) {
            int x = gridX + (slot % 3) * 25;
            int y = gridY + (slot / 3) * 25;
            // The ingredient array is read in row-major order. Each of the 23 cards in
            // createRecipes passes exactly nine stacks, and grid() does no length check.
            drawRecipeSlot(graphics, recipe.ingredients()[slot], x, y, mouseX, mouseY);
        }
        // The grid's last column ends at gridX + 72, so the arrow starts 19 pixels to its right.
        int arrowX = gridX + 91;
        int arrowY = gridY + 29;
        graphics.fill(arrowX, arrowY + 5, arrowX + 25, arrowY + 9, 0xFF5BD7E5);
        // Each arrowhead column has height 10 - 2i, narrowing by one pixel at the top and bottom
        // per step, so the head tapers toward its tip.
        for (int i = 0; i < 7; i++) {
            graphics.fill(arrowX + 19 + i, arrowY + 2 + i, arrowX + 21 + i, arrowY + 12 - i, 0xFFE9BB55);
        }

        int resultX = arrowX + 38;
        int resultY = gridY + 20;
        graphics.fill(resultX - 5, resultY - 5, resultX + 29, resultY + 29, 0xD63B6069);
        graphics.fill(resultX - 3, resultY - 3, resultX + 27, resultY + 27, 0xFF102D36);
        graphics.renderItem(recipe.result(), resultX + 4, resultY + 4);
        // Decorations draw the stack count, so results made with a count, such as three fishing
        // lines, show their number.
        graphics.renderItemDecorations(font, recipe.result(), resultX + 4, resultY + 4);
        if (inside(mouseX, mouseY, resultX - 3, resultY - 3, resultX + 27, resultY + 27)) {
            graphics.setTooltipForNextFrame(font, recipe.result(), mouseX, mouseY);
        }
        int infoX = resultX + 42;
        graphics.drawString(font, recipe.result().getHoverName(), infoX, gridY + 10, 0xFFFFD36A, false);
        // The shaped flag only chooses this label. Nothing here checks the ingredient layout
        // against it.
        graphics.drawString(font, Component.translatable(recipe.shaped()
                ? "screen.fishingtales.guide.recipe.shaped"
                : "screen.fishingtales.guide.recipe.shapeless"), infoX, gridY + 25, 0xFF83DDE8, false);
        // The counter is one-based: the first card reads 1 of 23.
        graphics.drawString(font, Component.translatable("screen.fishingtales.guide.recipe.counter",
                recipeIndex + 1, RECIPES.length), infoX, gridY + 39, 0xFFA7C5CB, false);

        // controlY equals layout.top + 135. mouseClicked hardcodes top + 77 + 58 for the same row.
        int controlY = gridY + 58;
        // These flags dim the arrows at either end of the list, and mouseClicked applies the same
        // bounds before changing recipeIndex.
        boolean previous = recipeIndex > 0;
        boolean next = recipeIndex < RECIPES.length - 1;
        drawArrow(graphics, infoX, controlY, false, previous, inside(mouseX, mouseY, infoX, controlY, infoX + 30, controlY + 18));
        drawArrow(graphics, infoX + 38, controlY, true, next, inside(mouseX, mouseY, infoX + 38, controlY, infoX + 68, controlY + 18));

        // The hint starts 11 pixels below the card background, which ends at gridY + 86.
        int textY = gridY + 97;
        List<FormattedCharSequence> hint = font.split(Component.translatable("screen.fishingtales.guide.recipe.hint"),
                contentRight - contentLeft - 32);
        for (FormattedCharSequence line : hint) {
            graphics.drawString(font, line, contentLeft + 6, textY, 0xFFD9E8EB, false);
            textY += 11;
        }
        // The extra 6 pixels separate the hint from the tip box that drawContent places below.
        return textY + 6;
    }

    /**
     * Empty slots get only the frame, with no item, count or tooltip.
     */
    private void drawRecipeSlot(GuiGraphics graphics, ItemStack stack, int x, int y, int mouseX, int mouseY) {
        graphics.fill(x, y, x + 22, y + 22, 0xFF41636A);
        graphics.fill(x + 2, y + 2, x + 20, y + 20, 0xFF0D2730);
        if (!stack.isEmpty()) {
            graphics.renderItem(stack, x + 3, y + 3);
            graphics.renderItemDecorations(font, stack, x + 3, y + 3);
            if (inside(mouseX, mouseY, x, y, x + 22, y + 22)) {
                graphics.setTooltipForNextFrame(font, stack, mouseX, mouseY);
            }
        }
    }

    private void drawPageControls(GuiGraphics graphics, Layout layout, int mouseX, int mouseY) {
        // Centres the controls in the content pane. A full 780-pixel panel gives left + 194 + 293
        // = left + 487.
        int center = layout.left + SIDEBAR_WIDTH + (layout.width - SIDEBAR_WIDTH) / 2;
        int y = layout.bottom - 27;
        // The arrows occupy 30-pixel boxes from 44 to 74 pixels either side of the centre,
        // matching the rectangles in mouseClicked.
        drawArrow(graphics, center - 74, y, false, section > 0, inside(mouseX, mouseY, center - 74, y, center - 44, y + 18));
        drawArrow(graphics, center + 44, y, true, section < SECTIONS.length - 1, inside(mouseX, mouseY, center + 44, y, center + 74, y + 18));
        // Reads, for example, 1 of 13 on the first section.
        graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.guide.page",
                section + 1, SECTIONS.length), center, y + 5, 0xFFA8C9D0);
    }

    private static void drawArrow(GuiGraphics graphics, int x, int y, boolean right, boolean enabled, boolean hovered) {
        // A disabled arrow ignores hover and gets a faint fill, a grey top stripe and a grey
        // chevron.
        int background = !enabled ? 0x44314449 : hovered ? 0xFF39707C : 0xCC244A55;
        graphics.fill(x, y, x + 30, y + 18, background);
        graphics.fill(x, y, x + 30, y + 2, enabled ? 0xFF55D5E5 : 0xFF485B60);
        int color = enabled ? 0xFFFFFFFF : 0xFF728287;
        int middle = x + 15;
        for (int i = 0; i < 5; i++) {
            // Two 2-pixel-wide diagonal strokes meet at rows y + 8 and y + 9. For a right arrow,
            // px runs from middle - 2 to middle + 2 as the strokes approach each other, so the tip
            // points right. For a left arrow the direction is mirrored.
            int px = right ? middle - 2 + i : middle + 2 - i;
            graphics.fill(px, y + 5 + i, px + 2, y + 6 + i, color);
            graphics.fill(px, y + 12 - i, px + 2, y + 13 - i, color);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button is handled. Tests run in priority order (sidebar rows, language
        // buttons, recipe arrows, page arrows), and the first hit consumes the click.
        if (event.button() == 0) {
            Layout layout = layout();
            // Event coordinates are truncated to ints so they match the integer rectangles used
            // when drawing.
            int mouseX = (int) event.x();
            int mouseY = (int) event.y();
            int navTop = layout.top + 55;
            for (int i = 0; i < SECTIONS.length; i++) {
                int y = navTop + i * NAV_ROW_HEIGHT;
                if (inside(mouseX, mouseY, layout.left + 10, y, layout.left + SIDEBAR_WIDTH - 10, y + 23)) {
                    section = i;
                    return true;
                }
            }
            // Mirrors drawContent so the language buttons are hit-tested exactly where the current
            // section's header icons put them.
            int contentRight = layout.right - 22;
            int iconCount = contentIcons(section).length;
            int iconX = contentRight - iconCount * 21 - 6;
            int languageX = iconX - 65;
            int languageY = layout.top + 26;
            if (inside(mouseX, mouseY, languageX, languageY, languageX + 29, languageY + 18)) {
                selectLanguage("ru_ru");
                return true;
            }
            if (inside(mouseX, mouseY, languageX + 33, languageY, languageX + 62, languageY + 18)) {
                selectLanguage("en_us");
                return true;
            }
            // Recipe arrows are only live on the crafting page. Elsewhere the same area holds
            // paragraph text.
            if ("crafting".equals(SECTIONS[section])) {
                int contentLeft = layout.left + SIDEBAR_WIDTH + 22;
                int gridX = contentLeft + 28;
                int arrowX = gridX + 91;
                int resultX = arrowX + 38;
                int infoX = resultX + 42;
                int controlY = layout.top + 77 + 58;
                // A click on a disabled arrow is not consumed. It falls through to the page-arrow
                // checks and then to the base screen.
                if (inside(mouseX, mouseY, infoX, controlY, infoX + 30, controlY + 18) && recipeIndex > 0) {
                    recipeIndex--;
                    return true;
                }
                if (inside(mouseX, mouseY, infoX + 38, controlY, infoX + 68, controlY + 18) &&
                        recipeIndex < RECIPES.length - 1) {
                    recipeIndex++;
                    return true;
                }
            }
            int center = layout.left + SIDEBAR_WIDTH + (layout.width - SIDEBAR_WIDTH) / 2;
            int y = layout.bottom - 27;
            if (inside(mouseX, mouseY, center - 74, y, center - 44, y + 18) && section > 0) {
                section--;
                return true;
            }
            if (inside(mouseX, mouseY, center + 44, y, center + 74, y + 18) && section < SECTIONS.length - 1) {
                section++;
                return true;
            }
        }
        // Right and middle clicks, and left clicks that hit no control, go to the base Screen
        // handling.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Scrolling down (negative vertical) advances one section per event, whatever the scroll
        // amount, and scrolling up goes back. At either end the event passes to the base screen.
        if (vertical < 0 && section < SECTIONS.length - 1) {
            section++;
            return true;
        }
        if (vertical > 0 && section > 0) {
            section--;
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, horizontal, vertical);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // On the crafting page, codes 265 and 264 step the recipe card back and forward. At the
        // ends of the list they fall through, and since they are not section keys they reach the
        // base screen.
        if ("crafting".equals(SECTIONS[section])) {
            if (event.key() == 265 && recipeIndex > 0) {
                recipeIndex--;
                return true;
            }
            if (event.key() == 264 && recipeIndex < RECIPES.length - 1) {
                recipeIndex++;
                return true;
            }
        }
        // Codes 262 and 267 advance the section, and 263 and 266 go back. All other keys, and
        // presses at either limit, go to super.keyPressed.
        if ((event.key() == 262 || event.key() == 267) && section < SECTIONS.length - 1) {
            section++;
            return true;
        }
        if ((event.key() == 263 || event.key() == 266) && section > 0) {
            section--;
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the guide is open.
        return false;
    }

    private Layout layout() {
        // The panel is at most 780 by 430 and otherwise leaves a 12-pixel margin on each side. A
        // window 640 wide gives panelWidth 616 and left 12.
        int panelWidth = Math.min(780, width - 24);
        int panelHeight = Math.min(430, height - 24);
        int left = (width - panelWidth) / 2;
        int top = (height - panelHeight) / 2;
        // Width is stored alongside right so drawPageControls and mouseClicked can centre the page
        // controls without recomputing it.
        return new Layout(left, top, left + panelWidth, top + panelHeight, panelWidth);
    }

    private static boolean inside(int x, int y, int left, int top, int right, int bottom) {
        // Half-open test: left and top are inclusive, right and bottom are exclusive, so a
        // 29-pixel button at x covers x through x + 28.
        return x >= left && x < right && y >= top && y < bottom;
    }

    private static ItemStack navigationIcon(int index) {
        // first_steps and crafting share the crafting-table icon. progress takes the default
        // journal.
        return switch (SECTIONS[index]) {
            case "welcome" -> mod(ModItems.FISHING_GUIDE);
            case "first_steps", "crafting" -> vanilla(Items.CRAFTING_TABLE);
            case "rods" -> mod(ModItems.SIMPLE_FISHING_ROD);
            case "fishing" -> mod(ModItems.HERRING);
            case "minigame" -> mod(ModItems.FISHING_LINE);
            case "bait" -> mod(ModItems.WORM_BAIT);
            case "upgrades" -> mod(ModItems.GLOWING_FLOAT);
            case "fish" -> mod(ModItems.GOLDEN_CARP);
            case "aquarium" -> mod(ModItems.AQUARIUM);
            case "devices" -> mod(ModItems.SONAR_DEVICE);
            case "cooking" -> mod(ModItems.COOKED_TROUT);
            default -> mod(ModItems.FISHERMANS_JOURNAL);
        };
    }

    private static ItemStack[] contentIcons(int index) {
        // Every branch returns exactly three stacks. drawContent and mouseClicked both derive the
        // language-button position from this length.
        return switch (SECTIONS[index]) {
            case "welcome" -> stacks(ModItems.FISHING_GUIDE, ModItems.FISHERMANS_JOURNAL, ModItems.SONAR_DEVICE);
            // Branches that include vanilla items build the array directly, because stacks() only
            // accepts registry objects.
            case "first_steps", "crafting" -> new ItemStack[]{vanilla(Items.CRAFTING_TABLE), vanilla(Items.STRING), vanilla(Items.COD)};
            case "rods" -> stacks(ModItems.SIMPLE_FISHING_ROD, ModItems.DIAMOND_FISHING_ROD, ModItems.NETHERITE_FISHING_ROD);
            case "fishing" -> stacks(ModItems.COMMON_CARP, ModItems.HERRING, ModItems.ANGLERFISH);
            case "minigame" -> stacks(ModItems.FISHING_LINE, ModItems.LARGE_HOOK, ModItems.GLOWING_FLOAT);
            case "bait" -> stacks(ModItems.WORM_BAIT, ModItems.LIVE_BAIT, ModItems.MAGIC_BAIT);
            case "upgrades" -> stacks(ModItems.STRONG_FISHING_LINE, ModItems.LARGE_HOOK, ModItems.GLOWING_FLOAT);
            case "fish" -> stacks(ModItems.CATFISH, ModItems.MOONFISH, ModItems.FIRE_EEL);
            case "aquarium" -> new ItemStack[]{mod(ModItems.AQUARIUM), vanilla(Items.WATER_BUCKET), mod(ModItems.FISH_FRY)};
            case "devices" -> stacks(ModItems.FISH_TRAP, ModItems.FISH_DRYER, ModItems.SONAR_DEVICE);
            case "cooking" -> stacks(ModItems.FISH_SOUP, ModItems.SUSHI_ROLL, ModItems.FISHERMANS_FEAST);
            default -> stacks(ModItems.FISHERMANS_JOURNAL, ModItems.FISH_TROPHY, ModItems.FISHING_COIN);
        };
    }

    /**
     * Builds display-only cards that are not read from the game's recipe manager. Each grid is
     * row-major, three slots per row, and e marks an empty slot.
     */
    private static RecipeCard[] createRecipes() {
        // Every empty slot refers to the shared ItemStack.EMPTY, which drawRecipeSlot detects
        // through isEmpty().
        ItemStack e = ItemStack.EMPTY;
        return new RecipeCard[]{
                recipe(true,
                        grid(e, vanilla(Items.STRING), vanilla(Items.COD), e, vanilla(Items.PAPER), e,
                                vanilla(Items.BOOK), e, e), mod(ModItems.FISHING_GUIDE)),
                recipe(true,
                        grid(vanilla(Items.STRING), vanilla(Items.STRING), vanilla(Items.STRING),
                                e, e, e, e, e, e), mod(ModItems.FISHING_LINE, 3)),
                recipe(true,
                        grid(e, vanilla(Items.IRON_NUGGET), e, vanilla(Items.IRON_NUGGET), e,
                                e, e, e, e), mod(ModItems.SMALL_HOOK, 2)),
                recipe(true,
                        grid(e, e, vanilla(Items.STICK), e, vanilla(Items.STICK), mod(ModItems.FISHING_LINE),
                                vanilla(Items.STICK), e, mod(ModItems.SMALL_HOOK)),
                        mod(ModItems.SIMPLE_FISHING_ROD)),
                recipe(true,
                        grid(vanilla(Items.IRON_NUGGET), mod(ModItems.FISHING_LINE),
                                vanilla(Items.IRON_NUGGET), e, e, e, e, e, e), mod(ModItems.STRONG_FISHING_LINE, 2)),
                recipe(true,
                        grid(e, vanilla(Items.IRON_INGOT), e, vanilla(Items.IRON_INGOT),
                                mod(ModItems.SIMPLE_FISHING_ROD), vanilla(Items.IRON_INGOT), e,
                                mod(ModItems.STRONG_FISHING_LINE), e), mod(ModItems.REINFORCED_FISHING_ROD)),
                recipe(false,
                        grid(mod(ModItems.WOODEN_FLOAT), vanilla(Items.GLOW_INK_SAC), e, e, e, e, e, e, e),
                        mod(ModItems.GLOWING_FLOAT)),
                recipe(true,
                        grid(e, vanilla(Items.GOLD_INGOT), e, vanilla(Items.GOLD_INGOT),
                                mod(ModItems.SIMPLE_FISHING_ROD), vanilla(Items.GOLD_INGOT), e,
                                mod(ModItems.GLOWING_FLOAT), e), mod(ModItems.GOLDEN_FISHING_ROD)),
                recipe(true,
                        grid(e, vanilla(Items.DIAMOND), e, vanilla(Items.DIAMOND),
                                mod(ModItems.REINFORCED_FISHING_ROD), vanilla(Items.DIAMOND), e,
                                mod(ModItems.STRONG_FISHING_LINE), e), mod(ModItems.DIAMOND_FISHING_ROD)),
                recipe(false,
                        grid(mod(ModItems.DIAMOND_FISHING_ROD), vanilla(Items.NETHERITE_INGOT),
                                mod(ModItems.STRONG_FISHING_LINE), e, e, e, e, e, e),
                        mod(ModItems.NETHERITE_FISHING_ROD)),
                recipe(false,
                        grid(vanilla(Items.ROTTEN_FLESH), vanilla(Items.DIRT), e, e, e, e, e, e, e),
                        mod(ModItems.WORM_BAIT)),
                recipe(false,
                        grid(mod(ModItems.GLOWING_WORM), vanilla(Items.AMETHYST_SHARD),
                                vanilla(Items.ENDER_PEARL), e, e, e, e, e, e), mod(ModItems.MAGIC_BAIT)),
                recipe(true,
                        grid(vanilla(Items.COPPER_INGOT), vanilla(Items.GLASS_PANE), vanilla(Items.COPPER_INGOT),
                                vanilla(Items.REDSTONE), vanilla(Items.QUARTZ), vanilla(Items.REDSTONE),
                                vanilla(Items.COPPER_INGOT), vanilla(Items.COPPER_INGOT), vanilla(Items.COPPER_INGOT)),
                        mod(ModItems.SONAR_DEVICE)),
                recipe(false,
                        grid(vanilla(Items.BOOK), mod(ModItems.FISH_SCALES), vanilla(Items.INK_SAC),
                                e, e, e, e, e, e), mod(ModItems.FISHERMANS_JOURNAL)),
                recipe(true,
                        grid(vanilla(Items.GLASS), e, vanilla(Items.GLASS), vanilla(Items.GLASS), e,
                                vanilla(Items.GLASS), vanilla(Items.GLASS), vanilla(Items.GLASS),
                                vanilla(Items.GLASS)), mod(ModItems.AQUARIUM)),
                recipe(true,
                        grid(vanilla(Items.STICK), vanilla(Items.OAK_PLANKS), vanilla(Items.STICK),
                                vanilla(Items.OAK_PLANKS), e, vanilla(Items.OAK_PLANKS),
                                vanilla(Items.STICK), vanilla(Items.OAK_PLANKS), vanilla(Items.STICK)),
                        mod(ModItems.FISH_TRAP)),
                recipe(true,
                        grid(vanilla(Items.STICK), vanilla(Items.IRON_BARS), vanilla(Items.STICK),
                                vanilla(Items.STICK), e, vanilla(Items.STICK), vanilla(Items.STICK),
                                vanilla(Items.IRON_BARS), vanilla(Items.STICK)), mod(ModItems.FISH_DRYER)),
                recipe(true,
                        grid(vanilla(Items.GOLD_INGOT), vanilla(Items.GLASS_PANE), vanilla(Items.GOLD_INGOT),
                                vanilla(Items.OAK_PLANKS), vanilla(Items.STICK), vanilla(Items.OAK_PLANKS),
                                vanilla(Items.OAK_PLANKS), vanilla(Items.OAK_PLANKS), vanilla(Items.OAK_PLANKS)),
                        mod(ModItems.FISH_TROPHY)),
                recipe(false,
                        grid(mod(ModItems.CRUCIAN_CARP), vanilla(Items.BOWL), vanilla(Items.CARROT),
                                vanilla(Items.POTATO), e, e, e, e, e), mod(ModItems.FISH_SOUP)),
                recipe(false,
                        grid(mod(ModItems.COOKED_TROUT), mod(ModItems.COOKED_TROUT),
                                vanilla(Items.BAKED_POTATO), vanilla(Items.DRIED_KELP), e, e, e, e, e),
                        mod(ModItems.SMOKED_FISH_PLATTER)),
                recipe(false,
                        grid(mod(ModItems.SALMON), vanilla(Items.DRIED_KELP), vanilla(Items.WHEAT),
                                e, e, e, e, e, e), mod(ModItems.SUSHI_ROLL, 2)),
                recipe(false,
                        grid(mod(ModItems.COOKED_SALMON), vanilla(Items.BOWL), vanilla(Items.BEETROOT),
                                vanilla(Items.BLAZE_POWDER), e, e, e, e, e), mod(ModItems.SPICY_FISH_STEW)),
                recipe(false,
                        grid(mod(ModItems.COOKED_TROUT), mod(ModItems.COOKED_SALMON),
                                vanilla(Items.BOWL), vanilla(Items.BREAD), vanilla(Items.CARROT),
                                vanilla(Items.BAKED_POTATO), e, e, e), mod(ModItems.FISHERMANS_FEAST))
        };
    }

    /**
     * Thin constructor wrapper that keeps each card in createRecipes on a few lines.
     */
    private static RecipeCard recipe(boolean shaped, ItemStack[] ingredients, ItemStack result) {
        return new RecipeCard(shaped, ingredients, result);
    }

    private static ItemStack[] grid(ItemStack... stacks) {
        // Returns the varargs array itself without copying or checking its length, so callers are
        // responsible for passing nine stacks.
        return stacks;
    }

    private static ItemStack vanilla(Item item) {
        // The default instance is a single-item stack.
        return item.getDefaultInstance();
    }

    private static ItemStack mod(RegistryObject<? extends Item> item) {
        // Resolves the registry object when called. From createRecipes that happens at class
        // initialisation; from the icon switches it happens on every frame.
        return item.get().getDefaultInstance();
    }

    private static ItemStack mod(RegistryObject<? extends Item> item, int count) {
        // Used for recipe results that produce several items, such as three fishing lines or two
        // sushi rolls. renderItemDecorations draws that count.
        return new ItemStack(item.get(), count);
    }

    @SafeVarargs
    private static ItemStack[] stacks(RegistryObject<? extends Item>... items) {
        ItemStack[] result = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) result[i] = items[i].get().getDefaultInstance();
        return result;
    }

    /**
     * right and bottom are exclusive edges, and width always equals right - left as built by
     * layout().
     */
    private record Layout(int left, int top, int right, int bottom, int width) {}

    /**
     * ingredients holds nine row-major stacks for the 3x3 grid. shaped only selects the label
     * drawn beside the result.
     */
    private record RecipeCard(boolean shaped, ItemStack[] ingredients, ItemStack result) {}
}

/*
 * Runs the client side of a fishing mini-game: an opening packet fixes the fish, bait, weather and
 * difficulty shown, and later state packets feed tension, progress and line health through
 * updateState. Those packet values are only targets; tick eases the displayed values toward them
 * and render draws them as bars, so the screen lags the server by a few ticks. Reel and slack keys
 * are sent as one combined input on every change. Once finish stores a result, the result box is
 * drawn over the bars and tick closes the screen after a short delay; closing earlier sends a
 * cancel instead.
 */
package team.fishingtales.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import team.fishingtales.fishing.FishingSessionManager;
import team.fishingtales.network.FishingNetwork;
import team.fishingtales.network.packet.MiniGameStatePacket;
import team.fishingtales.network.packet.OpenMiniGamePacket;

public final class FishingMiniGameScreen extends Screen {
    private static final int PANEL = 0xE01A222B;
    private static final int GOLD = 0xFFE8B84A;
    private static final int CYAN = 0xFF6EC8E5;
    private static final int TURQUOISE = 0xFF49C5B6;
    private static final Identifier TENSION_HOOK =
            Identifier.fromNamespaceAndPath("fishingtales", "textures/gui/icons/tension_hook.png");
    private static final Identifier LINE_WARNING =
            Identifier.fromNamespaceAndPath("fishingtales", "textures/gui/icons/line_warning.png");
    private final OpenMiniGamePacket opening;
    /**
     * Targets come straight from the latest state packet; the starting tension of .48 matches the
     * displayed value so the marker does not jump on the first tick.
     */
    private double targetTension = .48, targetProgress, targetLineHealth = 1;
    private double tension = .48, progress, lineHealth = 1;
    /**
     * Null while the game runs; finish sets it, which starts the close countdown in tick and stops
     * onClose from sending a cancel.
     */
    private String result;
    private int finishTicks;
    private boolean closingFromServer;
    private boolean reelHeld;
    private boolean slackHeld;

    public FishingMiniGameScreen(OpenMiniGamePacket opening) {
        super(Component.translatable("screen.fishingtales.minigame.title"));
        this.opening = opening;
    }

    @Override
    protected void init() {
        // Panel width is capped at 420 and keeps a 16-pixel margin on each side of narrower
        // windows; render repeats the same math so the button sits inside the panel.
        final var width = Math.min(420, this.width - 32);
        final var left = (this.width - width) / 2;
        addRenderableWidget(Button.builder(Component.translatable("screen.fishingtales.exit"), button -> onClose())
                .bounds(left + width - 82, this.height / 2 + 93, 66, 20)
                .build());
    }

    @Override
    public void tick() {
        // Each tick closes 35 percent of the gap to the target, e.g. tension .48 toward a target
        // of 1.0 reaches .662 after one tick and about .78 after two.
        tension += (targetTension - tension) * .35;
        progress += (targetProgress - progress) * .35;
        lineHealth += (targetLineHealth - lineHealth) * .35;
        // finishTicks only counts once a result exists, so the screen closes on the 36th tick
        // after finish is called.
        if (result != null && ++finishTicks > 35) {
            closingFromServer = true;
            super.onClose();
        }
    }

    @Override
    public void render(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        final var width = Math.min(420, this.width - 32);
        final var left = (this.width - width) / 2;
        final var top = this.height / 2 - 120;
        // The panel is filled before super.render so the exit button draws on top of it, while the
        // text below is drawn after and sits above both.
        graphics.fill(left, top, left + width, top + 240, PANEL);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.fill(left, top, left + width, top + 3, GOLD);
        graphics.drawCenteredString(font, title, this.width / 2, top + 12, GOLD);
        final var fishName = opening.hidden()
                ? Component.translatable("screen.fishingtales.unknown_fish")
                : Component.translatable("item.fishingtales." + opening.fishId());
        graphics.drawCenteredString(font, fishName, this.width / 2, top + 32, 0xFFFFFFFF);
        graphics.drawString(font, Component.translatable("screen.fishingtales.weight", String.format("%.2f", opening.weight())),
                left + 18, top + 52, GOLD);
        graphics.drawString(font, Component.translatable("screen.fishingtales.length", String.format("%.1f", opening.length())),
                left + 18, top + 66, CYAN);
        final var baitName = "none".equals(opening.bait())
                ? Component.translatable("screen.fishingtales.no_bait")
                : Component.translatable("item.fishingtales." + opening.bait());
        graphics.drawString(font, Component.translatable("screen.fishingtales.bait", baitName),
                left + 18, top + 80, 0xFFD6E4E8);
        graphics.drawString(font, Component.translatable("screen.fishingtales.weather",
                        Component.translatable("weather.fishingtales." + opening.weather())),
                left + 18, top + 94, 0xFFD6E4E8);
        final var barLeft = left + 18;
        final var barWidth = width - 36;
        drawTensionBar(graphics, barLeft, top + 121, barWidth, 14);
        // The percentage is truncated, not rounded, so a tension of .999 shows as 99.
        graphics.drawString(font, Component.translatable("screen.fishingtales.tension", (int) (tension * 100)), barLeft, top + 108, 0xFFFFFFFF);
        drawProgressBar(graphics, barLeft, top + 155, barWidth, 12, progress, TURQUOISE);
        graphics.drawString(font, Component.translatable("screen.fishingtales.progress", (int) (progress * 100)), barLeft, top + 142, 0xFFFFFFFF);
        drawProgressBar(graphics, barLeft, top + 183, barWidth, 7, lineHealth, CYAN);
        graphics.drawString(font, Component.translatable("screen.fishingtales.line", (int) (lineHealth * 100)), barLeft, top + 170, 0xFFFFFFFF);
        // The warning icon only appears once the displayed, eased line health falls below 35
        // percent, so it can trail the server value by a tick or two.
        if (lineHealth < .35) graphics.blit(LINE_WARNING,
                barLeft + barWidth - 16, top + 164, barLeft + barWidth, top + 180, 0F, 1F, 0F, 1F);
        graphics.drawString(font, Component.translatable("screen.fishingtales.controls"), barLeft, top + 204, 0xFFB8C6CB);
        // The result box is drawn last so it covers the middle of the bars; any result other than
        // success is drawn in the red failure color.
        if (result != null) {
            final int color = "success".equals(result) ? TURQUOISE : 0xFFFF6B68;
            graphics.fill(left + 70, top + 95, left + width - 70, top + 145, 0xF0182028);
            graphics.drawCenteredString(font, Component.translatable("screen.fishingtales.result." + result), this.width / 2, top + 116, color);
        }
    }

    private void drawTensionBar(final GuiGraphics graphics, final int x, final int y, final int width, final int height) {
        graphics.fill(x, y, x + width, y + height, 0xFF11171D);
        // The green band narrows as difficulty rises: at difficulty 10 it spans .31 to .68, with
        // amber warning bands out to .21 and .78 and red beyond.
        final var minimum = .23 + opening.difficulty() * .008;
        final var maximum = .80 - opening.difficulty() * .012;
        // Warning bands extend 10 percent past the safe band but are clamped to the bar ends.
        final var warningMinimum = Math.max(0, minimum - .10);
        final var warningMaximum = Math.min(1, maximum + .10);
        final var warningMinimumX = x + (int) (width * warningMinimum);
        final var minimumX = x + (int) (width * minimum);
        final var maximumX = x + (int) (width * maximum);
        final var warningMaximumX = x + (int) (width * warningMaximum);
        graphics.fill(x + 1, y + 1, warningMinimumX, y + height - 1, 0xFFBE4B50);
        graphics.fill(warningMinimumX, y + 1, minimumX, y + height - 1, 0xFFD6A53A);
        graphics.fill(minimumX, y + 1, maximumX, y + height - 1, 0xFF3CAB75);
        graphics.fill(maximumX, y + 1, warningMaximumX, y + height - 1, 0xFFD6A53A);
        graphics.fill(warningMaximumX, y + 1, x + width - 1, y + height - 1, 0xFFBE4B50);
        // Tension is capped at 1 and scaled over width minus 3 so the 3-pixel marker stays inside
        // the bar at full tension.
        final var marker = x + (int) (Math.min(1, tension) * (width - 3));
        graphics.fill(marker, y - 2, marker + 3, y + height + 2, 0xFFFFFFFF);
        graphics.blit(TENSION_HOOK, marker - 7, y - 17, marker + 9, y - 1, 0F, 1F, 0F, 1F);
    }

    private static void drawProgressBar(final GuiGraphics graphics, final int x, final int y, final int width, final int height, final double value, final int color) {
        graphics.fill(x, y, x + width, y + height, 0xFF11171D);
        // The fill is clamped to 0..1 of the inner width, one pixel in from each edge, so
        // out-of-range values never draw past the frame.
        graphics.fill(x + 1, y + 1, x + 1 + (int) ((width - 2) * Math.clamp(value, 0, 1)), y + height - 1, color);
    }

    /**
     * Only the targets change here; tick moves the visible values toward them.
     */
    public void updateState(final MiniGameStatePacket packet) {
        targetTension = packet.tension();
        targetProgress = packet.progress();
        targetLineHealth = packet.lineHealth();
    }

    /**
     * Stores the outcome key used for both the result text and its color; tick then handles the
     * delayed close.
     */
    public void finish(final String result) {
        this.result = result;
    }

    // Space reels in, either shift key gives slack.
    @Override
    public boolean keyPressed(final KeyEvent event) {
        // Pressing either control sends the whole combined input right away and consumes the key,
        // so it is not passed to the default screen handling.
        if (event.key() == 32) {
            reelHeld = true;
            sendCurrentInput();
            return true;
        }
        if (event.key() == 340 || event.key() == 344) {
            slackHeld = true;
            sendCurrentInput();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean keyReleased(final KeyEvent event) {
        // Releases also resend the combined input, e.g. letting go of shift while space is still
        // held switches the sent input from slack to reel.
        if (event.key() == 32) {
            reelHeld = false;
            sendCurrentInput();
            return true;
        }
        if (event.key() == 340 || event.key() == 344) {
            slackHeld = false;
            sendCurrentInput();
            return true;
        }
        return super.keyReleased(event);
    }

    // -1 slack, 1 reel, 0 idle; slack wins when both are held.
    private void sendCurrentInput() {
        FishingNetwork.input(slackHeld ? FishingSessionManager.INPUT_SLACK : reelHeld ? FishingSessionManager.INPUT_REEL : FishingSessionManager.INPUT_STEADY);
    }

    @Override
    public void onClose() {
        // Cancel goes to the server only when the player leaves mid-game; once a result is known,
        // closing sends nothing.
        if (!closingFromServer && result == null) FishingNetwork.input(FishingSessionManager.INPUT_CANCEL);
        super.onClose();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the mini-game is open.
        return false;
    }
}

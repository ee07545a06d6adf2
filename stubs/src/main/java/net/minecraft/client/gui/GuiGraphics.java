// Stand-in for Minecraft's GuiGraphics: draws into a headless java.awt image.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

public class GuiGraphics {
    private static final java.awt.Font GLYPHS = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    private static final Map<Identifier, BufferedImage> TEXTURES = new ConcurrentHashMap<>();
    private final BufferedImage image;
    private final Graphics2D g;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    public final List<String> texts = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        g = image.createGraphics();
        g.setFont(GLYPHS);
    }

    public void writePng(Path file) throws IOException {
        Files.createDirectories(file.toAbsolutePath().getParent());
        ImageIO.write(image, "png", file.toFile());
    }

    public Matrix3x2fStack pose() { return pose; }
    /**
     * Only the pose's translation is applied, so scaling and rotation on the stack have no effect
     * here, unlike the game, which transforms by the whole matrix.
     */
    private int tx(int x) { return x + (int) pose.m20(); }
    private int ty(int y) { return y + (int) pose.m21(); }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(tx(Math.min(x0, x1)), ty(Math.min(y0, y1)), Math.abs(x1 - x0), Math.abs(y1 - y0));
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int colorFrom, int colorTo) {
        g.setPaint(new GradientPaint(0, ty(y0), new Color(colorFrom, true), 0, ty(y1), new Color(colorTo, true)));
        g.fillRect(tx(x0), ty(y0), x1 - x0, y1 - y0);
    }

    public void drawString(Font font, Component text, int x, int y, int color) { drawString(font, text, x, y, color, true); }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        text(text.getString(), x, y, color, dropShadow);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        StringBuilder plain = new StringBuilder();
        text.accept((position, style, codePoint) -> {
            plain.appendCodePoint(codePoint);
            return true;
        });
        text(plain.toString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { text(text, x - font.width(text) / 2, y, color, true); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }

    private void text(String text, int x, int y, int color, boolean dropShadow) {
        texts.add(text);
        if (color >>> 24 == 0) return;
        if (dropShadow) glyphs(text, x + 1, y + 1, color & 0xFF000000 | (color & 0xFCFCFC) >> 2);
        glyphs(text, x, y, color);
    }

    private void glyphs(String text, int x, int y, int color) {
        g.setColor(new Color(color, true));
        for (int i = 0; i < text.length(); i++) g.drawString(String.valueOf(text.charAt(i)), tx(x + i * Font.ADVANCE), ty(y + 8));
    }

    public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
        BufferedImage source = TEXTURES.computeIfAbsent(texture, GuiGraphics::load);
        int w = source.getWidth(), h = source.getHeight();
        g.drawImage(source, tx(x0), ty(y0), tx(x1), ty(y1),
                (int) (u0 * w), (int) (v0 * h), (int) (u1 * w), (int) (v1 * h), null);
    }

    private static BufferedImage load(Identifier texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            // A missing texture throws NullPointerException here, where the game draws its
            // missing-texture placeholder.
            return Objects.requireNonNull(in == null ? null : ImageIO.read(in), "Missing texture " + path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            items.add(stack);
            // Draws a flat square coloured from the item's registry key instead of the item model
            // the game renders.
            fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().hashCode());
        }
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (!stack.isEmpty() && stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            text(count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
        }
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        Rectangle area = new Rectangle(tx(x0), ty(y0), x1 - x0, y1 - y0);
        scissors.push(scissors.isEmpty() ? area : area.intersection(scissors.peek()));
        g.setClip(scissors.peek());
    }

    public void disableScissor() {
        scissors.pop();
        g.setClip(scissors.peek());
    }

    /**
     * Tooltips are ignored here; the game draws the given tooltip on top of the next frame.
     */
    public void setTooltipForNextFrame(Font font, Component text, int mouseX, int mouseY) {}
    public void setTooltipForNextFrame(Font font, ItemStack stack, int mouseX, int mouseY) {}
}

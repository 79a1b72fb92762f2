// Stand-in for Minecraft 1.21.1 (not the game): draws nothing, but keeps the text it was asked to draw,
// so a run can read what a screen shows.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Stand-in only: one drawn text, at its place on the screen. */
    public record Text(String text, int x, int y) {}

    /** Stand-in only: the text drawn so far, in order. */
    public final List<Text> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Text(text, x + pose.x(), y + pose.y()));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        // Only the text is kept here, with no tooltip box around it.
        drawString(font, text, mouseX + 12, mouseY - 12, -1, true);
    }

    /** Stand-in only: every drawn text, one a line. */
    public String text() {
        StringBuilder out = new StringBuilder();
        for (Text t : drawn) out.append(t.text()).append('\n');
        return out.toString();
    }

    public void blit(ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    public void blit(ResourceLocation atlas, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight,
                     int textureWidth, int textureHeight) {}

    public void fill(int minX, int minY, int maxX, int maxY, int color) {}

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {}

    public void enableScissor(int minX, int minY, int maxX, int maxY) {}

    public void disableScissor() {}

    public void renderItem(ItemStack stack, int x, int y) {}

    /** The count badge of an item: {@code text} when given. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        // A null text draws no count here, unlike the game, which then shows the stack count when
        // it is not 1; no durability bar or cooldown is drawn either.
        if (text != null) drawString(font, text, x + 17 - font.width(text), y + 9, -1, true);
    }
}

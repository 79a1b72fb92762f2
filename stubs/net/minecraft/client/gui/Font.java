// Stand-in for Minecraft 1.21.1 (not the game): a font of fixed-width characters, 6 px each, 9 px a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return 6 * text.codePointCount(0, text.length()); }

    public int width(FormattedText text) { return width(text.getString()); }
}

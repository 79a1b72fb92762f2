// Stand-in for Minecraft 1.21.1 (not the game): a one-line text box; typing appends, Backspace deletes the last character.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setHint(Component hint) { this.hint = hint; }

    /**
     * The current value is not cut to the new length here, unlike the game, which truncates it at
     * once.
     */
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    /**
     * Ignored: text sits at the widget's corner either way, where the game insets it when
     * bordered.
     */
    public void setBordered(boolean bordered) {}

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }

    private boolean canConsumeInput() { return visible && isFocused(); }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput() || Character.isISOControl(codePoint)) return false;
        if (value.length() < maxLength) setValue(value + codePoint);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        if (keyCode == KEY_BACKSPACE && !value.isEmpty()) setValue(value.substring(0, value.length() - 1));
        return keyCode == KEY_BACKSPACE;
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (value.isEmpty() && hint != null && !isFocused()) g.drawString(font, hint, getX(), getY(), 0xFF707070, false);
        else g.drawString(font, value, getX(), getY(), 0xFFE0E0E0, false);
    }
}

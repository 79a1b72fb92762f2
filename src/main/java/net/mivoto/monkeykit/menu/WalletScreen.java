/*
 * Draws the wallet menu's background from a 256×256 texture, blitting its top-left
 * imageWidth×imageHeight region at the window position. It adds one label line that shows
 * menu.getStoredValue() through the item.monkeykit.krona.value translation.
 */
package net.mivoto.monkeykit.menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Draws WalletMenu (176×166) with the wallet's stored value under the coin slots. */
public class WalletScreen extends AbstractContainerScreen<WalletMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("monkeykit", "textures/gui/wallet_gui.png");

    public WalletScreen(WalletMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.blit(TEXTURE, leftPos, topPos, 0f, 0f, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // Keeps the title and inventory labels the base screen draws.
        super.renderLabels(g, mouseX, mouseY);
        // Centred between the coin slots (y 35–51) and the inventory label.
        String value = Component.translatable("item.monkeykit.krona.value", menu.getStoredValue()).getString();
        // Label coordinates are relative to the window. x centres the string: a 40 px string in
        // 176 gives (176 - 40) / 2 = 68. The colour is opaque dark grey, drawn without shadow.
        g.drawString(font, value, (imageWidth - font.width(value)) / 2, 58, 0xFF404040, false);
    }
}

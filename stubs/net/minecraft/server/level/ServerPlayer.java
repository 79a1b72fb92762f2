// Stand-in for Minecraft 1.21.1 (not the game): the server's player. Opening a menu also opens it on the
// client in the same process: the client menu is built by the menu type's factory from the written buffer.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    /** Stand-in only: this player's client, which shares the inventory in place of the inventory sync. */
    public LocalPlayer client;
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return openMenu(provider, buf -> {});
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        int id = containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // The earlier menu is not closed first and no packet is sent; the game closes an open
        // container before opening the next.
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(buf);
        if (client != null) {
            client.containerMenu = menu.getType().create(id, client.getInventory(), buf);
            Minecraft.getInstance().setScreen(
                    MenuScreens.create(client.containerMenu, client.getInventory(), provider.getDisplayName()));
        }
        return OptionalInt.of(id);
    }
}

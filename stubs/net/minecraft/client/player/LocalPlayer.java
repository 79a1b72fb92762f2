// Stand-in for Minecraft 1.21.1 (not the game): the client's player, in the same process as its server player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** Stand-in only: the server side of this player, where payloads to the server arrive. */
    public final ServerPlayer server;

    public LocalPlayer(Level level, ServerPlayer server) {
        super(level);
        this.server = server;
        server.client = this;
    }

    /** One inventory for both sides, in place of the inventory sync. */
    @Override
    public Inventory getInventory() { return server.getInventory(); }
}

// Stand-in for NeoForge 21.1 (not NeoForge): the side a payload arrived on.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The server player on the server, the client player on the client. */
    Player player();

    /** Runs the task on the side's main thread. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}

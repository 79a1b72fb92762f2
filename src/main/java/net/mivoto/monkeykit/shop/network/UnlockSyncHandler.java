/*
 * Queues onto the main thread a replacement of the client-held unlock progress with the received
 * map.
 */
package net.mivoto.monkeykit.shop.network;

import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class UnlockSyncHandler {
    public static void handle(UnlockSyncPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ShopUnlocks.setClientProgress(payload.progress()));
    }
}

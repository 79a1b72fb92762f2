/*
 * Receives the server's checkout answer and forwards its success flag to
 * ShopScreen.onCheckoutResult, deferred through the payload context's work queue. The shop screen
 * uses that flag to react to its own checkout.
 */
package net.mivoto.monkeykit.shop.network;

import net.mivoto.monkeykit.menu.ShopScreen;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client-side handling of {@link CheckoutResultPayload}. */
public class CheckoutResultHandler {
    public static void handle(CheckoutResultPayload payload, IPayloadContext context) {
        // Runs on the client thread; as with favorites, only an open ShopScreen is told.
        context.enqueueWork(() -> {
            if (Minecraft.getInstance().screen instanceof ShopScreen screen) screen.onCheckoutResult(payload.success());
        });
    }
}

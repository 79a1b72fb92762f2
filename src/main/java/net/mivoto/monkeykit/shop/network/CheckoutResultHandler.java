package net.mivoto.monkeykit.shop.network;

import net.mivoto.monkeykit.menu.ShopScreen;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client-side handling of {@link CheckoutResultPayload}. */
public class CheckoutResultHandler {
    public static void handle(CheckoutResultPayload payload, IPayloadContext context) {
        // Only an open ShopScreen holds a cart to clear or keep.
        context.enqueueWork(() -> {
            if (Minecraft.getInstance().screen instanceof ShopScreen screen) screen.onCheckoutResult(payload.success());
        });
    }
}

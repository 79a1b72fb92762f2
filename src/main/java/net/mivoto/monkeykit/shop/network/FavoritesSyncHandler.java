/*
 * Applies a favorites sync on the client and refreshes an open shop screen.
 */
package net.mivoto.monkeykit.shop.network;

import net.mivoto.monkeykit.menu.ShopScreen;
import net.mivoto.monkeykit.shop.ShopFavorites;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client-side handling of {@link FavoritesSyncPayload}. */
public class FavoritesSyncHandler {
    public static void handle(FavoritesSyncPayload payload, IPayloadContext context) {
        // The state change and screen refresh run as queued work on the main thread.
        context.enqueueWork(() -> {
            ShopFavorites.setClient(payload.ids());
            // The screen refreshes only when a ShopScreen is open.
            if (Minecraft.getInstance().screen instanceof ShopScreen screen) screen.onFavoritesChanged();
        });
    }
}

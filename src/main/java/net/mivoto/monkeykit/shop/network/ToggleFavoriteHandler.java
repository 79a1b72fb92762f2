/*
 * Handles a client's favorite toggle on the main thread. It ignores the request unless the sender
 * is a server player and the shop block is enabled. It resolves the index against the sell or buy
 * list chosen by the flag, flips that item's favorite, then resends the favorites.
 */
package net.mivoto.monkeykit.shop.network;

import java.util.List;

import net.mivoto.monkeykit.Config;
import net.mivoto.monkeykit.shop.ShopFavorites;
import net.mivoto.monkeykit.shop.ShopSettings;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ToggleFavoriteHandler {
    public static void handle(ToggleFavoritePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            if (!Config.isShopBlockEnabled()) return;
            int index = payload.itemIndex();
            List<ShopSettings.ShopItem> items = payload.sell() ? ShopSettings.SELL_ITEMS : ShopSettings.BUY_ITEMS;
            // Bounds check on the client-supplied index; an out-of-range value is dropped
            // silently.
            if (index < 0 || index >= items.size()) return;
            Item item = items.get(index).item();
            ShopFavorites.toggle(player, item, payload.sell());
            ShopFavorites.sync(player);
        });
    }
}

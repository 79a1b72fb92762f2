/*
 * Connects the shop to the mod event bus. register adds the unlock-progress and favorites
 * attachment registers, then subscribes registerPayloads. When the payload registration event
 * fires, registerPayloads binds three client-to-server and three server-to-client payload types,
 * each to its stream codec and handler.
 */
package net.mivoto.monkeykit.shop;

import net.mivoto.monkeykit.shop.network.CheckoutHandler;
import net.mivoto.monkeykit.shop.network.CheckoutPayload;
import net.mivoto.monkeykit.shop.network.CheckoutResultHandler;
import net.mivoto.monkeykit.shop.network.CheckoutResultPayload;
import net.mivoto.monkeykit.shop.network.FavoritesSyncHandler;
import net.mivoto.monkeykit.shop.network.FavoritesSyncPayload;
import net.mivoto.monkeykit.shop.network.ToggleFavoriteHandler;
import net.mivoto.monkeykit.shop.network.ToggleFavoritePayload;
import net.mivoto.monkeykit.shop.network.UnlockRequestHandler;
import net.mivoto.monkeykit.shop.network.UnlockRequestPayload;
import net.mivoto.monkeykit.shop.network.UnlockSyncHandler;
import net.mivoto.monkeykit.shop.network.UnlockSyncPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the shop's per-player state (unlock progress, favorites) and its
 * client<->server payloads.
 */
public final class ShopNetwork {
    private ShopNetwork() {}

    public static void register(IEventBus modEventBus) {
        ShopUnlocks.register(modEventBus);
        ShopFavorites.register(modEventBus);
        // Payloads can only be registered once the registration event fires, so this adds a
        // listener instead of registering them now.
        modEventBus.addListener(ShopNetwork::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The version string is attached to every payload registered through this registrar.
        PayloadRegistrar registrar = event.registrar("1");
        // A cart sent from the client is handled on the server, which answers with the result
        // payload on the next line.
        registrar.playToServer(CheckoutPayload.TYPE, CheckoutPayload.STREAM_CODEC, CheckoutHandler::handle);
        registrar.playToClient(CheckoutResultPayload.TYPE, CheckoutResultPayload.STREAM_CODEC, CheckoutResultHandler::handle);
        // Unlock request and unlock sync form the second request/response pair.
        registrar.playToServer(UnlockRequestPayload.TYPE, UnlockRequestPayload.STREAM_CODEC, UnlockRequestHandler::handle);
        registrar.playToClient(UnlockSyncPayload.TYPE, UnlockSyncPayload.STREAM_CODEC, UnlockSyncHandler::handle);
        // Favorite toggles go to the server, and the full favorites set comes back through
        // FavoritesSyncPayload.
        registrar.playToServer(ToggleFavoritePayload.TYPE, ToggleFavoritePayload.STREAM_CODEC, ToggleFavoriteHandler::handle);
        registrar.playToClient(FavoritesSyncPayload.TYPE, FavoritesSyncPayload.STREAM_CODEC, FavoritesSyncHandler::handle);
    }
}

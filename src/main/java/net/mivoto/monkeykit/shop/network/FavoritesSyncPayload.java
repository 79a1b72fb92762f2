/*
 * Carries the player's complete favorites set from server to client, sent as a list so it can use
 * the list codec.
 */
package net.mivoto.monkeykit.shop.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> client: the player's favorited entries ("side:itemId" keys).
 */
public record FavoritesSyncPayload(List<String> ids) implements CustomPacketPayload {
    /**
     * Identified on the wire as monkeykit:favorites_sync.
     */
    public static final CustomPacketPayload.Type<FavoritesSyncPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("monkeykit", "favorites_sync"));

    /**
     * Encodes the list as a length-prefixed sequence of UTF-8 strings.
     */
    public static final StreamCodec<ByteBuf, FavoritesSyncPayload> STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()).map(FavoritesSyncPayload::new, FavoritesSyncPayload::ids);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

/*
 * Client-to-server payload that names a shop item by list index and carries a flag choosing the
 * sell list over the buy list.
 */
package net.mivoto.monkeykit.shop.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ToggleFavoritePayload(int itemIndex, boolean sell) implements CustomPacketPayload {
    public static final Type<ToggleFavoritePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("monkeykit", "toggle_favorite"));

    /**
     * Writes the index as a fixed four-byte int, then the boolean. Decoding reads them in the same
     * order and rebuilds the record through its constructor.
     */
    public static final StreamCodec<ByteBuf, ToggleFavoritePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, ToggleFavoritePayload::itemIndex,
            ByteBufCodecs.BOOL, ToggleFavoritePayload::sell,
            ToggleFavoritePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

/*
 * Sends the server the buy-list index of the item whose unlock the player wants to advance;
 * UnlockRequestHandler bounds-checks it.
 */
package net.mivoto.monkeykit.shop.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client->server: player wants to (partially) unlock the buy-listing for an item. */
public record UnlockRequestPayload(int itemIndex) implements CustomPacketPayload {
    public static final Type<UnlockRequestPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("monkeykit", "unlock_request"));

    /**
     * Serialized as a single fixed-width int. The map call wraps the int into the record on decode
     * and unwraps it on encode.
     */
    public static final StreamCodec<ByteBuf, UnlockRequestPayload> STREAM_CODEC =
            ByteBufCodecs.INT.map(UnlockRequestPayload::new, UnlockRequestPayload::itemIndex);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

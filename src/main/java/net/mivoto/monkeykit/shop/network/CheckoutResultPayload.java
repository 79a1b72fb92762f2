/*
 * Carries the server's checkout verdict to the client as a single boolean.
 */
package net.mivoto.monkeykit.shop.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server -> client: whether the checkout succeeded. */
public record CheckoutResultPayload(boolean success) implements CustomPacketPayload {
    /**
     * Identified on the wire as monkeykit:checkout_result.
     */
    public static final CustomPacketPayload.Type<CheckoutResultPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("monkeykit", "checkout_result"));

    /**
     * Encodes only the boolean field.
     */
    public static final StreamCodec<ByteBuf, CheckoutResultPayload> STREAM_CODEC =
            ByteBufCodecs.BOOL.map(CheckoutResultPayload::new, CheckoutResultPayload::success);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

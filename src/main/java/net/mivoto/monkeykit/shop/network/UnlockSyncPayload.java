/*
 * Wraps a string-to-count map so the whole progress state is sent at once and applied by
 * UnlockSyncHandler in one step.
 */
package net.mivoto.monkeykit.shop.network;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server->client: the player's full unlock-progress map (key -> count). */
public record UnlockSyncPayload(Map<String, Integer> progress) implements CustomPacketPayload {
    public static final Type<UnlockSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("monkeykit", "unlock_sync"));

    /**
     * Encodes the entry count, then each UTF-8 key and variable-length int value. Decoding fills a
     * fresh HashMap, so entry order is not preserved.
     */
    public static final StreamCodec<ByteBuf, UnlockSyncPayload> STREAM_CODEC = ByteBufCodecs
            .<ByteBuf, String, Integer, Map<String, Integer>>map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.VAR_INT)
            .map(UnlockSyncPayload::new, UnlockSyncPayload::progress);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

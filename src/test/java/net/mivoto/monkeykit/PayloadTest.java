/*
 * Tests the six shop payloads on the wire and the cart string that CheckoutPayload carries. Each
 * payload is round-tripped through its own stream codec in a fresh buffer; it must decode equal
 * with no bytes left, and sending one in the wrong direction must throw. The second test pins down
 * the cart format: buy lines, then ';', then sell lines, each line written as index:count and
 * joined by ','.
 */
package net.mivoto.monkeykit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mivoto.monkeykit.shop.network.CheckoutPayload;
import net.mivoto.monkeykit.shop.network.CheckoutResultPayload;
import net.mivoto.monkeykit.shop.network.FavoritesSyncPayload;
import net.mivoto.monkeykit.shop.network.ToggleFavoritePayload;
import net.mivoto.monkeykit.shop.network.UnlockRequestPayload;
import net.mivoto.monkeykit.shop.network.UnlockSyncPayload;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class PayloadTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyPayloadArrivesAsSentThroughItsOwnStreamCodecInItsOwnDirection() {
        ServerPlayer player = Game.HOST.player;
        Map<CustomPacketPayload, StreamCodec<ByteBuf, ?>> payloads = Map.of(
                new CheckoutPayload("1:32,7:64;0:4"), CheckoutPayload.STREAM_CODEC,
                new CheckoutResultPayload(true), CheckoutResultPayload.STREAM_CODEC,
                new UnlockRequestPayload(-7), UnlockRequestPayload.STREAM_CODEC,
                new UnlockSyncPayload(Map.of("minecraft:oak_log", 16, "minecraft:stone", 300)), UnlockSyncPayload.STREAM_CODEC,
                new ToggleFavoritePayload(12, true), ToggleFavoritePayload.STREAM_CODEC,
                new FavoritesSyncPayload(List.of("buy:minecraft:oak_log", "sell:minecraft:hay_block")), FavoritesSyncPayload.STREAM_CODEC);
        payloads.forEach((payload, codec) -> {
            // The codec under test must be the very one the registrar holds for that payload's id.
            assertSame(codec, PayloadRegistrar.registered(payload.type().id()).codec());
            ByteBuf buf = Unpooled.buffer();
            ((StreamCodec) codec).encode(buf, payload);
            assertEquals(payload, codec.decode(buf));
            // An empty buffer afterwards shows encode and decode agree on the byte count.
            assertFalse(buf.isReadable());
        });

        // The result payload is registered client-bound and the checkout server-bound, so each
        // wrong-way send throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> PacketDistributor.sendToServer(new CheckoutResultPayload(true)));
        assertThrows(IllegalStateException.class, () -> PacketDistributor.sendToPlayer(player, new CheckoutPayload(";")));
    }

    @Test
    void cartStringsParseIntoBuyAndSellLinesOrNullWhenMalformed() {
        Map<Integer, Integer> buy = new LinkedHashMap<>();
        buy.put(7, 4);
        buy.put(1, 4);
        // The LinkedHashMap keeps 7 ahead of 1, and both the string and the parsed buy keys keep
        // that order.
        CheckoutPayload cart = CheckoutPayload.of(buy, Map.of(9, 2));
        assertEquals("7:4,1:4;9:2", cart.cart());
        assertEquals(new CheckoutPayload.Parsed(buy, Map.of(9, 2)), cart.parse());
        assertEquals(List.of(7, 1), List.copyOf(cart.parse().buy().keySet()));
        assertEquals(new CheckoutPayload.Parsed(Map.of(), Map.of(9, 2)), CheckoutPayload.of(Map.of(), Map.of(9, 2)).parse());
        // Whitespace around parts is ignored, a repeated index adds its counts (4 + 4 = 8), and an
        // empty sell side gives an empty map.
        assertEquals(new CheckoutPayload.Parsed(Map.of(1, 8), Map.of()), new CheckoutPayload(" 1:4, 1 :4 ;").parse());

        // Each cart parses to null: no ';', a second ';', an empty line, a non-numeric index,
        // three parts, no count, and a count beyond int.
        for (String bad : new String[] {"1:4", "1:4;2:2;", "1:4,,2:3;", "a:1;", "1:2:3;", "1;", "1:99999999999;"}) {
            assertNull(new CheckoutPayload(bad).parse(), bad);
        }
        // A null cart string also parses to null instead of throwing.
        assertNull(new CheckoutPayload(null).parse());
    }
}

package net.mivoto.monkeykit.shop.network;

import io.netty.buffer.ByteBuf;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client -> server: the player's shopping cart for one checkout -- one
 * trade with both sides settled at once.
 *
 * Indices are validated server-side against the catalogs. The wire format is
 * two maps (buy indices and sell indices) separated by {@code ;}, each a
 * comma-separated list of {@code catalogIndex:count} lines:
 * {@code "1:4,7:4;9:2"}.
 */
public record CheckoutPayload(String cart) implements CustomPacketPayload {
    /**
     * The id "monkeykit:checkout" must match on both sides.
     */
    public static final CustomPacketPayload.Type<CheckoutPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("monkeykit", "checkout"));

    /**
     * The cart travels as one UTF-8 string and is parsed only on the server.
     */
    public static final StreamCodec<ByteBuf, CheckoutPayload> STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.map(CheckoutPayload::new, CheckoutPayload::cart);

    /** The two catalog-index -> count maps of one cart. */
    public record Parsed(Map<Integer, Integer> buy, Map<Integer, Integer> sell) {}

    /**
     * The ";" is always present, even when one side is empty. An empty buy map yields ";9:2".
     */
    public static CheckoutPayload of(Map<Integer, Integer> buy, Map<Integer, Integer> sell) {
        return new CheckoutPayload(encode(buy) + ";" + encode(sell));
    }

    private static String encode(Map<Integer, Integer> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : map.entrySet()) {
            // Adds a comma between entries only. An empty map encodes to "".
            if (sb.length() > 0) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }

    /** Null on a malformed line; repeated indices are summed. */
    private static Map<Integer, Integer> decode(String part) {
        // LinkedHashMap keeps wire order, so the server processes lines in the order sent.
        Map<Integer, Integer> out = new LinkedHashMap<>();
        // A blank half is an empty side, not an error.
        if (part.isBlank()) return out;
        for (String entry : part.split(",")) {
            // Each entry must have exactly one ":". A blank entry between commas such as
            // "1:4,,2:3" becomes null.
            String[] kv = entry.trim().split(":");
            if (kv.length != 2) return null;
            // A repeated index is summed: "1:4,1:4" becomes {1=8}. Non-numeric text throws and is
            // caught in parse.
            out.merge(Integer.parseInt(kv[0].trim()), Integer.parseInt(kv[1].trim()), Integer::sum);
        }
        return out;
    }

    /** Null on any malformed input -- never trust the wire. */
    public Parsed parse() {
        if (cart == null) return null;
        try {
            // The limit -1 keeps trailing empty halves, so "1:4;" still splits into two parts.
            String[] halves = cart.split(";", -1);
            // A cart with no ";" or more than one is rejected.
            if (halves.length != 2) return null;
            Map<Integer, Integer> buy = decode(halves[0]);
            Map<Integer, Integer> sell = decode(halves[1]);
            if (buy == null || sell == null) return null;
            return new Parsed(buy, sell);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

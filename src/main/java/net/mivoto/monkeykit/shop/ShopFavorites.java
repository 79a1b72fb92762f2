/*
 * Keeps each player's favorited shop entries as a saved player attachment on the server and
 * mirrors them in a static client-side set. toggle flips one "buy:" or "sell:" key and writes a
 * new set back with setData. sync sends the whole set to that player's client as a
 * FavoritesSyncPayload. On the client, setClient replaces the snapshot that isFavoriteClient and
 * hasAnyClient read. register must run on the mod bus before FAVORITES.get() can resolve.
 */
package net.mivoto.monkeykit.shop;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.mivoto.monkeykit.shop.network.FavoritesSyncPayload;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Per-player favorited shop entries. An entry is "side:itemId" so buying and
 * selling favorites are independent.
 */
public final class ShopFavorites {
    private ShopFavorites() {}

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "monkeykit");

    /**
     * Saved as a list of strings; loading wraps it in a HashSet, so duplicate entries collapse,
     * and saving copies the set into a list in the set's iteration order.
     */
    private static final Codec<Set<String>> CODEC = Codec.STRING.listOf().xmap(HashSet::new, ArrayList::new);

    /**
     * Players with no saved data start with an empty HashSet, and copyOnDeath carries the set over
     * to the respawned player.
     */
    public static final Supplier<AttachmentType<Set<String>>> FAVORITES =
            ATTACHMENT_TYPES.register("favorite_items", () -> AttachmentType
                    .<Set<String>>builder(HashSet::new).serialize(CODEC).copyOnDeath().build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }

    private static String key(Item item, boolean sell) {
        // For example, the sell side of an item whose registry key is minecraft:diamond gives
        // "sell:minecraft:diamond".
        return (sell ? "sell:" : "buy:") + BuiltInRegistries.ITEM.getKey(item);
    }

    public static void toggle(Player player, Item item, boolean sell) {
        // Works on a copy and stores it with setData, so every change goes through the attachment
        // setter.
        Set<String> updated = new HashSet<>(player.getData(FAVORITES.get()));
        String k = key(item, sell);
        // remove returns false when the key was absent, so the key is added; calling toggle twice
        // restores the original set.
        if (!updated.remove(k)) updated.add(k);
        player.setData(FAVORITES.get(), updated);
    }

    /** Server side: push this player's favorites to their client. */
    public static void sync(ServerPlayer player) {
        // The whole set is sent each time, not a difference, so the client can simply replace its
        // copy.
        PacketDistributor.sendToPlayer(player,
                new FavoritesSyncPayload(new ArrayList<>(player.getData(FAVORITES.get()))));
    }

    // ---- Client side -------------------------------------------------------

    private static volatile Set<String> clientFavorites = Set.of();

    public static void setClient(List<String> ids) {
        // Set.copyOf gives an immutable snapshot and collapses duplicate ids; assigning it to the
        // volatile field lets readers on other threads see the complete new set.
        clientFavorites = Set.copyOf(ids);
    }

    public static boolean isFavoriteClient(Item item, boolean sell) {
        // Builds the key with the same key method as the server, so client lookups match the
        // synced strings.
        return clientFavorites.contains(key(item, sell));
    }

    /** Whether the given side has any favorites. */
    public static boolean hasAnyClient(boolean sell) {
        String prefix = sell ? "sell:" : "buy:";
        // Linear scan for any key with the side prefix; an empty set returns false.
        for (String k : clientFavorites) if (k.startsWith(prefix)) return true;
        return false;
    }
}

/*
 * Tracks each player's unlock progress for shop items as a map from item registry id to a count,
 * saved as a player attachment that is copied on death. addProgress adds to the stored count, caps
 * it at FULL and writes a new map back; isUnlocked compares the count with FULL. sync sends the
 * whole map to the player's client. There, setClientProgress stores an immutable snapshot that
 * getProgressClient and isUnlockedClient read.
 */
package net.mivoto.monkeykit.shop;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mivoto.monkeykit.shop.network.UnlockSyncPayload;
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
 * Per-player unlock progress of shop items, keyed by item id. An item counts
 * as unlocked once its progress reaches 16. Progress lives on the player and
 * is kept on death.
 */
public final class ShopUnlocks {
    /** Progress at which an item counts as unlocked. */
    private static final int FULL = ShopSettings.UNLOCK_REQUIRED;

    private ShopUnlocks() {}

    /**
     * A separate register under the same namespace as the favorites one; it still needs its own
     * register call on the mod bus.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "monkeykit");

    /**
     * Saved as a string-to-int map keyed by item id.
     */
    private static final Codec<Map<String, Integer>> PROGRESS_CODEC =
            Codec.unboundedMap(Codec.STRING, Codec.INT);

    public static final Supplier<AttachmentType<Map<String, Integer>>> PROGRESS =
            ATTACHMENT_TYPES.register("unlock_progress", () -> AttachmentType
                    .<Map<String, Integer>>builder(HashMap::new)
                    .serialize(PROGRESS_CODEC)
                    .copyOnDeath()
                    .build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }

    /**
     * The plain registry id with no side prefix, so buying and selling share one progress value.
     */
    private static String key(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    public static int getProgress(Player player, Item item) {
        // Items that were never fed return 0.
        return player.getData(PROGRESS.get()).getOrDefault(key(item), 0);
    }

    public static boolean isUnlocked(Player player, Item item) {
        return getProgress(player, item) >= FULL;
    }

    /** Feeds are clamped at {@link #FULL}; surplus never carries over. */
    public static int addProgress(Player player, Item item, int amount) {
        // Copies the map and writes the copy back with setData, so every change goes through the
        // attachment setter.
        Map<String, Integer> updated = new HashMap<>(player.getData(PROGRESS.get()));
        // Example: a stored 10 plus an amount of 9, with a cap of 16, gives min(16, 19) = 16.
        int value = Math.min(FULL, updated.getOrDefault(key(item), 0) + amount);
        updated.put(key(item), value);
        player.setData(PROGRESS.get(), updated);
        // Returns the capped value that was actually stored.
        return value;
    }

    /** Server side: push the player's current progress to their client. */
    public static void sync(ServerPlayer player) {
        // Sends the whole map, so the client replaces its copy instead of merging.
        PacketDistributor.sendToPlayer(player,
                new UnlockSyncPayload(new HashMap<>(player.getData(PROGRESS.get()))));
    }

    // ---- Client side -------------------------------------------------------

    private static volatile Map<String, Integer> clientProgress = Map.of();

    public static void setClientProgress(Map<String, Integer> progress) {
        // Map.copyOf makes an immutable snapshot; the volatile field lets render and network
        // threads see the whole new map.
        clientProgress = Map.copyOf(progress);
    }

    public static int getProgressClient(Item item) {
        return clientProgress.getOrDefault(key(item), 0);
    }

    public static boolean isUnlockedClient(Item item) {
        // Uses the same FULL threshold as the server check, so client and server agree once the
        // two are in sync.
        return getProgressClient(item) >= FULL;
    }
}

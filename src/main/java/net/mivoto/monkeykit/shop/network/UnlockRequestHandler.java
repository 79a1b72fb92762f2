/*
 * Moves matching items from a player's main inventory into unlock progress for a buy listing, on
 * the main thread. It then resyncs progress and plays a sound for the outcome.
 */
package net.mivoto.monkeykit.shop.network;

import net.mivoto.monkeykit.Config;
import net.mivoto.monkeykit.shop.ShopSettings;
import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class UnlockRequestHandler {
    public static void handle(UnlockRequestPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            if (!Config.isShopBlockEnabled()) return;
            int index = payload.itemIndex();
            if (index < 0 || index >= ShopSettings.BUY_ITEMS.size()) return;
            Item item = ShopSettings.BUY_ITEMS.get(index).item();
            // Remaining count to reach the requirement. If none remains, it only resyncs, which
            // corrects a stale client view without taking items.
            int needed = ShopSettings.UNLOCK_REQUIRED - ShopUnlocks.getProgress(player, item);
            if (needed <= 0) {
                ShopUnlocks.sync(player);
                return;
            }
            Inventory inv = player.getInventory();
            int taken = 0;
            // Walks slots in order, taking at most what is still needed. Example: needed 10 with
            // stacks of 4 then 16 takes 4, then 6, leaving 10.
            for (int i = 0; i < inv.items.size() && taken < needed; i++) {
                ItemStack s = inv.items.get(i);
                if (s.is(item)) {
                    int take = Math.min(s.getCount(), needed - taken);
                    s.shrink(take);
                    taken += take;
                }
            }
            // No matching items were found, so progress stays unchanged and only a refusal sound
            // plays.
            if (taken <= 0) {
                player.playNotifySound(SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 0.6f, 1.0f);
                return;
            }
            int total = ShopUnlocks.addProgress(player, item, taken);
            ShopUnlocks.sync(player);
            // Reaching the requirement plays the level-up sound; partial progress plays the pickup
            // sound.
            if (total >= ShopSettings.UNLOCK_REQUIRED) {
                player.playNotifySound(SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.6f, 1.2f);
            } else {
                player.playNotifySound(SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.6f, 1.0f);
            }
        });
    }
}

package net.mivoto.monkeykit.shop.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mivoto.monkeykit.Config;
import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.mivoto.monkeykit.shop.ShopMoney;
import net.mivoto.monkeykit.shop.ShopSettings;
import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side checkout. Available funds are wallet values plus plain coins
 * (1:9:81). Purchased items arrive as real stacks, split up to stack limits.
 * The whole cart is validated before anything in the inventory changes.
 */
public class CheckoutHandler {
    /**
     * Copper value per rank, matching ShopMoney.coinValue. These constants split change back into
     * coins.
     */
    private static final int CK_PER_SK = WalletItem.SILVER_VALUE;
    private static final int CK_PER_GK = WalletItem.GOLD_VALUE;

    public static void handle(CheckoutPayload payload, IPayloadContext context) {
        // Everything below runs on the server thread, so the inventory is not touched
        // concurrently.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            // Ignore checkouts while the shop block is disabled in config.
            if (!Config.isShopBlockEnabled()) return;

            // A null result or an empty cart is refused before any cost is computed.
            CheckoutPayload.Parsed parsed = payload.parse();
            if (parsed == null || (parsed.buy().isEmpty() && parsed.sell().isEmpty())) {
                deny(player);
                return;
            }
            Inventory inv = player.getInventory();

            // ---- Validate buys: catalog indices, multiples of the pack size, unlocked ----
            long buyCost = 0;
            // Purchases are only collected here and handed out after payment. A deny partway
            // through leaves the inventory untouched.
            List<ItemStack> rewards = new ArrayList<>();
            for (Map.Entry<Integer, Integer> line : parsed.buy().entrySet()) {
                int index = line.getKey(), itemCount = line.getValue();
                // The count must be a whole number of packs. With a pack size of 4, a count of 6
                // is denied, and the 100 000 cap bounds the cost product.
                if (index < 0 || index >= ShopSettings.BUY_ITEMS.size()
                        || itemCount <= 0 || itemCount > 100_000
                        || (itemCount % ShopSettings.BUY_ITEMS.get(index).amount()) != 0) {
                    deny(player);
                    return;
                }
                ShopSettings.ShopItem buyItem = ShopSettings.BUY_ITEMS.get(index);
                if (!ShopUnlocks.isUnlocked(player, buyItem.item())) {
                    deny(player);
                    return;
                }
                // Cost is charged per pack. For example, 8 items in packs of 4 at price 5 cost 10.
                buyCost += (long) (itemCount / buyItem.amount()) * buyItem.price();
                ItemStack base = new ItemStack(buyItem.item());
                int maxStack = base.getMaxStackSize();
                // Rewards are pre-split to the item's max stack size. 100 items with a limit of 64
                // become 64 + 36.
                for (int remaining = itemCount; remaining > 0; ) {
                    int take = Math.min(maxStack, remaining);
                    rewards.add(base.copyWithCount(take));
                    remaining -= take;
                }
            }

            // ---- Validate sells: catalog indices, multiples of the pack size, enough copies ----
            long sellPayout = 0;
            for (Map.Entry<Integer, Integer> line : parsed.sell().entrySet()) {
                int index = line.getKey(), itemCount = line.getValue();
                if (index < 0 || index >= ShopSettings.SELL_ITEMS.size()
                        || itemCount <= 0 || itemCount > 100_000
                        || (itemCount % ShopSettings.SELL_ITEMS.get(index).amount()) != 0) {
                    deny(player);
                    return;
                }
                ShopSettings.ShopItem sellItem = ShopSettings.SELL_ITEMS.get(index);
                Item sold = sellItem.item();
                // Counts the item in every inventory slot, across all stacks.
                int owned = 0;
                for (int i = 0; i < inv.getContainerSize(); i++) {
                    ItemStack s = inv.getItem(i);
                    if (s.is(sold)) owned += s.getCount();
                }
                if (owned < itemCount) {
                    deny(player);
                    return;
                }
                sellPayout += (long) (itemCount / sellItem.amount()) * sellItem.price();
            }

            // Both totals are taken before anything changes. Payment uses coinValue from this
            // snapshot.
            long walletValue = ShopMoney.walletTotal(inv);
            long coinValue = ShopMoney.coinTotal(inv);
            long wallet = walletValue + coinValue;
            // This goes negative when sales exceed purchases, and then the funds check always
            // passes.
            long net = buyCost - sellPayout;
            if (net > wallet) {
                deny(player);
                return;
            }

            // ---- Execute: remove sold items ----
            for (Map.Entry<Integer, Integer> line : parsed.sell().entrySet()) {
                // Reached only after every line has validated, so the indices are known to be in
                // range.
                Item sold = ShopSettings.SELL_ITEMS.get(line.getKey()).item();
                int toRemove = line.getValue();
                for (int i = 0; i < inv.getContainerSize() && toRemove > 0; i++) {
                    ItemStack s = inv.getItem(i);
                    if (s.is(sold)) {
                        int take = Math.min(s.getCount(), toRemove);
                        s.shrink(take);
                        toRemove -= take;
                    }
                }
            }

            // The sale proceeds credit a wallet if the player owns one; then
            // the full purchase cost is paid. Without a wallet only the net
            // amount is settled.
            long toPay = net;
            // Buy 30 and sell 50 with a wallet: 50 goes into the wallet and the 30 is paid in
            // full. Without a wallet, net is -20, which is paid out as 2 silver and 2 copper.
            if (sellPayout > 0 && depositIntoWallet(inv, sellPayout)) {
                walletValue += sellPayout;
                toPay = buyCost;
            }
            // Pay: coins cover what they can, the wallets the rest. All coin
            // stacks are cleared and the change comes back as the fewest
            // coins; a negative amount is paid out as coins.
            if (toPay > 0) {
                // Coins are spent first. With 50 copper in coins and 70 to pay, coins cover 50 and
                // wallets cover 20.
                long fromCoins = Math.min(toPay, coinValue);
                if (fromCoins > 0) {
                    // Clear every coin stack, then hand back the change.
                    for (int i = 0; i < inv.getContainerSize(); i++) {
                        // Every coin stack is cleared, not just enough to cover fromCoins. The
                        // change is rebuilt below from the remaining value.
                        if (ShopMoney.isCoin(inv.getItem(i))) inv.setItem(i, ItemStack.EMPTY);
                    }
                    // With coins worth 50 and 30 to pay, 20 comes back as 2 silver and 2 copper.
                    giveCoins(player, coinValue - fromCoins);
                }
                long fromWallets = toPay - fromCoins;
                if (fromWallets > 0) takeFromWallets(inv, fromWallets);
            } else if (toPay < 0) {
                giveCoins(player, -toPay);
            }

            // ---- Deliver purchases as real items ----
            for (ItemStack reward : rewards) give(player, reward);

            player.playNotifySound(SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.PLAYERS, 0.6F, 1.4F);
            PacketDistributor.sendToPlayer(player, new CheckoutResultPayload(true));
        });
    }

    /**
     * Drains wallets in slot order, each down to 0 before moving to the next. The earlier funds
     * check guarantees enough total.
     */
    private static void takeFromWallets(Inventory inv, long amount) {
        long remaining = amount;
        for (int i = 0; i < inv.getContainerSize() && remaining > 0; i++) {
            ItemStack s = inv.getItem(i);
            if (s.getItem() instanceof WalletItem) {
                int stored = WalletItem.getStoredValue(s);
                int take = (int) Math.min(stored, remaining);
                WalletItem.setStoredValue(s, stored - take);
                remaining -= take;
            }
        }
    }

    /** Credits the first wallet in the player's inventory; false when they own none. */
    private static boolean depositIntoWallet(Inventory inv, long amount) {
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.getItem() instanceof WalletItem) {
                long newValue = Math.min(Integer.MAX_VALUE, WalletItem.getStoredValue(s) + amount);
                WalletItem.setStoredValue(s, (int) newValue);
                return true;
            }
        }
        return false;
    }

    /** Pays a copper amount as gold/silver/copper krona, highest ranks first. */
    private static void giveCoins(ServerPlayer player, long copper) {
        if (copper <= 0) return;
        // Greedy split. For example, 100 copper becomes 1 gold (81), 2 silver (18) and 1 copper.
        long goldCoins = copper / CK_PER_GK;
        copper %= CK_PER_GK;
        long silverCoins = copper / CK_PER_SK;
        long copperCoins = copper % CK_PER_SK;
        if (goldCoins > 0) give(player, new ItemStack(ModItems.GOLDKRONA.get(), (int) goldCoins));
        if (silverCoins > 0) give(player, new ItemStack(ModItems.SILVERKRONA.get(), (int) silverCoins));
        if (copperCoins > 0) give(player, new ItemStack(ModItems.COPPERKRONA.get(), (int) copperCoins));
    }

    /**
     * Hands out the stack in max-size pieces. addItem leaves in the piece what did not fit, and
     * that is dropped at the player instead.
     */
    private static void give(ServerPlayer player, ItemStack stack) {
        int max = stack.getMaxStackSize();
        for (int remaining = stack.getCount(); remaining > 0; ) {
            int take = Math.min(max, remaining);
            ItemStack part = stack.copyWithCount(take);
            if (!player.addItem(part) || !part.isEmpty()) player.drop(part, false);
            remaining -= take;
        }
    }

    /**
     * Every refusal path uses this, so the client always gets exactly one result payload.
     */
    private static void deny(ServerPlayer player) {
        player.playNotifySound(SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 0.6F, 1.0F);
        PacketDistributor.sendToPlayer(player, new CheckoutResultPayload(false));
    }
}

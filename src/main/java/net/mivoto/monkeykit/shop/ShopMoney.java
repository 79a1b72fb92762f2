package net.mivoto.monkeykit.shop;

import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Money valuation for the shop: coins are 1:9:81 copperkrona ranks, and
 * wallets store their value on the stack via {@link WalletItem}.
 */
public final class ShopMoney {
    private ShopMoney() {}

    /**
     * Returns copper units, e.g. 3 gold + 2 silver + 5 copper = 243 + 18 + 5 = 266. Anything that
     * is not a krona is worth 0.
     */
    public static long coinValue(ItemStack s) {
        if (s.is(ModItems.COPPERKRONA.get())) return s.getCount();
        if (s.is(ModItems.SILVERKRONA.get())) return s.getCount() * (long) WalletItem.SILVER_VALUE;
        if (s.is(ModItems.GOLDKRONA.get())) return s.getCount() * (long) WalletItem.GOLD_VALUE;
        return 0;
    }

    /**
     * Must name the same three items as coinValue, since checkout clears every stack this accepts.
     */
    public static boolean isCoin(ItemStack s) {
        return s.is(ModItems.COPPERKRONA.get()) || s.is(ModItems.SILVERKRONA.get())
                || s.is(ModItems.GOLDKRONA.get());
    }

    /** Plain coins only (wallet contents excluded). */
    public static long coinTotal(Inventory inv) {
        long total = 0;
        // Walks every slot the inventory exposes, armor and offhand included.
        for (int i = 0; i < inv.getContainerSize(); i++) total += coinValue(inv.getItem(i));
        return total;
    }

    /** The sum of every wallet's stored value. */
    public static long walletTotal(Inventory inv) {
        long total = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            // Summed as long so many full wallets cannot overflow the total.
            if (s.getItem() instanceof WalletItem) total += WalletItem.getStoredValue(s);
        }
        return total;
    }

    /** Total wallet balance, including coins: what the player can spend. */
    public static long total(Inventory inv) {
        return walletTotal(inv) + coinTotal(inv);
    }
}

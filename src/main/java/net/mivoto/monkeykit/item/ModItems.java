/*
 * Holds the deferred item register for the monkeykit namespace: the wallet, whose behaviour lives
 * in WalletItem, and three plain coin items. ModBlocks also adds the shop block's item to ITEMS.
 * register must therefore run for both sets of items to appear.
 */
package net.mivoto.monkeykit.item;

import net.mivoto.monkeykit.item.custom.WalletItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("monkeykit");

    public static final DeferredItem<WalletItem> WALLET = ITEMS.registerItem("wallet", WalletItem::new);

    // Coins worth 1, 9 and 81 copper krona.
    public static final DeferredItem<Item> COPPERKRONA = ITEMS.registerSimpleItem("copperkrona");
    /**
     * Each coin is worth nine of the one below it, so one gold equals 9 silver or 81 copper.
     */
    public static final DeferredItem<Item> SILVERKRONA = ITEMS.registerSimpleItem("silverkrona");
    public static final DeferredItem<Item> GOLDKRONA = ITEMS.registerSimpleItem("goldkrona");

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}

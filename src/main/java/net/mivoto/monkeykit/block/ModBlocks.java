/*
 * Holds the deferred block register for the monkeykit namespace, with the shop block and its block
 * item. The block item is added to ModItems.ITEMS, so it is registered when ModItems.register
 * runs. register here only attaches BLOCKS to the bus, and MonkeyKit calls both.
 */
package net.mivoto.monkeykit.block;

import net.mivoto.monkeykit.block.custom.ShopBlock;
import net.mivoto.monkeykit.item.ModItems;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("monkeykit");

    public static final DeferredBlock<ShopBlock> SHOP_BLOCK =
            BLOCKS.registerBlock("shop_block", ShopBlock::new, BlockBehaviour.Properties.of());

    public static final DeferredItem<BlockItem> SHOP_BLOCK_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem("shop_block", SHOP_BLOCK);

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}

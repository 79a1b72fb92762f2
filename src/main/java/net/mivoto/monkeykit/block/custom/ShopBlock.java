/*
 * Opens the shop when the block is used. The config flag is checked first, on both sides. On the
 * server only, the player's unlock progress and favorites are then synced and a ShopMenu is
 * opened, titled with the block's translation key. Client and server each return a success result,
 * so the interaction is not passed on.
 */
package net.mivoto.monkeykit.block.custom;

import net.mivoto.monkeykit.Config;
import net.mivoto.monkeykit.menu.ShopMenu;
import net.mivoto.monkeykit.shop.ShopFavorites;
import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Using the block opens the shop, while the shop block is enabled in config.
 */
public class ShopBlock extends Block {
    public ShopBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // While disabled, PASS lets the interaction fall through, and nothing is synced or opened
        // on either side.
        if (!Config.isShopBlockEnabled()) return InteractionResult.PASS;
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            // The client only learns unlock progress and favorites from a sync, so both are sent before the
            // screen opens.
            ShopUnlocks.sync(serverPlayer);
            ShopFavorites.sync(serverPlayer);
            // The provider receives the container id the server chooses; ShopMenu needs only that
            // id and the player's inventory.
            serverPlayer.openMenu(new SimpleMenuProvider((id, inv, p) -> new ShopMenu(id, inv),
                    Component.translatable("block.monkeykit.shop_block")));
        }
        // sidedSuccess yields SUCCESS on the client, which swings the hand, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}

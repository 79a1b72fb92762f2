/*
 * Tests the wallet item, which keeps a value in copper krona: gold is 81, silver 9 and copper 1,
 * so 2 gold and 3 copper make 165. Using the wallet opens a WalletMenu on both sides, and that
 * menu's three coin slots withdraw coins. Shift-clicks and right-click swaps in the shop and
 * wallet menus deposit coins into it. The static WalletItem helpers are checked at their
 * Integer.MAX_VALUE limit. Each test joins a new player in join(); openWallet returns the server
 * menu, and the client's menu stays on Game.HOST.clientPlayer.
 */
package net.mivoto.monkeykit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.mivoto.monkeykit.menu.ShopMenu;
import net.mivoto.monkeykit.menu.WalletMenu;
import net.mivoto.monkeykit.menu.WalletScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WalletTest {
    /** In WalletMenu, slots 0-2 are copper, silver, gold; inventory slot i (9-35) is menu slot i - 6, hotbar i is 30 + i. */
    private static final int GOLD_SLOT = 2;

    private ServerPlayer player;
    private Inventory inv;

    /**
     * A new player before each test, so inventory contents never carry over from another test.
     */
    @BeforeEach
    void join() {
        player = Game.HOST.newPlayer();
        inv = player.getInventory();
    }

    private static ItemStack coins(Item coin, int count) {
        return new ItemStack(coin, count);
    }

    private int value(int slot) {
        return WalletItem.getStoredValue(inv.getItem(slot));
    }

    /**
     * Uses the stack in the hand's slot, the selected hotbar slot or the offhand, on the server;
     * the cast throws if that use opened no WalletMenu.
     */
    private WalletMenu openWallet(InteractionHand hand) {
        inv.getItem(hand == InteractionHand.MAIN_HAND ? inv.selected : Inventory.SLOT_OFFHAND)
                .use(player.level(), player, hand);
        return (WalletMenu) player.containerMenu;
    }

    @Test
    void usingTheWalletOpensItsMenuOnBothSidesAtItsSlotFromEitherHand() {
        inv.selected = 3;
        // 2 × 81 + 3 is 165 copper, the amount the screen must show.
        inv.setItem(3, Game.wallet(2 * 81 + 3));
        WalletMenu server = openWallet(InteractionHand.MAIN_HAND);
        WalletMenu client = (WalletMenu) Game.HOST.clientPlayer.containerMenu;
        // Each side builds its own menu, yet both record the wallet's inventory slot, 3.
        assertNotSame(server, client);
        assertEquals(3, server.getWalletSlotIndex());
        assertEquals(3, client.getWalletSlotIndex());
        WalletScreen screen = assertInstanceOf(WalletScreen.class, Game.screen());
        assertSame(client, screen.getMenu());
        assertTrue(Game.text().contains("165 ck"), Game.text());

        inv.setItem(Inventory.SLOT_OFFHAND, Game.wallet(7));
        openWallet(InteractionHand.OFF_HAND);
        // Inventory.SLOT_OFFHAND is slot 40, so an offhand wallet records 40.
        assertEquals(40, ((WalletMenu) Game.HOST.clientPlayer.containerMenu).getWalletSlotIndex());
        assertTrue(Game.text().contains("7 ck"));
    }

    @Test
    void usingTheWalletOnTheClientOnlySwingsTheArm() {
        inv.setItem(0, Game.wallet(0));
        var client = Game.HOST.clientPlayer;
        // On the client player the use only succeeds and opens no screen; the server-side use
        // consumes the action instead.
        var result = inv.getItem(0).use(client.level(), client, InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.SUCCESS, result.getResult());
        assertEquals(null, Game.screen());
        assertEquals(InteractionResult.CONSUME, inv.getItem(0).use(player.level(), player, InteractionHand.MAIN_HAND).getResult());
    }

    @Test
    void tooltipShowsTheStoredValueInCopper() {
        ItemStack wallet = Game.wallet(0);
        // Deposits 2 gold and 3 copper, 2 × 81 + 3 = 165, which the first tooltip line gives in
        // copper.
        WalletItem.depositCoins(wallet, coins(ModItems.GOLDKRONA.get(), 2));
        WalletItem.depositCoins(wallet, coins(ModItems.COPPERKRONA.get(), 3));
        List<Component> lines = new ArrayList<>();
        wallet.getItem().appendHoverText(wallet, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals("Value: 165 copper krona", lines.get(0).getString());
    }

    @Test
    void rightClickingTheWalletOntoCoinsOrCoinsOntoTheWalletDepositsThem() {
        // In ShopMenu, inventory slot i (9-35) is menu slot i - 9.
        Game.useShopBlock(player);
        ShopMenu menu = (ShopMenu) player.containerMenu;
        inv.setItem(9, coins(ModItems.SILVERKRONA.get(), 5));
        inv.setItem(10, Game.wallet(0));
        menu.setCarried(Game.wallet(1));
        // Menu slot 0 is inventory slot 9; a right click with the 1-copper wallet absorbs the five
        // silver, 1 + 5 × 9 = 46.
        menu.clicked(0, 1, ClickType.PICKUP, player);
        assertTrue(inv.getItem(9).isEmpty());
        assertEquals(46, WalletItem.getStoredValue(menu.getCarried()));

        menu.setCarried(coins(ModItems.GOLDKRONA.get(), 2));
        // Gold right-clicked onto the empty wallet in slot 10 goes into it: 2 × 81 = 162.
        menu.clicked(1, 1, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().isEmpty());
        assertEquals(162, value(10));

        // A left click, or a wallet on something that is no coin, is the vanilla swap.
        inv.setItem(11, new ItemStack(Items.OAK_LOG, 3));
        menu.setCarried(Game.wallet(0));
        // A right click, but logs are no coin, so wallet and logs swap.
        menu.clicked(2, 1, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(Items.OAK_LOG));
        assertTrue(inv.getItem(11).is(ModItems.WALLET.get()));
        menu.setCarried(coins(ModItems.COPPERKRONA.get(), 4));
        // A left click with coins onto the wallet also swaps: the wallet comes to the cursor and
        // the slot keeps the four copper.
        menu.clicked(1, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(ModItems.WALLET.get()));
        assertEquals(4, inv.getItem(10).getCount());
    }

    @Test
    void depositsStopAtIntegerMaxValueAndLeaveTheCoinsThatDoNotFit() {
        ItemStack wallet = Game.wallet(Integer.MAX_VALUE - 100);
        ItemStack gold = coins(ModItems.GOLDKRONA.get(), 3);
        // Only one of three gold fits: MAX - 100 + 81 = MAX - 19, and another 81 would pass MAX;
        // the return is the coins taken, and the stack shrinks by that count.
        assertEquals(1, WalletItem.depositCoins(wallet, gold));
        assertEquals(2, gold.getCount());
        assertEquals(Integer.MAX_VALUE - 19, WalletItem.getStoredValue(wallet));
        assertEquals(0, WalletItem.depositCoins(wallet, gold));
        // addValue stops at MAX instead of wrapping, and removeValue returns false when the stored
        // value is short.
        WalletItem.addValue(wallet, 1000);
        assertEquals(Integer.MAX_VALUE, WalletItem.getStoredValue(wallet));
        assertFalse(WalletItem.removeValue(Game.wallet(5), 6));
    }

    @Test
    void shiftClickingCoinsInTheWalletMenuDepositsThemAndLeavesOtherItems() {
        inv.setItem(0, Game.wallet(0));
        inv.setItem(9, coins(ModItems.GOLDKRONA.get(), 2));
        inv.setItem(10, coins(ModItems.COPPERKRONA.get(), 3));
        inv.setItem(11, new ItemStack(Items.OAK_LOG, 5));
        WalletMenu menu = openWallet(InteractionHand.MAIN_HAND);
        // Inventory slot i is menu slot i - 6: menu slots 3 and 4 deposit 2 gold and 3 copper
        // (165), while slot 5, the logs, stays put.
        menu.clicked(9 - 6, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(10 - 6, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(11 - 6, 0, ClickType.QUICK_MOVE, player);
        assertEquals(165, value(0));
        assertTrue(inv.getItem(9).isEmpty() && inv.getItem(10).isEmpty());
        assertEquals(5, inv.getItem(11).getCount());
        assertTrue(Game.text().contains("165 ck"));
    }

    @Test
    void clickingACoinSlotWithdrawsToTheCursorAndShiftClickingIntoTheInventory() {
        inv.setItem(0, Game.wallet(2 * 81 + 3));
        WalletMenu menu = openWallet(InteractionHand.MAIN_HAND);
        // A plain click takes one gold to the cursor: 165 - 81 = 84.
        menu.clicked(GOLD_SLOT, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(ModItems.GOLDKRONA.get()));
        assertEquals(1, menu.getCarried().getCount());
        assertEquals(81 + 3, value(0));

        menu.setCarried(ItemStack.EMPTY);
        // The wallet is reset to 165, and the shift-click withdraws both gold, leaving 3.
        inv.setItem(0, Game.wallet(2 * 81 + 3));
        menu.clicked(GOLD_SLOT, 0, ClickType.QUICK_MOVE, player);
        assertEquals(3, value(0));
        ItemStack gold = inv.getItem(8);
        assertTrue(gold.is(ModItems.GOLDKRONA.get()), "the hotbar fills from its end");
        assertEquals(2, gold.getCount());
    }

    @Test
    void withdrawingIntoAFullInventoryTakesOnlyWhatFits() {
        // Every slot holds 64 logs except the wallet and the copper stack, which has room for 4;
        // shift-clicking the copper slot withdraws only those 4, so 20 becomes 16.
        for (int i = 0; i < 36; i++) inv.setItem(i, new ItemStack(Items.OAK_LOG, 64));
        inv.setItem(0, Game.wallet(20));
        inv.setItem(20, coins(ModItems.COPPERKRONA.get(), 60));
        WalletMenu menu = openWallet(InteractionHand.MAIN_HAND);
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertEquals(64, inv.getItem(20).getCount());
        assertEquals(16, value(0));
    }

    @Test
    void coinSlotsRefuseNumberKeySwapsAndPickAllAndTheMenuClosesWhenTheWalletLeaves() {
        inv.setItem(0, Game.wallet(100));
        WalletMenu menu = openWallet(InteractionHand.MAIN_HAND);
        // SWAP with button 5 or 6 would trade with that hotbar slot; both coin slots refuse, so
        // the slots stay empty and the value stays 100.
        menu.clicked(0, 5, ClickType.SWAP, player);
        menu.clicked(GOLD_SLOT, 6, ClickType.SWAP, player);
        assertTrue(inv.getItem(5).isEmpty() && inv.getItem(6).isEmpty());
        assertEquals(100, value(0));

        menu.setCarried(coins(ModItems.COPPERKRONA.get(), 1));
        // Double-click gathering on inventory slot 9 (menu slot 3) must not pull copper out of the
        // wallet's coin slots.
        menu.clicked(9 - 6, 0, ClickType.PICKUP_ALL, player);
        assertEquals(1, menu.getCarried().getCount());
        assertEquals(100, value(0));

        assertTrue(menu.stillValid(player));
        // Once the wallet leaves its recorded slot, the open menu is no longer valid.
        inv.setItem(0, ItemStack.EMPTY);
        assertFalse(menu.stillValid(player));
    }
}

/*
 * Tests the server's checkout along the paths a player uses: screen clicks on a ShopScreen through
 * Game, or CheckoutPayload carts sent straight to the server. Before each test a new player opens
 * the shop and gets 16 oak log unlock progress, synced to the client, which the tests take as
 * enough to unlock oak logs. Results are read from the inventory, from the last sound sent to the
 * player (a note block pling on success, villager no on refusal) and from the stacks the player
 * dropped.
 */
package net.mivoto.monkeykit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.mivoto.monkeykit.shop.ShopSettings;
import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.mivoto.monkeykit.shop.network.CheckoutPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CheckoutTest {
    /** Oak logs are the first buy listing (32 for 1), hay blocks the only sell listing here (4 for 1). */
    private static final int OAK = 0;
    /**
     * Buy and sell listings are indexed separately, so hay's sell index is also 0.
     */
    private static final int HAY = 0;

    private ServerPlayer player;
    private Inventory inv;

    @BeforeEach
    void openShop() {
        Game.openShop();
        player = Game.HOST.player;
        inv = player.getInventory();
        // Progress is written on the server and then synced, the same order ShopBlock follows
        // before opening.
        ShopUnlocks.addProgress(player, Items.OAK_LOG, 16);
        ShopUnlocks.sync(player);
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    private void checkout(Map<Integer, Integer> buy, Map<Integer, Integer> sell) {
        PacketDistributor.sendToServer(CheckoutPayload.of(buy, sell));
    }

    private SoundEvent answer() {
        // The most recent sound is the server's answer to the latest checkout.
        return player.sounds.get(player.sounds.size() - 1);
    }

    private int count(Item item) {
        int n = 0;
        // Walks every container slot, armour and offhand included.
        for (int i = 0; i < inv.getContainerSize(); i++) if (inv.getItem(i).is(item)) n += inv.getItem(i).getCount();
        return n;
    }

    private List<String> contents() {
        List<String> out = new ArrayList<>();
        // Each slot is recorded with its wallet value, so a comparison catches a change in stored
        // value as well as in stacks.
        for (int i = 0; i < inv.getContainerSize(); i++) out.add(inv.getItem(i) + " " + WalletItem.getStoredValue(inv.getItem(i)));
        return out;
    }

    @Test
    void checkingOutTheCartBuysItsItemsAndGivesChange() {
        // Starts over with a new player who has no unlock progress, so oak logs unlock only by the
        // first card click while carrying 16 logs.
        Game.HOST.newPlayer();
        Game.openShop();
        player = Game.HOST.player;
        inv = player.getInventory();
        inv.setItem(9, stack(Items.OAK_LOG, 16));
        inv.setItem(10, stack(ModItems.SILVERKRONA.get(), 1));
        // The first click unlocks and uses up the 16 held logs (only the 64 bought remain
        // afterwards). The next two clicks add two packs of 32, costing 2 copper, which are paid
        // from one silver (9) with 7 copper change.
        Game.clickCard(OAK, 0);
        Game.clickCard(OAK, 0);
        Game.clickCard(OAK, 0);
        // The label counts cart lines, and both packs sit on the one oak line.
        Game.clickLabel("Cart (1)");
        Game.clickLabel("Checkout");
        assertTrue(Game.text().contains("Your cart is empty"));
        assertEquals(64, count(Items.OAK_LOG));
        assertEquals(7, count(ModItems.COPPERKRONA.get()));
        assertEquals(0, count(ModItems.SILVERKRONA.get()));
        assertEquals(SoundEvents.NOTE_BLOCK_PLING.value(), answer());
    }

    @Test
    void aRefusedCheckoutChangesNothingAndTheScreenKeepsItsCart() {
        // This player holds no coins, so the single pack is refused while the screen keeps it in
        // the cart.
        Game.clickCard(OAK, 0);
        Game.clickLabel("Cart (1)");
        Game.clickLabel("Checkout");
        assertEquals(SoundEvents.VILLAGER_NO, answer());
        assertTrue(Game.text().contains("Buying: 32"));

        inv.setItem(0, stack(ModItems.GOLDKRONA.get(), 1));
        inv.setItem(1, stack(Items.HAY_BLOCK, 4));
        // Spruce's buy index; this player has no progress toward unlocking it.
        int spruce = ShopSettings.BUY_ITEMS.stream().map(ShopSettings.ShopItem::item).toList().indexOf(Items.SPRUCE_LOG);
        List<String> before = contents();
        player.sounds.clear();
        checkout(Map.of(spruce, 32), Map.of());                    // still locked
        checkout(Map.of(OAK, 20), Map.of());                       // not a whole pack
        checkout(Map.of(OAK, 32 * 82), Map.of());                  // costs more than the player has
        checkout(Map.of(OAK, 32), Map.of(HAY, 8));                 // sells more than the player holds
        // One past the last buy index.
        checkout(Map.of(ShopSettings.BUY_ITEMS.size(), 32), Map.of());
        // An empty cart.
        checkout(Map.of(), Map.of());
        // No ';' separator, so the cart fails to parse.
        PacketDistributor.sendToServer(new CheckoutPayload("0:32"));
        // All seven refusals leave every slot and wallet value as before, and each one is answered
        // with villager no.
        assertEquals(before, contents());
        assertEquals(List.of(SoundEvents.VILLAGER_NO), player.sounds.stream().distinct().toList());
        assertEquals(7, player.sounds.size());
    }

    @Test
    void paymentTakesCoinsFirstThenDrainsWalletsInSlotOrder() {
        // At 1 copper per 32, thirty packs cost 30. The 5 loose copper go first, then all 10 in
        // the first wallet, then 15 of the second wallet's 100, leaving 85.
        inv.setItem(0, Game.wallet(10));
        inv.setItem(1, Game.wallet(100));
        inv.setItem(2, stack(ModItems.COPPERKRONA.get(), 5));
        checkout(Map.of(OAK, 30 * 32), Map.of());
        assertEquals(0, WalletItem.getStoredValue(inv.getItem(0)));
        assertEquals(85, WalletItem.getStoredValue(inv.getItem(1)));
        assertEquals(0, count(ModItems.COPPERKRONA.get()));
        assertEquals(30 * 32, count(Items.OAK_LOG));
        // Paying emptied slot 2, the first free slot, so it takes the first stack of 64.
        assertEquals(64, inv.getItem(2).getCount(), "purchases arrive in stacks of 64");
    }

    @Test
    void changeComesBackInTheFewestCoins() {
        // The player holds 81 + 9 = 90 copper in value. After paying 1, the 89 left comes back as
        // 1 gold and 8 copper, with no silver.
        inv.setItem(0, stack(ModItems.GOLDKRONA.get(), 1));
        inv.setItem(1, stack(ModItems.COPPERKRONA.get(), 9));
        checkout(Map.of(OAK, 32), Map.of());
        assertEquals(1, count(ModItems.GOLDKRONA.get()));
        assertEquals(0, count(ModItems.SILVERKRONA.get()));
        assertEquals(8, count(ModItems.COPPERKRONA.get()));
    }

    @Test
    void aSaleCreditsTheFirstWalletOrIsPaidOutInCoinsWithoutOne() {
        // Selling 4 hay earns 1 and one pack of oak costs 1. The sale credits only the first
        // wallet, and the cost is taken from the 2 loose copper, leaving 1.
        inv.setItem(0, Game.wallet(0));
        inv.setItem(1, Game.wallet(0));
        inv.setItem(2, stack(Items.HAY_BLOCK, 4));
        inv.setItem(3, stack(ModItems.COPPERKRONA.get(), 2));
        checkout(Map.of(OAK, 32), Map.of(HAY, 4));
        assertEquals(1, WalletItem.getStoredValue(inv.getItem(0)));
        assertEquals(0, WalletItem.getStoredValue(inv.getItem(1)));
        assertEquals(0, count(Items.HAY_BLOCK));
        assertEquals(1, count(ModItems.COPPERKRONA.get()));
        assertEquals(32, count(Items.OAK_LOG));

        inv.setItem(0, ItemStack.EMPTY);
        inv.setItem(1, ItemStack.EMPTY);
        // Without a wallet, 80 hay at 4 per copper earns 20, paid out as 2 silver (18) and 2
        // copper; with the 1 copper still held, that makes 3.
        inv.setItem(20, stack(Items.HAY_BLOCK, 80));
        checkout(Map.of(), Map.of(HAY, 80));
        assertEquals(0, count(Items.HAY_BLOCK));
        assertEquals(2, count(ModItems.SILVERKRONA.get()));
        assertEquals(3, count(ModItems.COPPERKRONA.get()));
    }

    @Test
    void whatDoesNotFitIntoAFullInventoryIsDropped() {
        // Slots 0-34 hold stone and slot 35 holds 60 oak, so only 4 of the 64 bought logs fit. The
        // offhand gold (81) pays the 2 copper, and the 79 change comes out as 8 silver and 7
        // copper. That change is dropped along with the 60 logs that did not fit.
        for (int i = 0; i < 35; i++) inv.setItem(i, stack(Items.STONE, 64));
        inv.setItem(35, stack(Items.OAK_LOG, 60));
        inv.setItem(Inventory.SLOT_OFFHAND, stack(ModItems.GOLDKRONA.get(), 1));
        checkout(Map.of(OAK, 64), Map.of());
        assertEquals(64, inv.getItem(35).getCount());
        assertEquals("[8 monkeykit:silverkrona, 7 monkeykit:copperkrona, 60 minecraft:oak_log]", player.dropped.toString());
    }
}

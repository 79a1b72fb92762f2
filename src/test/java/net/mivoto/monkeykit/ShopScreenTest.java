/*
 * Exercises the shop screen end to end through the Game harness. Each test opens the shop, then
 * acts in one of three ways: through the server-side menu, through the client screen's mouse,
 * scroll and key handlers, or by sending payloads to the server. It then checks server state
 * (inventory, unlock progress, favourites) together with the text the screen draws. The helpers
 * reach the host player through Game.HOST, and assertShows reads Game.text(). Unlock and favourite
 * state is checked on both sides: server values through ShopUnlocks and ShopFavorites, and the
 * client's copies through their Client queries.
 */
package net.mivoto.monkeykit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Predicate;

import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.menu.ShopMenu;
import net.mivoto.monkeykit.menu.ShopScreen;
import net.mivoto.monkeykit.shop.ShopFavorites;
import net.mivoto.monkeykit.shop.ShopSettings;
import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.mivoto.monkeykit.shop.network.UnlockRequestPayload;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ShopScreenTest {
    private static ServerPlayer player() {
        return Game.HOST.player;
    }

    private static Inventory inv() {
        return player().getInventory();
    }

    private static String name(Item item) {
        return new ItemStack(item).getHoverName().getString();
    }

    /** The name of the first buy listing that passes the filter. */
    private static String firstBuy(Predicate<ShopSettings.ShopItem> filter) {
        // Cards are expected in BUY_ITEMS order, so the first matching listing names the first
        // card; a filter that matches nothing makes orElseThrow fail the test.
        return name(ShopSettings.BUY_ITEMS.stream().filter(filter).findFirst().orElseThrow().item());
    }

    /**
     * Sixteen is the whole unlock cost: the feed test below unlocks Oak Log after 10 and then 6
     * more logs.
     */
    private static void unlock(Item item) {
        ShopUnlocks.addProgress(player(), item, 16);
        ShopUnlocks.sync(player());
    }

    private static void type(String text) {
        // Each character goes to the screen's charTyped with no modifiers; it only reaches the
        // search box once that box has focus.
        for (char c : text.toCharArray()) Game.screen().charTyped(c, 0);
    }

    private static SoundInstance lastClientSound() {
        // The newest sound the client played; if nothing was played, get(-1) throws and the test
        // fails.
        List<SoundInstance> played = Game.HOST.minecraft.getSoundManager().played;
        return played.get(played.size() - 1);
    }

    private static void assertShows(String expected) {
        String text = Game.text();
        assertTrue(text.contains(expected), () -> "expected \"" + expected + "\" in\n" + text);
        // Drawn text still holding the mod's key prefix means a translation key was shown
        // unresolved.
        assertFalse(text.contains("monkeykit."), () -> "untranslated key in\n" + text);
    }

    @Test
    void usingTheShopBlockOpensTheShopWithTheSavedUnlocksAndFavorites() {
        // A new player gets the progress and favourite before the shop opens, so the client-side
        // checks below show this saved state arrived with the opened menu.
        ServerPlayer player = Game.HOST.newPlayer();
        ShopUnlocks.addProgress(player, Items.OAK_LOG, 10);
        ShopFavorites.toggle(player, Items.SPRUCE_LOG, false);
        assertEquals(InteractionResult.CONSUME, Game.useShopBlock(player));
        assertInstanceOf(ShopScreen.class, Game.screen());
        assertInstanceOf(ShopMenu.class, player.containerMenu);
        assertInstanceOf(ShopMenu.class, Game.HOST.clientPlayer.containerMenu);
        assertEquals(10, ShopUnlocks.getProgressClient(Items.OAK_LOG));
        assertTrue(ShopFavorites.isFavoriteClient(Items.SPRUCE_LOG, false));
        // Drawn strings are read one a line, so this matches the title directly followed by the
        // inventory label.
        assertShows("Shop\nInventory\n");
        assertShows("10/16");
    }

    @Test
    void shiftClickInTheShopMovesStacksBetweenInventoryAndHotbar() {
        Game.openShop();
        inv().setItem(9, new ItemStack(Items.OAK_LOG, 5));
        // Inventory slot 9 is ShopMenu slot 0 (menu slot = inventory slot - 9), so this
        // shift-click moves the logs to hotbar slot 0. Hotbar slot 0 is then menu slot 27 (36 -
        // 9), and shifting it back returns them to inventory slot 9.
        player().containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, player());
        assertEquals(5, inv().getItem(0).getCount());
        player().containerMenu.clicked(27, 0, ClickType.QUICK_MOVE, player());
        assertEquals(5, inv().getItem(9).getCount());
    }

    @Test
    void tabsChipsSwatchesAndSearchFilterTheCards() {
        Game.openShop();
        assertEquals("Oak Log", Game.cardName(0));
        assertShows("\nAll\nBuilding\nColored\nNatural\nFavorites\n");
        Game.clickLabel("Colored");
        assertEquals(firstBuy(i -> i.category() == ShopSettings.Category.COLORED), Game.cardName(0));
        // Game.click takes coordinates from the panel's left and top: the scrollbar test presses
        // at 214 + 3 and then drags at left + 217.
        Game.click(10 + 2 + 6, 54, 0);  // the first swatch, red
        assertEquals(firstBuy(i -> i.category() == ShopSettings.Category.COLORED && i.color() == ShopSettings.ShopColor.RED),
                Game.cardName(0));
        Game.clickLabel("All");
        // The red colour stays chosen across the tab change, so All now starts at a red listing.
        assertEquals("Mangrove Log", Game.cardName(0));
        Game.click(10 + 2 + 6, 54, 0);  // red again clears the colour
        assertEquals("Oak Log", Game.cardName(0));

        // This click focuses the search box, so the characters typed next reach it.
        Game.click(20, 66, 0);
        // The double space and capitals still find Birch Planks; the test expects the match to
        // ignore case and repeated spaces.
        type("birch  PL");
        assertEquals("Birch Planks", Game.cardName(0));
        // Key 259 is Backspace to the EditBox; nine presses clear the nine characters of "birch
        // PL", as 18 and 7 below clear the next two queries.
        for (int i = 0; i < 9; i++) Game.screen().keyPressed(259, 0, 0);
        type("@mine stone bricks");
        assertEquals("Stone Bricks", Game.cardName(0));
        for (int i = 0; i < 18; i++) Game.screen().keyPressed(259, 0, 0);
        type("@nomans");
        assertShows("No items match");
        for (int i = 0; i < 7; i++) Game.screen().keyPressed(259, 0, 0);

        Game.clickLabel("Favorites");
        assertShows("No favorites yet");
        Game.clickLabel("Sell");
        assertEquals("Hay Block", Game.cardName(0));
        assertShows("Crops");
        assertFalse(Game.text().contains("Colored"), "the sell tab lists its own categories");
    }

    @Test
    void theWheelAndTheScrollbarThumbScrollTheCards() {
        Game.openShop();
        Screen screen = Game.screen();
        int left = Game.left();
        int top = Game.top();
        // Two notches down move exactly one row of five cards, so the first card becomes listing
        // 5.
        screen.mouseScrolled(left + 50, top + 100, 0, -1);
        screen.mouseScrolled(left + 50, top + 100, 0, -1);
        assertEquals(name(ShopSettings.BUY_ITEMS.get(5).item()), Game.cardName(0));

        // rows rounds up (12 listings give 3 rows); max is the full height of 38-pixel rows less
        // two rows, e.g. 5 rows give 190 - 76 = 114.
        int rows = (ShopSettings.BUY_ITEMS.size() + 4) / 5;
        int max = rows * 38 - 76;
        assertTrue(Game.click(214 + 3, 85, 0));
        // Dragging far below the track pins the scroll at max; the expected first card starts the
        // row nearest that offset, since (max + 19) / 38 rounds, so max 114 gives row 3 and
        // listing 15.
        screen.mouseDragged(left + 217, top + 400, 0, 0, 300);
        screen.mouseReleased(left + 217, top + 400, 0);
        assertEquals(name(ShopSettings.BUY_ITEMS.get((max + 19) / 38 * 5).item()), Game.cardName(0));
        // Twice the row count in notches up is more than the whole list, so the scroll must stop
        // at the top.
        for (int i = 0; i < 2 * rows; i++) screen.mouseScrolled(left + 50, top + 100, 0, 1);
        assertEquals("Oak Log", Game.cardName(0));
    }

    @Test
    void clickingALockedCardWhileCarryingTheItemFeedsUpTo16IntoItsUnlock() {
        Game.openShop();
        inv().setItem(9, new ItemStack(Items.OAK_LOG, 10));
        Game.clickCard(0, 0);
        assertTrue(inv().getItem(9).isEmpty());
        assertEquals(10, ShopUnlocks.getProgress(player(), Items.OAK_LOG));
        assertShows("10/16");

        inv().setItem(9, new ItemStack(Items.OAK_LOG, 20));
        // Only the 6 logs still needed after the first 10 are taken from the 20, leaving 14.
        Game.clickCard(0, 0);
        assertEquals(14, inv().getItem(9).getCount());
        assertTrue(ShopUnlocks.isUnlocked(player(), Items.OAK_LOG));
        assertTrue(ShopUnlocks.isUnlockedClient(Items.OAK_LOG));
        // Rendering with the mouse far off the panel keeps hover text out; the text drawn at this
        // x on the first card is its price once unlocked.
        assertEquals("1 ck", Game.render(-1000, -1000).drawn.stream()
                .filter(t -> t.x() == Game.left() + 11 + 2 + (36 - 24) / 2).findFirst().orElseThrow().text());
    }

    @Test
    void clickingALockedCardWithoutTheItemSendsNothing() {
        Game.openShop();
        inv().setItem(9, new ItemStack(Items.OAK_LOG, 16));
        // Card 1 is Spruce Log while the player holds only oak logs, so the client refuses with
        // its sound and the server player records none.
        Game.clickCard(1, 0);
        assertEquals(SoundEvents.VILLAGER_NO, lastClientSound().sound());
        assertTrue(player().sounds.isEmpty(), "nothing reached the server");
        assertEquals(0, ShopUnlocks.getProgress(player(), Items.SPRUCE_LOG));
        assertEquals(16, inv().getItem(9).getCount());
    }

    @Test
    void unlockRequestsForUnlockedOrUnknownListingsTakeNothing() {
        Game.openShop();
        unlock(Items.OAK_LOG);
        inv().setItem(9, new ItemStack(Items.OAK_LOG, 16));
        // Index 0 is already unlocked, while -1 and BUY_ITEMS.size() lie just outside the list;
        // none of the three may take logs or change progress.
        PacketDistributor.sendToServer(new UnlockRequestPayload(0));
        PacketDistributor.sendToServer(new UnlockRequestPayload(-1));
        PacketDistributor.sendToServer(new UnlockRequestPayload(ShopSettings.BUY_ITEMS.size()));
        assertEquals(16, inv().getItem(9).getCount());
        assertEquals(16, ShopUnlocks.getProgress(player(), Items.OAK_LOG));
    }

    @Test
    void cardClicksFillTheCartAndRightClicksTheRemoveButtonAndCartRowsTakeOff() {
        Game.openShop();
        unlock(Items.OAK_LOG);
        Game.clickCard(0, 0);
        assertShows("Cart (1)");
        assertShows("Total: 1 ck");
        // One click adds 32 logs for 1 ck; a shift-click adds four more lots, 32 + 128 = 160 for 5
        // ck, and the shift right-click takes four back, leaving 32.
        Screen.setShiftDown(true);
        Game.clickCard(0, 0);
        assertShows("Total: 5 ck");
        assertShows("\n160\n");
        Game.clickCard(0, 1);
        Screen.setShiftDown(false);
        assertShows("\n32\n");
        Game.click(Game.cardX(0) + 16, Game.cardY(0) - 15, 0);  // the remove button
        assertShows("Total: 0 ck");
        assertFalse(Game.text().contains("Cart ("));

        Game.clickCard(0, 0);
        Game.clickCard(0, 0);
        // Two clicks made 64 logs at 2 ck; in the cart view each click on the row at (50, 60)
        // takes 32 off, so two empty the cart.
        Game.clickLabel("Cart (1)");
        assertShows("Oak Log\nBuying: 64\n2 ck");
        Game.click(50, 60, 0);
        assertShows("Buying: 32");
        Game.click(50, 60, 0);
        assertShows("Your cart is empty");
    }

    @Test
    void sellCardsAddOnlyWholePacksThatThePlayerHolds() {
        Game.openShop();
        inv().setItem(9, new ItemStack(Items.HAY_BLOCK, 6));
        Game.clickLabel("Sell");
        Game.clickCard(0, 0);
        assertShows("Cart (1)");
        // Six held Hay Blocks cover one lot of four; a second lot would need eight, so this click
        // is refused.
        Game.clickCard(0, 0);
        assertEquals(SoundEvents.VILLAGER_NO, lastClientSound().sound());
        Game.clickLabel("Cart (1)");
        assertShows("Selling: 4");
    }

    @Test
    void clickingAStarTogglesTheFavoriteOnTheServerAndTheFavoritesChipListsIt() {
        Game.openShop();
        assertTrue(Game.render(Game.cardX(1) - 16, Game.cardY(1) - 15).text().contains("Add to Favorites"));
        Game.clickStar(1);
        // Favourites are saved on the server player as the tab name plus the item id.
        assertTrue(player().getData(ShopFavorites.FAVORITES.get()).contains("buy:minecraft:spruce_log"));
        assertTrue(ShopFavorites.isFavoriteClient(Items.SPRUCE_LOG, false));
        Game.clickLabel("Favorites");
        assertEquals("Spruce Log", Game.cardName(0));
        Game.clickLabel("Sell");
        Game.clickLabel("Favorites");
        assertShows("No favorites yet");

        // The Favorites chip stays chosen through the tab change, so card 0 is Spruce Log, and
        // unstarring it empties the list again.
        Game.clickLabel("Buy");
        Game.clickStar(0);
        assertFalse(ShopFavorites.isFavoriteClient(Items.SPRUCE_LOG, false));
        assertShows("No favorites yet");
    }

    @Test
    void labelsShowCoinsPlusWalletsAndTheCartTotalOrWhatTheSaleBrings() {
        Game.openShop();
        inv().setItem(9, new ItemStack(ModItems.GOLDKRONA.get(), 1));
        inv().setItem(10, new ItemStack(ModItems.SILVERKRONA.get(), 2));
        inv().setItem(11, Game.wallet(30));
        // One gold (81) plus two silver (2 × 9) plus the wallet's 30 gives 129; the wallet tests
        // bear out these coin values.
        assertShows("Money: 129 ck");

        inv().setItem(12, new ItemStack(Items.HAY_BLOCK, 4));
        Game.clickLabel("Sell");
        Game.clickCard(0, 0);
        assertShows("You get: 1 ck");
        Game.clickLabel("Cart (1)");
        assertShows("You get: 1 ck\nCheckout");
    }
}

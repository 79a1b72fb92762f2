/*
 * Shared test fixture. HOST is loaded once, when the class initialises, and every helper reads the
 * current player and screen from it. Positions given to click, render and the card helpers are
 * window coordinates, moved to screen coordinates with left() and top(). clickLabel and cardName
 * instead work from where text was actually drawn. Each helper acts on whatever screen is open
 * when it runs, so a test must open one first.
 */
package net.mivoto.monkeykit;

import net.mivoto.monkeykit.block.ModBlocks;
import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.mivoto.monkeykit.menu.ShopScreen;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import standin.GameHost;

/**
 * Test helper: the mod loaded on the stand-in game, and a player's mouse on the open screen.
 * Positions are relative to ShopScreen's 232×272 window.
 */
public final class Game {
    /**
     * Loaded when Game is first used; every test class shares this one host and its registries.
     */
    public static final GameHost HOST = GameHost.load(MonkeyKit.class, MonkeyKitClient.class);

    private Game() {}

    public static Screen screen() {
        return HOST.minecraft.screen;
    }

    /** A wallet holding {@code value} copper. */
    public static ItemStack wallet(int value) {
        ItemStack wallet = new ItemStack(ModItems.WALLET.get());
        WalletItem.setStoredValue(wallet, value);
        return wallet;
    }

    /** Uses the shop block as the given side of the player. */
    public static InteractionResult useShopBlock(Player player) {
        return ModBlocks.SHOP_BLOCK.get().defaultBlockState().useWithoutItem(player.level(), player,
                new BlockHitResult(Vec3.ZERO, Direction.UP, BlockPos.ZERO, false));
    }

    /** A new player opens the shop with both carts emptied (they outlive the screen by design). */
    public static ShopScreen openShop() {
        // A new player starts with fresh attachments. Reporting a successful checkout is what
        // empties the screen's carts, so a cart left over from an earlier test cannot leak in.
        ServerPlayer player = HOST.newPlayer();
        useShopBlock(player);
        // Assumes the shop is enabled, so the block opened a ShopScreen.
        ShopScreen screen = (ShopScreen) screen();
        screen.onCheckoutResult(true);
        return screen;
    }

    /** Renders the open screen with the mouse at a window position. */
    public static GuiGraphics render(int x, int y) {
        GuiGraphics g = new GuiGraphics();
        screen().render(g, left() + x, top() + y, 0f);
        return g;
    }

    /** Everything the open screen draws, one text a line. */
    public static String text() {
        // The mouse sits far outside the window, so no hover tooltip is added to the text.
        return render(-1000, -1000).text();
    }

    public static int left() {
        // Integer division rounds an odd margin down.
        return (screen().width - 232) / 2;
    }

    public static int top() {
        return (screen().height - 272) / 2;
    }

    public static boolean click(int x, int y, int button) {
        return screen().mouseClicked(left() + x, top() + y, button);
    }

    /** The middle of a card: the grid has 5 columns of 40×38 cards from (11, 80). */
    public static int cardX(int index) {
        return 11 + index % 5 * 40 + 20;
    }

    public static int cardY(int index) {
        return 80 + index / 5 * 38 + 19;
    }

    public static void clickCard(int index, int button) {
        click(cardX(index), cardY(index), button);
    }

    /** The favorite star in a card's top-left corner. */
    public static void clickStar(int index) {
        // 16 left of and 15 above the card's middle, which is 4 px in from its left edge and 4 px
        // down from its top: (15, 84) for card 0.
        click(cardX(index) - 16, cardY(index) - 15, 0);
    }

    /** Clicks on a text the screen draws, such as a tab, a chip or the Checkout button. */
    public static void clickLabel(String label) {
        // Drawn positions are already screen coordinates, so the click adds 1 px inside the first
        // matching text without adding left() and top().
        for (GuiGraphics.Text t : render(-1000, -1000).drawn) {
            if (t.text().equals(label)) {
                screen().mouseClicked(t.x() + 1, t.y() + 1, 0);
                return;
            }
        }
        // A missing label fails the test at once instead of silently clicking nothing.
        throw new AssertionError("Nothing drawn reads " + label);
    }

    /** The item name in the tooltip of the card under the mouse. */
    public static String cardName(int index) {
        var drawn = render(cardX(index), cardY(index)).drawn;
        // Relies on the tooltip's name being the second-to-last text drawn in this render.
        return drawn.get(drawn.size() - 2).text();
    }
}

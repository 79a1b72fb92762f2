/*
 * Runs a scripted play-through of the mod from main. It loads the mod and client classes into a
 * GameHost, fills the player's inventory, then performs the item use, block use and mouse clicks a
 * player would. After each action it prints what the open screen draws and what the inventory
 * holds. The static host is set once at the top of main and every helper reads it, so no helper
 * may run before main has loaded it. Clicks are given in ShopScreen window coordinates and shifted
 * to screen coordinates by left() and top().
 */
package net.mivoto.monkeykit.example;

import java.util.ArrayList;
import java.util.List;

import net.mivoto.monkeykit.MonkeyKit;
import net.mivoto.monkeykit.MonkeyKitClient;
import net.mivoto.monkeykit.block.ModBlocks;
import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import standin.GameHost;

/**
 * One session as a player plays it, on the stand-in game in stubs/: open the wallet, deposit and
 * withdraw coins, then unlock, buy and check out oak logs at the shop block.
 */
public final class PlaySession {
    /**
     * Set by main; left, top, click and step all dereference it.
     */
    private static GameHost host;

    public static void main(String[] args) {
        host = GameHost.load(MonkeyKit.class, MonkeyKitClient.class);
        ServerPlayer player = host.player;
        Inventory inv = player.getInventory();
        // Slot 0 is the first hotbar slot, so the wallet becomes the held item used below. The
        // coins and logs fill inventory slots 9 to 12, which the wallet menu shows as menu slots 3
        // to 6.
        inv.setItem(0, new ItemStack(ModItems.WALLET.get()));
        inv.setItem(9, new ItemStack(ModItems.GOLDKRONA.get(), 2));
        inv.setItem(10, new ItemStack(ModItems.COPPERKRONA.get(), 3));
        inv.setItem(11, new ItemStack(ModItems.SILVERKRONA.get(), 1));
        inv.setItem(12, new ItemStack(Items.OAK_LOG, 16));
        step("The player holds a wallet, 2 gold, 3 copper and 1 silver krona and 16 oak logs");

        // The main hand holds the wallet from slot 0; the step text expects this use to put the
        // wallet menu in player.containerMenu.
        player.getItemInHand(InteractionHand.MAIN_HAND).use(player.level(), player, InteractionHand.MAIN_HAND);
        step("Right-click the wallet: the wallet screen opens");

        // Menu slots 0-2 are the coin slots; inventory slot i (9-35) is menu slot i - 6.
        player.containerMenu.clicked(9 - 6, 0, ClickType.QUICK_MOVE, player);
        // Inventory slot 10 is menu slot 4; QUICK_MOVE with button 0 is a shift-click.
        player.containerMenu.clicked(10 - 6, 0, ClickType.QUICK_MOVE, player);
        step("Shift-click the gold and the copper into the wallet");

        // Menu slot 2 is the last of the three coin slots, the one the step treats as the gold
        // slot.
        player.containerMenu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        step("Shift-click the gold coin slot: the gold comes back out");

        // Calls the block state's use directly, with a hit on the top face at the origin; with
        // shopBlockEnabled off this returns PASS and no screen opens.
        ModBlocks.SHOP_BLOCK.get().defaultBlockState().useWithoutItem(player.level(), player,
                new BlockHitResult(Vec3.ZERO, Direction.UP, BlockPos.ZERO, false));
        step("Use the shop block: the shop opens, oak logs still locked");

        // Card 0 is the top-left card of the grid; its middle is window position (31, 99).
        clickCard(0);
        step("Click the locked oak log card while carrying 16 oak logs: they unlock it");

        clickCard(0);
        clickCard(0);
        step("Click the oak log card twice: 2 packs of 32 go into the cart");

        // tabX(2) = 10 + 144 + 34 = 188, and y 25 lies on the tab row.
        click(tabX(2), 18 + 7);
        step("Open the Cart tab");

        // x = 10 + 212 - 66 - 3 + 33 = 186 and y = 42, the point the step expects to hit the
        // Checkout button on the Cart tab.
        click(10 + 212 - 66 - 3 + 33, 35 + 2 + 5);
        step("Check out: 64 oak logs bought for 2 copper krona");
    }

    /** Window position of ShopScreen (232×272) centred on the 640×360 scaled window. */
    private static int left() { return (host.minecraft.screen.width - 232) / 2; }

    /**
     * On a 640×360 window this is (360 - 272) / 2 = 44, and left() gives (640 - 232) / 2 = 204.
     */
    private static int top() { return (host.minecraft.screen.height - 272) / 2; }

    /**
     * Tabs are 72 px apart starting at x 10, and the extra 34 aims near a tab's middle, so tab 0
     * is at x 44.
     */
    private static int tabX(int tab) { return 10 + tab * 72 + 34; }

    /** Clicks the middle of a card of the 5-column grid that starts at (11, 80). */
    private static void clickCard(int index) {
        // Index 6 is row 1, column 1: x = 11 + 40 + 20 = 71, y = 80 + 38 + 19 = 137.
        click(11 + index % 5 * 40 + 20, 80 + index / 5 * 38 + 19);
    }

    private static void click(int x, int y) {
        // Button 0 is the left button; a screen must be open, since screen is dereferenced.
        host.minecraft.screen.mouseClicked(left() + x, top() + y, 0);
    }

    /**
     * Prints the step title, renders any open screen into a fresh GuiGraphics and joins its
     * recorded text lines with " | ", then lists every non-empty inventory stack.
     */
    private static void step(String what) {
        System.out.println("== " + what);
        if (host.minecraft.screen != null) {
            GuiGraphics g = new GuiGraphics();
            // The mouse is placed at (0, 0) with partial tick 0.
            host.minecraft.screen.render(g, 0, 0, 0f);
            System.out.println("   screen: " + String.join(" | ", g.text().strip().split("\n")));
        }
        List<String> held = new ArrayList<>();
        Inventory inv = host.player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.isEmpty()) continue;
            // Only a wallet gets its stored value appended, in ck.
            held.add(s + (s.getItem() instanceof WalletItem ? " (" + WalletItem.getStoredValue(s) + " ck)" : ""));
        }
        System.out.println("   inventory: " + String.join(", ", held));
    }
}

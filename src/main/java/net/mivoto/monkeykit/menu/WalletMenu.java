package net.mivoto.monkeykit.menu;

import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Wallet GUI.
 *
 * Layout:
 *
 *  ┌────────────────────────────────┐  y=0
 *  │       [copper] [silver] [gold] │  y=35  (display-only slots)
 *  │                                │
 *  │   ┌─── player inventory ────┐  │  y=84
 *  │   └────────────────────────-┘  │  y=142
 *  └────────────────────────────────┘
 *
 * The three display-only coin slots show a coin of each type the player
 * can withdraw.  Clicking them takes coins into the player's cursor,
 * shift-clicking them moves coins into the player's inventory; both
 * deduct from the wallet value.
 *
 * Deposits happen by shift-clicking coins in the player inventory, or by
 * right-clicking coins onto the wallet (handled by WalletItem).
 */
public class WalletMenu extends AbstractContainerMenu {

    /** Slot index of the wallet item inside the player's inventory. */
    private final int walletSlotIndex;

    /** Player inventory the wallet is read from. */
    private final Inventory playerInventory;

    // ── Slot X positions ────────────────────────────────────────────────────
    private static final int SLOT_SPACING = 36;
    private static final int COPPER_X     = 44;
    private static final int SILVER_X     = COPPER_X + SLOT_SPACING;   // 80
    private static final int GOLD_X       = COPPER_X + SLOT_SPACING * 2; // 116
    private static final int SLOT_Y       = 35;

    /** The first N slots (indices 0-2) are coin display slots; player inv starts at 3. */
    private static final int PLAYER_INV_START = 3;

    /**
     * walletSlotIndex is an Inventory index, the same on both sides; the client gets it from the
     * menu-open buffer.
     */
    public WalletMenu(int containerId, Inventory playerInventory, int walletSlotIndex) {
        super(ModMenuTypes.WALLET_MENU.get(), containerId);
        this.playerInventory  = playerInventory;
        this.walletSlotIndex  = walletSlotIndex;

        // ── Coin display slots (no capacity — clicking takes coins out) ────
        // Slots 0-2: display + withdraw slots for each coin type
        this.addSlot(new WalletCoinSlot(playerInventory, walletSlotIndex,
                ModItems.COPPERKRONA.get(), WalletItem.COPPER_VALUE, COPPER_X, SLOT_Y));
        // The three coin slots must be added before the inventory slots so they take menu indices
        // 0–2, which PLAYER_INV_START and clicked() rely on.
        this.addSlot(new WalletCoinSlot(playerInventory, walletSlotIndex,
                ModItems.SILVERKRONA.get(), WalletItem.SILVER_VALUE, SILVER_X, SLOT_Y));
        this.addSlot(new WalletCoinSlot(playerInventory, walletSlotIndex,
                ModItems.GOLDKRONA.get(),   WalletItem.GOLD_VALUE,   GOLD_X,   SLOT_Y));

        // ── Player inventory (3 rows × 9) at y=84 ─────────────────────────
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.addSlot(new Slot(playerInventory,
                        col + row * 9 + 9, 8 + col * 18, 84 + row * 18));

        // ── Player hotbar at y=142 ─────────────────────────────────────────
        for (int col = 0; col < 9; ++col)
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
    }

    // ── Shift-click: coin slot → withdraw, player inventory → deposit ─────
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();

        // Menu indices below 3 are coin slots; index 3 and up map to the player inventory.
        if (index < PLAYER_INV_START) {
            // Coin-display slot: withdraw up to one stack of that coin into the player inventory.
            if (player.level().isClientSide()) return ItemStack.EMPTY;
            if (slot instanceof WalletCoinSlot coinSlot) {
                // The wallet is re-read from the inventory on each call, so changes made through
                // other paths are seen.
                ItemStack wallet = playerInventory.getItem(walletSlotIndex);
                if (!(wallet.getItem() instanceof WalletItem)) return ItemStack.EMPTY;
                // Example: a value of 200 in the silver slot allows 22 coins (200 / 9).
                int available = WalletItem.getStoredValue(wallet) / coinSlot.coinValue;
                // At most one coin stack per shift-click.
                int maxStack = new ItemStack(coinSlot.coinType).getMaxStackSize();
                int amount = Math.min(available, maxStack);
                if (amount <= 0) return ItemStack.EMPTY;
                ItemStack toMove = new ItemStack(coinSlot.coinType, amount);
                // Reverse order fills the hotbar (the last menu slots) first.
                if (!this.moveItemStackTo(toMove, PLAYER_INV_START, this.slots.size(), true)) return ItemStack.EMPTY;
                // moveItemStackTo shrinks toMove by what it placed, so the leftover count shows
                // how many landed.
                int moved = amount - toMove.getCount();
                if (moved <= 0) return ItemStack.EMPTY;
                // Only deduct the coins that actually fit into the inventory.
                WalletItem.removeValue(wallet, moved * coinSlot.coinValue);
                // Returning EMPTY ends vanilla's shift-click loop. That loop would otherwise keep
                // calling here while the slot still shows a coin.
                return ItemStack.EMPTY;
            }
            return ItemStack.EMPTY;
        }

        // shift-click from player inventory → deposit into wallet if it's a coin
        if (player.level().isClientSide()) return ItemStack.EMPTY;
        // Only the server changes values; the client sees the result through slot sync. Non-coin
        // items are left in place.
        if (stack.is(ModItems.COPPERKRONA.get())) {
            // If the wallet is full the stack is unchanged, and setChanged only re-syncs it.
            depositCoins(stack, WalletItem.COPPER_VALUE); slot.setChanged();
        } else if (stack.is(ModItems.SILVERKRONA.get())) {
            depositCoins(stack, WalletItem.SILVER_VALUE); slot.setChanged();
        } else if (stack.is(ModItems.GOLDKRONA.get())) {
            depositCoins(stack, WalletItem.GOLD_VALUE); slot.setChanged();
        }
        return ItemStack.EMPTY;
    }

    /**
     * Block hotbar-swap (Number keys 1-9 while hovering a coin slot) from
     * pulling items out of the wallet display slots.
     */
    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Negative ids, such as clicks outside the window, and every other click type still reach
        // vanilla handling.
        if (clickType == ClickType.SWAP && slotId >= 0 && slotId < PLAYER_INV_START)
            return; // ignore swap on coin-display slots
        super.clicked(slotId, button, clickType, player);
    }

    /**
     * Block pick-all (double-click) from silently emptying coin-display slots.
     */
    @Override
    public boolean canTakeItemForPickAll(ItemStack carriedItem, Slot slot) {
        // Never allow pick-all to include coin display slots
        if (slot instanceof WalletCoinSlot) return false;
        return super.canTakeItemForPickAll(carriedItem, slot);
    }

    private void depositCoins(ItemStack stack, int value) {
        // A value of 0 means the stack is not a coin.
        if (value == 0) return;
        // Re-fetch the wallet stack from the player's inventory each time.
        ItemStack wallet = playerInventory.getItem(walletSlotIndex);
        // If the wallet has left its slot, nothing is deposited and the coin stack stays as it
        // was.
        if (wallet.getItem() instanceof WalletItem) {
            WalletItem.depositCoins(wallet, stack);
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while a wallet remains in the slot it was opened from.
        ItemStack held = player.getInventory().getItem(walletSlotIndex);
        // Only the item type is checked, so another wallet put into the same slot keeps the menu
        // open on that wallet.
        return held.getItem() instanceof WalletItem;
    }

    /** Current wallet value — used by the renderer. */
    public int getStoredValue() {
        // Reads whatever stack is in the slot without checking that it is a wallet.
        ItemStack wallet = playerInventory.getItem(walletSlotIndex);
        return WalletItem.getStoredValue(wallet);
    }

    public int getWalletSlotIndex() { return walletSlotIndex; }

    // ── Coin display / withdraw slot ──────────────────────────────────────
    /**
     * A slot that shows a single coin of a particular type while the wallet
     * holds enough value to withdraw one.
     *
     * mayPlace() returns false — items cannot be deposited by dragging.
     * Clicking the slot takes coins into the player's cursor.
     * getItem(), hasItem() and remove() read the wallet value directly;
     * the backing 1-item SimpleContainer is never used for storage.
     */
    public static class WalletCoinSlot extends Slot {

        /**
         * Package-private so quickMoveStack can read the coin type and value.
         */
        final Item coinType;
        final int  coinValue;
        private final Inventory playerInv;
        private final int walletIdx;

        /**
         * The one-slot SimpleContainer only satisfies the Slot constructor. Every read and write
         * is overridden to go through the wallet.
         */
        public WalletCoinSlot(Inventory playerInv, int walletIdx,
                               Item coinType, int coinValue, int x, int y) {
            // Empty backing container; contents are derived from the wallet value
            super(new SimpleContainer(1), 0, x, y);
            this.coinType  = coinType;
            this.coinValue = coinValue;
            this.playerInv = playerInv;
            this.walletIdx = walletIdx;
        }

        /** Prevent dragging items in. */
        @Override
        public boolean mayPlace(ItemStack stack) { return false; }

        /** Shows one coin whenever at least one can be withdrawn from the wallet. */
        @Override
        public ItemStack getItem() {
            ItemStack wallet = playerInv.getItem(walletIdx);
            if (!(wallet.getItem() instanceof WalletItem)) return ItemStack.EMPTY;
            // Example: a value of 80 shows copper and silver but not gold (80 / 81 = 0).
            int count = WalletItem.getStoredValue(wallet) / coinValue;
            if (count <= 0) return ItemStack.EMPTY;
            // Always a single coin, so the display never shows the full withdrawable count.
            return new ItemStack(coinType, 1);
        }

        /**
         * Coins of this slot's type set here are added to the wallet, minus the
         * single coin already on display.
         */
        @Override
        public void set(ItemStack stack) {
            // Only non-empty stacks of this coin type are accepted.
            if (stack.isEmpty() || !stack.is(coinType)) return;
            ItemStack wallet = playerInv.getItem(walletIdx);
            if (!(wallet.getItem() instanceof WalletItem)) return;
            // Example: setting 5 copper while one is shown adds 4 copper; with the value below one
            // coin, all 5 are added.
            int currentDisplay = WalletItem.getStoredValue(wallet) >= coinValue ? 1 : 0;
            int added = stack.getCount() - currentDisplay;
            if (added > 0) {
                // The stored value saturates at Integer.MAX_VALUE.
                WalletItem.addValue(wallet, added * coinValue);
                this.setChanged();
            }
        }

        /**
         * Called by the menu when a click removes an item from this slot.
         * Deducts {@code n} coins from the wallet and returns them.
         */
        @Override
        public ItemStack remove(int n) {
            ItemStack wallet = playerInv.getItem(walletIdx);
            if (!(wallet.getItem() instanceof WalletItem)) return ItemStack.EMPTY;
            int maxWithdrawable = WalletItem.getStoredValue(wallet) / coinValue;
            // Withdrawal is limited to the whole coins the value covers, so a larger n yields
            // fewer coins and never a negative balance.
            int toWithdraw = Math.min(maxWithdrawable, n);
            if (toWithdraw <= 0) return ItemStack.EMPTY;
            // Cannot fail here, because toWithdraw * coinValue never exceeds the stored value.
            WalletItem.removeValue(wallet, toWithdraw * coinValue);
            this.setChanged();
            return new ItemStack(coinType, toWithdraw);
        }

        @Override
        public boolean hasItem() {
            ItemStack wallet = playerInv.getItem(walletIdx);
            if (!(wallet.getItem() instanceof WalletItem)) return false;
            // Must agree with getItem: true exactly when getItem returns a coin.
            return WalletItem.getStoredValue(wallet) >= coinValue;
        }

        /** Max stack size is 64. */
        @Override
        public int getMaxStackSize() { return 64; }
        /**
         * Both overloads return 64, whatever the coin item's own limit, so vanilla placement and
         * split logic see one limit.
         */
        @Override public int getMaxStackSize(ItemStack s) { return 64; }
    }
}

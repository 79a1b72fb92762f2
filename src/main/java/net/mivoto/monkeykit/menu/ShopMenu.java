/*
 * Lays out the player's own 36 inventory slots below the shop's card area, so stacks can be
 * shift-clicked around while the shop is open. Container slots 9-35 are added first and container
 * slots 0-8 after them. quickMoveStack depends on that order through HOTBAR_START to tell the two
 * groups apart.
 */
package net.mivoto.monkeykit.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Shop GUI: the player's inventory (menu slots 0-26) and hotbar (27-35) under ShopScreen's card
 * area. Buying and selling go through payloads, not slots.
 */
public class ShopMenu extends AbstractContainerMenu {
    /** ShopScreen draws the "Inventory" label at x 35, y 162. */
    private static final int INV_X = 36;
    /**
     * Rows are 18 px apart, so the three rows sit at y 174, 192 and 210; the hotbar at 232 leaves
     * a 4 px gap below the last row ending at 228.
     */
    private static final int INV_Y = 174;
    private static final int HOTBAR_Y = 232;
    private static final int HOTBAR_START = 27;

    public ShopMenu(int containerId, Inventory playerInventory) {
        super(ModMenuTypes.SHOP_MENU.get(), containerId);
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; ++col)
            this.addSlot(new Slot(playerInventory, col, INV_X + col * 18, HOTBAR_Y));
    }

    /** Shift-click moves a stack between the inventory and the hotbar. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        boolean fromInventory = index < HOTBAR_START;
        // From the inventory the target range is menu slots 27 to the end, otherwise 0 to 26.
        // moveItemStackTo shrinks the source stack in place and returns false when nothing moved;
        // returning EMPTY then tells the caller to stop.
        if (!this.moveItemStackTo(stack, fromInventory ? HOTBAR_START : 0,
                fromInventory ? this.slots.size() : HOTBAR_START, false)) return ItemStack.EMPTY;
        // A fully moved stack clears the slot; a partial move only marks the slot changed.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        // The copy taken before the move is returned, as the base menu expects.
        return moved;
    }

    /** The menu is not tied to a block position, so it stays open until closed. */
    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}

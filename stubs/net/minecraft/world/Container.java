// Stand-in for Minecraft 1.21.1 (not the game): a set of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Splits up to {@code amount} off the stack in the slot. */
    default ItemStack removeItem(int slot, int amount) {
        // The game's Container gives removeItem and setChanged no body; these defaults belong to
        // the stub.
        ItemStack taken = getItem(slot).split(amount);
        if (!taken.isEmpty()) setChanged();
        return taken;
    }

    default int getMaxStackSize() { return 99; }

    default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

    default void setChanged() {}
}

// Stand-in for Minecraft 1.21.1 (not the game): 36 main slots (0-8 the hotbar), 4 armour slots, the offhand at 40.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public final Player player;
    /** The selected hotbar slot, 0-8. */
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    @Override public int getContainerSize() { return 41; }

    @Override
    public ItemStack getItem(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * The game returns an empty stack when selected is outside 0-8; here 9-35 reads a main slot
     * and other values throw.
     */
    public ItemStack getSelected() { return items.get(selected); }

    /**
     * Merges the stack into matching stacks (selected slot, offhand, then the main slots), then into empty
     * main slots. The stack keeps what did not fit; true when anything was taken.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        while (!stack.isEmpty()) {
            int slot = slotWithRoomFor(stack);
            if (slot >= 0) {
                ItemStack there = getItem(slot);
                int moved = Math.min(stack.getCount(), getMaxStackSize(there) - there.getCount());
                there.grow(moved);
                stack.shrink(moved);
                continue;
            }
            slot = firstEmptyMainSlot();
            if (slot < 0) break;
            setItem(slot, stack.split(getMaxStackSize(stack)));
        }
        // When the stack did not all fit, the game empties it and returns true for a player with
        // infinite materials; here the leftover stays and the count decides.
        return stack.getCount() < before;
    }

    private int firstEmptyMainSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    private int slotWithRoomFor(ItemStack stack) {
        if (hasRoom(getItem(selected), stack)) return selected;
        if (hasRoom(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) if (hasRoom(items.get(i), stack)) return i;
        return -1;
    }

    private boolean hasRoom(ItemStack there, ItemStack stack) {
        return !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack) && there.isStackable()
                && there.getCount() < getMaxStackSize(there);
    }

    public Component getDisplayName() { return Component.translatable("container.inventory"); }
}

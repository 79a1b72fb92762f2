// Stand-in for Minecraft 1.21.1 (not the game): a menu's slots, the carried stack and the slot clicks
// (PICKUP, QUICK_MOVE, SWAP, PICKUP_ALL) in vanilla's order.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() { return carried; }

    public void setCarried(ItemStack stack) { carried = stack; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean canTakeItemForPickAll(ItemStack carried, Slot slot) { return true; }

    protected SlotAccess createCarriedSlotAccess() {
        return new SlotAccess() {
            @Override public ItemStack get() { return getCarried(); }

            @Override public boolean set(ItemStack stack) {
                setCarried(stack);
                return true;
            }
        };
    }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The game also handles a click outside the window (slot -999 with PICKUP drops the
        // carried stack) and drag clicks; here any out-of-range index does nothing.
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        switch (clickType) {
            case PICKUP -> pickup(slot, button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY, player);
            case QUICK_MOVE -> {
                if (!slot.mayPickup(player)) return;
                // Repeats while the slot still holds what was moved, as vanilla does.
                ItemStack moved = quickMoveStack(player, slotId);
                while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
            }
            case SWAP -> swap(slot, button, player);
            case PICKUP_ALL -> pickupAll(slot, button, player);
            // CLONE, THROW and QUICK_CRAFT do nothing here; in the game they copy a slot's stack
            // in creative, throw from the slot and spread a dragged stack over slots.
            default -> {}
        }
    }

    private void pickup(Slot slot, ClickAction action, Player player) {
        ItemStack inSlot = slot.getItem();
        ItemStack held = getCarried();
        if (held.overrideStackedOnOther(slot, action, player)
                || inSlot.overrideOtherStackedOnMe(held, slot, action, player, createCarriedSlotAccess())) {
            return;
        }
        boolean all = action == ClickAction.PRIMARY;
        if (inSlot.isEmpty()) {
            if (!held.isEmpty()) setCarried(slot.safeInsert(held, all ? held.getCount() : 1));
        } else if (slot.mayPickup(player)) {
            if (held.isEmpty()) {
                slot.tryRemove(all ? inSlot.getCount() : (inSlot.getCount() + 1) / 2, Integer.MAX_VALUE, player)
                        .ifPresent(taken -> {
                            setCarried(taken);
                            slot.onTake(player, taken);
                        });
            } else if (slot.mayPlace(held)) {
                if (ItemStack.isSameItemSameComponents(inSlot, held)) {
                    setCarried(slot.safeInsert(held, all ? held.getCount() : 1));
                } else if (held.getCount() <= slot.getMaxStackSize(held)) {
                    setCarried(inSlot);
                    slot.setByPlayer(held);
                }
            } else if (ItemStack.isSameItemSameComponents(inSlot, held)) {
                slot.tryRemove(inSlot.getCount(), held.getMaxStackSize() - held.getCount(), player).ifPresent(taken -> {
                    held.grow(taken.getCount());
                    slot.onTake(player, taken);
                });
            }
        }
        slot.setChanged();
    }

    /** Swaps the slot with hotbar slot {@code button} (or the offhand, 40). */
    private void swap(Slot slot, int button, Player player) {
        // The game only swaps for button 0-8 or 40; here any button indexes the inventory, and one
        // outside 0-40 reads as empty.
        Inventory inventory = player.getInventory();
        ItemStack hotbar = inventory.getItem(button);
        ItemStack inSlot = slot.getItem();
        if (hotbar.isEmpty() && !inSlot.isEmpty() && slot.mayPickup(player)) {
            inventory.setItem(button, inSlot);
            slot.setByPlayer(ItemStack.EMPTY);
            slot.onTake(player, inSlot);
        } else if (!hotbar.isEmpty() && inSlot.isEmpty() && slot.mayPlace(hotbar)) {
            int max = slot.getMaxStackSize(hotbar);
            if (hotbar.getCount() > max) {
                slot.setByPlayer(hotbar.split(max));
            } else {
                inventory.setItem(button, ItemStack.EMPTY);
                slot.setByPlayer(hotbar);
            }
        } else if (!hotbar.isEmpty() && !inSlot.isEmpty() && slot.mayPickup(player) && slot.mayPlace(hotbar)
                && hotbar.getCount() <= slot.getMaxStackSize(hotbar)) {
            // When both hold items and the hotbar stack is over the slot's limit, the game still
            // moves the limit's worth into the slot and adds the slot's old stack to the
            // inventory, dropping it if there is no room; here nothing happens then.
            inventory.setItem(button, inSlot);
            slot.setByPlayer(hotbar);
            slot.onTake(player, inSlot);
        }
    }

    /** Double-click: gathers matching stacks onto the carried one, part-filled stacks first. */
    private void pickupAll(Slot clicked, int button, Player player) {
        ItemStack held = getCarried();
        if (held.isEmpty() || clicked.hasItem() && clicked.mayPickup(player)) return;
        int start = button == 0 ? 0 : slots.size() - 1;
        int step = button == 0 ? 1 : -1;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = start; i >= 0 && i < slots.size() && held.getCount() < held.getMaxStackSize(); i += step) {
                Slot slot = slots.get(i);
                ItemStack there = slot.getItem();
                if (slot.hasItem() && canItemQuickReplace(slot, held, true) && slot.mayPickup(player)
                        && canTakeItemForPickAll(held, slot) && (pass != 0 || there.getCount() != there.getMaxStackSize())) {
                    held.grow(slot.safeTake(there.getCount(), held.getMaxStackSize() - held.getCount(), player).getCount());
                }
            }
        }
    }

    public static boolean canItemQuickReplace(Slot slot, ItemStack stack, boolean stackSizeMatters) {
        if (slot == null || !slot.hasItem()) return true;
        return ItemStack.isSameItemSameComponents(stack, slot.getItem())
                && slot.getItem().getCount() + (stackSizeMatters ? 0 : stack.getCount()) <= stack.getMaxStackSize();
    }

    /**
     * Moves the stack into slots [start, end): first onto matching stacks, then into the first empty slot that
     * takes it; backwards when {@code reverse}. The stack keeps what did not fit; true when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack there = slot.getItem();
                int max = slot.getMaxStackSize(there);
                if (!there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there) && there.getCount() < max) {
                    int n = Math.min(stack.getCount(), max - there.getCount());
                    there.grow(n);
                    stack.shrink(n);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
                moved = true;
                break;
            }
        }
        return moved;
    }
}

// Stand-in for Minecraft 1.21.1 (not the game): read and write access to one stack, such as the carried one.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();

    boolean set(ItemStack stack);
}

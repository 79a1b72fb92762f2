// Stand-in for Minecraft 1.21.1 (not the game): a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;

public class ItemEntity {
    private final ItemStack item;

    public ItemEntity(ItemStack item) { this.item = item; }

    public ItemStack getItem() { return item; }
}

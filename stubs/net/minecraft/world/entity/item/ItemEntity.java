// Stand-in for Minecraft 1.21.1 (not the game): a stack lying in the world; the dropping player keeps it.
package net.minecraft.world.entity.item;

/**
 * Empty here, with no stack, position or level, unlike the game's entity.
 */
public class ItemEntity {}

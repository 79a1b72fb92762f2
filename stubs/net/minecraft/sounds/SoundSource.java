// Stand-in for Minecraft 1.21.1 (not the game): sound categories.
package net.minecraft.sounds;

/**
 * Only four of the game's ten categories, so names match but ordinals do not.
 */
public enum SoundSource { MASTER, PLAYERS, BLOCKS, NEUTRAL }

// Stand-in for Minecraft 1.21.1 (not the game): a world, server side or client side, holding nothing.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public class Level {
    public final boolean isClientSide;
    private final RandomSource random = RandomSource.create();

    /**
     * Built from a single flag, unlike Minecraft's Level, which is abstract and built from its
     * dimension, registries and more.
     */
    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }

    public RandomSource getRandom() { return random; }
}

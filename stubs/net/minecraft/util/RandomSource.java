// Stand-in for Minecraft 1.21.1 (not the game): a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    static RandomSource create() {
        Random random = new Random();
        return random::nextFloat;
    }
}

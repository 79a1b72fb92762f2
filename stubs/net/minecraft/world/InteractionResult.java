// Stand-in for Minecraft 1.21.1 (not the game): the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * The game also has SUCCESS_NO_ITEM_USED and CONSUME_PARTIAL, which this stub lacks.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    /** SUCCESS on the client (the arm swings), CONSUME on the server. */
    public static InteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}

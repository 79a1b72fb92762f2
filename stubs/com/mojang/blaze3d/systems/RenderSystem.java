// Stand-in for the game's renderer (not the game): draws nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    /**
     * The tint is ignored here, unlike the game, which applies it to later draws.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}

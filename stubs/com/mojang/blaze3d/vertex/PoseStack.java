// Stand-in for the game's renderer (not the game): keeps only the 2D translation, so drawn text has its place.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float x, y;

    public void pushPose() {
        stack.push(new float[] {x, y});
    }

    public void popPose() {
        float[] last = stack.pop();
        x = last[0];
        y = last[1];
    }

    public void translate(float dx, float dy, float dz) {
        x += dx;
        y += dy;
    }

    /**
     * Not part of the game's PoseStack; the offset is truncated toward zero.
     */
    public int x() { return (int) x; }

    public int y() { return (int) y; }
}

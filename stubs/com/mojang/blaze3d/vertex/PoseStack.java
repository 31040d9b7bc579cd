// Stand-in for the game (Minecraft): a 2D pose stack, with only what this mod and GuiGraphics use.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    // Each pose: scale x, scale y, translation x, translation y
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[]{1, 1, 0, 0});
    }

    // pushPose
    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    // popPose
    public void m_85849_() {
        poses.pop();
    }

    // scale
    public void m_85841_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] *= x;
        pose[1] *= y;
    }

    // translate
    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[2] += pose[0] * x;
        pose[3] += pose[1] * y;
    }

    public int screenX(float x) {
        return Math.round(poses.peek()[2] + poses.peek()[0] * x);
    }

    public int screenY(float y) {
        return Math.round(poses.peek()[3] + poses.peek()[1] * y);
    }

    public float scale() {
        return poses.peek()[0];
    }
}

// Stand-in for the game (Minecraft): a window of fixed gui-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    // getGuiScaledWidth
    public int m_85445_() {
        return 480;
    }

    // getGuiScaledHeight
    public int m_85446_() {
        return 270;
    }
}

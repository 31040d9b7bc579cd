// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.client.gui;

public class Font {
    // width: 6 pixels a character
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}

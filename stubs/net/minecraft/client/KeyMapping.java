// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.client;

public class KeyMapping {
    public final int keyCode;
    private int clickCount = 0;

    public KeyMapping(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    // Counts one press of the key
    public void click() {
        clickCount++;
    }

    // consumeClick: true once for each counted press
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}

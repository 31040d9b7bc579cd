// Stand-in for the mod loader (Forge), with only what this mod uses.
package net.minecraftforge.client.event;

public class InputEvent {
    // Posted after a key press has been counted by the key mappings bound to it
    public static class Key extends InputEvent {
    }
}

// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.world.item;

public class Items {
    // The compass
    public static final Item f_42522_ = new Item();
}

// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.core;

public class BlockPos {
    public final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.world.level.biome;

public class Biome {
}

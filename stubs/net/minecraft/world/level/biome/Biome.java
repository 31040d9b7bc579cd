// Stand-in for the game (Minecraft): as in the game, a biome has no toString of its own.
package net.minecraft.world.level.biome;

public class Biome {
}

// Stand-in for the mod loader (Forge): the side this process runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    // The stand-in launcher is the game's client, with its integrated server
    public static final Dist dist = Dist.CLIENT;
}

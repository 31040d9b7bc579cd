// Stand-in for the mod loader (Forge), with only what this mod uses.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR;

    // The game folder is the working directory
    public Path get() {
        return Paths.get("config");
    }
}

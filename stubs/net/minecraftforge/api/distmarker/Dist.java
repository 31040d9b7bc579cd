// Stand-in for the mod loader (Forge), with only what this mod uses.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}

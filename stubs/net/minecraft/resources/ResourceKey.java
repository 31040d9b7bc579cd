// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    // location
    public ResourceLocation m_135782_() {
        return location;
    }
}

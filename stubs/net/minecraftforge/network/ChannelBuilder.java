// Stand-in for the mod loader (Forge), with only what this mod uses.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    private final ResourceLocation name;

    private ChannelBuilder(ResourceLocation name) {
        this.name = name;
    }

    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder(name);
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(name);
    }
}

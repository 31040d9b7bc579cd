// Stand-in for the game (Minecraft): a level of one biome, with only what this mod and the
// launcher use.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft:overworld"));
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(new ResourceLocation("minecraft:the_nether"));
    public static final ResourceKey<Level> f_46430_ = new ResourceKey<>(new ResourceLocation("minecraft:the_end"));

    public ResourceKey<Level> dimension = f_46428_;
    public Holder<Biome> biome = new Holder<>(new ResourceKey<>(new ResourceLocation("minecraft:plains")));

    // dimension
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    // getBiome
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }
}

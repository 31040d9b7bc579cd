// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class Holder<T> {
    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    // unwrapKey
    public Optional<ResourceKey<T>> m_203543_() {
        return Optional.of(key);
    }
}

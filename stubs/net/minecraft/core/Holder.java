// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    public Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    // value
    public T m_203334_() {
        return value;
    }
}

// Stand-in for the command library (Brigadier), with only what this mod and the launcher use.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    // Reads the argument from one typed word
    T parse(String word);
}

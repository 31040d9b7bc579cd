// Stand-in for the command library (Brigadier), with only what this mod and the launcher use.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public interface Command<S> {
    int run(CommandContext<S> context);
}

// Stand-in for the game (Minecraft): a command's source, the player, whose chat is printed on
// standard output with its colour codes taken out.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    // sendSuccess
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        System.out.println("[chat] " + chat(message.get()));
    }

    // sendFailure
    public void m_81352_(Component message) {
        System.out.println("[chat error] " + chat(message));
    }

    private static String chat(Component message) {
        return message.getString().replaceAll("§.", "").stripTrailing();
    }
}

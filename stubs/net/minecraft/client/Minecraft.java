// Stand-in for the game (Minecraft): the one client, with only what this mod and the launcher use.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    // Both null outside a world
    public LocalPlayer f_91074_;
    public Level f_91073_;
    public final Font f_91062_ = new Font();
    // The server joined by address; null in single-player
    public ServerData currentServer;

    private final Window window = new Window();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public ServerData m_91089_() {
        return currentServer;
    }

    // Work handed to the client's thread, run by runTasks
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}

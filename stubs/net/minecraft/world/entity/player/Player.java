// Stand-in for the game (Minecraft), with only what this mod and the launcher use.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final String name;
    private final Inventory inventory = new Inventory();
    public ItemStack offhand = ItemStack.EMPTY;
    public float yRot = 0;
    public double x = 0, y = 64, z = 0;

    public Player(String name) {
        this.name = name;
    }

    // getMainHandItem: the selected hotbar slot, the first
    public ItemStack m_21205_() {
        return inventory.f_35974_.get(0);
    }

    // getOffhandItem
    public ItemStack m_21206_() {
        return offhand;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    // getYRot: 0 south, 90 west, 180 north, 270 east
    public float m_146908_() {
        return yRot;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    // blockPosition
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}

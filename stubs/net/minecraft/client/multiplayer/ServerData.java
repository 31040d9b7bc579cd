// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.client.multiplayer;

public class ServerData {
    // The server's address
    public final String f_105363_;

    public ServerData(String address) {
        this.f_105363_ = address;
    }
}

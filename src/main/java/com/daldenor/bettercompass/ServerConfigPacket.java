/*
 * Carries the three server-controlled settings from the server to a client. ServerSideHandler
 * builds a packet from its config file and sends it. decode rebuilds it on the receiving side, and
 * handle copies the values into a fresh ServerOnlyConfig that replaces the client's server config.
 */
package com.daldenor.bettercompass;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Packet for sending server configuration to clients
 */
public class ServerConfigPacket {
    private String requireCompass;
    private boolean serverForceTheme;
    private String serverTheme;
    
    public ServerConfigPacket() {
    }
    
    public ServerConfigPacket(String requireCompass, boolean serverForceTheme, String serverTheme) {
        this.requireCompass = requireCompass;
        this.serverForceTheme = serverForceTheme;
        this.serverTheme = serverTheme;
    }
    
    /**
     * Writes string, boolean, string; decode must read in exactly this order or the fields shift.
     */
    public static void encode(ServerConfigPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.requireCompass);
        buffer.writeBoolean(packet.serverForceTheme);
        buffer.m_130070_(packet.serverTheme);
    }
    
    public static ServerConfigPacket decode(FriendlyByteBuf buffer) {
        return new ServerConfigPacket(
            buffer.m_130277_(),
            buffer.readBoolean(),
            buffer.m_130277_()
        );
    }
    
    public static void handle(ServerConfigPacket packet, CustomPayloadEvent.Context context) {
        // enqueueWork defers the ConfigManager update to the main game thread instead of running
        // it on the network thread.
        context.enqueueWork(() -> {
            // Only applied on the client side
            if (context.isClientSide()) {
                ServerOnlyConfig serverConfig = new ServerOnlyConfig();
                serverConfig.requireCompass = packet.requireCompass;
                serverConfig.serverForceTheme = packet.serverForceTheme;
                serverConfig.serverTheme = packet.serverTheme;
                
                ConfigManager.setServerConfig(serverConfig);
                System.out.println("Better Compass: Received server configuration - requireCompass: " + 
                                 packet.requireCompass + ", serverForceTheme: " + packet.serverForceTheme + 
                                 ", serverTheme: " + packet.serverTheme);
            }
        });
        // This is set outside the queued work, so the packet is marked handled at once on either
        // side, even when the isClientSide check skips the update.
        context.setPacketHandled(true);
    }
    
    public String getRequireCompass() {
        return requireCompass;
    }
    
    public boolean isServerForceTheme() {
        return serverForceTheme;
    }
    
    public String getServerTheme() {
        return serverTheme;
    }
}

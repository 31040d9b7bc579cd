package com.daldenor.bettercompass;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Reloads client config and themes on join and clears the server config on leave
 */
@OnlyIn(Dist.CLIENT)
public class ServerConfigHandlerNew {
    
    /**
     * Each login reloads the client config first and then themes from disk. The server config is
     * not touched here.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onPlayerJoinServer(ClientPlayerNetworkEvent.LoggingIn event) {
        // Reload client config and themes when joining a world
        ConfigManager.loadConfig();
        ThemeManager.reloadThemes();
        System.out.println("Better Compass: Reloaded config and themes on world join");
    }
    
    /**
     * Clears on every logout so server values cannot outlive the connection.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onPlayerLeaveServer(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clear server config when leaving server
        ConfigManager.clearServerConfig();
        System.out.println("Better Compass: Cleared server configuration, back to client config");
    }
}

/*
 * On client login, looks for a per-server settings file at bettercompass/server_<address>.toml
 * under the Forge config directory, parses it into a ServerOnlyConfig and installs it with
 * ConfigManager.setServerConfig. On logout the server config is cleared again. The login path runs
 * loadServerConfig, which builds the file name and hands the file to loadConfigFromFile for
 * parsing. If the file is missing, nothing changes. If parsing fails, the failure is only logged.
 * In both cases ConfigManager is not touched, so whatever it held before stays in effect.
 */
package com.daldenor.bettercompass;

import java.io.File;
import java.nio.file.Path;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Handles server configuration loading on the client side
 */
@OnlyIn(Dist.CLIENT)
public class ServerConfigHandler {
    
    /**
     * Runs on each client login and only triggers the file lookup; the event object itself is not
     * read.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onPlayerJoinServer(ClientPlayerNetworkEvent.LoggingIn event) {
        loadServerConfig();
    }
    
    /**
     * Undoes the login handler's ConfigManager.setServerConfig by calling clearServerConfig on
     * each logout.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onPlayerLeaveServer(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clear server config when leaving server
        ConfigManager.clearServerConfig();
        System.out.println("Better Compass: Cleared server configuration, back to client config");
    }
    
    private static void loadServerConfig() {
        Minecraft mc = Minecraft.m_91087_();
        // When m_91089_ returns null, nothing is looked up and no server config is set.
        if (mc.m_91089_() != null) {
            String serverAddress = mc.m_91089_().f_105363_;
            
            // Replace everything except letters, digits, dots and dashes for the filename
            String cleanAddress = serverAddress.replaceAll("[^a-zA-Z0-9.-]", "_");
            
            // Look for server config file
            Path configPath = FMLPaths.CONFIGDIR.get();
            File configDir = configPath.resolve("bettercompass").toFile();
            // Example: an address of "abc:1" becomes "abc_1", so the file read is
            // server_abc_1.toml inside config/bettercompass.
            File serverConfigFile = new File(configDir, "server_" + cleanAddress + ".toml");
            
            if (serverConfigFile.exists()) {
                try {
                    ServerOnlyConfig serverConfig = loadConfigFromFile(serverConfigFile);
                    ConfigManager.setServerConfig(serverConfig);
                    System.out.println("Better Compass: Using server configuration for " + serverAddress);
                } catch (Exception e) {
                    System.out.println("Better Compass: Failed to load server config: " + e.getMessage());
                }
            }
        }
    }
    
    /**
     * Keys must match exactly. Unknown keys are ignored, and a missing key keeps the
     * ServerOnlyConfig default. Values are stored trimmed, with their quotes removed.
     */
    private static ServerOnlyConfig loadConfigFromFile(File configFile) {
        ServerOnlyConfig config = new ServerOnlyConfig();
        
        // Simple key = value parsing, skipping comments and blank lines
        try {
            try (Scanner scanner = new Scanner(configFile)) {
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine().trim();
                    // Only lines whose first non-space character is # count as comments; a # later
                    // in a line stays in the value, so serverTheme = dark # x gives "dark # x".
                    if (line.startsWith("#") || line.isEmpty()) continue;
                    
                    if (line.contains("=")) {
                        // The limit of 2 splits only at the first '=', so "serverTheme = a=b"
                        // yields the value "a=b"; a line such as "key=" still gives two parts, the
                        // second one empty.
                        String[] parts = line.split("=", 2);
                        if (parts.length == 2) {
                            String key = parts[0].trim();
                            String value = parts[1].trim().replace("\"", "");
                            
                            switch (key) {
                                case "requireCompass":
                                    config.requireCompass = value;
                                    break;
                                case "serverForceTheme":
                                    // parseBoolean gives true only for "true" in any letter case;
                                    // every other value, including an empty one, sets false.
                                    config.serverForceTheme = Boolean.parseBoolean(value);
                                    break;
                                case "serverTheme":
                                    config.serverTheme = value;
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Covers a file that vanished after the exists check as well as Scanner read errors;
            // loadServerConfig catches this and logs it.
            throw new RuntimeException("Failed to parse server config", e);
        }
        
        return config;
    }
}

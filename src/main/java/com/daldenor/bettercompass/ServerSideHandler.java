/*
 * Keeps a single server_config.toml in the bettercompass folder of the Forge config directory and
 * pushes its three settings to each player who logs in. At server start the file is written with
 * defaults if it is absent. On every login the directory and file are checked again, the file is
 * re-parsed by loadServerConfigFromFile, and the result is sent as a ServerConfigPacket to that
 * player alone. Because the file is read on each login, edits apply to players who log in
 * afterwards without a restart.
 */
package com.daldenor.bettercompass;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Scanner;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side event handler for sending server configuration to clients
 */
public class ServerSideHandler {
    
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Create server config file at startup if it doesn't exist
        createServerConfigIfMissing();
    }
    
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer entities get the packet; any other entity type is skipped.
        if (event.getEntity() instanceof ServerPlayer player) {
            sendServerConfigToPlayer(player);
        }
    }
    
    private static void createServerConfigIfMissing() {
        // Create the server config file at server startup
        Path configPath = FMLPaths.CONFIGDIR.get();
        File configDir = configPath.resolve("bettercompass").toFile();
        File serverConfigFile = new File(configDir, "server_config.toml");
        
        if (!configDir.exists()) {
            // The boolean result of mkdirs is ignored; if the folder still cannot be made, the
            // FileWriter in createDefaultServerConfig fails and only a log line records it.
            configDir.mkdirs();
        }
        
        // An existing file is never rewritten here, so its edited contents survive restarts.
        if (!serverConfigFile.exists()) {
            createDefaultServerConfig(serverConfigFile);
            System.out.println("Better Compass: Server config created at startup");
        }
    }
    
    private static void sendServerConfigToPlayer(ServerPlayer player) {
        // Load server config file and send to client
        Path configPath = FMLPaths.CONFIGDIR.get();
        File configDir = configPath.resolve("bettercompass").toFile();
        File serverConfigFile = new File(configDir, "server_config.toml");
        
        // If config doesn't exist, create it with defaults (fallback)
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        
        // Recreates the defaults if the file was deleted after startup, so a removed file is
        // replaced before it is read.
        if (!serverConfigFile.exists()) {
            createDefaultServerConfig(serverConfigFile);
        }
        
        // Send server config to client
        try {
            // Any exception from parsing, such as a missing file, lands in the catch below, and
            // then no packet is sent to this player.
            ServerOnlyConfig serverConfig = loadServerConfigFromFile(serverConfigFile);
            ServerConfigPacket packet = new ServerConfigPacket(
                serverConfig.requireCompass,
                serverConfig.serverForceTheme,
                serverConfig.serverTheme
            );
            // PLAYER.with(player) limits delivery to this one player's connection.
            NetworkHandler.INSTANCE.send(packet, PacketDistributor.PLAYER.with(player));
            System.out.println("Better Compass: Sent server configuration to " + player.m_7755_().getString());
        } catch (Exception e) {
            System.out.println("Better Compass: Failed to load server config: " + e.getMessage());
        }
    }
    
    private static void createDefaultServerConfig(File serverConfigFile) {
        // FileWriter truncates any existing file; both callers only reach here after an exists
        // check returned false.
        try (FileWriter writer = new FileWriter(serverConfigFile)) {
            writer.write("# Better Compass Server Configuration\n");
            writer.write("# This file controls what client settings the server can override\n");
            writer.write("# Only the following settings can be controlled by the server:\n");
            writer.write("# Available values: 'true' (force enabled), 'false' (force disabled), 'client' (let client choose)\n");
            writer.write("\n");
            writer.write("# Whether a compass is required in inventory to display HUD\n");
            // Each default written matches the field's initial value in ServerOnlyConfig, so a
            // fresh file and a missing key give the same settings.
            writer.write("requireCompass = \"client\"\n");
            writer.write("\n");
            writer.write("# Force a specific theme for all players\n");
            writer.write("serverForceTheme = false\n");
            writer.write("\n");
            writer.write("# Theme to force when serverForceTheme is enabled (see config/bettercompass/themes/ for available themes)\n");
            writer.write("serverTheme = \"default\"\n");
            System.out.println("Better Compass: Created default server_config.toml");
        } catch (Exception e) {
            System.out.println("Better Compass: Failed to create default server config: " + e.getMessage());
        }
    }
    
    /**
     * Unlike the client-side parser, keys are matched by prefix and the value is split at every
     * '=', keeping only the second piece. A matching line with no '=' makes index [1] throw, which
     * propagates to sendServerConfigToPlayer.
     */
    private static ServerOnlyConfig loadServerConfigFromFile(File serverConfigFile) throws Exception {
        ServerOnlyConfig config = new ServerOnlyConfig();
        try (Scanner scanner = new Scanner(serverConfigFile)) {
        
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
            
                if (line.startsWith("requireCompass")) {
                    // Example: requireCompass = "a=b" splits into three pieces; piece [1] is '
                    // "a', which after trimming and quote removal gives "a".
                    String value = line.split("=")[1].trim().replace("\"", "");
                    config.requireCompass = value;
                } else if (line.startsWith("serverForceTheme")) {
                    // Quotes are not stripped here, so serverForceTheme = "true" parses as false;
                    // parseBoolean needs a bare true in any letter case.
                    String value = line.split("=")[1].trim();
                    config.serverForceTheme = Boolean.parseBoolean(value);
                } else if (line.startsWith("serverTheme")) {
                    String value = line.split("=")[1].trim().replace("\"", "");
                    config.serverTheme = value;
                }
            }
        
        }
        return config;
    }
}

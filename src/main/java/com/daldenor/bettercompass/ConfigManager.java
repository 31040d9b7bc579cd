/*
 * Keeps the player's settings in one static Config, read from and written to a small key = value
 * file under the Forge config folder, and separately holds the settings a server gives for the
 * current connection. loadConfig fills a fresh Config from the file, or writes the defaults when
 * the file is missing, and then, on the client only, makes the saved theme current. saveConfig
 * writes the two known keys back, and the server settings are set and cleared from outside, with
 * null meaning none.
 */
package com.daldenor.bettercompass;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Scanner;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The player's config file, config/bettercompass/client_config.toml, and the settings a server
 * gives
 */
public class ConfigManager {
    /**
     * Replaced as a whole by loadConfig; getConfig hands out this same object, so a caller can
     * change its fields and then call saveConfig to persist them.
     */
    private static Config config = new Config();
    private static ServerOnlyConfig serverConfig = null;

    /**
     * A missing file is first written with the Config defaults. The saved theme is made current
     * again; ThemeManager.setTheme changes nothing for a name that isn't loaded.
     */
    public static void loadConfig() {
        File configFile = getConfigFile();
        if (!configFile.exists()) {
            config = new Config();
            saveConfig();
        } else {
            // A fresh Config means keys absent from the file keep the Config defaults rather than
            // earlier values; it replaces config only after the whole file is read, so a read
            // error leaves the previous config in place.
            Config loaded = new Config();
            try (Scanner scanner = new Scanner(configFile)) {
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine().trim();
                    // Blank lines, comment lines and lines without = are skipped.
                    if (line.startsWith("#") || !line.contains("=")) continue;

                    // The limit of 2 keeps any later = inside the value: a = b=c gives key a and
                    // value b=c.
                    String[] parts = line.split("=", 2);
                    String key = parts[0].trim();
                    // Every double quote is removed, so currentTheme = "compact" gives compact.
                    String value = parts[1].trim().replace("\"", "");
                    // Unknown keys are ignored; parseBoolean gives true only for true in any
                    // letter case, so any other text turns requireCompass off.
                    switch (key) {
                        case "requireCompass": loaded.requireCompass = Boolean.parseBoolean(value); break;
                        case "currentTheme": loaded.currentTheme = value; break;
                    }
                }
                config = loaded;
            } catch (Exception e) {
                System.out.println("Better Compass: Failed to load config: " + e.getMessage());
            }
        }

        // Les thèmes n'existent que côté client
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ThemeManager.setTheme(config.currentTheme);
        });
    }

    public static Config getConfig() {
        return config;
    }

    public static void saveConfig() {
        File configFile = getConfigFile();
        // FileWriter cannot create a missing parent directory
        configFile.getParentFile().mkdirs();
        // FileWriter truncates the file, so each save rewrites just these lines, and comments or
        // other keys added by hand are lost.
        try (FileWriter writer = new FileWriter(configFile)) {
            writer.write("# Better Compass Client Configuration\n");
            writer.write("\n");
            writer.write("# Whether a compass is required in inventory to display HUD\n");
            writer.write("requireCompass = " + config.requireCompass + "\n");
            writer.write("\n");
            writer.write("# Theme to use (see config/bettercompass/themes/ for available themes)\n");
            writer.write("currentTheme = \"" + config.currentTheme + "\"\n");
        } catch (Exception e) {
            System.out.println("Better Compass: Failed to save config: " + e.getMessage());
        }
    }

    /**
     * Null when the server sent nothing and no per-server file gave settings.
     */
    public static ServerOnlyConfig getServerConfig() {
        return serverConfig;
    }

    public static void setServerConfig(ServerOnlyConfig config) {
        serverConfig = config;
    }

    public static void clearServerConfig() {
        serverConfig = null;
    }

    /**
     * Resolved again on each call, giving bettercompass/client_config.toml inside the Forge config
     * directory.
     */
    private static File getConfigFile() {
        Path configPath = FMLPaths.CONFIGDIR.get();
        File configDir = configPath.resolve("bettercompass").toFile();
        return new File(configDir, "client_config.toml");
    }
}

/*
 * Keeps the compass HUD's themes in static state. Themes are stored as sectioned key = value text
 * files under config/bettercompass/themes. On the first run, initialize creates that folder and
 * writes four preset themes, then reads every .toml file with a small line parser
 * (loadThemeFromFile feeding parseThemeValue and parseColor) into a map keyed by each file's
 * metadata name, and picks an active theme. getCurrentTheme runs initialize on first use. setTheme
 * switches among the loaded names, and reloadThemes rebuilds the map from disk while trying to
 * keep the active theme's name. Callers should go through getCurrentTheme, or call initialize
 * first, because the map is empty and the active theme is null until then.
 */
package com.daldenor.bettercompass;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Manages theme loading, saving, and switching
 * Themes are stored as TOML files in config/bettercompass/themes/
 */
public class ThemeManager {
    /**
     * Resolved under the relative "config" folder, so the themes end up in
     * config/bettercompass/themes below the process working directory.
     */
    private static final String THEMES_DIR = "bettercompass/themes";
    /**
     * Keyed by the name read from each file's [metadata] section, not by its file name; shared by
     * every static method and emptied only by reloadThemes.
     */
    private static final Map<String, Theme> loadedThemes = new HashMap<>();
    /**
     * Null until initialize runs; after initialize, and after reloadThemes, it is always non-null.
     */
    private static Theme currentTheme = null;
    
    /**
     * Initialize theme system and create default theme files
     */
    public static void initialize() {
        // A relative File resolves against the working directory, so the location depends on where
        // the game process was started.
        Path configPath = new File("config").toPath();
        File themesDir = configPath.resolve(THEMES_DIR).toFile();
        
        // Create themes directory
        if (!themesDir.exists()) {
            // The mkdirs result is not checked; if it fails, each save below only logs an error
            // and listFiles returns null, so the in-memory fallback further down is used.
            themesDir.mkdirs();
            // The preset files are written only when the folder was missing, so a user who deletes
            // them from an existing folder gets no files back, only the in-memory default.
            createDefaultThemes(themesDir);
        }
        
        // Load all themes from directory
        loadThemesFromDirectory(themesDir);
        
        // If no themes loaded, create default
        if (loadedThemes.isEmpty()) {
            // Putting the fallback into the map as well keeps getTheme("default") and
            // getAvailableThemes consistent with the active theme, and guarantees the map is
            // non-empty for the lookup below.
            loadedThemes.put("default", new Theme("default"));
        }
        
        // Set current theme to default or first available
        currentTheme = loadedThemes.get("default");
        // A missing "default" happens when the files exist but none of them declares name =
        // "default" in [metadata].
        if (currentTheme == null) {
            // Cannot fail because the map is non-empty at this point; which theme counts as first
            // depends on HashMap ordering, so it is not predictable.
            currentTheme = loadedThemes.values().iterator().next();
        }
    }
    
    /**
     * Create default theme files
     */
    private static void createDefaultThemes(File themesDir) {
        // Default theme
        Theme defaultTheme = new Theme("default");
        // The default preset never sets backgroundColor, borderColor or textColor, and no preset
        // sets textColor, author or version, so those are saved with whatever Theme's constructor
        // put there.
        defaultTheme.description = "Classic Better Compass theme";
        defaultTheme.hudPosition = "top-center";
        defaultTheme.hudOffsetX = 0;
        defaultTheme.hudOffsetY = 0;
        defaultTheme.showBackground = false; // No background by default
        defaultTheme.showBorder = false; // No border by default
        defaultTheme.compassWidth = 400;
        defaultTheme.compassHeight = 20;
        defaultTheme.spacing = 90;
        defaultTheme.compassScale = 1.0f;
        // Colors are packed ARGB ints, 0xAARRGGBB, the same layout parseColor produces; a top byte
        // of FF means fully opaque.
        defaultTheme.directionColor = 0xFFAAAAAA;
        defaultTheme.northColor = 0xFFFF0000;
        defaultTheme.eastColor = 0xFFFFFFFF;
        defaultTheme.southColor = 0xFFFFFFFF;
        defaultTheme.westColor = 0xFFFFFFFF;
        defaultTheme.playerDirectionColor = 0xFFFFFFFF;
        defaultTheme.coordinatesColor = 0xFFFFFFFF;
        defaultTheme.dimensionColor = 0xFFFFFFFF;
        defaultTheme.biomeColor = 0xFFFFFFFF;
        defaultTheme.playerDirectionPosition = "center";
        defaultTheme.playerDirectionOffsetX = 0;
        defaultTheme.playerDirectionOffsetY = 0;
        defaultTheme.showCoordinates = true;
        defaultTheme.coordinatesPosition = "bottom-center";
        defaultTheme.coordinatesOffsetX = 0;
        defaultTheme.coordinatesOffsetY = -15;
        // Written and read back verbatim, because the loader strips only double quotes and keeps
        // everything after the first '='.
        defaultTheme.coordinatesFormat = "X: %d Y: %d Z: %d";
        defaultTheme.showDimension = false;
        defaultTheme.showBiome = false;
        defaultTheme.dimensionPosition = "below-coordinates";
        defaultTheme.dimensionOffsetX = 0;
        defaultTheme.dimensionOffsetY = 12;
        defaultTheme.biomePosition = "below-dimension";
        defaultTheme.biomeOffsetX = 0;
        defaultTheme.biomeOffsetY = 12;
        defaultTheme.borderWidth = 1;
        defaultTheme.borderRadius = 3;
        defaultTheme.backgroundPadding = 4;
        defaultTheme.textScale = 1.0f;
        defaultTheme.textShadow = false;
        defaultTheme.smoothRotation = false;
        defaultTheme.rotationSpeed = 0.3f;
        
        // Each preset is saved on its own, so a failure to write one file is logged and does not
        // stop the others.
        saveTheme(defaultTheme, themesDir);
        
        // Compact theme
        Theme compact = new Theme("compact");
        compact.description = "Compact HUD for small screens";
        compact.hudPosition = "top-center";
        compact.hudOffsetX = 0;
        compact.hudOffsetY = -10;
        compact.showBackground = true;
        compact.showBorder = true;
        compact.compassWidth = 200;
        compact.compassHeight = 16;
        compact.spacing = 90;
        compact.compassScale = 0.7f;
        compact.directionColor = 0xFFCCCCCC;
        compact.northColor = 0xFFFF0000;
        compact.southColor = 0xFFFFAA00;
        compact.eastColor = 0xFFCCCCCC;
        compact.westColor = 0xFFCCCCCC;
        compact.playerDirectionColor = 0xFFFFFFFF;
        compact.coordinatesColor = 0xFFFFFFFF;
        compact.dimensionColor = 0xFFFFFFFF;
        compact.biomeColor = 0xFFFFFFFF;
        compact.playerDirectionPosition = "center";
        compact.playerDirectionOffsetX = 0;
        compact.playerDirectionOffsetY = 0;
        compact.showCoordinates = true;
        compact.coordinatesPosition = "bottom-center";
        compact.coordinatesOffsetX = 0;
        compact.coordinatesOffsetY = -15;
        compact.coordinatesFormat = "X: %d Y: %d Z: %d";
        compact.showDimension = false;
        compact.showBiome = false;
        compact.dimensionPosition = "below-coordinates";
        compact.dimensionOffsetX = 0;
        compact.dimensionOffsetY = 12;
        compact.biomePosition = "below-dimension";
        compact.biomeOffsetX = 0;
        compact.biomeOffsetY = 12;
        compact.backgroundColor = 0xAA000000;
        compact.borderColor = 0xFF555555;
        compact.borderWidth = 1;
        compact.borderRadius = 3;
        compact.backgroundPadding = 3;
        compact.textScale = 1.0f;
        compact.textShadow = false;
        compact.smoothRotation = false;
        compact.rotationSpeed = 0.3f;
        
        saveTheme(compact, themesDir);
        
        // Colorful theme
        Theme colorful = new Theme("colorful");
        colorful.description = "Vibrant modern colors";
        colorful.hudPosition = "top-center";
        colorful.hudOffsetX = 0;
        colorful.hudOffsetY = 0;
        colorful.showBackground = true;
        colorful.showBorder = true;
        colorful.compassWidth = 350;
        colorful.compassHeight = 20;
        colorful.spacing = 90;
        colorful.compassScale = 1.0f;
        colorful.directionColor = 0xFF00D9FF;
        colorful.northColor = 0xFFFF006E;
        colorful.southColor = 0xFFFF006E;
        colorful.eastColor = 0xFFFF006E;
        colorful.westColor = 0xFFFF006E;
        colorful.playerDirectionColor = 0xFF8FFF00;
        colorful.coordinatesColor = 0xFFFFBE0B;
        colorful.dimensionColor = 0xFFFFBE0B;
        colorful.biomeColor = 0xFFFFBE0B;
        colorful.playerDirectionPosition = "center";
        colorful.playerDirectionOffsetX = 0;
        colorful.playerDirectionOffsetY = 0;
        colorful.showCoordinates = true;
        colorful.coordinatesPosition = "bottom-center";
        colorful.coordinatesOffsetX = 0;
        colorful.coordinatesOffsetY = -15;
        colorful.coordinatesFormat = "X: %d Y: %d Z: %d";
        colorful.showDimension = false;
        colorful.showBiome = false;
        colorful.dimensionPosition = "below-coordinates";
        colorful.dimensionOffsetX = 0;
        colorful.dimensionOffsetY = 12;
        colorful.biomePosition = "below-dimension";
        colorful.biomeOffsetX = 0;
        colorful.biomeOffsetY = 12;
        colorful.backgroundColor = 0xDD16213E;
        colorful.borderColor = 0xFF0F3460;
        colorful.borderWidth = 2;
        colorful.borderRadius = 3;
        colorful.backgroundPadding = 1;
        colorful.textScale = 1.0f;
        colorful.textShadow = false;
        colorful.smoothRotation = false;
        colorful.rotationSpeed = 0.3f;
        
        saveTheme(colorful, themesDir);
        
        // Immersive theme
        Theme immersive = new Theme("immersive");
        immersive.description = "Immersive exploration HUD";
        immersive.hudPosition = "top-center";
        immersive.hudOffsetX = 0;
        immersive.hudOffsetY = -10;
        immersive.showBackground = true;
        immersive.showBorder = true;
        immersive.compassWidth = 200;
        immersive.compassHeight = 16;
        immersive.spacing = 90;
        immersive.compassScale = 0.7f;
        immersive.directionColor = 0xFF666666;
        immersive.northColor = 0xFFFF0000;
        immersive.southColor = 0xFF00D9FF;
        immersive.eastColor = 0xFFFFFFFF;
        immersive.westColor = 0xFFFFFFFF;
        immersive.playerDirectionColor = 0xFFFFFFFF;
        immersive.coordinatesColor = 0xFFFFFFFF;
        immersive.dimensionColor = 0xFFFFFFFF;
        immersive.biomeColor = 0xFFFFFFFF;
        immersive.playerDirectionPosition = "center";
        immersive.playerDirectionOffsetX = 0;
        immersive.playerDirectionOffsetY = 0;
        immersive.showCoordinates = true;
        immersive.coordinatesPosition = "bottom-center";
        immersive.coordinatesOffsetX = 0;
        immersive.coordinatesOffsetY = -15;
        immersive.coordinatesFormat = "X: %d Y: %d Z: %d";
        immersive.showDimension = false;
        immersive.showBiome = true;
        immersive.dimensionPosition = "bottom-right";
        immersive.dimensionOffsetX = 0;
        immersive.dimensionOffsetY = 2;
        immersive.biomePosition = "bottom-right"; // Same position as dimension
        immersive.biomeOffsetX = -15;
        immersive.biomeOffsetY = 10;
        immersive.backgroundColor = 0xAA000000;
        immersive.borderColor = 0xFF555555;
        immersive.borderWidth = 1;
        immersive.borderRadius = 3;
        immersive.backgroundPadding = 3;
        immersive.textScale = 1.0f;
        immersive.textShadow = false;
        immersive.smoothRotation = false;
        immersive.rotationSpeed = 0.3f;
        
        saveTheme(immersive, themesDir);
    }
    
    /**
     * Save a theme to TOML file
     */
    private static void saveTheme(Theme theme, File themesDir) {
        // The file name comes from theme.name, and an existing file with that name is overwritten.
        File themeFile = new File(themesDir, theme.name + ".toml");
        try (FileWriter writer = new FileWriter(themeFile)) {
            writer.write("# Better Compass Theme: " + theme.name + "\n");
            // The description also follows a '#', so the whole line is a comment that the loader
            // skips; only the [metadata] copy below is read back.
            writer.write("# " + theme.description + "\n\n");
            
            writer.write("[metadata]\n");
            // String values are wrapped in quotes without escaping; the loader removes every
            // double quote from a value, so a quote inside a name or description does not survive
            // a save and load.
            writer.write("name = \"" + theme.name + "\"\n");
            writer.write("description = \"" + theme.description + "\"\n");
            writer.write("author = \"" + theme.author + "\"\n");
            writer.write("version = \"" + theme.version + "\"\n\n");
            
            writer.write("[position]\n");
            writer.write("hudPosition = \"" + theme.hudPosition + "\"\n");
            writer.write("hudOffsetX = " + theme.hudOffsetX + "\n");
            writer.write("hudOffsetY = " + theme.hudOffsetY + "\n\n");
            
            writer.write("[compass]\n");
            writer.write("width = " + theme.compassWidth + "\n");
            writer.write("height = " + theme.compassHeight + "\n");
            writer.write("spacing = " + theme.spacing + "\n");
            // Floats are written with Float's default text form, for example 0.7f becomes "0.7",
            // which Float.parseFloat reads back exactly.
            writer.write("scale = " + theme.compassScale + "\n\n");
            
            writer.write("[colors]\n");
            // "%08X" on an int prints its 32-bit two's-complement value, so a negative ARGB int
            // such as 0xFFAAAAAA is written as 0xFFAAAAAA, the 8-digit form parseColor accepts.
            writer.write("background = " + String.format("0x%08X", theme.backgroundColor) + "\n");
            writer.write("border = " + String.format("0x%08X", theme.borderColor) + "\n");
            writer.write("text = " + String.format("0x%08X", theme.textColor) + "\n");
            writer.write("direction = " + String.format("0x%08X", theme.directionColor) + "\n");
            writer.write("north = " + String.format("0x%08X", theme.northColor) + "\n");
            writer.write("east = " + String.format("0x%08X", theme.eastColor) + "\n");
            writer.write("south = " + String.format("0x%08X", theme.southColor) + "\n");
            writer.write("west = " + String.format("0x%08X", theme.westColor) + "\n");
            writer.write("playerDirection = " + String.format("0x%08X", theme.playerDirectionColor) + "\n");
            writer.write("coordinates = " + String.format("0x%08X", theme.coordinatesColor) + "\n");
            writer.write("dimension = " + String.format("0x%08X", theme.dimensionColor) + "\n");
            writer.write("biome = " + String.format("0x%08X", theme.biomeColor) + "\n\n");
            
            writer.write("[playerDirection]\n");
            writer.write("position = \"" + theme.playerDirectionPosition + "\"\n");
            writer.write("offsetX = " + theme.playerDirectionOffsetX + "\n");
            writer.write("offsetY = " + theme.playerDirectionOffsetY + "\n\n");
            
            writer.write("[coordinates]\n");
            // Booleans are written as true or false and read back with Boolean.parseBoolean.
            writer.write("show = " + theme.showCoordinates + "\n");
            writer.write("position = \"" + theme.coordinatesPosition + "\"\n");
            writer.write("offsetX = " + theme.coordinatesOffsetX + "\n");
            writer.write("offsetY = " + theme.coordinatesOffsetY + "\n");
            writer.write("format = \"" + theme.coordinatesFormat + "\"\n\n");
            
            writer.write("[dimension]\n");
            writer.write("show = " + theme.showDimension + "\n");
            writer.write("position = \"" + theme.dimensionPosition + "\"\n");
            writer.write("offsetX = " + theme.dimensionOffsetX + "\n");
            writer.write("offsetY = " + theme.dimensionOffsetY + "\n\n");
            
            writer.write("[biome]\n");
            writer.write("show = " + theme.showBiome + "\n");
            writer.write("position = \"" + theme.biomePosition + "\"\n");
            writer.write("offsetX = " + theme.biomeOffsetX + "\n");
            writer.write("offsetY = " + theme.biomeOffsetY + "\n\n");
            
            writer.write("[appearance]\n");
            writer.write("showBorder = " + theme.showBorder + "\n");
            writer.write("borderWidth = " + theme.borderWidth + "\n");
            writer.write("borderRadius = " + theme.borderRadius + "\n");
            writer.write("showBackground = " + theme.showBackground + "\n");
            writer.write("backgroundPadding = " + theme.backgroundPadding + "\n");
            writer.write("textScale = " + theme.textScale + "\n");
            writer.write("textShadow = " + theme.textShadow + "\n\n");
            
            writer.write("[animation]\n");
            writer.write("smoothRotation = " + theme.smoothRotation + "\n");
            writer.write("rotationSpeed = " + theme.rotationSpeed + "\n");
            
            // Logged after every successful write, including when an existing file was
            // overwritten.
            System.out.println("Better Compass: Created theme file: " + themeFile.getName());
        } catch (Exception e) {
            // Any failure is only logged; whatever was written before it stays in the file, and a
            // truncated file may load later with defaults for the missing keys.
            System.out.println("Better Compass: Failed to save theme " + theme.name + ": " + e.getMessage());
        }
    }
    
    /**
     * Load all themes from directory
     */
    private static void loadThemesFromDirectory(File themesDir) {
        // Only the extension is checked; subfolders and other files are ignored, and the listing
        // order is not guaranteed.
        File[] themeFiles = themesDir.listFiles((dir, name) -> name.endsWith(".toml"));
        // listFiles returns null when the path is not a directory or cannot be read; then nothing
        // is added and the callers fall back to an in-memory theme.
        if (themeFiles != null) {
            for (File themeFile : themeFiles) {
                try {
                    // A null result means the file could not be opened or read; values that fail
                    // to parse do not cause null, they are skipped one by one inside the parser.
                    Theme theme = loadThemeFromFile(themeFile);
                    if (theme != null) {
                        // Two files that declare the same metadata name collide, and the one
                        // listed later replaces the earlier one; the file name plays no part in
                        // the key.
                        loadedThemes.put(theme.name, theme);
                        System.out.println("Better Compass: Loaded theme: " + theme.name);
                    }
                } catch (Exception e) {
                    // Catching here lets one broken file be skipped while the rest still load.
                    System.out.println("Better Compass: Failed to load theme from " + themeFile.getName() + ": " + e.getMessage());
                }
            }
        }
    }
    
    /**
     * Load a single theme from TOML file
     */
    private static Theme loadThemeFromFile(File file) {
        // Every field the file does not set keeps the value from Theme's no-argument constructor,
        // so a file can hold just the keys it wants to change.
        Theme theme = new Theme();
        // Key lines that come before any [section] header see an empty section, which matches no
        // case in parseThemeValue and are ignored.
        String currentSection = "";
        
        try (Scanner scanner = new Scanner(file)) {
            while (scanner.hasNextLine()) {
                // Trimming first lets indented headers, comments and keys be recognised.
                String line = scanner.nextLine().trim();
                
                // Skip comments and empty lines
                if (line.startsWith("#") || line.isEmpty()) {
                    // Only lines that begin with '#' count as comments; a '#' after a value stays
                    // part of the value.
                    continue;
                }
                
                // Check for section headers
                if (line.startsWith("[") && line.endsWith("]")) {
                    // The header text is used exactly as written, so "[ colors ]" gives " colors "
                    // and every key under it is ignored.
                    currentSection = line.substring(1, line.length() - 1);
                    continue;
                }
                
                // Parse key-value pairs
                if (!line.contains("=")) {
                    // Lines without '=' are skipped without any message.
                    continue;
                }
                
                // The limit of 2 splits only at the first '=', so a value such as a format string
                // can itself contain '='.
                String[] parts = line.split("=", 2);
                String key = parts[0].trim();
                // Every double quote is removed, not just the enclosing pair; for example, format
                // = "X: %d" gives X: %d, and unquoted numbers pass through unchanged.
                String value = parts[1].trim().replace("\"", "");
                
                // Apply value based on section
                parseThemeValue(theme, currentSection, key, value);
            }
        } catch (Exception e) {
            // Reached mainly when the file cannot be opened, because each bad value is already
            // caught inside parseThemeValue.
            System.out.println("Better Compass: Error parsing theme file: " + e.getMessage());
            return null;
        }
        
        return theme;
    }
    
    /**
     * Parse and apply a theme value
     */
    private static void parseThemeValue(Theme theme, String section, String key, String value) {
        try {
            // The section chooses the field, so the same key, for example offsetX, sets a
            // different field under [coordinates], [dimension], [biome] or [playerDirection];
            // unknown sections and keys are ignored.
            switch (section) {
                case "metadata":
                    switch (key) {
                        case "name": theme.name = value; break;
                        case "description": theme.description = value; break;
                        case "author": theme.author = value; break;
                        case "version": theme.version = value; break;
                    }
                    break;
                    
                case "position":
                    switch (key) {
                        case "hudPosition": theme.hudPosition = value; break;
                        // Integer.parseInt rejects values such as "1.5" or "" with an exception;
                        // the catch below logs it and the field keeps its earlier value.
                        case "hudOffsetX": theme.hudOffsetX = Integer.parseInt(value); break;
                        case "hudOffsetY": theme.hudOffsetY = Integer.parseInt(value); break;
                    }
                    break;
                    
                case "compass":
                    switch (key) {
                        case "width": theme.compassWidth = Integer.parseInt(value); break;
                        case "height": theme.compassHeight = Integer.parseInt(value); break;
                        case "spacing": theme.spacing = Integer.parseInt(value); break;
                        case "scale": theme.compassScale = Float.parseFloat(value); break;
                    }
                    break;
                    
                case "colors":
                    switch (key) {
                        // parseColor catches its own errors, so a bad color never reaches the
                        // catch below; it becomes opaque white instead.
                        case "background": theme.backgroundColor = parseColor(value); break;
                        case "border": theme.borderColor = parseColor(value); break;
                        case "text": theme.textColor = parseColor(value); break;
                        case "direction": theme.directionColor = parseColor(value); break;
                        case "north": theme.northColor = parseColor(value); break;
                        case "east": theme.eastColor = parseColor(value); break;
                        case "south": theme.southColor = parseColor(value); break;
                        case "west": theme.westColor = parseColor(value); break;
                        case "playerDirection": theme.playerDirectionColor = parseColor(value); break;
                        case "coordinates": theme.coordinatesColor = parseColor(value); break;
                        case "dimension": theme.dimensionColor = parseColor(value); break;
                        case "biome": theme.biomeColor = parseColor(value); break;
                    }
                    break;
                    
                case "playerDirection":
                    switch (key) {
                        case "position": theme.playerDirectionPosition = value; break;
                        case "offsetX": theme.playerDirectionOffsetX = Integer.parseInt(value); break;
                        case "offsetY": theme.playerDirectionOffsetY = Integer.parseInt(value); break;
                    }
                    break;
                    
                case "coordinates":
                    switch (key) {
                        // Boolean.parseBoolean never throws: "true" in any letter case gives true,
                        // and anything else, including a typo, quietly gives false.
                        case "show": theme.showCoordinates = Boolean.parseBoolean(value); break;
                        case "position": theme.coordinatesPosition = value; break;
                        case "offsetX": theme.coordinatesOffsetX = Integer.parseInt(value); break;
                        case "offsetY": theme.coordinatesOffsetY = Integer.parseInt(value); break;
                        case "format": theme.coordinatesFormat = value; break;
                    }
                    break;
                    
                case "dimension":
                    switch (key) {
                        case "position": theme.dimensionPosition = value; break;
                        case "offsetX": theme.dimensionOffsetX = Integer.parseInt(value); break;
                        case "offsetY": theme.dimensionOffsetY = Integer.parseInt(value); break;
                        case "show": theme.showDimension = Boolean.parseBoolean(value); break;
                    }
                    break;
                    
                case "biome":
                    switch (key) {
                        case "position": theme.biomePosition = value; break;
                        case "offsetX": theme.biomeOffsetX = Integer.parseInt(value); break;
                        case "offsetY": theme.biomeOffsetY = Integer.parseInt(value); break;
                        case "show": theme.showBiome = Boolean.parseBoolean(value); break;
                    }
                    break;
                    
                case "appearance":
                    switch (key) {
                        case "showBorder": theme.showBorder = Boolean.parseBoolean(value); break;
                        case "borderWidth": theme.borderWidth = Integer.parseInt(value); break;
                        case "borderRadius": theme.borderRadius = Integer.parseInt(value); break;
                        case "showBackground": theme.showBackground = Boolean.parseBoolean(value); break;
                        case "backgroundPadding": theme.backgroundPadding = Integer.parseInt(value); break;
                        case "textScale": theme.textScale = Float.parseFloat(value); break;
                        case "textShadow": theme.textShadow = Boolean.parseBoolean(value); break;
                    }
                    break;
                    
                case "animation":
                    switch (key) {
                        case "smoothRotation": theme.smoothRotation = Boolean.parseBoolean(value); break;
                        case "rotationSpeed": theme.rotationSpeed = Float.parseFloat(value); break;
                    }
                    break;
            }
        } catch (Exception e) {
            // Skip invalid values
            System.out.println("Better Compass: Error parsing " + section + "." + key + " = " + value);
        }
    }
    
    /**
     * Parse color value (supports 0xRRGGBB, 0xAARRGGBB, #RRGGBB, #AARRGGBB, rgb/rgba format or a plain integer)
     */
    private static int parseColor(String value) {
        // The loader already trims values; trimming again keeps this correct for other callers.
        value = value.trim();
        
        try {
            // Handle 0xAARRGGBB format
            if (value.startsWith("0x") || value.startsWith("0X")) {
                // For example, "0xFF0000" has 6 digits, gets FF added in front and becomes opaque
                // red 0xFFFF0000. Any other length falls through to the checks below and usually
                // ends as white.
                String hex = value.substring(2);
                // The digits are parsed as a long because "FFAAAAAA" overflows a signed int; the
                // cast keeps the low 32 bits, giving 0xFFAAAAAA.
                if (hex.length() == 6) {
                    // Add full alpha
                    return (int) Long.parseLong("FF" + hex, 16);
                } else if (hex.length() == 8) {
                    // Full ARGB
                    return (int) Long.parseLong(hex, 16);
                }
            }
            
            // Handle #RRGGBB or #AARRGGBB format
            if (value.startsWith("#")) {
                // Same handling as the 0x prefix: 6 digits get opaque alpha and 8 digits are read
                // as AARRGGBB.
                String hex = value.substring(1);
                if (hex.length() == 6) {
                    // Add full alpha
                    return (int) Long.parseLong("FF" + hex, 16);
                } else if (hex.length() == 8) {
                    // Full ARGB
                    return (int) Long.parseLong(hex, 16);
                }
            }
            
            // Handle rgb(r,g,b) and rgba(r,g,b,a) formats
            if (value.startsWith("rgb(") || value.startsWith("rgba(")) {
                // The text between the first '(' and the last ')' is taken; if there is no ')',
                // substring throws and the catch returns white.
                String content = value.substring(value.indexOf('(') + 1, value.lastIndexOf(')'));
                // Fewer than three parts makes the next lines throw an index error, which also
                // ends in white.
                String[] parts = content.split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());
                // Alpha is a whole number, 255 when absent; "rgba(0,0,0,0.5)" fails to parse and
                // gives white. For example, rgb(255,128,0) becomes (255<<24)|(255<<16)|(128<<8)|0
                // = 0xFFFF8000.
                int a = parts.length > 3 ? Integer.parseInt(parts[3].trim()) : 255;
                return (a << 24) | (r << 16) | (g << 8) | b;
            }
            
            // Try parsing as plain integer
            return Integer.parseInt(value);
            
        } catch (Exception e) {
            // The value is logged and replaced with 0xFFFFFFFF, so a bad color shows as opaque
            // white rather than stopping the load.
            System.out.println("Better Compass: Error parsing color '" + value + "', using white");
            return 0xFFFFFFFF; // Default to white
        }
    }
    
    /**
     * Get current active theme
     */
    public static Theme getCurrentTheme() {
        // Lazy setup: the first call loads from disk, and because initialize always leaves a theme
        // in place, later calls do not reload.
        if (currentTheme == null) {
            initialize();
        }
        return currentTheme;
    }
    
    /**
     * Get theme by name
     */
    public static Theme getTheme(String themeName) {
        // Returns null for names that were never loaded, including before initialize runs; lookups
        // are case-sensitive.
        return loadedThemes.get(themeName);
    }
    
    /**
     * Set current theme by name
     */
    public static boolean setTheme(String themeName) {
        // Only themes already in the map can be chosen; a new file on disk needs reloadThemes
        // first.
        Theme theme = loadedThemes.get(themeName);
        if (theme != null) {
            currentTheme = theme;
            return true;
        }
        // On failure the active theme stays unchanged, so callers can report the bad name without
        // losing the current display.
        return false;
    }
    
    /**
     * Get all available theme names
     */
    public static List<String> getAvailableThemes() {
        // A fresh list, so changing it does not touch the map; its order follows HashMap iteration
        // and is not sorted.
        return new ArrayList<>(loadedThemes.keySet());
    }
    
    /**
     * Get all loaded themes
     */
    public static Map<String, Theme> getAllThemes() {
        // Only the map is copied; the Theme objects are shared, so changing a field on one changes
        // the loaded theme as well.
        return new HashMap<>(loadedThemes);
    }
    
    /**
     * Reload all themes from files
     */
    public static void reloadThemes() {
        // Before any initialize the name falls back to "default", so a reload done first still
        // tries to pick that theme.
        String currentThemeName = currentTheme != null ? currentTheme.name : "default";
        // Clearing first means themes whose files were deleted or renamed disappear, and every
        // Theme object is rebuilt, so references held from before the reload no longer match the
        // map.
        loadedThemes.clear();
        
        Path configPath = new File("config").toPath();
        File themesDir = configPath.resolve(THEMES_DIR).toFile();
        // Unlike initialize, this neither creates the folder nor writes the presets, so a missing
        // folder leaves the map empty.
        loadThemesFromDirectory(themesDir);
        
        // Restore current theme if it still exists
        if (loadedThemes.containsKey(currentThemeName)) {
            // The name is matched again, so a theme that is still on disk stays active after its
            // values are refreshed.
            currentTheme = loadedThemes.get(currentThemeName);
        } else if (loadedThemes.containsKey("default")) {
            currentTheme = loadedThemes.get("default");
        } else if (!loadedThemes.isEmpty()) {
            currentTheme = loadedThemes.values().iterator().next();
        } else {
            // This fallback becomes active but is not put in the map, so getTheme("default")
            // returns null and getAvailableThemes is empty until files are restored and reloaded.
            currentTheme = new Theme("default");
        }
        
        // The count is the map size, so it leaves out the unmapped fallback and reports 0 in that
        // case.
        System.out.println("Better Compass: Reloaded " + loadedThemes.size() + " theme(s)");
    }
}

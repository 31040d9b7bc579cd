/*
 * Holds every setting that describes how the compass HUD looks, each field initialised to the
 * default theme's value. copy() yields an independent duplicate. The fields are public and mutable
 * with no validation in this class, so any int, float or string is accepted and code that loads or
 * edits a theme writes them directly.
 */
package com.daldenor.bettercompass;

public class Theme {
    /**
     * Descriptive metadata; nothing in this class reads these four values.
     */
    public String name = "default";
    public String description = "Default Better Compass theme";
    public String author = "Better Compass";
    public String version = "1.0";
    
    // HUD Position and Layout
    public String hudPosition = "top-center";
    public int hudOffsetX = 0;
    public int hudOffsetY = 10;
    
    // Compass Settings
    public int compassWidth = 400;
    public int compassHeight = 20;
    public int spacing = 90;
    public float compassScale = 1.0f;
    
    // Colors (ARGB)
    public int backgroundColor = 0x80000000; // Semi-transparent black
    public int borderColor = 0xFFFFFFFF; // White
    public int textColor = 0xFFFFFFFF; // White
    public int directionColor = 0xFFAAAAAA; // Light gray
    
    // Direction-specific colors
    public int northColor = 0xFFFF0000; // Red
    public int southColor = 0xFFFFFFFF; // White
    public int eastColor = 0xFFFFFFFF; // White  
    public int westColor = 0xFFFFFFFF; // White
    
    // Player direction text settings
    public int playerDirectionColor = 0xFFFFFFFF; // White
    public String playerDirectionPosition = "center";
    public int playerDirectionOffsetX = 0;
    public int playerDirectionOffsetY = 5;
    
    // Coordinate display settings
    public boolean showCoordinates = false;
    /**
     * Coordinates start hidden in two ways: showCoordinates is false and the position string is
     * "none".
     */
    public String coordinatesPosition = "none";
    public int coordinatesOffsetX = 0;
    public int coordinatesOffsetY = 5;
    public int coordinatesColor = 0xFFFFFFFF;
    /**
     * Holds three %d placeholders in X, Y, Z order, so it expects three integer arguments.
     */
    public String coordinatesFormat = "X: %d Y: %d Z: %d"; // Custom format
    
    // Dimension display settings
    public int dimensionColor = 0xFFFFFFFF;
    public String dimensionPosition = "below-coordinates";
    public int dimensionOffsetX = 0;
    public int dimensionOffsetY = 12;
    public boolean showDimension = false;
    
    // Biome display settings
    public int biomeColor = 0xFFFFFFFF;
    public String biomePosition = "below-dimension";
    public int biomeOffsetX = 0;
    public int biomeOffsetY = 12;
    public boolean showBiome = false;
    
    // Visual Effects
    public boolean showBorder = false;
    public int borderWidth = 1;
    public int borderRadius = 3;
    public boolean showBackground = false;
    public int backgroundPadding = 4;
    
    // Text Effects
    public float textScale = 1.0f;
    public boolean textShadow = false;
    
    // Rotation and Animation
    public boolean smoothRotation = true;
    public float rotationSpeed = 0.3f;
    
    /**
     * Leaves every field at its initialiser, giving the default theme.
     */
    public Theme() {
    }
    
    /**
     * Only the name changes; description, author and every layout value stay at the defaults.
     */
    public Theme(String name) {
        this.name = name;
    }
    
    // Create a copy of this theme
    public Theme copy() {
        // Starts from a default Theme, so any field left out of the list below reverts to its
        // default in the copy; each new field needs a matching line here.
        Theme copy = new Theme();
        // Assigning String references is enough because strings are immutable. Since every field
        // is a primitive or a String, later edits to the copy never reach the original.
        copy.name = this.name;
        copy.description = this.description;
        copy.author = this.author;
        copy.version = this.version;
        
        copy.hudPosition = this.hudPosition;
        copy.hudOffsetX = this.hudOffsetX;
        copy.hudOffsetY = this.hudOffsetY;
        
        copy.compassWidth = this.compassWidth;
        copy.compassHeight = this.compassHeight;
        copy.spacing = this.spacing;
        copy.compassScale = this.compassScale;
        
        copy.backgroundColor = this.backgroundColor;
        copy.borderColor = this.borderColor;
        copy.textColor = this.textColor;
        copy.directionColor = this.directionColor;
        
        // Copy direction colors
        copy.northColor = this.northColor;
        copy.southColor = this.southColor;
        copy.eastColor = this.eastColor;
        copy.westColor = this.westColor;
        
        // Copy player direction settings
        copy.playerDirectionColor = this.playerDirectionColor;
        copy.playerDirectionPosition = this.playerDirectionPosition;
        copy.playerDirectionOffsetX = this.playerDirectionOffsetX;
        copy.playerDirectionOffsetY = this.playerDirectionOffsetY;
        
        // Copy coordinate settings
        copy.showCoordinates = this.showCoordinates;
        copy.coordinatesPosition = this.coordinatesPosition;
        copy.coordinatesOffsetX = this.coordinatesOffsetX;
        copy.coordinatesOffsetY = this.coordinatesOffsetY;
        copy.coordinatesColor = this.coordinatesColor;
        copy.coordinatesFormat = this.coordinatesFormat;
        
        // Copy dimension settings
        copy.showDimension = this.showDimension;
        copy.dimensionColor = this.dimensionColor;
        copy.dimensionPosition = this.dimensionPosition;
        copy.dimensionOffsetX = this.dimensionOffsetX;
        copy.dimensionOffsetY = this.dimensionOffsetY;
        
        // Copy biome settings
        copy.showBiome = this.showBiome;
        copy.biomeColor = this.biomeColor;
        copy.biomePosition = this.biomePosition;
        copy.biomeOffsetX = this.biomeOffsetX;
        copy.biomeOffsetY = this.biomeOffsetY;
        
        copy.showBorder = this.showBorder;
        copy.borderWidth = this.borderWidth;
        copy.borderRadius = this.borderRadius;
        copy.showBackground = this.showBackground;
        copy.backgroundPadding = this.backgroundPadding;
        
        copy.textScale = this.textScale;
        copy.textShadow = this.textShadow;
        
        copy.smoothRotation = this.smoothRotation;
        copy.rotationSpeed = this.rotationSpeed;
        
        return copy;
    }
}

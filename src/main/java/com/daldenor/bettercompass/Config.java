package com.daldenor.bettercompass;

/**
 * Configuration locale du mod
 */
public class Config {
    public boolean requireCompass = true;
    /**
     * Changed by the theme set command only after ThemeManager.setTheme accepts the name.
     */
    public String currentTheme = "default";
}

package com.daldenor.bettercompass;

/**
 * Configuration class that holds the limited set of settings that servers can control
 */
public class ServerOnlyConfig {
    public String serverSetting1 = "default";
    public int serverSetting2 = 0;
    
    // Server compass control settings
    public String requireCompass = "client"; // "true", "false", or "client"
    /**
     * Both readers use Boolean.parseBoolean, so any value other than true leaves this false.
     */
    public boolean serverForceTheme = false;
    public String serverTheme = "default"; // Only used if serverForceTheme is true
}

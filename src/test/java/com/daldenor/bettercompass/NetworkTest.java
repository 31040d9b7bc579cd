/*
 * Checks that a server_config.toml forcing a theme is sent to a joining player, and that after the
 * file is deleted the next join in the same Game draws with the player's own theme.
 */
package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NetworkTest {
    /**
     * The compact theme's border colour, used to tell whether that theme is drawn.
     */
    private static final String COMPACT_BORDER = "color 0xFF555555";

    @BeforeEach
    void newInstall() throws Exception {
        Game.wipeConfig();
    }

    @Test
    void serverForcedThemeReachesTheJoiningPlayer() throws Exception {
        Game.write("server_config.toml", "requireCompass = \"client\"\nserverForceTheme = true\nserverTheme = \"compact\"\n");
        Game game = new Game();

        String forced = game.run("join", "give compass", "frame");
        assertTrue(forced.contains("Received server configuration"), forced);
        assertTrue(forced.contains(COMPACT_BORDER), forced);

        game.run("leave");
        // Removing the server file between joins shows the forced theme does not outlast leaving.
        Files.delete(Game.CONFIG.resolve("server_config.toml"));
        String own = game.run("join", "frame");
        assertTrue(own.contains("text \"S\""), own);
        assertFalse(own.contains(COMPACT_BORDER), own);
    }
}

/*
 * Checks the per-server settings files, chosen by host and port at join and dropped on leaving,
 * and how the server's requireCompass value of true, false or client combines with the player's
 * own setting and a held compass.
 */
package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerSettingsTest {
    @BeforeEach
    void newInstall() throws Exception {
        Game.wipeConfig();
    }

    @Test
    void perServerFileGivesTheSettingsUntilLeaving() throws Exception {
        // The file name joins host and port with an underscore in place of the colon.
        Game.write("server_play.example.com_25565.toml",
                "requireCompass = \"false\"\nserverForceTheme = true\nserverTheme = \"compact\"\n");
        Game game = new Game();

        String forced = game.run("join play.example.com:25565", "frame");
        assertTrue(forced.contains("Using server configuration for play.example.com:25565"), forced);
        assertTrue(forced.contains("text \"S\""), forced);
        assertTrue(forced.contains("color 0xFF555555"), forced);

        // A host with no file of its own brings back the player's defaults: a compass is required
        // and none is held, so no text is drawn.
        String other = game.run("leave", "join other.example.com", "frame");
        assertFalse(other.contains("text \""), other);
        assertFalse(other.contains("color 0xFF555555"), other);
    }

    @Test
    void serverRequireCompassAgainstThePlayersSetting() throws Exception {
        // True and false override the player's setting either way; only client lets the player's
        // value decide.
        Game game = new Game();
        assertFalse(drawsHud(game, "true", false, false));
        assertTrue(drawsHud(game, "true", false, true));
        assertTrue(drawsHud(game, "false", true, false));
        assertFalse(drawsHud(game, "client", true, false));
        assertTrue(drawsHud(game, "client", false, false));
    }

    private static boolean drawsHud(Game game, String server, boolean player, boolean compass) throws Exception {
        Game.write("server_config.toml", "requireCompass = \"" + server + "\"\n");
        Game.write("client_config.toml", "requireCompass = " + player + "\n");
        // Leaving drops the previous settings, clear empties the inventory, and the join rereads
        // both files.
        return game.run("leave", "clear", compass ? "give compass" : "clear", "join", "frame").contains("text \"");
    }
}

/*
 * Checks that client_config.toml is written on the first start and read back on a restart, on join
 * and on /bettercompass reload, and that its requireCompass and currentTheme values take effect.
 */
package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    @BeforeEach
    void newInstall() throws Exception {
        Game.wipeConfig();
    }

    @Test
    void chosenThemeComesBackAfterARestartAndAJoin() throws Exception {
        // Each new Game starts over in its own class loader, so the theme can come back only
        // through the file.
        new Game().run("join", "/bettercompass theme set colorful");
        assertTrue(Game.read("client_config.toml").contains("currentTheme = \"colorful\""));

        String current = new Game().run("join", "/bettercompass theme current");
        assertTrue(current.contains("Current theme: colorful"), current);
    }

    @Test
    void requireCompassFromThePlayersFile() throws Exception {
        Game game = new Game();
        assertTrue(Game.read("client_config.toml").contains("requireCompass = true"));
        // With the default requireCompass = true and no compass held, the frame draws no text at
        // all.
        assertFalse(game.run("join", "frame").contains("text \""));

        // The reload rereads the hand-edited file; with requireCompass off the strip is drawn
        // without a compass.
        Game.write("client_config.toml", "# by hand\nrequireCompass = false\ncurrentTheme = \"default\"\n");
        assertTrue(game.run("/bettercompass reload", "frame").contains("text \"S\""));
    }

    @Test
    void joinReloadsThePlayersConfigAndTheThemeFiles() throws Exception {
        Game game = new Game();
        Game.write("themes/night.toml", "[metadata]\nname = \"night\"\n");
        // A file without requireCompass keeps the default for that key.
        Game.write("client_config.toml", "currentTheme = \"compact\"\n");
        String list = game.run("join", "/bettercompass theme list");
        assertTrue(list.contains("night"), list);
        assertTrue(list.contains("▶ compact (current)"), list);
    }
}

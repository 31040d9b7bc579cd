/*
 * Checks what a first start writes into the config folder: the four built-in theme files, loaded
 * at once, and a server_config.toml with its defaults, which a later start leaves as it is.
 */
package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeEach
    void newInstall() throws Exception {
        Game.wipeConfig();
    }

    @Test
    void startWritesTheFourDefaultThemesAndLoadsThem() throws Exception {
        Game game = new Game();
        String list = game.run("/bettercompass theme list");
        for (String name : List.of("default", "compact", "colorful", "immersive")) {
            assertTrue(Files.exists(Game.CONFIG.resolve("themes/" + name + ".toml")), name);
            assertTrue(list.contains(name), name);
        }
    }

    @Test
    void serverStartWritesItsConfigOnlyWhenMissing() throws Exception {
        // Starting is enough to write the server file; no world is joined.
        new Game();
        String defaults = Game.read("server_config.toml");
        assertTrue(defaults.contains("requireCompass = \"client\""), defaults);
        assertTrue(defaults.contains("serverForceTheme = false"), defaults);
        assertTrue(defaults.contains("serverTheme = \"default\""), defaults);

        // A file cut down by hand to one key is kept byte for byte, with no missing keys added
        // back.
        Game.write("server_config.toml", "serverForceTheme = true\n");
        new Game();
        assertEquals("serverForceTheme = true\n", Game.read("server_config.toml"));
    }
}

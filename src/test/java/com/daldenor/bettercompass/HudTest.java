package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    // The default theme's strip is centred on the 480 wide screen
    private static final int CENTRE = 240;

    private Game game;

    @BeforeEach
    void startInAWorldWithACompass() throws Exception {
        Game.wipeConfig();
        game = new Game();
        game.run("join", "give compass");
    }

    @Test
    void stripTurnsWithThePlayer() throws Exception {
        String north = game.run("turn 180", "frame");
        assertTrue(Game.at(north, "E")[0] > CENTRE, north);
        assertTrue(Game.at(north, "W")[0] < CENTRE, north);

        String east = game.run("turn 270", "frame");
        assertTrue(Game.at(east, "S")[0] > CENTRE, east);
        assertTrue(Game.at(east, "N")[0] < CENTRE, east);
    }

    @Test
    void immersiveThemeShowsTheBiome() throws Exception {
        String frame = game.run("/bettercompass theme set immersive", "frame");
        assertNotNull(Game.at(frame, "plains"), frame);

        frame = game.run("biome minecraft:desert", "frame");
        assertNotNull(Game.at(frame, "desert"), frame);
        assertFalse(frame.contains("Error"), frame);
    }
}

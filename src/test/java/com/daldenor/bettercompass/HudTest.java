/*
 * Checks what the HUD draws in each frame for a player who has just joined a world holding a
 * compass: the turning direction strip, the degrees and coordinates, theme layout anchors, border
 * and background fills, dimension and biome names, smooth rotation and the toggle key. Positions
 * are read from the printed frame with Game.at, on a 480 by 270 screen.
 */
package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
        game = Game.inAWorldWithACompass();
    }

    @Test
    void stripTurnsWithThePlayer() throws Exception {
        // At yaw 180 the player faces north, so east lies right of centre and west left; at 270 it
        // faces east, with south to the right and north to the left.
        String north = game.run("turn 180", "frame");
        assertTrue(Game.at(north, "E")[0] > CENTRE, north);
        assertTrue(Game.at(north, "W")[0] < CENTRE, north);

        String east = game.run("turn 270", "frame");
        assertTrue(Game.at(east, "S")[0] > CENTRE, east);
        assertTrue(Game.at(east, "N")[0] < CENTRE, east);
    }

    @Test
    void immersiveThemeShowsTheBiome() throws Exception {
        // With no biome set the world reports plains; a changed biome shows only the part after
        // the namespace, and no Error text appears.
        String frame = game.run("/bettercompass theme set immersive", "frame");
        assertNotNull(Game.at(frame, "plains"), frame);

        frame = game.run("biome minecraft:desert", "frame");
        assertNotNull(Game.at(frame, "desert"), frame);
        assertFalse(frame.contains("Error"), frame);
    }

    @Test
    void frameDrawsTheStripDegreesAndCoordinatesOnlyInAWorld() throws Exception {
        // The coordinates are cut toward zero: 10.7 gives 10 and -3.2 gives -3, not -4 as flooring
        // would.
        String frame = game.run("tp 10.7 70 -3.2", "frame");
        for (String label : new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW"}) {
            assertNotNull(Game.at(frame, label), label);
        }
        // "0°" is 12 px wide: centred on the strip, 20 px from the top
        assertArrayEquals(new int[]{CENTRE - 6, 20}, Game.at(frame, "0°"));
        // "X: 10 Y: 70 Z: -3" is 17 characters, 102 px: centred, 35 px above the bottom
        assertArrayEquals(new int[]{CENTRE - 51, 235}, Game.at(frame, "X: 10 Y: 70 Z: -3"));

        // Once out of a world a frame prints nothing.
        game.run("leave");
        assertEquals("", game.run("frame"));
    }

    @Test
    void smoothRotationTakesTheShortWayRound() throws Exception {
        // rotationSpeed 0.5 moves the shown heading half the remaining way in each frame.
        game.useTheme("smooth", "[animation]\nsmoothRotation = true\nrotationSpeed = 0.5\n");
        // From 0 to 340 is 20 degrees left: half of it gives 350
        assertNotNull(Game.at(game.run("turn 340", "frame"), "350°"));
        // From 350 to 20 is 30 degrees right, across 360: half of it gives 5
        assertNotNull(Game.at(game.run("turn 20", "frame"), "5°"));
    }

    @Test
    void themeLayoutRules() throws Exception {
        // With hudOffsetY 0 the degrees sit 25 px below the top, 5 px below the vertical centre at
        // 135, or 25 px above the bottom at 270; the 200 wide strip is centred 100 px in from its
        // side edge, so 380 on the right.
        String anchors = "[compass]\nwidth = 200\n[position]\nhudOffsetY = 0\nhudPosition = ";
        game.useTheme("left", anchors + "top-left\n");
        assertArrayEquals(new int[]{100 - 6, 25}, Game.at(game.run("frame"), "0°"));
        game.useTheme("right", anchors + "center-right\n");
        assertArrayEquals(new int[]{380 - 6, 140}, Game.at(game.run("frame"), "0°"));
        game.useTheme("bottom", anchors + "bottom-center\n");
        assertArrayEquals(new int[]{CENTRE - 6, 245}, Game.at(game.run("frame"), "0°"));
        // Screen anchors of the degrees: at scale 2 "0°" is 24 px wide, centred on the screen;
        // at the right edge it ends at the edge
        game.useTheme("scaled", "[compass]\nscale = 2.0\n[playerDirection]\nposition = \"top-center\"\n");
        assertArrayEquals(new int[]{CENTRE - 12, 10}, Game.at(game.run("frame"), "0°"));
        game.useTheme("edge", "[playerDirection]\nposition = \"top-right\"\n");
        assertArrayEquals(new int[]{480 - 12, 5}, Game.at(game.run("frame"), "0°"));
        // Info lines anchored to the left edge start at it
        game.useTheme("lines", "[coordinates]\nshow = true\nposition = \"top-left\"\n");
        assertArrayEquals(new int[]{0, 5}, Game.at(game.run("frame"), "X: 0 Y: 64 Z: 0"));

        game.useTheme("border", "[appearance]\nshowBorder = true\nborderWidth = 2\n");
        String border = game.run("frame");
        // Occurrences of fill are counted: a border of width 2 is drawn as four fills, one per
        // side, with no background colour, while a background alone is a single fill.
        assertEquals(4, border.split("fill ").length - 1, border);
        assertFalse(border.contains("color 0x80000000"), border);
        game.useTheme("background", "[appearance]\nshowBackground = true\n");
        String background = game.run("frame");
        assertEquals(1, background.split("fill ").length - 1, background);
        assertTrue(background.contains("color 0x80000000"), background);

        game.useTheme("hidden", "[coordinates]\nshow = true\nposition = \"none\"\n");
        // Position none still draws the line, but at a negative x, off the screen.
        assertTrue(Game.at(game.run("frame"), "X: 0 Y: 64 Z: 0")[0] < 0);
    }

    @Test
    void dimensionNames() throws Exception {
        // Known dimension ids get display names; an unknown one shows the part after the colon.
        game.useTheme("dimension", "[dimension]\nshow = true\nposition = \"top-left\"\n");
        assertNotNull(Game.at(game.run("frame"), "Overworld"));
        assertNotNull(Game.at(game.run("dimension minecraft:the_nether", "frame"), "Nether"));
        assertNotNull(Game.at(game.run("dimension minecraft:the_end", "frame"), "The End"));
        assertNotNull(Game.at(game.run("dimension deepmod:caverns", "frame"), "caverns"));
    }

    @Test
    void toggleKeyHidesAndShowsTheHud() throws Exception {
        // The first h hides the whole HUD so the frame prints nothing; the second brings it back.
        assertEquals("", game.run("press h", "frame"));
        assertNotNull(Game.at(game.run("press h", "frame"), "S"));
    }
}

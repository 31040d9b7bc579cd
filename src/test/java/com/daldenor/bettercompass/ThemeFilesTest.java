/*
 * Loads hand-written theme files in a world with a compass and checks how each colour form and a
 * bad value are read, by matching the colour printed on each label's line of the frame.
 */
package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ThemeFilesTest {
    private Game game;

    @BeforeEach
    void startInAWorldWithACompass() throws Exception {
        game = Game.inAWorldWithACompass();
    }

    @Test
    void handWrittenFileWithEveryColourForm() throws Exception {
        // The comment, the unknown keys and the unknown section are ignored without spoiling the
        // rest of the file.
        game.useTheme("hand", String.join("\n",
                "# a comment, and keys nobody reads",
                "sparkle = yes",
                "[colors]",
                "north = 0x112233",
                "east = 0x80445566",
                "south = #778899",
                "west = #40AABBCC",
                "direction = rgb(1, 2, 3)",
                "playerDirection = rgba(4, 5, 6, 128)",
                "coordinates = 255",
                "dimension = white",
                "[position]",
                "hudOffsetY = abc",
                "[coordinates]",
                "show = true",
                "position = \"top-left\"",
                "[dimension]",
                "show = true",
                "position = \"top-right\"",
                "[extra]",
                "glow = 3",
                ""));
        String frame = game.run("frame");
        // Six-digit hex gets alpha FF and eight-digit keeps its own; rgb gets FF and rgba takes
        // its fourth value, 128 giving 80; the plain number 255 is taken as is, leaving alpha 00;
        // white gives 0xFFFFFFFF.
        assertEquals("0xFF112233", color(frame, "N"));
        assertEquals("0x80445566", color(frame, "E"));
        assertEquals("0xFF778899", color(frame, "S"));
        assertEquals("0x40AABBCC", color(frame, "W"));
        // The direction colour is checked on NE, an in-between label, and playerDirection on the
        // degrees.
        assertEquals("0xFF010203", color(frame, "NE"));
        assertEquals("0x80040506", color(frame, "0°"));
        assertEquals("0x000000FF", color(frame, "X: 0 Y: 64 Z: 0"));
        assertEquals("0xFFFFFFFF", color(frame, "Overworld"));
        // The bad hudOffsetY keeps the default 10: degrees at 20 + 10 + 5
        assertEquals(35, Game.at(frame, "0°")[1]);
    }

    @Test
    void fileWithoutAMetadataNameIsNamedDefault() throws Exception {
        // With default.toml gone, a file with no metadata name takes the name default and is
        // current, since the saved currentTheme is still default.
        Files.delete(Game.CONFIG.resolve("themes/default.toml"));
        Game.write("themes/nameless.toml", "[metadata]\ndescription = \"No name\"\n");
        String list = game.run("/bettercompass theme reload", "/bettercompass theme list");
        assertTrue(list.contains("default (current) - No name"), list);
        assertFalse(list.contains("nameless"), list);
    }

    private static String color(String frame, String label) {
        // The greedy .* stops at the end of a line, so this returns the last eight-digit colour on
        // the label's line.
        Matcher m = Pattern.compile("text \"" + Pattern.quote(label) + "\" .* color (0x[0-9A-F]{8})").matcher(frame);
        return m.find() ? m.group(1) : null;
    }
}

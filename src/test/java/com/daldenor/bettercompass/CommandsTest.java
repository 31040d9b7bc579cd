/*
 * Drives the /bettercompass theme and reload commands through a fresh Game in each test, checking
 * the chat text they print, the completions offered and the theme saved in client_config.toml.
 */
package com.daldenor.bettercompass;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    private Game game;

    @BeforeEach
    void start() throws Exception {
        // Wiping before each Game makes the mod start as on a new install, with the four built-in
        // themes and default as the current one.
        Game.wipeConfig();
        game = new Game();
    }

    @Test
    void themeListMarksTheCurrentThemeAndShowsDescriptions() throws Exception {
        String list = game.run("/bettercompass theme set compact", "/bettercompass theme list");
        // The current theme is marked with ▶ and (current); the others are indented two spaces,
        // and each name is followed by its description.
        assertTrue(list.contains("▶ compact (current) - Compact HUD for small screens"), list);
        assertTrue(list.contains("  default - Classic Better Compass theme"), list);
        assertTrue(list.contains("  colorful - Vibrant modern colors"), list);
        assertTrue(list.contains("  immersive - Immersive exploration HUD"), list);
    }

    @Test
    void themeSetRefusesAnUnknownNameAndCompletesKnownOnes() throws Exception {
        // An unknown name only prints a chat error: the current theme and the saved file both stay
        // at default.
        String refused = game.run("/bettercompass theme set nosuch", "/bettercompass theme current");
        assertTrue(refused.contains("[chat error] Theme not found: nosuch"), refused);
        assertTrue(refused.contains("Current theme: default"), refused);
        assertTrue(Game.read("client_config.toml").contains("currentTheme = \"default\""));

        // The trailing space asks for the empty theme argument, which offers each loaded theme
        // name; the prefix c after theme offers current.
        String names = game.run("tab /bettercompass theme set ");
        for (String name : new String[]{"default", "compact", "colorful", "immersive"}) {
            assertTrue(names.contains(" " + name), names);
        }
        assertTrue(game.run("tab /bettercompass theme c").contains("Completions: current"));
    }

    @Test
    void themeCurrentShowsNameDescriptionAndAuthor() throws Exception {
        String current = game.run("/bettercompass theme set immersive", "/bettercompass theme current");
        assertTrue(current.contains("Current theme: immersive\nDescription: Immersive exploration HUD\nAuthor: Better Compass"), current);
    }

    @Test
    void reloadsLoadHandWrittenThemesAndKeepTheCurrentOne() throws Exception {
        game.run("/bettercompass theme set colorful");
        // A file with only a metadata section still loads and is listed with its description.
        Game.write("themes/night.toml", "[metadata]\nname = \"night\"\ndescription = \"Dark\"\n");
        String themes = game.run("/bettercompass theme reload", "/bettercompass theme list");
        assertTrue(themes.contains("night - Dark"), themes);
        assertTrue(themes.contains("▶ colorful (current)"), themes);

        // The general reload also rereads the theme folder, and both reloads keep the chosen theme
        // current.
        Game.write("themes/dawn.toml", "[metadata]\nname = \"dawn\"\n");
        String all = game.run("/bettercompass reload", "/bettercompass theme list");
        assertTrue(all.contains("dawn"), all);
        assertTrue(all.contains("▶ colorful (current)"), all);
    }
}

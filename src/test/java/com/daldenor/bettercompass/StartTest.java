package com.daldenor.bettercompass;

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
}

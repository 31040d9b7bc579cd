package com.daldenor.bettercompass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * One run of the stand-in game with the mod, in a class loader of its own, so that each Game is a
 * fresh start. Lines are typed as on the launcher's standard input; what they print is returned.
 */
class Game {
    static final Path CONFIG = Paths.get("config", "bettercompass");

    private final Object launcher;
    private final Method handle;
    final String started;

    Game() throws Exception {
        URL[] classpath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> !entry.endsWith("test-classes"))
                .map(Game::url)
                .toArray(URL[]::new);
        ClassLoader loader = new URLClassLoader(classpath, ClassLoader.getPlatformClassLoader());
        Class<?> launcherClass = loader.loadClass("standin.Launcher");
        handle = launcherClass.getMethod("handle", String.class);
        Object[] made = new Object[1];
        started = capture(() -> made[0] = launcherClass.getConstructor(String.class)
                .newInstance("com.daldenor.bettercompass.BetterCompass"));
        launcher = made[0];
    }

    String run(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) handle.invoke(launcher, line);
            return null;
        });
    }

    // A new install, in a world with a compass
    static Game inAWorldWithACompass() throws Exception {
        wipeConfig();
        Game game = new Game();
        game.run("join", "give compass");
        return game;
    }

    // A theme file written by hand, then loaded and made current
    String useTheme(String name, String toml) throws Exception {
        write("themes/" + name + ".toml", "[metadata]\nname = \"" + name + "\"\n" + toml);
        return run("/bettercompass theme reload", "/bettercompass theme set " + name);
    }

    // Starts with no config folder, as on a new install
    static void wipeConfig() throws IOException {
        if (!Files.exists(Paths.get("config"))) return;
        try (Stream<Path> files = Files.walk(Paths.get("config"))) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    static void write(String file, String text) throws IOException {
        Files.createDirectories(CONFIG.resolve(file).getParent());
        Files.writeString(CONFIG.resolve(file), text);
    }

    static String read(String file) throws IOException {
        return Files.readString(CONFIG.resolve(file));
    }

    // Where the frame drew a label: its x and y, or null when it wasn't drawn
    static int[] at(String frame, String label) {
        Matcher m = Pattern.compile("text \"" + Pattern.quote(label) + "\" at (-?\\d+),(-?\\d+)").matcher(frame);
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : null;
    }

    private interface Action {
        Object run() throws Exception;
    }

    private static String capture(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static URL url(String entry) {
        try {
            return new File(entry).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new UncheckedIOException(e);
        }
    }
}

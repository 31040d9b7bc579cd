/*
 * Registers the /bettercompass command tree when Forge fires RegisterCommandsEvent, and sends each
 * leaf to a handler that reads or changes the state held by ThemeManager and ConfigManager. Every
 * handler wraps its work in a try block and returns 1 after its message. It returns 0 when it
 * catches an exception, and theme set also returns 0 for an unknown name, so no exception reaches
 * the dispatcher. Only setTheme writes the config file. The reload handlers re-read state, and the
 * list and current handlers only format it.
 */
package com.daldenor.bettercompass;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Its only handler is static, so registering the class itself on the Forge event bus, as
 * BetterCompass does, is enough for the event to reach it.
 */
public class BetterCompassCommand {

    // Suggestions pour l'auto-complétion des noms de thèmes
    private static final SuggestionProvider<CommandSourceStack> THEME_SUGGESTIONS = (context, builder) -> {
        // This runs on each completion request rather than once at registration, so the
        // suggestions follow whatever ThemeManager returns at that moment.
        for (String theme : ThemeManager.getAvailableThemes()) {
            builder.suggest(theme);
        }
        // Every theme name is added whatever the player has typed so far; this provider does no
        // filtering of its own.
        return builder.buildFuture();
    };

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The theme argument takes a single word, so a name containing a space cannot be typed.
        // setTheme reads the value back under the same key "theme". Both reload leaves have the
        // name "reload" but sit under different parents, so they do not clash.
        dispatcher.register(Commands.m_82127_("bettercompass")
                // /bettercompass reload
                .then(Commands.m_82127_("reload")
                        .executes(BetterCompassCommand::reloadConfig))

                // /bettercompass theme
                .then(Commands.m_82127_("theme")
                        // /bettercompass theme list
                        .then(Commands.m_82127_("list")
                                .executes(BetterCompassCommand::listThemes))

                        // /bettercompass theme set <theme>
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("theme", StringArgumentType.word())
                                        .suggests(THEME_SUGGESTIONS)
                                        .executes(BetterCompassCommand::setTheme)))

                        // /bettercompass theme reload
                        .then(Commands.m_82127_("reload")
                                .executes(BetterCompassCommand::reloadThemes))

                        // /bettercompass theme current
                        .then(Commands.m_82127_("current")
                                .executes(BetterCompassCommand::currentTheme))));
    }

    // Commande unique pour config et thèmes
    private static int reloadConfig(CommandContext<CommandSourceStack> context) {
        // The config is reloaded before the themes. If loadConfig throws, the themes are not
        // reloaded and the catch block reports the message instead.
        try {
            // Recharger la configuration
            ConfigManager.loadConfig();

            // Recharger TOUS les thèmes automatiquement
            ThemeManager.reloadThemes();

            // The true flag is passed with messages that confirm a change of state, and false with
            // the read-only output of listThemes and currentTheme.
            context.getSource().m_288197_(() ->
                    Component.m_237113_("§aBetter Compass configuration and themes reloaded successfully!"), true);
            return 1;
        } catch (Exception e) {
            // If the exception has no message, the text ends in "null", because string
            // concatenation turns a null reference into that word.
            context.getSource().m_81352_(Component.m_237113_("§cError while reloading configuration: " + e.getMessage()));
            return 0;
        }
    }

    private static int listThemes(CommandContext<CommandSourceStack> context) {
        try {
            // Themes appear in the iteration order of the map that ThemeManager returns.
            Map<String, Theme> themes = ThemeManager.getAllThemes();
            StringBuilder message = new StringBuilder("§6Available themes:\n");

            // A line is marked as current only when its map key equals this name field exactly.
            // Both are compared case-sensitively.
            String currentThemeName = ThemeManager.getCurrentTheme().name;

            for (Map.Entry<String, Theme> entry : themes.entrySet()) {
                String themeName = entry.getKey();
                Theme theme = entry.getValue();

                if (themeName.equals(currentThemeName)) {
                    message.append("§a▶ ").append(themeName).append(" §7(current)");
                } else {
                    message.append("§7  ").append(themeName);
                }

                // A description that is null or empty adds nothing, so the line shows only the
                // marker and the name.
                if (theme.description != null && !theme.description.isEmpty()) {
                    message.append(" §8- ").append(theme.description);
                }

                // Each entry ends with a newline, so the message ends with one too. An empty map
                // leaves only the heading.
                message.append("\n");
            }

            context.getSource().m_288197_(() -> Component.m_237113_(message.toString()), false);
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("§cError listing themes: " + e.getMessage()));
            return 0;
        }
    }

    private static int setTheme(CommandContext<CommandSourceStack> context) {
        try {
            String themeName = StringArgumentType.getString(context, "theme");

            // The theme is applied in memory first, and only a success leads to the name being
            // saved. An unknown name leaves the config untouched and returns 0.
            if (ThemeManager.setTheme(themeName)) {
                // Sauvegarder le changement
                Config config = ConfigManager.getConfig();
                config.currentTheme = themeName;
                // The save comes after the in-memory change. If the save throws, the catch block
                // reports an error while the new theme stays applied for this session.
                ConfigManager.saveConfig();

                context.getSource().m_288197_(() ->
                        Component.m_237113_("§aTheme changed to: §6" + themeName), true);
                return 1;
            } else {
                context.getSource().m_81352_(Component.m_237113_("§cTheme not found: " + themeName));
                return 0;
            }
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("§cError setting theme: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Only the themes are reloaded here. The config object and its currentTheme are left as they
     * are.
     */
    private static int reloadThemes(CommandContext<CommandSourceStack> context) {
        try {
            ThemeManager.reloadThemes();

            context.getSource().m_288197_(() ->
                    Component.m_237113_("§aThemes reloaded successfully!"), true);
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("§cError reloading themes: " + e.getMessage()));
            return 0;
        }
    }

    private static int currentTheme(CommandContext<CommandSourceStack> context) {
        try {
            Theme theme = ThemeManager.getCurrentTheme();
            // The name line is always present. The description and author lines are added only
            // when their fields are non-null and non-empty.
            StringBuilder message = new StringBuilder("§6Current theme: §a" + theme.name + "\n");

            if (theme.description != null && !theme.description.isEmpty()) {
                message.append("§7Description: ").append(theme.description).append("\n");
            }

            if (theme.author != null && !theme.author.isEmpty()) {
                message.append("§7Author: ").append(theme.author).append("\n");
            }

            context.getSource().m_288197_(() -> Component.m_237113_(message.toString()), false);
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("§cError getting current theme: " + e.getMessage()));
            return 0;
        }
    }
}

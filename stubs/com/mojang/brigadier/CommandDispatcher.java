// Stand-in for the command library (Brigadier): keeps the command tree and runs typed commands
// through it, with only what this mod and the launcher use.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    // A literal and the tree below it
    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Matches the command word by word against the tree and runs the executes of the node it ends
     * on. An unknown or incomplete command throws.
     */
    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = child(node, word, context);
            if (node == null) {
                throw new IllegalArgumentException("Unknown command: " + input);
            }
        }
        if (node.command == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.command.run(context);
    }

    /**
     * Completes the last word: literal children by prefix, and what an argument's suggestion
     * provider offers.
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S> node = root;
        for (int i = 0; i < words.length - 1 && node != null; i++) {
            node = child(node, words[i], context);
        }
        List<String> completions = new ArrayList<>();
        if (node == null) return completions;
        String last = words[words.length - 1];
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type == null && child.name.startsWith(last)) {
                completions.add(child.name);
            } else if (child.type != null && child.suggestions != null) {
                completions.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder()).join());
            }
        }
        return completions;
    }

    // A literal child named by the word, else an argument child, which reads the word
    private ArgumentBuilder<S> child(ArgumentBuilder<S> node, String word, CommandContext<S> context) {
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type == null && child.name.equals(word)) return child;
        }
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type != null) {
                context.arguments.put(child.name, child.type.parse(word));
                return child;
            }
        }
        return null;
    }
}

// Stand-in for Mojang's Brigadier CommandDispatcher: the command tree, and what parses and runs a typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Runs the Command of the node that takes the input's last part. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        Position<S> position = descend(input, context);
        for (CommandNode<S> child : position.node().getChildren()) {
            if (child.parse(position.last(), context) == position.last().length() && child.getCommand() != null) {
                return child.getCommand().run(context);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    }

    /** What the SuggestionProviders of the arguments under the cursor, at the end of input, suggest. */
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Takes raw input and returns at once; Brigadier's takes ParseResults and returns a
        // CompletableFuture.
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        Position<S> position = descend(input, context);
        for (CommandNode<S> child : position.node().getChildren()) {
            if (child.parse(position.last(), context) == position.last().length()) {
                child.listSuggestions(context, builder);
            }
        }
        return builder.build();
    }

    /** Walks from the root through each part of input that a space ends, as far as a child takes it. */
    private Position<S> descend(String input, CommandContext<S> context) {
        CommandNode<S> node = root;
        for (CommandNode<S> next = root; next != null; ) {
            node = next;
            next = null;
            for (CommandNode<S> child : node.getChildren()) {
                int length = child.parse(input, context);
                if (length > 0 && length < input.length() && input.charAt(length) == ' ') {
                    next = child;
                    input = input.substring(length + 1);
                    break;
                }
            }
        }
        return new Position<>(node, input);
    }

    private record Position<S>(CommandNode<S> node, String last) {
    }
}

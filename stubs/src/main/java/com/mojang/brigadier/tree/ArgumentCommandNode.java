// Stand-in for Mojang's Brigadier ArgumentCommandNode: an argument with its type and suggestions.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;
    private final SuggestionProvider<S> customSuggestions;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, SuggestionProvider<S> customSuggestions) {
        super(name, command);
        this.type = type;
        this.customSuggestions = customSuggestions;
    }

    @Override
    public int parse(String text, CommandContext<S> context) {
        int length = type.length(text);
        context.withArgument(getName(), type.parse(text.substring(0, length)));
        return length;
    }

    @Override
    public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        // With no provider this suggests nothing; Brigadier falls back to the argument type's own
        // suggestions.
        if (customSuggestions != null) {
            customSuggestions.getSuggestions(context, builder);
        }
    }
}

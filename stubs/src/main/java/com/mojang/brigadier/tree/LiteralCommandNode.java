// Stand-in for Mojang's Brigadier LiteralCommandNode: matches its own name as a word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command) {
        super(literal, command);
    }

    @Override
    public int parse(String text, CommandContext<S> context) {
        return text.equals(getName()) || text.startsWith(getName() + " ") ? getName().length() : -1;
    }
}

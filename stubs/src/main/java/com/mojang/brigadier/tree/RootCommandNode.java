// Stand-in for Mojang's Brigadier RootCommandNode: the tree's root, which matches no text.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.context.CommandContext;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", null);
    }

    @Override
    public int parse(String text, CommandContext<S> context) {
        return -1;
    }
}

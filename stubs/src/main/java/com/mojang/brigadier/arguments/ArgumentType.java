// Stand-in for Mojang's Brigadier ArgumentType: how much of the typed text an argument takes, and its value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * Brigadier's reads from a StringReader instead.
     */
    int length(String text);

    T parse(String token);
}

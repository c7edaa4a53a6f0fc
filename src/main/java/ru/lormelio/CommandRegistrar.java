/*
 * Builds the command tree for one command name: a player-name word argument followed by a greedy
 * message argument, each with tab suggestions. A full invocation is logged and passed to
 * MessageHandler.executeWhisper, whose return value becomes the command result. Running the bare
 * name instead sends the localized usage text in red and returns 0.
 */
package ru.lormelio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandRegistrar {
    private static final Logger LOGGER = LoggerFactory.getLogger("aprivatemessages");

    /**
     * Suggests the name of each player in the source's server player list. If the server lookup
     * returns null, no names are offered, but the future still completes.
     */
    private static final SuggestionProvider<class_2168> PLAYER_SUGGESTIONS = (context, builder) -> {
        class_2168 source = context.getSource();
        if (source.method_9211() != null) {
            for (class_3222 player : source.method_9211().method_3760().method_14571()) {
                builder.suggest(player.method_5477().getString());
            }
        }
        return builder.buildFuture();
    };

    /**
     * Offers only the literal placeholder word, as a hint for the free-text argument.
     */
    private static final SuggestionProvider<class_2168> MESSAGE_SUGGESTION = (context, builder) -> {
        builder.suggest("message");
        return builder.buildFuture();
    };

    public static void registerCommand(CommandDispatcher<class_2168> dispatcher, String commandName) {
        // word() stops at the first space, so the name is a single token, while greedyString()
        // takes the rest of the input; for example, 'Steve hi there' gives target 'Steve' and
        // message 'hi there'.
        LiteralCommandNode<class_2168> node = dispatcher.register(class_2170.method_9247(commandName)
                .then(class_2170.method_9244("player", StringArgumentType.word())
                        .suggests(PLAYER_SUGGESTIONS)
                        .then(class_2170.method_9244("message", StringArgumentType.greedyString())
                                .suggests(MESSAGE_SUGGESTION)
                                .executes(context -> {
                                    class_2168 source = context.getSource();
                                    String targetName = StringArgumentType.getString(context, "player");
                                    String message = StringArgumentType.getString(context, "message");
                                    LOGGER.info("Command '{}' triggered by {} with target '{}' and message '{}'",
                                            commandName, source.method_9214(), targetName, message);
                                    return MessageHandler.executeWhisper(source, targetName, message);
                                })))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    source.method_9213(TextFormatter.parseColorCodes(
                            LocalizationManager.getTranslation("aprivatemessages.usage", source))
                            .method_27692(class_124.field_1061));
                    LOGGER.info("Command '{}' executed without arguments by {}", commandName, source.method_9214());
                    // Zero marks the bare command as not successful.
                    return 0;
                }));
        dispatcher.getRoot().addChild(node);
        LOGGER.info("Command '{}' registered successfully.", commandName);
    }
}

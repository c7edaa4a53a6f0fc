/*
 * Carries out a whisper: it checks that the command source is a player, looks up the target by
 * name, then sends each side its own localized line. The sender's text follows the sender's
 * language and the receiver's text follows the receiver's. It returns 1 on delivery and 0 when
 * either check fails, sending a red error to the source.
 */
package ru.lormelio;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger("aprivatemessages");

    public static int executeWhisper(class_2168 source, String targetName, String message) {
        class_3222 sender;
        try {
            // If method_9207 throws, the source is treated as a non-player and answered with the
            // only_players text.
            sender = source.method_9207();
        } catch (Exception e) {
            source.method_9213(TextFormatter.parseColorCodes(LocalizationManager.getTranslation("aprivatemessages.only_players", source))
                    .method_27692(class_124.field_1061));
            LOGGER.warn("Non-player entity {} attempted to use whisper command.", source.method_9214());
            return 0;
        }

        class_3222 receiver = source.method_9211().method_3760().method_14566(targetName);
        // A null result means no player with that name was found, and the typed name is echoed in
        // the error.
        if (receiver == null) {
            source.method_9213(TextFormatter.parseColorCodes(LocalizationManager.getTranslation("aprivatemessages.player_not_found", source, targetName))
                    .method_27692(class_124.field_1061));
            LOGGER.warn("Target player '{}' not found for sender '{}'.", targetName, sender.method_5477().getString());
            return 0;
        }

        String senderMessageRaw = LocalizationManager.getTranslation("aprivatemessages.sent", source, receiver.method_5477().getString(), message);
        class_5250 senderText = TextFormatter.parseColorCodes(senderMessageRaw);
        sender.method_7353(senderText, false);
        LOGGER.info("Sender {} sent message to {}: {}", sender.method_5477().getString(), targetName, senderText.getString());

        // The player overload is used here so this line follows the receiver's language, not the
        // sender's.
        String receiverMessageRaw = LocalizationManager.getTranslation("aprivatemessages.received", receiver, sender.method_5477().getString(), message);
        class_5250 receiverText = TextFormatter.parseColorCodes(receiverMessageRaw);
        receiver.method_7353(receiverText, false);
        LOGGER.info("Receiver {} received message from {}: {}", receiver.method_5477().getString(), sender.method_5477().getString(), receiverText.getString());

        return 1;
    }
}

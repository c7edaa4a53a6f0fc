/*
 * Turns a string with &-prefixed codes into a chain of styled text segments appended to an empty
 * root. Text between codes is buffered and flushed as one segment in the format active at that
 * point. The codes 0-9, a-f and r each pick a format, and text before any recognized code gets the
 * same format as &r.
 */
package ru.lormelio;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextFormatter {
    private static final Logger LOGGER = LoggerFactory.getLogger("aprivatemessages");

    public static class_5250 parseColorCodes(String text) {
        class_5250 result = class_2561.method_43470("");
        StringBuilder currentText = new StringBuilder();
        // Stays null until the first recognized code, and flushes use the &r format meanwhile.
        class_124 currentFormat = null;

        LOGGER.debug("Parsing color codes for text: {}", text);

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // '&' plus the next character is a format code; unknown codes are dropped but still end the current segment
            if (c == '&' && i + 1 < text.length()) {
                // A lone '&' at the very end fails the bounds check above and is kept as plain
                // text; for example, 'a&' yields 'a&'.
                char code = text.charAt(i + 1);
                class_124 newFormat = getFormattingFromCode(code);
                if (!currentText.isEmpty()) {
                    result.method_10852(class_2561.method_43470(currentText.toString())
                            .method_27692(currentFormat != null ? currentFormat : class_124.field_1070));
                    currentText.setLength(0);
                }
                // Each code replaces the previous format rather than adding to it, so '&6Hi
                // &fthere' gives 'Hi ' in format 6 and 'there' in format f.
                if (newFormat != null) {
                    currentFormat = newFormat;
                }
                // Skips the code character so it is not added to the text.
                i++;
            } else {
                currentText.append(c);
            }
        }

        // Flushes the text after the last code; an empty input returns just the empty root.
        if (!currentText.isEmpty()) {
            result.method_10852(class_2561.method_43470(currentText.toString())
                    .method_27692(currentFormat != null ? currentFormat : class_124.field_1070));
        }

        LOGGER.debug("Parsed text result: {}", result.getString());
        return result;
    }

    /**
     * Only lowercase letters are matched, so '&A' returns null and the code is dropped from the
     * output.
     */
    private static class_124 getFormattingFromCode(char code) {
        return switch (code) {
            case '0' -> class_124.field_1074;
            case '1' -> class_124.field_1058;
            case '2' -> class_124.field_1077;
            case '3' -> class_124.field_1062;
            case '4' -> class_124.field_1079;
            case '5' -> class_124.field_1064;
            case '6' -> class_124.field_1065;
            case '7' -> class_124.field_1080;
            case '8' -> class_124.field_1063;
            case '9' -> class_124.field_1078;
            case 'a' -> class_124.field_1060;
            case 'b' -> class_124.field_1075;
            case 'c' -> class_124.field_1061;
            case 'd' -> class_124.field_1076;
            case 'e' -> class_124.field_1054;
            case 'f' -> class_124.field_1068;
            case 'r' -> class_124.field_1070;
            default -> null;
        };
    }
}

// Stand-in for Minecraft's MutableText (class_5250): a text, its formatting and its siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(text);
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    /** What a player's screen shows, with §-codes. */
    @Override
    public String toString() {
        // Minecraft's toString prints a debug form instead of these §-coded colours.
        StringBuilder result = new StringBuilder(formatting == null || formatting == class_124.field_1070 ? "" : formatting.toString());
        result.append(text);
        siblings.forEach(result::append);
        return result.toString();
    }
}

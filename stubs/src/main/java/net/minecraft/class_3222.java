// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a name, a client language and a chat.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 {
    private final String name;
    private final class_8791 clientOptions;
    private final List<class_2561> chat = new ArrayList<>();

    public class_3222(String name, String language) {
        this.name = name;
        this.clientOptions = new class_8791(language);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /**
     * Ignores overlay; Minecraft shows overlay text above the hotbar, not in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public class_8791 method_53823() {
        return clientOptions;
    }

    public List<class_2561> getChat() {
        return chat;
    }
}

// Stand-in for Minecraft's dedicated server: loads the mod as Fabric does and runs the commands typed on standard input.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Arguments: the online players, NAME:LANGUAGE. Input: "NAME: command", or a console command; a trailing tab suggests. */
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        MinecraftServer server = new MinecraftServer();
        for (String arg : args) {
            String[] player = arg.split(":", 2);
            server.playerManager.method_14571().add(new class_3222(player[0], player[1]));
        }
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            int colon = line.indexOf(": ");
            // If the text before ': ' names no online player, the whole line runs as a console
            // command, so "Eve: tell Bob hi" with no Eve online fails to parse.
            class_3222 player = colon > 0 ? server.playerManager.method_14566(line.substring(0, colon)) : null;
            String command = player != null ? line.substring(colon + 2) : line;
            command = command.startsWith("/") ? command.substring(1) : command;
            class_2168 source = new class_2168(server, player);
            try {
                if (command.endsWith("\t")) {
                    String typed = command.substring(0, command.length() - 1);
                    System.out.println("suggestions: " + String.join(", ", dispatcher.getCompletionSuggestions(typed, source).texts()));
                } else {
                    dispatcher.execute(command, source);
                }
            } catch (CommandSyntaxException e) {
                // Reading continues after a CommandSyntaxException; any other exception ends main.
                System.out.println(e.getMessage());
            }
        }
    }
}

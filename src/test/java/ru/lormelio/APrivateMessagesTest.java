/*
 * Drives the mod's private message commands through the server and dispatcher in this test setup
 * and checks the coloured chat lines each player gets. Static initialisation puts Alice (en_us)
 * and Bob (ru_ru) online. start then deletes the seven language files, runs every "main"
 * entrypoint and fires the command registration callback into one shared dispatcher. Each test
 * types a line through run and reads the newest chat message with last. All tests share the same
 * server, dispatcher, language files and growing chat histories.
 */
package ru.lormelio;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class APrivateMessagesTest {
    /**
     * start deletes each of these files and the first test expects each one back, so
     * initialisation must write all seven.
     */
    static final List<String> LANGUAGES = List.of("en_us", "ru_ru", "de_de", "ja_jp", "zh_cn", "fr_fr", "be_by");
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("aprivatemessages");
    static final MinecraftServer SERVER = new MinecraftServer();
    static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    static final class_3222 ALICE = player("Alice", "en_us"), BOB = player("Bob", "ru_ru");

    /**
     * Adds the player to the online list for good, so players made in one test stay online in the
     * tests that follow.
     */
    static class_3222 player(String name, String language) {
        class_3222 player = new class_3222(name, language);
        SERVER.method_3760().method_14571().add(player);
        return player;
    }

    /**
     * Returns the command's result; a line that no node takes throws CommandSyntaxException, and a
     * null player makes a console source.
     */
    static int run(class_3222 player, String command) throws Exception {
        return DISPATCHER.execute(command, new class_2168(SERVER, player));
    }

    /**
     * Throws IndexOutOfBoundsException if the player has no chat yet.
     */
    static String last(class_3222 player) {
        List<?> chat = player.getChat();
        return chat.get(chat.size() - 1).toString();
    }

    @BeforeAll
    static void start() throws Exception {
        // Deleting first makes initialisation write fresh files instead of finding ones left
        // edited by an earlier run.
        for (String lang : LANGUAGES) {
            Files.deleteIfExists(CONFIG.resolve(lang + ".json"));
        }
        // Entrypoints run before the callback fires, because the invoker only reaches listeners
        // that are already registered when it is called.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
    }

    @Test
    void startWritesLanguagesAndRegistersTheFourCommands() throws Exception {
        for (String lang : LANGUAGES) {
            assertTrue(Files.exists(CONFIG.resolve(lang + ".json")), lang);
        }
        for (String command : List.of("tell", "msg", "m", "pm")) {
            // Each alias must return 1, and sending the alias itself as the message tells the four
            // deliveries to Bob apart.
            assertEquals(1, run(ALICE, command + " bob " + command));
            assertEquals("§fЛС §7| §6Alice шепчет вам: §f" + command, last(BOB));
        }
    }

    @Test
    void eachSideReadsItsOwnLanguage() throws Exception {
        run(ALICE, "tell Bob hi &cthere");
        assertEquals("§fPM §7| §6You whispered to Bob: §fhi §cthere", last(ALICE));
        assertEquals("§fЛС §7| §6Alice шепчет вам: §fhi §cthere", last(BOB));
    }

    @Test
    void missingPlayerAndConsoleGetRedErrors() throws Exception {
        // Dave is never added, so the lookup fails: the command returns 0 and Alice gets a red
        // error.
        assertEquals(0, run(ALICE, "tell Dave hi"));
        assertEquals("§cPlayer Dave not found!", last(ALICE));
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // A console source prints to System.out, so the stream is swapped to capture it and
        // restored in finally even if run throws.
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        try {
            assertEquals(0, run(null, "tell Bob hi"));
        } finally {
            System.setOut(out);
        }
        assertEquals("[Server] §cOnly players can send messages!\n", console.toString(StandardCharsets.UTF_8));
    }

    @Test
    void commandAloneGivesUsage() throws Exception {
        assertEquals(0, run(BOB, "tell"));
        assertEquals("§cИспользование: /tell <игрок> <сообщение>", last(BOB));
    }

    @Test
    void suggestsPlayersThenMessage() throws Exception {
        class_2168 source = new class_2168(SERVER, ALICE);
        // Only the first two are checked because Dora and Dieter, from another test, may follow,
        // depending on test order.
        assertEquals(List.of("Alice", "Bob"), DISPATCHER.getCompletionSuggestions("tell ", source).texts().subList(0, 2));
        assertEquals(List.of("message"), DISPATCHER.getCompletionSuggestions("tell Bob hel", source).texts());
    }

    @Test
    void editedFilesAreKeptAndMissingOnesFallBackToEnglish() throws Exception {
        Path en = CONFIG.resolve("en_us.json"), de = CONFIG.resolve("de_de.json"), ja = CONFIG.resolve("ja_jp.json");
        String enText = Files.readString(en), deText = Files.readString(de);
        // pt_br has no language file, so Dora is expected to read English, here the edited English
        // text.
        class_3222 dora = player("Dora", "pt_br"), dieter = player("Dieter", "de_de");
        try {
            String edited = enText.replace("You whispered to", "Sent to");
            Files.writeString(en, edited);
            // Keeps only the sent key, so Dieter's received line is expected to fall back to
            // English.
            Files.writeString(de, "{\"aprivatemessages.sent\": \"&eGesendet\"}");
            // Malformed JSON that init must get through without throwing.
            Files.writeString(ja, "{");
            LocalizationManager.init();
            // Expected to stay exactly as edited, so init must not regenerate an existing file.
            assertEquals(edited, Files.readString(en));
            run(dora, "tell Dieter hi");
            assertEquals("§fPM §7| §6Sent to Dieter: §fhi", last(dora));
            assertEquals("§fPM §7| §6Dora whispers to you: §fhi", last(dieter));
        } finally {
            // Restores the stock texts and reloads them so later tests see them, whatever the
            // order.
            Files.writeString(en, enText);
            Files.writeString(de, deText);
            Files.delete(ja);
            LocalizationManager.init();
        }
    }

    @Test
    void colourCodes() {
        // Traced: a is red, the unknown &x is dropped and b stays red, &r leaves c with no code,
        // and the lone trailing & stays as text.
        assertEquals("§ca§cbc&", TextFormatter.parseColorCodes("&ca&xb&rc&").toString());
    }

    @Test
    void templateThatDoesNotFitItsArgumentsComesBackAsItIs() {
        // One argument for a template with two %s is expected to give back the raw English
        // template, & codes included, instead of failing.
        assertEquals("&fPM &7| &6You whispered to %s: &f%s", LocalizationManager.getTranslation("aprivatemessages.sent", ALICE, "Bob"));
    }
}

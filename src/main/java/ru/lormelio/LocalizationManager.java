/*
 * Keeps per-language message templates in memory, loaded from JSON files in the mod's config
 * folder. init creates the folder, writes a default file for each supported language that has
 * none, then reads every file into TRANSLATIONS, so it must run before any lookup. Lookups take
 * the language string from the player and fall back to en_us for unlisted languages or non-player
 * sources. They fill %s placeholders with String.format. Templates keep their & color codes, which
 * TextFormatter turns into styled text afterwards.
 */
package ru.lormelio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3518;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalizationManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("aprivatemessages");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * This is a per-mod subfolder of the loader's config directory, with files named after the
     * language, such as en_us.json.
     */
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir().resolve(APrivateMessages.MOD_ID);
    /**
     * Only these codes get default files and are loaded; a player whose language is not listed
     * gets en_us text.
     */
    private static final String[] SUPPORTED_LANGUAGES = {"en_us", "ru_ru", "de_de", "ja_jp", "zh_cn", "fr_fr", "be_by"};
    /**
     * Maps a language code to its key-to-template map. It is filled during init and read on each
     * lookup, and a language whose file failed to load has no entry.
     */
    private static final Map<String, Map<String, String>> TRANSLATIONS = new HashMap<>();
    private static final String DEFAULT_LANGUAGE = "en_us";

    /**
     * An IOException while creating the folder is logged and skips loading, so no translations are
     * held.
     */
    public static void init() {
        try {
            if (!Files.exists(CONFIG_DIR)) {
                Files.createDirectories(CONFIG_DIR);
            }
            loadLocalizations();
        } catch (IOException e) {
            LOGGER.error("Failed to initialize localization directory: {}", e.getMessage());
        }
    }

    private static void loadLocalizations() {
        for (String lang : SUPPORTED_LANGUAGES) {
            Path langFile = CONFIG_DIR.resolve(lang + ".json");
            // Existing files are never overwritten, so edited text survives restarts; a missing
            // file is recreated with the built-in text and then read like any other.
            if (!Files.exists(langFile)) {
                createDefaultLocalization(lang, langFile);
            }
            loadLocalization(lang, langFile);
        }
    }

    private static void createDefaultLocalization(String lang, Path langFile) {
        JsonObject defaultLang = new JsonObject();
        // Each case supplies the same five keys. The sent and received templates take two %s
        // values (a name, then the message), player_not_found takes one, and the & codes are left
        // for TextFormatter.
        switch (lang) {
            case "en_us":
                defaultLang.addProperty("aprivatemessages.usage", "Usage: /tell <player> <message>");
                defaultLang.addProperty("aprivatemessages.only_players", "Only players can send messages!");
                defaultLang.addProperty("aprivatemessages.player_not_found", "Player %s not found!");
                defaultLang.addProperty("aprivatemessages.sent", "&fPM &7| &6You whispered to %s: &f%s");
                defaultLang.addProperty("aprivatemessages.received", "&fPM &7| &6%s whispers to you: &f%s");
                break;
            case "ru_ru":
                defaultLang.addProperty("aprivatemessages.usage", "Использование: /tell <игрок> <сообщение>");
                defaultLang.addProperty("aprivatemessages.only_players", "Только игроки могут отправлять сообщения!");
                defaultLang.addProperty("aprivatemessages.player_not_found", "Игрок %s не найден!");
                defaultLang.addProperty("aprivatemessages.sent", "&fЛС &7| &6Вы прошептали %s: &f%s");
                defaultLang.addProperty("aprivatemessages.received", "&fЛС &7| &6%s шепчет вам: &f%s");
                break;
            case "de_de":
                defaultLang.addProperty("aprivatemessages.usage", "Verwendung: /tell <Spieler> <Nachricht>");
                defaultLang.addProperty("aprivatemessages.only_players", "Nur Spieler können Nachrichten senden!");
                defaultLang.addProperty("aprivatemessages.player_not_found", "Spieler %s nicht gefunden!");
                defaultLang.addProperty("aprivatemessages.sent", "&fPM &7| &6Du hast %s zugeflüstert: &f%s");
                defaultLang.addProperty("aprivatemessages.received", "&fPM &7| &6%s flüstert dir: &f%s");
                break;
            case "ja_jp":
                defaultLang.addProperty("aprivatemessages.usage", "使用方法: /tell <プレイヤー> <メッセージ>");
                defaultLang.addProperty("aprivatemessages.only_players", "プレイヤーのみメッセージを送れます！");
                defaultLang.addProperty("aprivatemessages.player_not_found", "プレイヤー %s が見つかりません！");
                defaultLang.addProperty("aprivatemessages.sent", "&fPM &7| &6あなたは%sに囁きました: &f%s");
                defaultLang.addProperty("aprivatemessages.received", "&fPM &7| &6%sがあなたに囁きます: &f%s");
                break;
            case "zh_cn":
                defaultLang.addProperty("aprivatemessages.usage", "用法: /tell <玩家> <消息>");
                defaultLang.addProperty("aprivatemessages.only_players", "只有玩家可以发送消息！");
                defaultLang.addProperty("aprivatemessages.player_not_found", "玩家 %s 未找到！");
                defaultLang.addProperty("aprivatemessages.sent", "&fPM &7| &6你对%s耳语: &f%s");
                defaultLang.addProperty("aprivatemessages.received", "&fPM &7| &6%s对你耳语: &f%s");
                break;
            case "fr_fr":
                defaultLang.addProperty("aprivatemessages.usage", "Utilisation : /tell <joueur> <message>");
                defaultLang.addProperty("aprivatemessages.only_players", "Seuls les joueurs peuvent envoyer des messages !");
                defaultLang.addProperty("aprivatemessages.player_not_found", "Joueur %s non trouvé !");
                defaultLang.addProperty("aprivatemessages.sent", "&fPM &7| &6Vous avez chuchoté à %s : &f%s");
                defaultLang.addProperty("aprivatemessages.received", "&fPM &7| &6%s vous chuchote : &f%s");
                break;
            case "be_by":
                defaultLang.addProperty("aprivatemessages.usage", "Выкарыстанне: /tell <гулец> <паведамленне>");
                defaultLang.addProperty("aprivatemessages.only_players", "Толькі гульцы могуць дасылаць паведамленні!");
                defaultLang.addProperty("aprivatemessages.player_not_found", "Гулец %s не знойдзены!");
                defaultLang.addProperty("aprivatemessages.sent", "&fPM &7| &6Вы шапнулі %s: &f%s");
                defaultLang.addProperty("aprivatemessages.received", "&fPM &7| &6%s шапоча вам: &f%s");
                break;
        }
        // Written as pretty-printed UTF-8 so the non-Latin text stays readable and editable in the
        // file.
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(langFile), StandardCharsets.UTF_8)) {
            GSON.toJson(defaultLang, writer);
            LOGGER.info("Created default localization file: {}", langFile.getFileName());
        } catch (IOException e) {
            LOGGER.error("Failed to create default localization file '{}': {}", langFile.getFileName(), e.getMessage());
        }
    }

    private static void loadLocalization(String lang, Path langFile) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(langFile), StandardCharsets.UTF_8)) {
            JsonObject json = class_3518.method_15276(GSON, reader, JsonObject.class);
            Map<String, String> translations = new HashMap<>();
            // getAsString needs each value to be a JSON primitive; an object or array value
            // throws, and the RuntimeException catch logs it and leaves that language unloaded.
            json.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
            // The map is stored only after every entry has been converted, so a bad file never
            // leaves a partial map behind.
            TRANSLATIONS.put(lang, translations);
            LOGGER.info("Loaded localization for '{}': {}", lang, translations);
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Failed to load localization file '{}': {}", langFile.getFileName(), e.getMessage());
        }
    }

    /**
     * Resolves a template for the source's player, or for en_us when the source is not a player. A
     * missing language falls back to the en_us map, and a missing key falls back to the en_us
     * template, then to the key itself. With args, the template is formatted; for example, 'Player
     * %s not found!' with 'Bob' gives 'Player Bob not found!'.
     */
    public static String getTranslation(String key, class_2168 source, Object... args) {
        class_3222 player = null;
        try {
            // Any exception from method_9207 is taken to mean the source is not a player, so the
            // default language is used.
            player = source.method_9207();
        } catch (Exception ignored) {}
        String language = player != null ? player.method_53823().comp_1951() : DEFAULT_LANGUAGE;
        Map<String, String> translations = TRANSLATIONS.getOrDefault(language, TRANSLATIONS.get(DEFAULT_LANGUAGE));
        // For example, a de_de player whose file lacks 'aprivatemessages.sent' gets the en_us
        // template, and an unknown key returns the key string unchanged.
        String template = translations.getOrDefault(key, TRANSLATIONS.get(DEFAULT_LANGUAGE).getOrDefault(key, key));
        LOGGER.debug("Getting translation for key '{}', language '{}', template '{}', args '{}'", key, language, template, args);
        try {
            // Extra args beyond the %s count are ignored. Too few args or a malformed specifier
            // throws IllegalFormatException, and the raw template is returned instead.
            return args.length > 0 ? String.format(template, args) : template;
        } catch (IllegalFormatException e) {
            LOGGER.warn("Failed to format translation for key '{}': {}", key, e.getMessage());
            return template;
        }
    }

    /**
     * Uses the same lookup and fallback as the source overload, for callers that already hold the
     * player; a null player gets en_us.
     */
    public static String getTranslation(String key, class_3222 player, Object... args) {
        String language = player != null ? player.method_53823().comp_1951() : DEFAULT_LANGUAGE;
        Map<String, String> translations = TRANSLATIONS.getOrDefault(language, TRANSLATIONS.get(DEFAULT_LANGUAGE));
        String template = translations.getOrDefault(key, TRANSLATIONS.get(DEFAULT_LANGUAGE).getOrDefault(key, key));
        LOGGER.debug("Getting translation for key '{}', language '{}', template '{}', args '{}'", key, language, template, args);
        try {
            return args.length > 0 ? String.format(template, args) : template;
        } catch (IllegalFormatException e) {
            LOGGER.warn("Failed to format translation for key '{}': {}", key, e.getMessage());
            return template;
        }
    }
}

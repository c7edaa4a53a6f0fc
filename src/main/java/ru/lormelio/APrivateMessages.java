/*
 * Server entry point: it loads or creates the localization files, then registers one command
 * callback that adds the same private-message command under four names, so /tell, /msg, /m and /pm
 * all reach the same handler.
 */
package ru.lormelio;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class APrivateMessages implements ModInitializer {
    public static final String MOD_ID = "aprivatemessages";
    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Runs before the command callback is registered, because every command reply reads the
        // translations it loads.
        LocalizationManager.init();
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            CommandRegistrar.registerCommand(dispatcher, "tell");
            CommandRegistrar.registerCommand(dispatcher, "msg");
            CommandRegistrar.registerCommand(dispatcher, "m");
            CommandRegistrar.registerCommand(dispatcher, "pm");
        });
        LOGGER.info("APrivateMessages initialized.");
    }
}

/*
 * Holds the single shared config object that the listener and reward code read through get(), and
 * keeps it in step with a pretty-printed JSON file under the Fabric config directory. load()
 * replaces the shared object only when the file parses to a non-null result, writes the defaults
 * out when no file exists, and throws on failure. save() writes the current object and only logs
 * its errors.
 */
package com.cobblemon.khataly.battleimpactor.config;

import com.cobblemon.khataly.battleimpactor.ImpactorBattle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class BattleImpactorConfigManager {

    private BattleImpactorConfigManager() {}

    private static final Path BASE_DIR = FabricLoader.getInstance().getConfigDir().resolve("battleimpactor");
    private static final Path CONFIG_PATH = BASE_DIR.resolve("battleimpactor.json");

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults so get() returns usable values before, or without, a successful load.
     */
    private static BattleImpactorConfig CONFIG = new BattleImpactorConfig();

    public static void load() {
        try {
            Files.createDirectories(BASE_DIR);

            if (Files.exists(CONFIG_PATH)) {
                try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
                    BattleImpactorConfig loaded = GSON.fromJson(r, BattleImpactorConfig.class);
                    // A file that is empty or holds only JSON null parses to null, so the settings
                    // already in use stay.
                    if (loaded != null) CONFIG = loaded;
                }
            } else {
                save(); // cria o arquivo com defaults
            }

            if (CONFIG == null) {
                CONFIG = new BattleImpactorConfig();
            }
        } catch (Exception e) {
            ImpactorBattle.LOGGER.error("[BattleImpactor] Failed to load config: {}", e.toString());
            // Any read or parse failure keeps the settings in use (the defaults at start), leaves
            // the file on disk untouched, and is thrown on so a reload reports it.
            throw new IllegalStateException("Failed to load config", e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(BASE_DIR);
            try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(CONFIG, w);
            }
        } catch (Exception e) {
            ImpactorBattle.LOGGER.error("[BattleImpactor] Failed to save config: {}", e.toString());
        }
    }

    public static BattleImpactorConfig get() {
        return CONFIG;
    }
}

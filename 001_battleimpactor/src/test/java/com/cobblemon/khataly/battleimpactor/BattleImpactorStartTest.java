/*
 * Compares the config file written on the first boot with Gson's serialisation of a default
 * BattleImpactorConfig, then checks that a later load takes its values from a partial file.
 * TestHost boots only once per JVM, so writtenAtBoot holds the first boot's file even if other
 * tests ran first.
 */
package com.cobblemon.khataly.battleimpactor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfig;
import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * B1: the host's boot writes the config with the defaults; a present file is read.
 */
class BattleImpactorStartTest {

    @Test
    void bootWritesDefaultsAndLoadReadsThePresentFile() throws Exception {
        TestHost.player();
        JsonObject written = JsonParser.parseString(TestHost.writtenAtBoot).getAsJsonObject();
        assertEquals(new Gson().toJsonTree(new BattleImpactorConfig()), written);

        // Only two keys are given, and the file goes through writeConfig, which reloads it as an
        // operator's reload would.
        TestHost.writeConfig("{\"basePerPokemon\": 3.5, \"currencies\": [\"impactor:tokens\"]}");
        assertEquals(3.5, BattleImpactorConfigManager.get().basePerPokemon);
        assertEquals(List.of("impactor:tokens"), BattleImpactorConfigManager.get().currencies);
        // Keys missing from the file keep their defaults.
        assertEquals(0.5, BattleImpactorConfigManager.get().levelMultiplier);
        TestHost.resetConfig();
    }
}

/*
 * Checks the reload subcommand end to end. A console source at level 4 and player sources at
 * levels 1 and 2 run it against config files written straight to disk, and the loaded
 * basePerPokemon shows whether each run took effect. Console replies land in consoleOutput in
 * order, so index 1 is the second console reply. The test starts and ends with resetConfig, so the
 * file and the player's chat are back at their defaults for other tests.
 */
package com.cobblemon.khataly.battleimpactor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Host;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/**
 * B4: the reload command, for operators only.
 */
class BattleImpactorCommandTest {

    @Test
    void consoleReloadsTheEditedFileAndPlayersBelowLevelTwoCannot() throws Exception {
        TestHost.resetConfig();
        List<String> consoleOutput = new ArrayList<>();
        // Console replies are captured through the first argument; the last argument, 4, is the
        // level the source runs at.
        class_2168 console = new class_2168(message -> consoleOutput.add(message.getString()), Host.boot(), null, "Server", 4);

        java.nio.file.Files.writeString(TestHost.CONFIG, "{\"basePerPokemon\": 12.0}");
        Host.command(console, "battleimpactor reload");
        assertEquals(List.of("BattleImpactor configuration reloaded successfully."), consoleOutput);
        assertEquals(12.0, BattleImpactorConfigManager.get().basePerPokemon);

        class_3222 player = TestHost.player();
        java.nio.file.Files.writeString(TestHost.CONFIG, "{\"basePerPokemon\": 13.0}");
        // At level 1 the command is not offered at all, so the reply is the unknown-command text
        // and the file holding 13.0 stays unloaded.
        Host.command(new class_2168(player, Host.boot(), player, "Player", 1), "battleimpactor reload");
        assertEquals(12.0, BattleImpactorConfigManager.get().basePerPokemon);
        assertEquals(List.of("Unknown or incomplete command: battleimpactor reload"), player.messages.stream().map(class_2561::getString).toList());

        Host.command(new class_2168(player, Host.boot(), player, "Player", 2), "battleimpactor reload");
        assertEquals(13.0, BattleImpactorConfigManager.get().basePerPokemon);

        // A malformed file is reported, the settings in use stay, and the file is left as it is.
        java.nio.file.Files.writeString(TestHost.CONFIG, "{ not json");
        Host.command(console, "battleimpactor reload");
        assertEquals("An error occurred while reloading the configuration. Check the logs for details.", consoleOutput.get(1));
        assertEquals(13.0, BattleImpactorConfigManager.get().basePerPokemon);
        assertEquals("{ not json", java.nio.file.Files.readString(TestHost.CONFIG));
        TestHost.resetConfig();
    }
}

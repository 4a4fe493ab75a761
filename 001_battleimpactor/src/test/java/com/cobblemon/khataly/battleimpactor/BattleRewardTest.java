/*
 * Drives battle ends through TestHost.battleOver and reads the resulting balances and chat lines.
 * Each test starts from the default config and zero balances in two currencies, then changes the
 * config mid-test with writeConfig; a setting stays in force until the next writeConfig or setUp.
 * The worked sums come from two Pokemon shapes: an opponent at level 20 with every stat at 50 is
 * worth 26, so a team of two is worth 52.
 */
package com.cobblemon.khataly.battleimpactor;

import static com.cobblemon.khataly.battleimpactor.TestHost.balance;
import static com.cobblemon.khataly.battleimpactor.TestHost.battleOver;
import static com.cobblemon.khataly.battleimpactor.TestHost.chat;
import static com.cobblemon.khataly.battleimpactor.TestHost.npc;
import static com.cobblemon.khataly.battleimpactor.TestHost.playerActor;
import static com.cobblemon.khataly.battleimpactor.TestHost.pokemon;
import static com.cobblemon.khataly.battleimpactor.TestHost.setBalance;
import static com.cobblemon.khataly.battleimpactor.TestHost.wild;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import net.minecraft.Host;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * B2 and B3: what a battle's end pays and charges, and the rules behind it.
 */
class BattleRewardTest {
    private class_3222 player;

    @BeforeEach
    void setUp() {
        TestHost.resetConfig();
        player = TestHost.player();
        setBalance(player, "impactor:dollars", "0");
        setBalance(player, "impactor:tokens", "0");
    }

    @Test
    void winAgainstNpcPaysTheLosingTeamsWorth() {
        // Only the losing NPC team is priced; the player's own level-5 Pokemon plays no part, and
        // 2 × 26 gives 52.
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(npc(pokemon(20, 50), pokemon(20, 50))));

        assertEquals(0, new BigDecimal("52.00").compareTo(balance(player, "impactor:dollars")));
        assertEquals(List.of("You earned +52.00 $"), chat(player));
    }

    @Test
    void lossChargesTheWinningTeamsWorthOrNothingWhenShort() {
        TestHost.writeConfig("{\"loseMoneyEnabled\": true}");
        setBalance(player, "impactor:dollars", "100");

        // The 100 covers the charge of 52 and leaves 48.
        battleOver(List.of(npc(pokemon(20, 50), pokemon(20, 50))), List.of(playerActor(player, pokemon(5, 10))));
        assertEquals(0, new BigDecimal("48").compareTo(balance(player, "impactor:dollars")));
        assertEquals(List.of("You lost -52.00 $"), chat(player));

        // This charge of 52 exceeds the 48 left, so nothing is taken and no second message is
        // sent.
        battleOver(List.of(npc(pokemon(20, 50), pokemon(20, 50))), List.of(playerActor(player, pokemon(5, 10))));
        assertEquals(0, new BigDecimal("48").compareTo(balance(player, "impactor:dollars")));
        assertEquals(1, chat(player).size());
    }

    @Test
    void switchesDecideByOpponentType() {
        // Wild opponents pay nothing by default, and do once enabled.
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(wild(pokemon(20, 50))));
        assertEquals(0, BigDecimal.ZERO.compareTo(balance(player, "impactor:dollars")));
        TestHost.writeConfig("{\"winEnableVsWild\": true}");
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(wild(pokemon(20, 50))));
        assertEquals(0, new BigDecimal("26").compareTo(balance(player, "impactor:dollars")));

        // A side mixing NPC and wild actors counts as NPC.
        TestHost.writeConfig("{\"winEnableVsWild\": true, \"winEnableVsNpc\": false}");
        // A side counted as wild would add 26 here; the balance staying at 26 shows the NPC switch
        // decided.
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(npc(pokemon(20, 50)), wild(pokemon(20, 50))));
        assertEquals(0, new BigDecimal("26").compareTo(balance(player, "impactor:dollars")));

        // A player on both sides is PLAYERS; the loser pays only with loseMoneyEnabled.
        MinecraftServer server = Host.boot();
        class_3222 rival = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), "Rival"));
        TestHost.writeConfig("{\"winEnableVsPlayers\": false}");
        // The player beats the rival's team, which would pay 26 if that were allowed.
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(playerActor(rival, pokemon(20, 50))));
        assertEquals(0, new BigDecimal("26").compareTo(balance(player, "impactor:dollars")));

        TestHost.writeConfig("{\"winMoneyEnabled\": false}");
        // With the master switch off, even an NPC win, which pays by default, adds nothing.
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(npc(pokemon(20, 50))));
        assertEquals(0, new BigDecimal("26").compareTo(balance(player, "impactor:dollars")));
    }

    @Test
    void currenciesSkipBadEntriesAndFallBackToThePrimary() {
        // The list holds an invalid key, a key with no registered currency, a blank, a key padded
        // with spaces that still resolves, and the primary. Only tokens and dollars are paid, 26
        // each, and chat shows a single line in $.
        TestHost.writeConfig("{\"currencies\": [\"Not A Key!\", \"impactor:gems\", \" \", \" impactor:tokens \", \"impactor:dollars\"]}");
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(npc(pokemon(20, 50))));
        assertEquals(0, new BigDecimal("26").compareTo(balance(player, "impactor:tokens")));
        assertEquals(0, new BigDecimal("26").compareTo(balance(player, "impactor:dollars")));
        assertEquals(List.of("You earned +26.00 $"), chat(player));

        TestHost.writeConfig("{\"currencies\": [\"impactor:gems\"]}");
        // With no usable entry the reward goes to dollars, so 26 is added to the 26 already there.
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(npc(pokemon(20, 50))));
        assertEquals(0, new BigDecimal("52").compareTo(balance(player, "impactor:dollars")));
    }

    @Test
    void levelIsFlooredAtOneAndStatsAtZero() {
        // Level 0 is raised to 1 and stats of -10 become 0. With levelMultiplier at 0.5 the level
        // gives 0.5, so the result of 10.5 implies a base of 10 per Pokemon. That same base plus
        // 20 × 0.5 = 10 leaves 6 of each 26 above to the stats.
        battleOver(List.of(playerActor(player, pokemon(5, 10))), List.of(npc(pokemon(0, -10))));
        assertEquals(0, new BigDecimal("10.5").compareTo(balance(player, "impactor:dollars")));
    }
}

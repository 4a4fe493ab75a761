/*
 * Shared fixture for the battle tests. The first call to player wipes the config directory and
 * boots the host once per JVM, so the boot writes a fresh default file, which is kept in
 * writtenAtBoot. Config changes go through writeConfig, which writes the file and reloads it in
 * place, and resetConfig returns to all defaults with empty chat. The battle helpers build actors
 * and teams, emit the victory event and tick once, and the economy helpers read and set balances
 * through the economy service.
 */
package com.cobblemon.khataly.battleimpactor;

import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfigManager;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.impactdev.impactor.api.economy.EconomyService;
import net.impactdev.impactor.api.economy.accounts.Account;
import net.impactdev.impactor.api.economy.currency.Currency;
import net.kyori.adventure.key.Key;
import net.minecraft.Host;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Boots the stand-in host once per test JVM, from an empty config directory, and plays battles.
 */
final class TestHost {
    /**
     * The file the boot writes and a reload reads, under the loader's config directory.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("battleimpactor/battleimpactor.json");

    /** The config file as the first boot left it, before any test changed it. */
    static String writtenAtBoot;

    /**
     * Guards the wipe and the boot, so later calls only fetch the player.
     */
    private static boolean booted;

    private TestHost() {}

    static class_3222 player() {
        if (!booted) {
            // Runs before the boot so the boot finds no file and writes the defaults.
            deleteConfigDir();
            booted = true;
            Host.boot();
            try {
                writtenAtBoot = Files.readString(CONFIG);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return Host.player();
    }

    private static void deleteConfigDir() {
        try (Stream<Path> paths = Files.walk(FabricLoader.getInstance().getConfigDir())) {
            // Reverse order visits children before their directories, which must be empty before
            // they can be deleted.
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            // Nothing to delete on a first run.
        }
    }

    /**
     * Writes the config file and reloads it, as an operator would.
     */
    static void writeConfig(String json) {
        try {
            Files.writeString(CONFIG, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BattleImpactorConfigManager.load();
    }

    static void resetConfig() {
        player();
        // An empty object leaves every key at its default.
        writeConfig("{}");
        // Chat from earlier steps is dropped so that chat() starts empty.
        player().messages.clear();
    }

    /**
     * A Pokemon of the level whose six stats each hold statEach.
     */
    static BattlePokemon pokemon(int level, int statEach) {
        return new BattlePokemon(new Pokemon(level, statEach, statEach, statEach, statEach, statEach, statEach));
    }

    static BattleActor npc(BattlePokemon... team) {
        return new BattleActor(ActorType.NPC, List.of(team));
    }

    static BattleActor wild(BattlePokemon... team) {
        return new BattleActor(ActorType.WILD, List.of(team));
    }

    static BattleActor playerActor(class_3222 player, BattlePokemon... team) {
        return new PlayerBattleActor(player, List.of(team));
    }

    /**
     * The battle ends; the server then ticks once, which runs the chat messages it was handed.
     */
    static void battleOver(List<BattleActor> winners, List<BattleActor> losers) {
        CobblemonEvents.BATTLE_VICTORY.emit(new BattleVictoryEvent(winners, losers));
        Host.tick(1);
    }

    static Currency currency(String key) {
        // orElseThrow fails the test when no currency has that key.
        return EconomyService.instance().currencies().currency(Key.key(key)).orElseThrow();
    }

    static Account account(class_3222 player, String currency) {
        // join waits for the account lookup to finish.
        return EconomyService.instance().account(currency(currency), player.method_5667()).join();
    }

    static BigDecimal balance(class_3222 player, String currency) {
        return account(player, currency).balance();
    }

    static void setBalance(class_3222 player, String currency, String amount) {
        Account account = account(player, currency);
        // Withdrawing the whole balance first makes the deposit the exact new balance.
        account.withdraw(account.balance());
        account.deposit(new BigDecimal(amount));
    }

    static List<String> chat(class_3222 player) {
        return player.messages.stream().map(class_2561::getString).toList();
    }
}

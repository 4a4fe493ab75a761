package com.cobblemon.khataly.battleimpactor.reward;

import com.cobblemon.khataly.battleimpactor.ImpactorBattle;
import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfig;
import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfigManager;
import com.cobblemon.khataly.battleimpactor.listener.BattleVictoryListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.impactdev.impactor.api.economy.EconomyService;
import net.impactdev.impactor.api.economy.currency.Currency;
import net.impactdev.impactor.api.economy.transactions.EconomyTransaction;
import net.impactdev.impactor.api.economy.transactions.details.EconomyResultType;
import net.kyori.adventure.key.InvalidKeyException;
import net.kyori.adventure.key.Key;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Handles reward and penalty calculations for Cobblemon battles.
 *
 * This class processes the economic interaction between players
 * and Impactor currencies by either:
 *  - Rewarding the winner of a battle
 *  - Penalizing the loser of a battle (if enabled in configuration)
 *
 * Reward calculations are based on the opponent's Pokémon data:
 *  - Pokémon level
 *  - Base stats total
 *
 * The final reward or penalty is determined using values defined
 * in the configuration file.
 */
public final class BattleRewardHandler {

    private BattleRewardHandler() {}

    /**
     * Represents simplified data from a defeated or opposing Pokémon.
     *
     * @param level Pokémon level
     * @param baseStatsTotal Total of the Pokémon base stats
     */
    public record DefeatedPokemon(int level, int baseStatsTotal) {}

    /**
     * Applies a reward to the player who won a battle.
     *
     * The reward is calculated based on:
     *  - Opponent Pokémon level
     *  - Opponent Pokémon base stats total
     *
     * The reward formula is defined in the configuration:
     *
     * reward =
     * basePerPokemon +
     * (level * levelMultiplier) +
     * (bst * baseStatsMultiplier)
     *
     * @param player Winning player
     * @param enemyTeam List of defeated Pokémon
     * @param opponentType Type of opponent (player, NPC, wild)
     */
    public static void rewardWinner(
            class_3222 player,
            Iterable<DefeatedPokemon> enemyTeam,
            BattleVictoryListener.OpponentType opponentType
    ) {

        // Null arguments return silently. After that the order is: global switch, then the
        // per-opponent switch, then a non-positive total skips payment without a log line.
        if (player == null || enemyTeam == null || opponentType == null) {
            return;
        }

        BattleImpactorConfig cfg = BattleImpactorConfigManager.get();

        if (!cfg.winMoneyEnabled) {
            debug(cfg, "[BattleImpactor] Win reward disabled in config.");
            return;
        }

        if (!isWinEnabledFor(cfg, opponentType)) {
            debug(cfg, "[BattleImpactor] Win reward disabled for opponentType=" + opponentType);
            return;
        }

        // With defaults, a level 20 opponent with a stat sum of 300 is worth 10 + 20*0.5 +
        // 300*0.02 = 26. Two such Pokémon give 52.
        double total = computeTotalReward(cfg, enemyTeam);

        // An empty team, or one where every entry clamps to 0, leaves the total at 0 and nothing
        // is paid.
        if (total <= 0.0) {
            return;
        }

        if (cfg.debugLogging) {
            ImpactorBattle.LOGGER.info(
                    "[BattleImpactor] Paying {} to {} for battle victory (type={}).",
                    total,
                    player.method_7334().getName(),
                    opponentType
            );
        }

        // Returns before any money moves. The deposit and the chat message happen later, from the
        // account futures.
        depositAsync(player, total, cfg);
    }

    /**
     * Applies a penalty to the player who lost a battle.
     *
     * This feature can be enabled or disabled in the configuration.
     *
     * The penalty uses the same reward formula as the winner.
     *
     * @param player Losing player
     * @param enemyTeam List of Pokémon from the winning team
     * @param opponentType Type of opponent (player, NPC, wild)
     */
    public static void penalizeLoser(
            class_3222 player,
            Iterable<DefeatedPokemon> enemyTeam,
            BattleVictoryListener.OpponentType opponentType
    ) {

        if (player == null || enemyTeam == null || opponentType == null) {
            return;
        }

        BattleImpactorConfig cfg = BattleImpactorConfigManager.get();

        if (!cfg.loseMoneyEnabled) {
            debug(cfg, "[BattleImpactor] Lose penalty disabled in config.");
            return;
        }

        if (!isLoseEnabledFor(cfg, opponentType)) {
            debug(cfg, "[BattleImpactor] Lose penalty disabled for opponentType=" + opponentType);
            return;
        }

        // Uses the same formula as the reward, measured on the winning team, so losing to a
        // stronger team costs more.
        double total = computeTotalReward(cfg, enemyTeam);

        if (total <= 0.0) {
            return;
        }

        if (cfg.debugLogging) {
            ImpactorBattle.LOGGER.info(
                    "[BattleImpactor] Charging {} from {} for battle defeat (type={}).",
                    total,
                    player.method_7334().getName(),
                    opponentType
            );
        }

        // Returns at once; the withdrawal finishes asynchronously.
        withdrawAsync(player, total, cfg);
    }

    /**
     * Verifies whether the win reward is enabled for a specific opponent type.
     *
     * @param cfg Mod configuration
     * @param type Battle opponent type
     *
     * @return true if enabled
     */
    private static boolean isWinEnabledFor(
            BattleImpactorConfig cfg,
            BattleVictoryListener.OpponentType type
    ) {
        // The switch covers every OpponentType and has no default, so a new constant will not
        // compile until it is mapped here.
        return switch (type) {
            case PLAYERS -> cfg.winEnableVsPlayers;
            case NPC -> cfg.winEnableVsNpc;
            case WILD -> cfg.winEnableVsWild;
        };
    }

    /**
     * Verifies whether the lose penalty is enabled for a specific opponent type.
     *
     * @param cfg Mod configuration
     * @param type Battle opponent type
     *
     * @return true if enabled
     */
    private static boolean isLoseEnabledFor(
            BattleImpactorConfig cfg,
            BattleVictoryListener.OpponentType type
    ) {
        return switch (type) {
            case PLAYERS -> cfg.loseEnableVsPlayers;
            case NPC -> cfg.loseEnableVsNpc;
            case WILD -> cfg.loseEnableVsWild;
        };
    }

    /**
     * Writes debug messages to the server log when debug mode is enabled.
     *
     * @param cfg Mod configuration
     * @param msg Debug message
     */
    private static void debug(
            BattleImpactorConfig cfg,
            String msg
    ) {

        if (cfg != null && cfg.debugLogging) {
            ImpactorBattle.LOGGER.info(msg);
        }
    }

    /**
     * Computes the total reward/penalty amount based on the opposing Pokémon team.
     *
     * @param cfg Mod configuration
     * @param enemyTeam Pokémon team of the opponent
     *
     * @return calculated monetary value
     */
    private static double computeTotalReward(
            BattleImpactorConfig cfg,
            Iterable<DefeatedPokemon> enemyTeam
    ) {

        double total = 0.0;

        for (DefeatedPokemon pokemon : enemyTeam) {

            if (pokemon == null) {
                continue;
            }

            // Level is floored at 1 and the stat sum at 0. With defaults, a level 0 entry with a
            // stat sum of 0 still earns 10 + 0.5 + 0 = 10.5.
            int level =
                    Math.max(1, pokemon.level());

            int bst =
                    Math.max(0, pokemon.baseStatsTotal());

            double perPokemon =
                    cfg.basePerPokemon +
                            (level * cfg.levelMultiplier) +
                            (bst * cfg.baseStatsMultiplier);

            // A negative per-Pokémon value can only come from negative config values. It adds 0
            // rather than lowering the total, while the debug line below logs it unclamped.
            total += Math.max(0.0, perPokemon);

            if (cfg.debugLogging) {
                ImpactorBattle.LOGGER.info(
                        "[BattleImpactor] calc perPokemon: level={}, bst={}, value={}",
                        level,
                        bst,
                        perPokemon
                );
            }
        }

        if (cfg.debugLogging) {
            ImpactorBattle.LOGGER.info(
                    "[BattleImpactor] calc total reward={}",
                    total
            );
        }

        return total;
    }

    /**
     * Resolves the configured currencies.
     *
     * If currencies are defined in the config,
     * they are resolved using their Impactor keys.
     *
     * Otherwise the primary server currency is used.
     *
     * @param eco Economy service instance
     * @param cfg Mod configuration
     *
     * @return list of resolved currencies
     */
    private static List<Currency> resolveCurrencies(
            EconomyService eco,
            BattleImpactorConfig cfg
    ) {

        Currency primary =
                eco.currencies().primary();

        // A null or empty list falls back to the primary currency.
        if (cfg == null || cfg.currencies == null || cfg.currencies.isEmpty()) {
            return List.of(primary);
        }

        List<Currency> result = new ArrayList<>();

        for (String raw : cfg.currencies) {

            if (raw == null || raw.isBlank()) {
                continue;
            }

            // Trimmed, so an entry with surrounding spaces still parses as a key.
            String s = raw.trim();

            try {

                // Key.key throws InvalidKeyException for malformed strings. That entry is skipped
                // with a warning and the remaining entries are still tried.
                Key key =
                        Key.key(s);

                eco.currencies()
                        .currency(key)
                        .ifPresentOrElse(
                                result::add,
                                () -> ImpactorBattle.LOGGER.warn(
                                        "[BattleImpactor] Currency '{}' not found (key={}), skipping.",
                                        s,
                                        key.asString()
                                )
                        );

            } catch (InvalidKeyException e) {

                ImpactorBattle.LOGGER.warn(
                        "[BattleImpactor] Invalid currency key '{}' (expected namespace:value with valid chars).",
                        s
                );

            } catch (Throwable t) {

                ImpactorBattle.LOGGER.warn(
                        "[BattleImpactor] Error resolving currency '{}': {}",
                        s,
                        t.toString()
                );
            }
        }

        // If nothing resolved, the primary currency is used. Duplicates are not removed, so a key
        // listed twice is applied twice.
        return result.isEmpty()
                ? List.of(primary)
                : result;
    }

    /**
     * Deposits the reward asynchronously into the player's
     * Impactor economy account.
     *
     * @param player Winning player
     * @param amount Reward value
     * @param cfg Mod configuration
     */
    private static void depositAsync(
            class_3222 player,
            double amount,
            BattleImpactorConfig cfg
    ) {

        UUID uuid = player.method_5667();

        EconomyService eco;

        try {
            eco = EconomyService.instance();

        } catch (Throwable t) {

            ImpactorBattle.LOGGER.warn(
                    "[BattleImpactor] Economy unavailable (deposit): {}",
                    t.toString()
            );

            return;
        }

        List<Currency> currencies =
                resolveCurrencies(eco, cfg);

        // Shared by all currency callbacks, so the player gets one message per battle even when
        // several currencies are paid. compareAndSet is needed because callbacks may finish on
        // different threads.
        AtomicBoolean messageSent =
                new AtomicBoolean(false);

        // Each resolved currency receives the full amount; it is not divided among currencies.
        for (Currency currency : currencies) {

            try {

                // A failure for one currency is logged inside its own callback and does not stop
                // the others.
                eco.account(currency, uuid)

                        .whenComplete((account, throwable) -> {

                            if (throwable != null) {

                                ImpactorBattle.LOGGER.warn(
                                        "[BattleImpactor] Failed to fetch account (deposit) for {} currency={}: {}",
                                        uuid,
                                        currency.key(),
                                        throwable.toString()
                                );

                                return;
                            }

                            if (account == null) {

                                ImpactorBattle.LOGGER.warn(
                                        "[BattleImpactor] Account is null for {} (deposit) currency={}",
                                        uuid,
                                        currency.key()
                                );

                                return;
                            }

                            try {

                                // BigDecimal.valueOf goes through the double's shortest decimal
                                // string. That keeps 0.1 as 0.1 rather than its long binary
                                // expansion.
                                EconomyTransaction tx =
                                        account.deposit(BigDecimal.valueOf(amount));

                                // Only a SUCCESS result can send the message, and only the first
                                // successful currency sends it.
                                if (tx.result() == EconomyResultType.SUCCESS) {

                                    if (messageSent.compareAndSet(false, true)) {

                                        MinecraftServer server =
                                                player.method_5682();

                                        if (server != null) {

                                            // whenComplete may run on whichever thread completed
                                            // the future, so the chat message is handed to the
                                            // server thread.
                                            server.execute(() ->
                                                    sendWinMessage(player, amount)
                                            );
                                        }
                                    }

                                } else {

                                    ImpactorBattle.LOGGER.warn(
                                            "[BattleImpactor] Deposit failed for {} currency={}: result={}",
                                            uuid,
                                            currency.key(),
                                            tx.result()
                                    );
                                }

                            } catch (Throwable t) {

                                ImpactorBattle.LOGGER.warn(
                                        "[BattleImpactor] Deposit threw for {} currency={}: {}",
                                        uuid,
                                        currency.key(),
                                        t.toString()
                                );
                            }

                        });

            } catch (Throwable t) {

                // Catches errors thrown by account() itself, before any future exists.
                ImpactorBattle.LOGGER.warn(
                        "[BattleImpactor] Unexpected error while scheduling deposit currency={}: {}",
                        currency.key(),
                        t.toString()
                );
            }
        }
    }

    /**
     * Withdraws the penalty asynchronously from the player's
     * Impactor economy account.
     *
     * @param player Losing player
     * @param amount Penalty value
     * @param cfg Mod configuration
     */
    private static void withdrawAsync(
            class_3222 player,
            double amount,
            BattleImpactorConfig cfg
    ) {

        UUID uuid = player.method_5667();

        EconomyService eco;

        try {
            eco = EconomyService.instance();

        } catch (Throwable t) {

            ImpactorBattle.LOGGER.warn(
                    "[BattleImpactor] Economy unavailable (withdraw): {}",
                    t.toString()
            );

            return;
        }

        List<Currency> currencies =
                resolveCurrencies(eco, cfg);

        // One message per battle across all currencies, as in depositAsync.
        AtomicBoolean messageSent =
                new AtomicBoolean(false);

        for (Currency currency : currencies) {

            try {

                eco.account(currency, uuid)

                        .whenComplete((account, throwable) -> {

                            if (throwable != null) {

                                ImpactorBattle.LOGGER.warn(
                                        "[BattleImpactor] Failed to fetch account (withdraw) for {} currency={}: {}",
                                        uuid,
                                        currency.key(),
                                        throwable.toString()
                                );

                                return;
                            }

                            if (account == null) {

                                ImpactorBattle.LOGGER.warn(
                                        "[BattleImpactor] Account is null for {} (withdraw) currency={}",
                                        uuid,
                                        currency.key()
                                );

                                return;
                            }

                            try {

                                EconomyTransaction tx =
                                        account.withdraw(BigDecimal.valueOf(amount));

                                // Any result other than SUCCESS is only logged. There is no retry,
                                // and no message is sent for that currency.
                                if (tx.result() == EconomyResultType.SUCCESS) {

                                    if (messageSent.compareAndSet(false, true)) {

                                        MinecraftServer server =
                                                player.method_5682();

                                        if (server != null) {

                                            // Sent on the server thread, for the same reason as
                                            // the win message.
                                            server.execute(() ->
                                                    sendLoseMessage(player, amount)
                                            );
                                        }
                                    }

                                } else {

                                    ImpactorBattle.LOGGER.warn(
                                            "[BattleImpactor] Withdraw failed for {} currency={}: result={}",
                                            uuid,
                                            currency.key(),
                                            tx.result()
                                    );
                                }

                            } catch (Throwable t) {

                                ImpactorBattle.LOGGER.warn(
                                        "[BattleImpactor] Withdraw threw for {} currency={}: {}",
                                        uuid,
                                        currency.key(),
                                        t.toString()
                                );
                            }

                        });

            } catch (Throwable t) {

                ImpactorBattle.LOGGER.warn(
                        "[BattleImpactor] Unexpected error while scheduling withdraw currency={}: {}",
                        currency.key(),
                        t.toString()
                );
            }
        }
    }

    /**
     * Sends a chat message to the player
     * confirming the battle reward.
     *
     * @param player Target player
     * @param amount Reward amount
     */
    private static void sendWinMessage(
            class_3222 player,
            double amount
    ) {

        // Two decimals in the default locale, so the separator may be a comma. For example, 26.0
        // shows as "+26.00 $". The symbol is fixed and does not follow the currency used.
        String formatted =
                String.format("+%.2f", amount);

        class_2561 msg =
                class_2561.method_43470("You earned ")
                        .method_27692(class_124.field_1060)
                        .method_10852(
                                class_2561.method_43470(formatted + " $")
                                        .method_27695(class_124.field_1060, class_124.field_1067)
                        );

        player.method_7353(msg, false);
    }

    /**
     * Sends a chat message to the player
     * confirming the battle penalty.
     *
     * @param player Target player
     * @param amount Penalty amount
     */
    private static void sendLoseMessage(
            class_3222 player,
            double amount
    ) {

        // The amount is positive, so this prints for example "-26.00 $".
        String formatted =
                String.format("-%.2f", amount);

        class_2561 msg =
                class_2561.method_43470("You lost ")
                        .method_27692(class_124.field_1061)
                        .method_10852(
                                class_2561.method_43470(formatted + " $")
                                        .method_27695(class_124.field_1061, class_124.field_1067)
                        );

        player.method_7353(msg, false);
    }
}

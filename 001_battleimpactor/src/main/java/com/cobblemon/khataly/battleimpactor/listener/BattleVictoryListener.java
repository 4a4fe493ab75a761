package com.cobblemon.khataly.battleimpactor.listener;

import com.cobblemon.khataly.battleimpactor.ImpactorBattle;
import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfig;
import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfigManager;
import com.cobblemon.khataly.battleimpactor.reward.BattleRewardHandler;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

/**
 * Listener responsible for processing Cobblemon battle results
 * and triggering reward/penalty logic.
 *
 * This class subscribes to the Cobblemon BATTLE_VICTORY event
 * and determines whether the battle was between players, an NPC,
 * or a wild Pokémon encounter. It then collects Pokémon data
 * from both teams and delegates reward/penalty processing
 * to {@link BattleRewardHandler}.
 */
public final class BattleVictoryListener {

    private BattleVictoryListener() {}

    /**
     * Defines the opponent category used to determine
     * which configuration rules should be applied.
     */
    public enum OpponentType {

        /** Battle involving two players. */
        PLAYERS,

        /** Battle involving an NPC trainer. */
        NPC,

        /** Battle involving wild Pokémon encounters. */
        WILD
    }

    /**
     * Registers the Cobblemon battle victory listener.
     */
    public static void register() {
        CobblemonEvents.BATTLE_VICTORY.subscribe(BattleVictoryListener::onBattleVictory);
    }

    /**
     * Event handler triggered when a Cobblemon battle concludes.
     *
     * The handler performs the following steps:
     *
     * 1. Determines the battle type (players, NPC, or wild).
     * 2. Collects Pokémon data from winners and losers.
     * 3. Applies reward logic to winners.
     * 4. Applies penalty logic to losers.
     *
     * @param event Cobblemon battle victory event
     */
    private static void onBattleVictory(BattleVictoryEvent event) {

        if (event == null) {
            return;
        }

        List<BattleActor> winners = new ArrayList<>(event.getWinners());
        List<BattleActor> losers = new ArrayList<>(event.getLosers());

        // Both sides must be non-empty. This also keeps allMatch in determineOpponentType off an
        // empty list, where it would return true and give WILD.
        if (winners.isEmpty() || losers.isEmpty()) {
            return;
        }

        BattleImpactorConfig cfg = BattleImpactorConfigManager.get();

        OpponentType opponentType =
                determineOpponentType(winners, losers);

        // Each side is paid or charged against the other side's team. Winners are measured on
        // losersTeamData and losers on winnersTeamData, so each list is built once.
        List<BattleRewardHandler.DefeatedPokemon> winnersTeamData =
                collectTeamData(winners);

        List<BattleRewardHandler.DefeatedPokemon> losersTeamData =
                collectTeamData(losers);

        // If only one list is empty, processing goes on. The side measured against the empty list
        // totals 0 and stops inside the handler.
        if (winnersTeamData.isEmpty() && losersTeamData.isEmpty()) {

            if (cfg.debugLogging) {
                ImpactorBattle.LOGGER.info(
                        "[BattleImpactor] No Pokémon found for reward calculation."
                );
            }

            return;
        }

        // Every player on the winning side gets the full amount, not a share. Non-player actors
        // and players without an entity are skipped.
        for (BattleActor winner : winners) {

            if (winner instanceof PlayerBattleActor playerActor) {

                class_3222 player =
                        playerActor.getEntity();

                if (player == null) {
                    continue;
                }

                BattleRewardHandler.rewardWinner(
                        player,
                        losersTeamData,
                        opponentType
                );
            }
        }

        // Same rule for losers: each player is charged the full amount on their own.
        for (BattleActor loser : losers) {

            if (loser instanceof PlayerBattleActor playerActor) {

                class_3222 player =
                        playerActor.getEntity();

                if (player == null) {
                    continue;
                }

                BattleRewardHandler.penalizeLoser(
                        player,
                        winnersTeamData,
                        opponentType
                );
            }
        }
    }

    /**
     * Determines the battle type based on the participating
     * actors and Cobblemon battle actor types.
     *
     * Cobblemon defines:
     *  - PLAYER
     *  - NPC
     *  - WILD
     *
     * @param winners Winning battle actors
     * @param losers Losing battle actors
     *
     * @return determined opponent type
     */
    private static OpponentType determineOpponentType(
            List<BattleActor> winners,
            List<BattleActor> losers
    ) {

        // PLAYERS needs a player on both sides. Otherwise the non-player side decides: all WILD
        // gives WILD, and any other mix gives NPC. With no player on either side, the winners are
        // taken as that side.
        boolean winnersHavePlayer =
                winners.stream()
                        .anyMatch(actor -> actor.getType() == ActorType.PLAYER);

        boolean losersHavePlayer =
                losers.stream()
                        .anyMatch(actor -> actor.getType() == ActorType.PLAYER);

        /*
         * Battle between two players
         */
        if (winnersHavePlayer && losersHavePlayer) {
            return OpponentType.PLAYERS;
        }

        /*
         * Determine which side is NOT a player
         */
        List<BattleActor> opponentSide =
                winnersHavePlayer ? losers : winners;

        boolean allWild =
                opponentSide.stream()
                        .allMatch(actor -> actor.getType() == ActorType.WILD);

        /*
         * All non-player actors are wild Pokémon
         */
        if (allWild) {
            return OpponentType.WILD;
        }

        /*
         * Battle against NPC trainer
         */
        return OpponentType.NPC;
    }

    /**
     * Collects Pokémon data from a list of battle actors.
     *
     * The returned data includes:
     *  - Pokémon level
     *  - Base Stats Total
     *
     * This information is later used for reward calculations.
     *
     * @param actors Battle actors participating in a team
     *
     * @return list of {@link BattleRewardHandler.DefeatedPokemon}
     */
    private static List<BattleRewardHandler.DefeatedPokemon> collectTeamData(
            List<BattleActor> actors
    ) {

        List<BattleRewardHandler.DefeatedPokemon> result =
                new ArrayList<>();

        if (actors == null || actors.isEmpty()) {
            return result;
        }

        for (BattleActor actor : actors) {

            if (actor == null) {
                continue;
            }

            // Every non-null entry in each actor's list is counted, whatever happened to it during
            // the battle.
            for (BattlePokemon battlePokemon : actor.getPokemonList()) {

                if (battlePokemon == null) {
                    continue;
                }

                Pokemon pokemon =
                        battlePokemon.getOriginalPokemon();

                int level =
                        pokemon.getLevel();

                int bst =
                        computeBaseStatTotal(pokemon);

                result.add(
                        new BattleRewardHandler.DefeatedPokemon(
                                level,
                                bst
                        )
                );
            }
        }

        return result;
    }

    /**
     * Computes the Base Stats Total (BST) of a Pokémon.
     *
     * The BST equals the sum of the following calculated stats:
     * HP, Attack, Defence, Special Attack, Special Defence, Speed.
     *
     * @param pokemon Cobblemon Pokémon entity
     *
     * @return total base stats value
     */
    private static int computeBaseStatTotal(Pokemon pokemon) {

        // Sums the six stat values the Pokémon reports, so the result rises with level. For
        // example, 60+50+50+45+45+40 gives 290. Any error counts as 0, which leaves only the base
        // and level parts of the reward.
        try {

            return pokemon.getMaxHealth()
                    + pokemon.getAttack()
                    + pokemon.getDefence()
                    + pokemon.getSpecialAttack()
                    + pokemon.getSpecialDefence()
                    + pokemon.getSpeed();

        } catch (Throwable t) {

            ImpactorBattle.LOGGER.warn(
                    "[BattleImpactor] Failed to compute Pokémon BST: {}",
                    t.toString()
            );

            return 0;
        }
    }
}

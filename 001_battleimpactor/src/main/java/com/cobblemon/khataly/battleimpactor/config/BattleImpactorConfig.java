package com.cobblemon.khataly.battleimpactor.config;

import java.util.List;

/**
 * Main configuration model for the BattleImpactor mod.
 *
 * This class represents the configurable parameters used to calculate
 * battle rewards and penalties for both winners and losers.
 * Values are loaded from the JSON configuration file and can be modified
 * without recompilation.
 */
public class BattleImpactorConfig {

    /**
     * Base monetary value awarded/charged per defeated (or lost) Pokémon.
     */
    public double basePerPokemon = 10.0;

    /**
     * Additional reward multiplier applied per Pokémon level unit.
     * The Pokémon level is converted to a double before applying this multiplier.
     */
    public double levelMultiplier = 0.5;

    /**
     * Additional reward multiplier applied per unit of the Pokémon
     * "Base Stats Total" (e.g., HP + Attack + Defence + Sp. Attack + Sp. Defence + Speed).
     */
    public double baseStatsMultiplier = 0.02;

    /**
     * Enables or disables money rewards for winners.
     */
    public boolean winMoneyEnabled = true;

    /**
     * Enables or disables the win-money reward when defeating NPC trainers.
     */
    public boolean winEnableVsNpc = true;

    /**
     * Enables or disables the win-money reward when defeating other players.
     */
    public boolean winEnableVsPlayers = true;

    /**
     * Enables or disables the win-money reward when defeating wild Pokémon.
     */
    public boolean winEnableVsWild = false;

    /**
     * Enables or disables money penalties for losers.
     */
    public boolean loseMoneyEnabled = false;

    /**
     * Enables or disables the lose penalty when losing against NPC trainers.
     */
    public boolean loseEnableVsNpc = true;

    /**
     * Enables or disables the lose penalty when losing against other players.
     */
    public boolean loseEnableVsPlayers = true;

    /**
     * Enables or disables the lose penalty when losing against wild Pokémon.
     */
    public boolean loseEnableVsWild = false;

    /**
     * List of Impactor currency keys that should receive or charge funds.
     * If empty or null, the primary currency is used.
     */
    public List<String> currencies = List.of("impactor:dollars");

    /**
     * Enables detailed debug logging to the server log.
     */
    public boolean debugLogging = false;
}

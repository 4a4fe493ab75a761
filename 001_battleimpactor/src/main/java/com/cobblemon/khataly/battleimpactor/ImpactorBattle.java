/*
 * Fabric entry point that starts the mod in a set order. It reads the config first, then
 * subscribes the battle-victory listener, then hooks command registration. This way the reload
 * command joins the dispatcher whenever the server builds its commands, and rewards already see
 * loaded settings.
 */
package com.cobblemon.khataly.battleimpactor;

import com.cobblemon.khataly.battleimpactor.command.BattleImpactorCommand;
import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfigManager;
import com.cobblemon.khataly.battleimpactor.listener.BattleVictoryListener;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImpactorBattle implements ModInitializer {

    public static final String MOD_ID = "battleimpactor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        try {
            BattleImpactorConfigManager.load();
        } catch (IllegalStateException e) {
            // Already logged; the server starts on the defaults until a reload reads the file.
        }
        BattleVictoryListener.register();
        // Registration is deferred to this callback, which Fabric calls when the server builds its
        // command dispatcher.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                BattleImpactorCommand.register(dispatcher)
        );
        LOGGER.info("[BattleImpactor] Initialized successfully.");
    }
}

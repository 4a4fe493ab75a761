package com.cobblemon.khataly.battleimpactor.command;

import com.cobblemon.khataly.battleimpactor.ImpactorBattle;
import com.cobblemon.khataly.battleimpactor.config.BattleImpactorConfigManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Command handler for BattleImpactor.
 *
 * Provides administrative tools used to manage the BattleImpactor mod,
 * currently supporting configuration reload without requiring a
 * full server restart.
 */
public final class BattleImpactorCommand {

    private BattleImpactorCommand() {}

    /**
     * Registers the BattleImpactor command tree with the server.
     *
     * Command structure:
     * /battleimpactor
     *   └── reload
     *
     * @param dispatcher Brigadier command dispatcher
     */
    public static void register(
            CommandDispatcher<class_2168> dispatcher
    ) {
        // The requirement is on the root literal, so it also applies to reload. The root has no
        // executor of its own.
        dispatcher.register(
                class_2170.method_9247("battleimpactor")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9247("reload")
                                        .executes(context -> {
                                            reloadConfig(
                                                    context.getSource()
                                            );
                                            // Always returns 1, even when the reload failed,
                                            // because reloadConfig reports errors to the source
                                            // instead of throwing.
                                            return 1;
                                        })
                        )
        );
    }

    /**
     * Executes a configuration reload.
     *
     * The configuration file is reloaded from disk and applied
     * to the running server without restarting.
     *
     * @param source Server command source
     */
    private static void reloadConfig(
            class_2168 source
    ) {
        try {
            // load() logs its own I/O and parse errors, keeps the settings in use and throws, so
            // the catch below reports them.
            BattleImpactorConfigManager.load();

            source.method_9226(
                    () -> class_2561.method_43470(
                                    "BattleImpactor configuration reloaded successfully."
                            )
                            .method_27692(class_124.field_1060),
                    false
            );

            // Records who ran the reload in the server log.
            ImpactorBattle.LOGGER.info(
                    "[BattleImpactor] Configuration reload executed by {}",
                    source.method_9214()
            );

        } catch (Exception exception) {

            source.method_9213(
                    class_2561.method_43470(
                                    "An error occurred while reloading the configuration. Check the logs for details."
                            )
                            .method_27692(class_124.field_1061)
            );

            ImpactorBattle.LOGGER.error(
                    "[BattleImpactor] Configuration reload error: {}",
                    exception.toString()
            );
        }
    }
}

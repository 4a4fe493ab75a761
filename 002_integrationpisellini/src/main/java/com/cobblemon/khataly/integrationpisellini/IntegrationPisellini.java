/*
 * Entry point run at mod initialization on every side. It registers network packets and the
 * badge-tag and balance-sync handlers first, then the sound, block, block entity, item, item group
 * and menu holders, and logs before and after.
 */
package com.cobblemon.khataly.integrationpisellini;

import com.cobblemon.khataly.integrationpisellini.block.ModBlocks;
import com.cobblemon.khataly.integrationpisellini.block.entity.ModBlockEntities;
import com.cobblemon.khataly.integrationpisellini.economy.BalanceSyncService;
import com.cobblemon.khataly.integrationpisellini.item.ModItemGroups;
import com.cobblemon.khataly.integrationpisellini.item.ModItems;
import com.cobblemon.khataly.integrationpisellini.networking.ModNetworking;
import com.cobblemon.khataly.integrationpisellini.networking.handlers.BadgeTagUseHandler;
import com.cobblemon.khataly.integrationpisellini.screen.ModMenus;
import com.cobblemon.khataly.integrationpisellini.sound.ModSounds;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IntegrationPisellini implements ModInitializer {
    /**
     * Namespace for every registry id the mod creates, and the logger name.
     */
    public static final String MOD_ID = "integrationpisellini";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing {}...", MOD_ID);

        ModNetworking.registerPackets();
        BadgeTagUseHandler.register();
        BalanceSyncService.register();

        // ModBlocks.register and ModBlockEntities.register only log; calling them forces their
        // classes to load, and it is the static field initializers that write to the registries.
        ModSounds.register();
        ModBlocks.register();
        ModBlockEntities.register();
        ModItems.register();
        ModItemGroups.register();
        ModMenus.register();

        LOGGER.info("{} initialized successfully.", MOD_ID);
    }
}

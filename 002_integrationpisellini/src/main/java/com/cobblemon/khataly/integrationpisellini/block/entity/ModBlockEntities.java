/*
 * Registers the mega chest's block entity type, binding MegaChestBlockEntity's constructor to
 * ModBlocks.MEGA_CHEST under the id integrationpisellini:mega_chest. Registration happens in the
 * static initializer when the class loads; register() only logs.
 */
package com.cobblemon.khataly.integrationpisellini.block.entity;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;
import com.cobblemon.khataly.integrationpisellini.block.ModBlocks;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {

    /**
     * Reading ModBlocks.MEGA_CHEST loads ModBlocks, so the block is registered before this type is
     * built.
     */
    public static final class_2591<MegaChestBlockEntity> MEGA_CHEST = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655(IntegrationPisellini.MOD_ID, "mega_chest"),
            class_2591.class_2592.method_20528(MegaChestBlockEntity::new, ModBlocks.MEGA_CHEST).method_11034(null)
    );

    private ModBlockEntities() {}

    public static void register() {
        IntegrationPisellini.LOGGER.info(
                "Registering block entities for {}",
                IntegrationPisellini.MOD_ID
        );
    }
}

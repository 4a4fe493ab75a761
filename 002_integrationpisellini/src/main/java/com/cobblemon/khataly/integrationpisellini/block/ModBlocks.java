/*
 * Declares the mod's three custom blocks as static fields that register themselves in the block
 * registry when this class loads. Each is keyed by its name under the mod namespace. register()
 * adds nothing beyond a log line and exists so that initialization can force the class to load.
 * ModBlockEntities reads MEGA_CHEST, so that field must be initialized before the block entity
 * type is built.
 */
package com.cobblemon.khataly.integrationpisellini.block;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;
import com.cobblemon.khataly.integrationpisellini.block.custom.CannonBlock;
import com.cobblemon.khataly.integrationpisellini.block.custom.DirectionalPanelBlock;
import com.cobblemon.khataly.integrationpisellini.block.custom.MegaChestBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    public static final class_2248 DIRECTIONAL_PANEL_BLOCK = register(
            "directional_panel_block",
            new DirectionalPanelBlock(class_4970.class_2251.method_9637().method_9629(5f, 6f).method_22488())
    );

    public static final class_2248 MEGA_CHEST = register(
            "mega_chest",
            new MegaChestBlock(class_4970.class_2251.method_9637()
                    .method_9632(2.5f)
                    .method_9626(class_2498.field_11547)
                    .method_22488())
    );

    public static final class_2248 CANNON = register(
            "cannon",
            new CannonBlock(class_4970.class_2251.method_9637().method_9629(
                            -1f, 3600000f)
                    .method_9626(class_2498.field_11533).method_22488()));


    /**
     * Throwing here also stops instances from being made through reflection.
     */
    private ModBlocks() {
        throw new UnsupportedOperationException("ModBlocks is a utility class");
    }

    /**
     * Returns the same instance typed as T, so each field keeps its concrete block subclass.
     */
    private static <T extends class_2248> T register(String name, T block) {
        return class_2378.method_10230(class_7923.field_41175, id(name), block);
    }

    /**
     * For example, "cannon" becomes the id integrationpisellini:cannon.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655(IntegrationPisellini.MOD_ID, path);
    }

    /**
     * The static fields above are already registered once this method runs, because calling it
     * loads the class.
     */
    public static void register() {
        IntegrationPisellini.LOGGER.info("Registering blocks for {}", IntegrationPisellini.MOD_ID);
    }
}

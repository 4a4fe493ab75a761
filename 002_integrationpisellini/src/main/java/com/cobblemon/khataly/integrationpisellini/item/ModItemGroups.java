/*
 * Defines one Fabric item group with id integrationpisellini:integration_pisellini_group, a
 * translatable title, a BADGE_CASE icon and a fixed list of the mod's items. The group is built
 * and registered in a static field initializer, so registration happens when the class is first
 * initialized. register() itself only logs, and calling it is what triggers that initialization.
 * The icon and entry lambdas read ModItems fields only when invoked, and by then ModItems' items
 * exist.
 */
package com.cobblemon.khataly.integrationpisellini.item;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItemGroups {
    /**
     * The registry call's return value is stored here, so other code refers to this group through
     * this field.
     */
    public static final class_1761 INTEGRATION_PISELLINI_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            id(),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471(
                            "itemgroup.integrationpisellini.integration_pisellini_group"))
                    .method_47320(() -> new class_1799(ModItems.BADGE_CASE))
                    .method_47317((parameters, output) -> {
                        // Entries appear in exactly this order. An item added to ModItems but not
                        // listed here will not show up in this group.
                        output.method_45421(ModItems.DIRECTIONAL_PANEL_BLOCK);
                        output.method_45421(ModItems.MEGA_CHEST);
                        output.method_45421(ModItems.CANNON);
                        output.method_45421(ModItems.WAILMER_WATERING_CAN);
                        output.method_45421(ModItems.RUNNING_SHOES);
                        output.method_45421(ModItems.BADGE_CASE);
                        output.method_45421(ModItems.FLYGONITE);
                        // The badges follow the same order as their declarations in ModItems.
                        output.method_45421(ModItems.FIRE_BADGE);
                        output.method_45421(ModItems.WATER_BADGE);
                        output.method_45421(ModItems.THUNDER_BADGE);
                        output.method_45421(ModItems.GRASS_BADGE);
                        output.method_45421(ModItems.GHOST_BADGE);
                        output.method_45421(ModItems.DRACO_BADGE);
                        output.method_45421(ModItems.FAIRY_BADGE);
                        output.method_45421(ModItems.STEEL_BADGE);
                        output.method_45421(ModItems.BUG_BADGE);
                        output.method_45421(ModItems.DARK_BADGE);
                        output.method_45421(ModItems.EARTH_BADGE);
                        output.method_45421(ModItems.ROCK_BADGE);
                        output.method_45421(ModItems.PSYCHIC_BADGE);
                        output.method_45421(ModItems.ICE_BADGE);
                        output.method_45421(ModItems.POISON_BADGE);
                        output.method_45421(ModItems.NORMAL_BADGE);
                        output.method_45421(ModItems.FLYING_BADGE);
                        output.method_45421(ModItems.FIGHTING_BADGE);
                    })
                    .method_47324()
    );

    private ModItemGroups() {
        // Throwing also stops instantiation through reflection that gets past the private
        // modifier.
        throw new UnsupportedOperationException("ModItemGroups is a utility class");
    }

    private static class_2960 id() {
        // Uses the same namespace string that ModItems uses for its item ids.
        return class_2960.method_60655("integrationpisellini", "integration_pisellini_group");
    }

    public static void register() {
        // Referencing this class runs its static initializer, which performs the actual
        // registration; this body adds only a log line.
        IntegrationPisellini.LOGGER.info("Registering item group for {}", IntegrationPisellini.MOD_ID);
    }
}

/*
 * Registers one sound event, DIRECTIONAL_PANEL_BLOCK, under the integrationpisellini namespace in
 * class_7923.field_41172 when the class is initialized; register() only logs, so calling it serves
 * to load the class and run that registration.
 */
package com.cobblemon.khataly.integrationpisellini.sound;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
    public static final class_3414 DIRECTIONAL_PANEL_BLOCK = registerSoundEvent("directional_panel_block");

    private ModSounds() {
    }

    public static void register() {
        IntegrationPisellini.LOGGER.info("Registering sounds for {}", IntegrationPisellini.MOD_ID);
    }

    private static class_3414 registerSoundEvent(String name) {
        class_2960 id = class_2960.method_60655("integrationpisellini", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}

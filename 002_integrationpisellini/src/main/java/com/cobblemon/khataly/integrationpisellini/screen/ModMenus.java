/*
 * Registers the mega chest menu type in a static initializer under
 * integrationpisellini:mega_chest, built from MegaChestMenu::new and class_7701.field_40182.
 */
package com.cobblemon.khataly.integrationpisellini.screen;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;
import com.cobblemon.khataly.integrationpisellini.screen.custom.MegaChestMenu;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModMenus {
    public static final class_3917<MegaChestMenu> MEGA_CHEST = class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655("integrationpisellini", "mega_chest"),
            new class_3917<>(MegaChestMenu::new, class_7701.field_40182)
    );

    private ModMenus() {
    }

    /**
     * Only logs, but calling it loads the class, which runs the MEGA_CHEST initializer, so it must
     * be called before the menu type is needed.
     */
    public static void register() {
        IntegrationPisellini.LOGGER.info("Registering menus for {}", IntegrationPisellini.MOD_ID);
    }
}

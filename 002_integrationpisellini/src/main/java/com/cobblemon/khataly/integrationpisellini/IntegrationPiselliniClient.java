/*
 * Client-only entry point. It registers renderers, binds the mega chest menu type to its screen,
 * and installs client handlers for badge box and balance packets plus the balance HUD. It also
 * clears the cached client balance whenever the connection drops.
 */
package com.cobblemon.khataly.integrationpisellini;

import com.cobblemon.khataly.integrationpisellini.client.economy.ClientBalanceState;
import com.cobblemon.khataly.integrationpisellini.client.hud.BalanceHudRenderer;
import com.cobblemon.khataly.integrationpisellini.client.renderer.ModRenderers;
import com.cobblemon.khataly.integrationpisellini.client.screen.MegaChestScreen;
import com.cobblemon.khataly.integrationpisellini.networking.handlers.BadgeBoxClientHandler;
import com.cobblemon.khataly.integrationpisellini.networking.handlers.BalanceClientHandler;
import com.cobblemon.khataly.integrationpisellini.screen.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_3929;

public final class IntegrationPiselliniClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModRenderers.register();
        // Links the ModMenus.MEGA_CHEST menu type to the MegaChestScreen constructor, so opening
        // that menu on the client builds this screen.
        class_3929.method_17542(ModMenus.MEGA_CHEST, MegaChestScreen::new);
        BadgeBoxClientHandler.register();
        BalanceClientHandler.register();
        BalanceHudRenderer.register();
        // Resetting on disconnect keeps a balance cached during one connection from showing after
        // it ends.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientBalanceState.reset());
    }
}

/*
 * Wires up the mega chest's client rendering. One model layer is registered with
 * MegaChestBlockEntityRenderer.createBodyLayer as its definition, and both the placed-block
 * renderer and the item renderer look that layer up later through MEGA_CHEST_LAYER. The layer must
 * be registered before either renderer asks for it.
 */
package com.cobblemon.khataly.integrationpisellini.client.renderer;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;
import com.cobblemon.khataly.integrationpisellini.block.ModBlocks;
import com.cobblemon.khataly.integrationpisellini.block.entity.ModBlockEntities;
import com.cobblemon.khataly.integrationpisellini.client.renderer.blockentity.MegaChestBlockEntityRenderer;
import com.cobblemon.khataly.integrationpisellini.client.renderer.item.MegaChestItemRenderer;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5616;

/**
 * Registers all client-side rendering hooks for the {@code integrationpisellini} mod.
 */
public final class ModRenderers {
    /**
     * This is the key both renderers share, so changing its id or the "main" name here changes it
     * for both.
     */
    public static final class_5601 MEGA_CHEST_LAYER = new class_5601(
        class_2960.method_60655("integrationpisellini", "mega_chest"),
        "main");

    private ModRenderers() {
    }

    public static void register() {
        EntityModelLayerRegistry.registerModelLayer(MEGA_CHEST_LAYER, MegaChestBlockEntityRenderer::createBodyLayer);
        class_5616.method_32144(ModBlockEntities.MEGA_CHEST, MegaChestBlockEntityRenderer::new);
        BuiltinItemRendererRegistry.INSTANCE.register(ModBlocks.MEGA_CHEST.method_8389(), new MegaChestItemRenderer());
        IntegrationPisellini.LOGGER.info("Registered client renderers for {}", IntegrationPisellini.MOD_ID);
    }
}

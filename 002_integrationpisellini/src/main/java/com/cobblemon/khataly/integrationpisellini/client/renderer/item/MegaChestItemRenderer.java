/*
 * Draws the mega chest as an item with the same three model parts and texture as the placed block,
 * but with no facing rotation. The parts come from the shared model layer on the first render
 * call, not when the instance is built during registration.
 */
package com.cobblemon.khataly.integrationpisellini.client.renderer.item;

import com.cobblemon.khataly.integrationpisellini.client.renderer.ModRenderers;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.minecraft.class_811;

public final class MegaChestItemRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {
    private static final class_2960 TEXTURE = class_2960.method_60655(
        "integrationpisellini",
        "textures/entity/integrationpisellini/mega_chest/single.png");

    private class_630 bottom;
    private class_630 lid;
    private class_630 lock;

    @Override
    public void render(class_1799 stack, class_811 displayContext, class_4587 poseStack,
                       class_4597 bufferSource, int packedLight, int packedOverlay) {
        this.loadModel();
        poseStack.method_22903();
        poseStack.method_22904(0.5D, 0.5D, 0.5D);
        // The flip sits between the two centre translations, so it mirrors about the block centre
        // and needs no extra translate, unlike the block renderer.
        poseStack.method_22905(1.0F, -1.0F, -1.0F);
        poseStack.method_22904(-0.5D, -0.5D, -0.5D);

        class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.method_23576(TEXTURE));
        this.bottom.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);
        this.lid.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);
        this.lock.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);

        poseStack.method_22909();
    }

    // Model parts are baked lazily on first render
    private void loadModel() {
        // Only bottom is checked; all three fields are assigned together below, so a non-null
        // bottom means lid and lock are set as well.
        if (this.bottom != null) {
            return;
        }
        class_630 root = class_310.method_1551().method_31974().method_32072(ModRenderers.MEGA_CHEST_LAYER);
        this.bottom = root.method_32086("bottom");
        this.lid = root.method_32086("lid");
        this.lock = root.method_32086("lock");
    }
}

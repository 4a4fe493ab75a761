/*
 * Draws the placed mega chest from three model parts, bottom, lid and lock, which createBodyLayer
 * defines and the constructor fetches from the baked layer. On each frame render reads the block's
 * FACING value and rotates the parts about the block centre to match it. It then flips the model
 * into the orientation its cube coordinates assume and draws all three parts with one texture. The
 * part names in createBodyLayer must match the names the constructor looks up.
 */
package com.cobblemon.khataly.integrationpisellini.client.renderer.blockentity;

import com.cobblemon.khataly.integrationpisellini.block.custom.MegaChestBlock;
import com.cobblemon.khataly.integrationpisellini.block.entity.MegaChestBlockEntity;
import com.cobblemon.khataly.integrationpisellini.client.renderer.ModRenderers;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

public final class MegaChestBlockEntityRenderer implements class_827<MegaChestBlockEntity> {
    private static final class_2960 TEXTURE = class_2960.method_60655(
        "integrationpisellini",
        "textures/entity/integrationpisellini/mega_chest/single.png");

    private final class_630 bottom;
    private final class_630 lid;
    private final class_630 lock;

    public MegaChestBlockEntityRenderer(class_5614.class_5615 context) {
        class_630 root = context.method_32140(ModRenderers.MEGA_CHEST_LAYER);
        this.bottom = root.method_32086("bottom");
        this.lid = root.method_32086("lid");
        this.lock = root.method_32086("lock");
    }

    /**
     * Cube coordinates are in model pixels on a 64x64 texture. Bottom and lid share a 14x14
     * footprint from 1 to 15, and the lock spans x 7 to 9 at z 0 to 1, just outside the z=1 face.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("bottom",
            class_5606.method_32108().method_32101(0, 19).method_32097(1.0F, 6.0F, 1.0F, 14.0F, 10.0F, 14.0F),
            class_5603.field_27701);
        root.method_32117("lid",
            class_5606.method_32108().method_32101(0, 0).method_32097(1.0F, 1.0F, 1.0F, 14.0F, 5.0F, 14.0F),
            class_5603.field_27701);
        root.method_32117("lock",
            class_5606.method_32108().method_32101(0, 0).method_32097(7.0F, 4.0F, 0.0F, 2.0F, 4.0F, 1.0F),
            class_5603.field_27701);
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_3569(MegaChestBlockEntity blockEntity, float partialTick, class_4587 poseStack,
                       class_4597 bufferSource, int packedLight, int packedOverlay) {
        // Falls back to field_11043 when the state has no FACING value, which getRotation maps to
        // 0 degrees.
        class_2350 direction = blockEntity.method_11010().method_28500(MegaChestBlock.FACING)
            .orElse(class_2350.field_11043);

        poseStack.method_22903();
        // Rotating between the two half-block translations turns the model about the block centre
        // instead of about its corner.
        poseStack.method_22904(0.5D, 0.5D, 0.5D);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(getRotation(direction)));
        poseStack.method_22904(-0.5D, -0.5D, -0.5D);
        // The negative y and z scale turns the model upside down and front to back, which leaves
        // it in y and z from -1 to 0. The next translate moves it back into the 0 to 1 block
        // space.
        poseStack.method_22905(1.0F, -1.0F, -1.0F);
        poseStack.method_22904(0.0D, -1.0D, -1.0D);

        class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.method_23576(TEXTURE));
        this.bottom.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);
        this.lid.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);
        this.lock.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);

        // The pop matches the push above, so later renderers do not inherit this transform.
        poseStack.method_22909();
    }

    /**
     * Only three facings rotate; field_11043 and every other value fall to the default of 0.
     */
    private static float getRotation(class_2350 direction) {
        return switch (direction) {
            case field_11035 -> 180.0F;
            case field_11039 -> 90.0F;
            case field_11034 -> -90.0F;
            default -> 0.0F;
        };
    }
}

/*
 * A horizontally facing block that pushes entities standing on it in the direction it faces. The
 * facing comes from the placement context and is stored in the block state. Only the server adds
 * the velocity, and a faint sound plays when the entity is a player.
 */
package com.cobblemon.khataly.integrationpisellini.block.custom;

import com.cobblemon.khataly.integrationpisellini.sound.ModSounds;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;

public final class DirectionalPanelBlock extends class_2383 {

    /**
     * Reuses the parent's horizontal facing property, so only horizontal directions can be stored.
     */
    public static final class_2753 FACING = class_2383.field_11177;
    public static final MapCodec<DirectionalPanelBlock> CODEC = method_54094(DirectionalPanelBlock::new);

    /**
     * Velocity added along the facing axis on each callback, with no decay between calls.
     */
    private static final double PUSH_STRENGTH = 0.5D;

    public DirectionalPanelBlock(class_4970.class_2251 properties) {
        super(properties);
        // Sets a default facing so the state is never without a value before placement overrides
        // it.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected @NotNull MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.@NotNull class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The panel takes the direction the placement context reports, so it pushes the way the
        // placer was looking.
        return this.method_9564().method_11657(FACING, context.method_8042());
    }

    @Override
    public void method_9591(@NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_1297 entity) {
        // Velocity is only changed on the server; clients receive the result.
        if (!level.field_9236) {
            class_2350 direction = state.method_11654(FACING);
            // For example, a facing with x offset 1 and z offset 0 adds (0.5, 0, 0); vertical
            // motion is never changed.
            entity.method_5762(
                    direction.method_10148() * PUSH_STRENGTH,
                    0.0D,
                    direction.method_10165() * PUSH_STRENGTH
            );
            // Marks the entity's motion as changed so the added velocity is sent out rather than
            // kept only on the server.
            entity.field_6037 = true;
            // Passing null as the player means nearby players, including the one pushed, hear it;
            // it sounds on every callback while they stand on the panel.
            if (entity instanceof class_1657) {
                level.method_8396(null, pos, ModSounds.DIRECTIONAL_PANEL_BLOCK, class_3419.field_15245, 0.05f, 1.0f);
            }
        }
        // Runs on both sides so the parent's default stepping behaviour is kept.
        super.method_9591(level, pos, state, entity);
    }
}

/*
 * A facing block backed by MegaChestBlockEntity, which holds its inventory. Using it on the server
 * opens the entity's menu. Removing it drops the contents, and it feeds a comparator signal from
 * how full it is. Rotation and mirroring rewrite only the FACING property. Each hook first checks
 * that the block entity at the position is really a MegaChestBlockEntity and does nothing if not.
 */
package com.cobblemon.khataly.integrationpisellini.block.custom;

import com.cobblemon.khataly.integrationpisellini.block.entity.MegaChestBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3468;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MegaChestBlock extends class_2237 {
    /**
     * Codec the block framework requires; it rebuilds the block from its properties.
     */
    public static final MapCodec<MegaChestBlock> CODEC = method_54094(MegaChestBlock::new);
    /**
     * Horizontal facing property, stored in every state and rewritten by placement, rotation and
     * mirroring.
     */
    public static final class_2753 FACING = class_2741.field_12481;

    public MegaChestBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected @NotNull MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    /**
     * Each placed chest gets its own entity holding the inventory.
     */
    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MegaChestBlockEntity(pos, state);
    }

    @Override
    protected @NotNull class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(FACING, context.method_8042());
    }

    @Override
    protected @NotNull class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Maps the stored facing through the rotation; no other state changes.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected @NotNull class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Turns the mirror into a rotation for the current facing and applies it.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    protected @NotNull class_1269 method_55766(
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_1657 player,
            class_3965 hitResult
    ) {
        // Only the server opens the menu, using the entity as the menu provider, and counts the
        // interaction in the player's statistic.
        if (!level.method_8608() && level.method_8321(pos) instanceof MegaChestBlockEntity megaChest) {
            player.method_17355(megaChest);
            player.method_7281(class_3468.field_15395);
        }

        // The result depends on the side, so client and server report the interaction as handled
        // in their own way.
        return class_1269.method_29236(level.method_8608());
    }

    @Override
    protected void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // Skipped when only the state changes within the same block, such as a rotation, so
        // contents drop only when the block is really replaced or removed.
        if (!oldState.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof MegaChestBlockEntity megaChest) {
            class_1264.method_5451(level, pos, megaChest);
            // Tells neighbours that the block changed, so comparators reading the chest update
            // after it empties.
            level.method_8455(pos, this);
        }
        // Called after dropping, because the parent removes the block entity and the items would
        // be gone before they could drop.
        super.method_9536(oldState, level, pos, newState, movedByPiston);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        // The signal scales with how full the inventory is; if no matching entity is found, it is
        // 0.
        return level.method_8321(pos) instanceof MegaChestBlockEntity megaChest
                ? class_1703.method_7618(megaChest)
                : 0;
    }
}

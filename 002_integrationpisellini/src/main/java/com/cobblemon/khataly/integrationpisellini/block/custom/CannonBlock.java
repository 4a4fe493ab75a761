package com.cobblemon.khataly.integrationpisellini.block.custom;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * The cannon is a plain block. The settings ModBlocks gives it make it unbreakable.
 */
public final class CannonBlock extends class_2248 {

    public CannonBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}

package com.cobblemon.khataly.integrationpisellini.item.custom;

import com.cobblemon.khataly.integrationpisellini.networking.handlers.BadgeTagUseHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

/**
 * A gym badge. Using one on the server puts it into the player's badge case, the same way
 * BadgeTagUseHandler does for other tagged items.
 */
public final class BadgeItem extends class_1792 {

    public BadgeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @NotNull
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.method_8608() || !(user instanceof class_3222 player)) {
            return class_1271.method_22430(stack);
        }
        return BadgeTagUseHandler.insertIntoCase(player, stack);
    }
}

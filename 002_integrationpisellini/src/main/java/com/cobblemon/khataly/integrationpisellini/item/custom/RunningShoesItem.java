/*
 * Item built on class_1738 from a material and a slot. Its attribute modifiers are the parent's
 * own, followed by one extra modifier of speedBonus on field_23719 under a fixed id. Its tooltip
 * puts one formatted, translated line ahead of the parent's lines. The settings passed in always
 * get method_7889(1), whatever the caller chose.
 */
package com.cobblemon.khataly.integrationpisellini.item.custom;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

import org.jetbrains.annotations.NotNull;

public final class RunningShoesItem extends class_1738 {
    /**
     * One constant id is shared by every instance and every stack of this item.
     */
    private static final class_2960 SPEED_MODIFIER_ID =
            class_2960.method_60655("integrationpisellini", "running_shoes_speed");

    private final double speedBonus;

    public RunningShoesItem(
            class_6880<class_1741> material,
            class_1738.class_8051 equipmentSlot,
            class_1792.class_1793 settings,
            double speedBonus
    ) {
        // method_7889(1) is applied again here, so any value the caller set is overridden.
        super(material, equipmentSlot, settings.method_7889(1));
        this.speedBonus = speedBonus;
    }

    @Override
    @NotNull
    public class_9285 method_7844() {
        var builder = class_9285.method_57480();
        // The parent's entries are copied first, so the material's own modifiers stay. Each is
        // re-added with its three parts unchanged.
        super.method_7844().comp_2393().forEach(entry ->
                builder.method_57487(entry.comp_2395(), entry.comp_2396(), entry.comp_2397())
        );
        // With the 0.5 that ModItems passes in, this adds a modifier of amount 0.5 using operation
        // field_6331 in slot group field_49220.
        builder.method_57487(
                class_5134.field_23719,
                new class_1322(
                        SPEED_MODIFIER_ID,
                        speedBonus,
                        class_1322.class_1323.field_6331
                ),
                class_9274.field_49220
        );
        // A new component is built on every call; nothing is cached between calls.
        return builder.method_57486();
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // This is added before the super call so the line comes ahead of everything the parent
        // appends.
        tooltip.add(class_2561.method_43471("tooltip.integrationpisellini.running_shoes")
                .method_27692(class_124.field_1080));
        super.method_7851(stack, context, tooltip, type);
    }
}

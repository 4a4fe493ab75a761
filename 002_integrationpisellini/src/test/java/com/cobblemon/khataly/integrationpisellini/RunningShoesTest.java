/*
 * Checks that the running shoes item has the modifiers of a freshly built chain-boots class_1738
 * plus one extra speed modifier, stacks to one, and shows a name line and a description line as
 * its tooltip.
 */
package com.cobblemon.khataly.integrationpisellini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.khataly.integrationpisellini.item.ModItems;

import java.util.List;

import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

import org.junit.jupiter.api.Test;

/**
 * P9: the running shoes are chain boots with a movement speed bonus and a tooltip line of their
 * own.
 */
class RunningShoesTest {

    @Test
    void shoesAddSpeedToTheChainBootsAndTheirTooltipLineFirst() {
        List<class_9285.class_9287> chainBoots = new class_1738(class_1740.field_7887, class_1738.class_8051.field_41937,
                new class_1792.class_1793()).method_7844().comp_2393();
        // The extra entry: class_5134.field_23719 raised by 0.5 with field_6331, under id
        // integrationpisellini:running_shoes_speed, for slot group field_49220.
        class_9285.class_9287 speed = new class_9285.class_9287(class_5134.field_23719,
                new class_1322(class_2960.method_60655("integrationpisellini", "running_shoes_speed"), 0.5,
                        class_1322.class_1323.field_6331), class_9274.field_49220);
        // Expected list is the boots' first two entries in order, then the speed one; list
        // equality checks order and size, so a reordered or extra modifier fails.
        List<class_9285.class_9287> expected = List.of(chainBoots.get(0), chainBoots.get(1), speed);
        assertEquals(expected, ModItems.RUNNING_SHOES.method_7844().comp_2393());

        class_1799 shoes = new class_1799(ModItems.RUNNING_SHOES);
        assertEquals(1, shoes.method_7914());
        // Both outer arguments are null and the player is reset; getString drops styling, so only
        // the text and the number of lines are checked.
        assertEquals(List.of("Running Shoes", "Run faster while wearing them."),
                shoes.method_7950(null, TestHost.freshPlayer(), null).stream().map(class_2561::getString).toList());
    }
}

/*
 * Tests the watering can on both sides: on the server, holding use tries the test plant around a
 * centre block on a fixed tick spacing, with sounds and particles, while on the client only spray
 * particles appear. CountingPlant is registered once and records every growth check and every
 * grown position; plant fills a cube with it and grownWithin checks that growths stayed within
 * three blocks of the centre. PLANT is static and shared by both tests, so each test clears grown
 * before it counts.
 */
package com.cobblemon.khataly.integrationpisellini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.khataly.integrationpisellini.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/**
 * P8: the Wailmer watering can sprays on the client and grows plants around its target on the
 * server.
 */
class WateringCanTest {

    /** A plant that always takes bone meal, counting tries and growths. */
    static final class CountingPlant extends class_2248 implements class_2256 {
        /**
         * Number of method_9650 calls; the plant never resets it, so the test sets it to zero
         * itself.
         */
        int tries;
        /**
         * Positions handed to method_9652, in call order, duplicates kept.
         */
        final List<class_2338> grown = new ArrayList<>();

        CountingPlant() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
            // Always true, so every planted block qualifies whatever its state.
            return true;
        }

        @Override
        public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
            // Counts each call and always agrees, so whether a try leads to growth is left to the
            // caller.
            tries++;
            return true;
        }

        @Override
        public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
            // Only records the position; the block is not changed, so the same block can grow
            // again on a later pulse.
            grown.add(pos);
        }
    }

    /**
     * Registered when the class loads, under integrationpisellini_test:counting_plant.
     */
    private static final CountingPlant PLANT = class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655("integrationpisellini_test", "counting_plant"), new CountingPlant());

    /** Plants the 13x13 blocks around the centre, from 6 below it to top above it. */
    private static void plant(class_1937 world, class_2338 c, int top) {
        // With top 6 this fills a 13x13x13 cube, 2197 blocks; with top 0 it fills the 7 layers up
        // to the centre, 13x7x13 = 1183 blocks.
        for (int x = -6; x <= 6; x++) {
            for (int y = -6; y <= top; y++) {
                for (int z = -6; z <= 6; z++) {
                    world.method_8652(new class_2338(c.method_10263() + x, c.method_10264() + y, c.method_10260() + z),
                            PLANT.method_9564(), 3);
                }
            }
        }
    }

    /** Whether every plant grown so far lies in the 7x7x7 box around the centre. */
    private static boolean grownWithin(class_2338 c) {
        // allMatch is true on an empty list, so a caller that needs growth must also check that
        // grown is not empty.
        return PLANT.grown.stream().allMatch(p -> Math.abs(p.method_10263() - c.method_10263()) <= 3
                && Math.abs(p.method_10264() - c.method_10264()) <= 3 && Math.abs(p.method_10260() - c.method_10260()) <= 3);
    }

    /**
     * Sets position and pitch only; yaw stays as it was, and a new can stack goes into hand
     * field_5808 on each call.
     */
    private static class_1657 holdingCan(class_1657 player, double x, double y, double z, float pitch) {
        player.method_5814(x, y, z);
        player.method_36457(pitch);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.WAILMER_WATERING_CAN));
        return player;
    }

    @Test
    void holdingTheCanGrowsPlantsAroundTheLookedAtBlockEveryEighthTick() {
        // Standing inside a planted cube, the block looked at is the one at the eyes: 1000 65 1000.
        var player = holdingCan(TestHost.freshPlayer(), 1000.5, 64, 1000.5, 0);
        var world = player.method_37908();
        var target = new class_2338(1000, 65, 1000);
        // Top 6 plants 6 blocks out on every side, well past the 3-block box checked later, so any
        // growth outside that box would be caught.
        plant(world, target, 6);
        world.field_9229.method_43052(8);
        PLANT.grown.clear();
        // Sizes saved before use, so later checks see only what this test adds.
        int sounds = world.sounds.size();
        int particles = world.particles.size();

        Host.useItem(player, class_1268.field_5808);
        // The first sound added after the saved size must be field_14834.
        assertEquals(class_3417.field_14834, world.sounds.get(sounds).sound());
        // Reset after useItem, so the counts below cover only the held ticks.
        PLANT.tries = 0;
        Host.holdUse(player, 1);
        // One held tick gives one pulse of 18 tries.
        assertEquals(18, PLANT.tries);
        int first = PLANT.grown.size();
        // Between 1 and 17 growths from those 18 tries: some tries grow and some do not.
        assertTrue(first > 0 && first < 18);
        Host.holdUse(player, 7);
        // Seven more ticks, 8 held in all, add no tries.
        assertEquals(18, PLANT.tries);
        Host.holdUse(player, 1);
        // The ninth tick pulses again: 36 = 2 x 18.
        assertEquals(36, PLANT.tries);
        assertTrue(PLANT.grown.size() > first);
        // Every growth lies within 3 of the target on each axis, though the planted cube reaches
        // 6.
        assertTrue(grownWithin(target));
        assertEquals(class_3417.field_26980, world.sounds.get(world.sounds.size() - 1).sound());
        // Every particle added since the start is field_11211, neither of the two kinds the client
        // spray shows below.
        assertTrue(world.particles.subList(particles, world.particles.size()).stream()
                .allMatch(p -> p.effect() == class_2398.field_11211));

        Host.releaseUse(player);
        // Releasing use leaves field_15237 as the newest sound.
        assertEquals(class_3417.field_15237, world.sounds.get(world.sounds.size() - 1).sound());
    }

    @Test
    void withNothingLookedAtThePlayerIsTheCentreAndClientsOnlySpray() {
        // Pitch -90 with nothing planted above the feet layer: as the test name says, nothing is
        // looked at, so the centre falls back to the player's block, 2000 64 2000.
        var player = holdingCan(TestHost.freshPlayer(), 2000.5, 64, 2000.5, -90);
        var world = player.method_37908();
        var feet = new class_2338(2000, 64, 2000);
        plant(world, feet, 0);
        PLANT.grown.clear();
        Host.useItem(player, class_1268.field_5808);
        // Nine ticks cover the pulses on ticks 1 and 9, going by the spacing the first test shows.
        Host.holdUse(player, 9);
        Host.releaseUse(player);
        // Non-emptiness is checked too, since grownWithin alone would pass with no growth.
        assertTrue(!PLANT.grown.isEmpty() && grownWithin(feet));

        // Same spot and plants, now on the client's player field_1724, looking level.
        var client = holdingCan(class_310.method_1551().field_1724, 2000.5, 64, 2000.5, 0);
        var clientWorld = client.method_37908();
        int sounds = clientWorld.sounds.size();
        int particles = clientWorld.particles.size();
        // Cleared so that any growth the client use caused would show up.
        PLANT.grown.clear();
        Host.useItem(client, class_1268.field_5808);
        Host.holdUse(client, 1);
        Host.releaseUse(client);
        // Empties the client player's hand so the can does not stay there for later tests.
        client.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertTrue(PLANT.grown.isEmpty());
        assertEquals(sounds, clientWorld.sounds.size());
        var spray = clientWorld.particles.subList(particles, clientWorld.particles.size());
        // One held tick of spray gives 16 particles, split evenly: 8 field_11202 and 8
        // field_18306.
        assertEquals(16, spray.size());
        assertEquals(8, spray.stream().filter(p -> p.effect() == class_2398.field_11202).count());
        assertEquals(8, spray.stream().filter(p -> p.effect() == class_2398.field_18306).count());
    }
}

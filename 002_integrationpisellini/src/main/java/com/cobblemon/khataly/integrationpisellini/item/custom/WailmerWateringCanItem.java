/*
 * Makes a held-use item that grows plants around where the player aims. Starting use and releasing
 * it each play a sound on the server. While the item is held, every client tick spawns spray
 * particles in front of the player's eyes. On the server, each eighth tick of use runs a growth
 * pass that tries random blocks in a cube around the target block. The elapsed-tick count depends
 * on method_7881 always returning the same constant, because it is recomputed from the remaining
 * ticks on each call.
 */
package com.cobblemon.khataly.integrationpisellini.item.custom;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;

public final class WailmerWateringCanItem extends class_1792 {

    /**
     * A use limit this large means use in practice lasts until the player releases the item.
     */
    private static final int MAX_USE_TICKS = 72000; // 1 hour
    /**
     * A growth pass runs when the used-tick count is a multiple of 8, so at 20 ticks per second
     * that is 2.5 passes per second.
     */
    private static final int GROW_INTERVAL_TICKS = 8;

    /**
     * Each pass samples this many random positions. Positions are drawn independently, so one
     * block can be picked and grown more than once in the same pass.
     */
    private static final int GROW_ATTEMPTS = 18;
    private static final float GROW_CHANCE = 0.70f;
    /**
     * Expanding the one-block box at the center by 3 on every side gives a 7×7×7 cube of 343
     * candidate blocks.
     */
    private static final int RADIUS = 3;

    public WailmerWateringCanItem(class_1792.class_1793 settings) {
        // The stack size is capped at one before the settings reach the superclass.
        super(settings.method_7889(1));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return MAX_USE_TICKS;
    }

    @NotNull
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_42717;
    }

    @NotNull
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Marks the hand as in use, which is what starts the per-tick calls to method_7852.
        user.method_6019(hand);

        // The sound is played only on the server. The null player argument lets every nearby
        // player hear it, including the user.
        if (!world.field_9236) {
            world.method_8396(null, user.method_24515(), class_3417.field_14834, class_3419.field_15248, 0.6f, 1.2f);
        }

        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!world.field_9236) {
            world.method_8396(null, user.method_24515(), class_3417.field_15237, class_3419.field_15248, 0.35f, 1.7f);
        }
        super.method_7840(stack, world, user, remainingUseTicks);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Non-player users get neither particles nor growth.
        if (!(user instanceof class_1657 player)) return;

        // The client only draws spray and returns here, so growth runs on the server alone. That
        // is also why the cast to class_3218 below holds.
        if (world.field_9236) {
            spawnWaterParticles(world, player);
            return;
        }

        // For example, remaining 71992 gives 72000 - 71992 = 8, and 8 % 8 == 0, so a pass runs.
        // Remaining 71991 gives 9, so the tick is skipped.
        int usedTicks = method_7881(stack, player) - remainingUseTicks;
        if (usedTicks % GROW_INTERVAL_TICKS != 0) return;

        growNearbyPlants((class_3218) world, player);
    }

    private static void growNearbyPlants(class_3218 world, class_1657 player) {
        class_3965 hr = method_7872(world, player, class_3959.class_242.field_1348);
        // If the ray hits a block, growth centers on that block. Otherwise it centers on the
        // player's own block position.
        class_2338 center = hr.method_17783() == class_239.class_240.field_1332 ? hr.method_17777() : player.method_24515();

        class_238 box = new class_238(center).method_1014(RADIUS);

        class_5819 random = world.method_8409();
        boolean grewAny = false;

        for (int i = 0; i < GROW_ATTEMPTS; i++) {
            class_2338 pos = getRandomPosition(random, box);
            class_2680 state = world.method_8320(pos);

            if (!(state.method_26204() instanceof class_2256 fertilizable)) continue;

            // Both growth checks on the block must pass before the chance roll is taken.
            if (!fertilizable.method_9651(world, pos, state)) continue;
            if (!fertilizable.method_9650(world, random, pos, state)) continue;
            // The roll proceeds when it falls below 0.70, so about 70% of eligible picks grow.
            if (random.method_43057() >= GROW_CHANCE) continue;

            fertilizable.method_9652(world, random, pos, state);
            grewAny = true;

            // Puts 6 particles at the block's center with 0.25 spread on each axis and speed 0.02.
            world.method_14199(
                    class_2398.field_11211,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    6, 0.25, 0.25, 0.25, 0.02
            );
        }

        // At most one sound plays per pass, at the center, and only if at least one block grew.
        if (grewAny) {
            world.method_8396(null, center, class_3417.field_26980, class_3419.field_15245, 0.35f, 1.8f);
        }
    }

    /**
     * The box's max edges lie one past the last block, so ceil minus one gives the last block
     * inside it. For a center x of 10 and radius 3 the box spans 7.0 to 14.0, and x is drawn from
     * 7 to 13 inclusive.
     */
    private static class_2338 getRandomPosition(class_5819 random, class_238 box) {
        int minX = (int) Math.floor(box.field_1323);
        int minY = (int) Math.floor(box.field_1322);
        int minZ = (int) Math.floor(box.field_1321);

        int maxX = (int) Math.ceil(box.field_1320) - 1;
        int maxY = (int) Math.ceil(box.field_1325) - 1;
        int maxZ = (int) Math.ceil(box.field_1324) - 1;

        int x = random.method_39332(minX, maxX);
        int y = random.method_39332(minY, maxY);
        int z = random.method_39332(minZ, maxZ);
        return new class_2338(x, y, z);
    }

    private static void spawnWaterParticles(class_1937 world, class_1657 player) {
        class_243 look = player.method_5828(1.0f);
        // The spray starts 0.6 blocks ahead of the eyes, along the look direction.
        class_243 origin = player.method_33571().method_1019(look.method_1021(0.6));

        for (int i = 0; i < 8; i++) {
            double px = origin.field_1352 + (random(world, 0.2));
            // Starts 0.2 below the origin, lifted by a random 0 to 0.1.
            double py = origin.field_1351 - 0.2 + (world.field_9229.method_43058() * 0.1);
            double pz = origin.field_1350 + (random(world, 0.2));

            // Horizontal speed is 0.10 of the look direction plus ±0.01 jitter. Vertical speed
            // drifts down at -0.03 ±0.005.
            double vx = look.field_1352 * 0.10 + random(world, 0.02);
            double vy = -0.03 + random(world, 0.01);
            double vz = look.field_1350 * 0.10 + random(world, 0.02);

            world.method_8406(class_2398.field_11202, px, py, pz, vx, vy, vz);
            // A second particle at the same point falls straight down at 0.06.
            world.method_8406(class_2398.field_18306, px, py, pz, 0.0, -0.06, 0.0);
        }
    }

    /**
     * Returns a value in [-range/2, range/2). For example, a range of 0.2 gives an offset between
     * -0.1 and 0.1.
     */
    private static double random(class_1937 world, double range) {
        return (world.field_9229.method_43058() - 0.5) * range;
    }
}

/*
 * Places directional panels through the host with a chosen yaw and steps entities onto them. step
 * measures each step as the change in velocity on x, y and z. The tests check that the facing
 * follows the look and that the push is 0.5 along the facing with no vertical part. They also
 * check that field_6037 is set and that the panel sound plays only for a player on the server
 * world.
 */
package com.cobblemon.khataly.integrationpisellini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.khataly.integrationpisellini.block.custom.DirectionalPanelBlock;
import com.cobblemon.khataly.integrationpisellini.item.ModItems;
import com.cobblemon.khataly.integrationpisellini.sound.ModSounds;

import java.util.List;

import net.minecraft.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/**
 * P3: the directional panel faces the way its placer looks and pushes what stands on it that way.
 */
class DirectionalPanelTest {

    private static class_2338 place(class_1657 player, int x, float yaw) {
        var pos = new class_2338(x, 64, 0);
        // The yaw is set before placing because the panel takes its facing from where the placer
        // looks.
        player.method_36456(yaw);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.DIRECTIONAL_PANEL_BLOCK));
        Host.place(player, class_1268.field_5808, pos);
        return pos;
    }

    /** Steps on the panel; the velocity added, as x, y, z. */
    private static double[] step(class_1297 entity, class_2338 pos) {
        var before = entity.method_18798();
        // field_6037 is cleared first, so finding it true afterwards proves the step set it.
        entity.field_6037 = false;
        Host.stepOn(entity, pos);
        var after = entity.method_18798();
        return new double[] {after.field_1352 - before.field_1352, after.field_1351 - before.field_1351,
                after.field_1350 - before.field_1350};
    }

    @Test
    void placedPanelFacesTheLookAndPushesThePlayerThatWay() {
        var player = TestHost.freshPlayer();
        var world = player.method_37908();
        var looks = List.of(class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034);
        for (int i = 0; i < 4; i++) {
            var look = looks.get(i);
            // Yaws 0, 90, 180 and 270 pair with the four expected facings in looks. Panels go at x
            // = 100, 102, 104 and 106, one apart, so no step touches an earlier panel.
            var pos = place(player, 100 + 2 * i, 90 * i);
            assertEquals(look, world.method_8320(pos).method_11654(DirectionalPanelBlock.FACING));
            // The sound count is taken before stepping, so the entry at that index is the sound
            // made by this step.
            int sounds = world.sounds.size();
            double[] push = step(player, pos);
            assertEquals(List.of(0.5 * look.method_10148(), 0.0, 0.5 * look.method_10165()),
                    List.of(push[0], push[1], push[2]));
            assertTrue(player.field_6037);
            assertEquals(ModSounds.DIRECTIONAL_PANEL_BLOCK, world.sounds.get(sounds).sound());
        }
    }

    @Test
    void otherEntitiesArePushedSilentlyAndClientWorldsAreLeftAlone() {
        var player = TestHost.freshPlayer();
        var world = player.method_37908();
        var pos = place(player, 110, 180);
        // The item entity is placed at 110.5, 65, 0.5, just above the yaw-180 panel. It is pushed
        // -0.5 on z, the same push a player gets, but no sound is added.
        var item = new class_1542(world, 110.5, 65, 0.5, new class_1799(ModItems.CANNON));
        int sounds = world.sounds.size();
        assertEquals(-0.5, step(item, pos)[2]);
        assertTrue(item.field_6037);
        assertEquals(sounds, world.sounds.size());

        var clientPlayer = class_310.method_1551().field_1724;
        var clientWorld = clientPlayer.method_37908();
        // The client world gets a copy of the panel's block state, so the client player really
        // stands on a panel. Even so, the step adds no horizontal push, leaves field_6037 false
        // and plays nothing.
        clientWorld.method_8652(pos, world.method_8320(pos), 3);
        int clientSounds = clientWorld.sounds.size();
        double[] push = step(clientPlayer, pos);
        assertEquals(0.0, Math.abs(push[0]) + Math.abs(push[2]));
        assertFalse(clientPlayer.field_6037);
        assertEquals(clientSounds, clientWorld.sounds.size());
    }
}

/*
 * Places mega chests through the host with a chosen yaw, opens them with useBlock and drives the
 * screen by clicking at pixel positions. The chest has 108 slots. Its menu has 144, with the chest
 * first and then 36 player slots: menu slot 143 reaches inventory slot 8 and menu slot 108 reaches
 * slot 9. Other tests cover the comparator, save and load, the drops, rotation and mirroring, the
 * server-side sort button, and the block and item renderers.
 */
package com.cobblemon.khataly.integrationpisellini;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.khataly.integrationpisellini.block.ModBlocks;
import com.cobblemon.khataly.integrationpisellini.block.custom.MegaChestBlock;
import com.cobblemon.khataly.integrationpisellini.block.entity.MegaChestBlockEntity;
import com.cobblemon.khataly.integrationpisellini.block.entity.ModBlockEntities;
import com.cobblemon.khataly.integrationpisellini.client.screen.MegaChestScreen;
import com.cobblemon.khataly.integrationpisellini.item.ModItems;
import com.cobblemon.khataly.integrationpisellini.screen.custom.MegaChestMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.junit.jupiter.api.Test;

/**
 * P4 (mega chest), P5 (sort) and P6 (mega chest drawing).
 */
class MegaChestTest {

    /** Where the 176x342 screen sits in the host's 640x360 window. */
    private static final int LEFT = (640 - 176) / 2;
    /**
     * (640 - 176) / 2 = 232 and (360 - 342) / 2 = 9 give the screen's top-left corner.
     */
    private static final int TOP = (360 - 342) / 2;
    /**
     * Path of the chest texture; both the renderers and the resource check use it.
     */
    private static final String TEXTURE = "textures/entity/integrationpisellini/mega_chest/single.png";

    private static MegaChestBlockEntity place(class_3222 player, int x, float yaw) {
        var pos = new class_2338(x, 64, 0);
        // The yaw is set before placing because the chest's facing follows the placer's look.
        player.method_36456(yaw);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.MEGA_CHEST));
        Host.place(player, class_1268.field_5808, pos);
        return (MegaChestBlockEntity) player.method_37908().method_8321(pos);
    }

    private static void shiftClick(class_3222 player, int menuSlot) {
        var slot = player.field_7512.field_7761.get(menuSlot);
        // Slot positions are relative to the screen. Adding LEFT and TOP, plus 8 to reach the
        // middle of a 16-pixel slot, gives a window point; true makes it a shift-click.
        Host.click(LEFT + slot.field_7873 + 8, TOP + slot.field_7872 + 8, 0, true);
    }

    /** The chest's non-empty slots as "slot:count id". */
    private static List<String> contents(MegaChestBlockEntity chest) {
        // Each stack prints as "count id", so an entry reads like "0:10
        // integrationpisellini:directional_panel_block".
        return IntStream.range(0, 108).filter(i -> !chest.method_5438(i).method_7960())
                .mapToObj(i -> i + ":" + chest.method_5438(i)).toList();
    }

    private static void fill(MegaChestBlockEntity chest, class_1799 stack) {
        for (int slot = 0; slot < 108; slot++) {
            // Each slot gets its own copy, so no two slots share one stack object.
            chest.method_5447(slot, stack.method_7972());
        }
    }

    private static class_4185 sortButton() {
        // The screen's only button is the sort button, so the first button child is taken.
        return (class_4185) class_310.method_1551().field_1755.method_25396().stream()
                .filter(child -> child instanceof class_4185).findFirst().orElseThrow();
    }

    @Test
    void placedChestOpensItsMenuAndScreenAndShiftClickMovesStacks() {
        var player = TestHost.freshPlayer();
        var chest = place(player, 200, 90);
        // Yaw 90 gives the same facing as a yaw-90 directional panel.
        assertEquals(class_2350.field_11039, chest.method_11010().method_11654(MegaChestBlock.FACING));

        Host.useBlock(player, chest.method_11016());
        assertEquals(144, assertInstanceOf(MegaChestMenu.class, player.field_7512).field_7761.size());
        assertInstanceOf(MegaChestScreen.class, class_310.method_1551().field_1755);
        assertEquals("Sort", sortButton().method_25369().getString());
        // One frame draws the panel background once.
        assertEquals(1, Host.renderScreen(0, 0).fills.stream().filter(fill -> fill.color() == 0xFFC6C6C6).count());

        player.method_31548().method_5447(8, new class_1799(ModItems.DIRECTIONAL_PANEL_BLOCK, 10));
        // Ten panels in inventory slot 8 move into chest slot 0. Shift-clicking chest slot 0 then
        // sends all ten back to slot 8, leaving the chest empty.
        shiftClick(player, 143);
        assertEquals(List.of("0:10 integrationpisellini:directional_panel_block"), contents(chest));
        assertTrue(player.method_31548().method_5438(8).method_7960());
        shiftClick(player, 0);
        assertEquals(List.of(), contents(chest));
        assertEquals(10, player.method_31548().method_5438(8).method_7947());
    }

    @Test
    void shiftClickMovesNothingWhenTheOtherSideIsFull() {
        var player = TestHost.freshPlayer();
        var chest = place(player, 202, 0);
        // Every chest slot but slot 0 holds 64 cannons, and all 36 inventory slots do too. Neither
        // shift-click can find room, so both sides stay unchanged.
        fill(chest, new class_1799(ModItems.CANNON, 64));
        chest.method_5447(0, new class_1799(ModItems.DIRECTIONAL_PANEL_BLOCK, 10));
        for (int slot = 0; slot < 36; slot++) {
            player.method_31548().method_5447(slot, new class_1799(ModItems.CANNON, 64));
        }
        Host.useBlock(player, chest.method_11016());
        var before = contents(chest);
        shiftClick(player, 0);
        shiftClick(player, 108);
        assertEquals(before, contents(chest));
        assertEquals(64, player.method_31548().method_5438(9).method_7947());
    }

    @Test
    void contentsDriveTheComparatorSurviveSavingAndDropWhenBroken() {
        var player = TestHost.freshPlayer();
        var world = player.method_37908();
        var chest = place(player, 204, 0);
        var pos = chest.method_11016();
        // An empty chest outputs 0. With every slot half full (32 of 64) it outputs 8, which
        // matches 1 + floor(14 × 0.5).
        assertEquals(0, Host.comparatorOutput(world, pos));
        fill(chest, new class_1799(ModItems.CANNON, 32));
        assertEquals(8, Host.comparatorOutput(world, pos));
        // Slot 3 becomes a single pair of running shoes, leaving 107 cannon stacks and one shoe
        // stack.
        chest.method_5447(3, new class_1799(ModItems.RUNNING_SHOES));

        // A new block entity is made at another position and given the world before the save is
        // loaded into it. It must then list the same slots and counts.
        var loaded = ModBlockEntities.MEGA_CHEST.method_11032(new class_2338(205, 64, 0), chest.method_11010());
        loaded.method_31662(world);
        Host.load(loaded, Host.save(chest));
        assertEquals(contents(chest), contents(loaded));

        int entities = world.entities().size();
        // The drops are the entities added after the break: one item entity per non-empty slot,
        // 108 in all.
        Host.breakBlock(world, pos);
        var dropped = world.entities().subList(entities, world.entities().size()).stream()
                .map(entity -> ((class_1542) entity).method_6983().toString()).toList();
        assertEquals(108, dropped.size());
        assertEquals(107, dropped.stream().filter("32 integrationpisellini:cannon"::equals).count());
        assertTrue(dropped.contains("1 integrationpisellini:running_shoes"));
    }

    @Test
    void rotatingAndMirroringTurnTheFacing() {
        var facing = MegaChestBlock.FACING;
        var north = ModBlocks.MEGA_CHEST.method_9564();
        // Rotation and mirroring are checked on block states alone, with no world; each result
        // must turn the facing to the expected side.
        var east = north.method_26186(class_2470.field_11463);
        assertEquals(class_2350.field_11034, east.method_11654(facing));
        assertEquals(class_2350.field_11039, north.method_26186(class_2470.field_11465).method_11654(facing));
        assertEquals(class_2350.field_11035, north.method_26185(class_2415.field_11300).method_11654(facing));
        assertEquals(class_2350.field_11039, east.method_26185(class_2415.field_11301).method_11654(facing));
    }

    @Test
    void sortButtonSortsTheChestOnTheServerAndOtherButtonIdsDoNothing() {
        var player = TestHost.freshPlayer();
        var source = place(player, 206, 0);
        source.method_5447(3, new class_1799(ModItems.MEGA_CHEST, 40));
        source.method_5447(10, new class_1799(ModItems.FIRE_BADGE));
        source.method_5447(50, new class_1799(ModItems.MEGA_CHEST, 40));
        source.method_5447(107, new class_1799(ModItems.DIRECTIONAL_PANEL_BLOCK, 5));
        var chest = place(player, 208, 0);
        // The source contents are copied into a second chest by save and load before its screen is
        // opened.
        Host.load(chest, Host.save(source));
        var pos = chest.method_11016();
        Host.useBlock(player, pos);
        // Button id 1 is not the sort button. The position stays saved, showing the click changed
        // nothing.
        class_310.method_1551().field_1761.method_2900(player.field_7512.field_7763, 1);
        assertFalse(player.method_37908().isUnsaved(pos));
        var sort = sortButton();
        Host.click(sort.method_46426() + 1, sort.method_46427() + 1, 0, false);
        // Slots 3 and 50 held 40 mega chests each: 80 merge into 64 + 16. Gaps are closed to slots
        // 0-3, and the order panel, badge, mega chest matches the order of their ids.
        assertEquals(List.of("0:5 integrationpisellini:directional_panel_block", "1:1 integrationpisellini:fire_badge",
                "2:64 integrationpisellini:mega_chest", "3:16 integrationpisellini:mega_chest"), contents(chest));
        // The sort marks the chest's position as unsaved, so the new order gets written.
        assertTrue(player.method_37908().isUnsaved(pos));
    }

    /** One render's vertices; checks the layer's texture and that the pose stack ends balanced. */
    private static List<float[]> drawn(BiConsumer<class_4587, class_4597> render) {
        // Records each vertex position and checks that every requested layer uses the chest
        // texture. The pose stack must end with only its base entry, so every push was matched by
        // a pop.
        List<float[]> vertices = new ArrayList<>();
        var matrices = new class_4587();
        render.accept(matrices, layer -> {
            assertEquals(class_2960.method_60655("integrationpisellini", TEXTURE), layer.texture());
            return (x, y, z) -> {
                vertices.add(new float[] {x, y, z});
                return null;
            };
        });
        assertTrue(matrices.method_22911());
        return vertices;
    }

    @Test
    @SuppressWarnings("unchecked")
    void renderersDrawTheThreePartsWithTheChestTextureTurnedToTheFacing() {
        var player = TestHost.freshPlayer();
        // The texture must exist as a resource, not just be named by the layer.
        assertNotNull(getClass().getResource("/assets/integrationpisellini/" + TEXTURE));
        var renderer = (class_827<class_2586>) class_5616.method_32143(
                new class_5614.class_5615(class_310.method_1551().method_31974())).get(ModBlockEntities.MEGA_CHEST);
        // Yaw 180 gives a chest facing north and yaw 0 one facing south, so the two renders differ
        // by a half turn.
        var north = place(player, 212, 180);
        var south = place(player, 214, 0);
        var northVertices = drawn((matrices, buffers) -> renderer.method_3569(north, 0, matrices, buffers, 0, 0));
        var southVertices = drawn((matrices, buffers) -> renderer.method_3569(south, 0, matrices, buffers, 0, 0));
        var itemVertices = drawn((matrices, buffers) -> BuiltinItemRendererRegistry.INSTANCE.get(ModItems.MEGA_CHEST)
                .render(new class_1799(ModItems.MEGA_CHEST), class_811.field_4317, matrices, buffers, 0, 0));

        // Eight corners for each of bottom, lid and lock, in that order.
        assertEquals(24, northVertices.size());
        for (int i = 0; i < 24; i++) {
            float[] n = northVertices.get(i);
            // A half turn about the block's center maps x to 1 - x and z to 1 - z with y
            // unchanged. The item render must match the north-facing chest vertex for vertex.
            assertArrayEquals(new float[] {1 - n[0], n[1], 1 - n[2]}, southVertices.get(i), 1e-5f);
            assertArrayEquals(n, itemVertices.get(i), 1e-5f);
        }
        // Placed looking north, the chest shows its lock on the south side, toward the placer.
        assertTrue(northVertices.subList(16, 24).stream().allMatch(v -> v[2] >= 15 / 16f - 1e-5));
    }
}

/*
 * Plays the badge case's jobs as a player would: items are used with Host.useItem, the screen is
 * clicked and dragged at slot positions, and the test reads both the packets the client received
 * and what the screen rendered. Cases are built with caseWith, which stores badges at shine 0, and
 * setEntry then rewrites a badge's shine and polish time straight into the stack's custom data.
 * Each test takes a fresh player, and where clientPayloads is taken after the open, only the
 * packets that follow are in it.
 */
package com.cobblemon.khataly.integrationpisellini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.khataly.integrationpisellini.item.ModItems;
import com.cobblemon.khataly.integrationpisellini.item.custom.BadgeCaseItem;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.BadgeEntry;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.OpenBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.SyncBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.screen.custom.BadgeCaseScreen;

import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/**
 * Jobs P11 (open), decay, P12 (insert), P13 (polish) and P14 (eject), each from a use or a click
 * through the real payloads to the screen, whose slot 0 is centred at 260,168.
 */
class BadgeCaseJobsTest {

    /**
     * One shine point, matching the case's fade rate.
     */
    static final long HOUR = 3_600_000L;
    static final class_1268 MAIN = class_1268.field_5808;
    static final class_1268 OFF = class_1268.field_5810;
    static final class_1792 FIRE = ModItems.FIRE_BADGE;
    static final class_1792 WATER = ModItems.WATER_BADGE;
    /**
     * Eight badges other than FIRE, as many as the case holds.
     */
    static final List<class_1792> NOT_FIRE = List.of(WATER, ModItems.THUNDER_BADGE, ModItems.GRASS_BADGE,
            ModItems.GHOST_BADGE, ModItems.DRACO_BADGE, ModItems.FAIRY_BADGE, ModItems.STEEL_BADGE, ModItems.BUG_BADGE);

    @Test
    void usingTheCaseOpensItsScreenWithTheStoredBadges() {
        var player = TestHost.freshPlayer();
        var payloads = TestHost.clientPayloads();
        player.method_6122(MAIN, caseWith(FIRE, WATER));
        // FIRE gets shine 40 polished just now, so opening takes nothing off; WATER keeps the 0 it
        // was stored with.
        setEntry(player.method_6047(), 0, 40, System.currentTimeMillis());

        Host.useItem(player, MAIN);

        OpenBadgeBoxS2CPacket open = (OpenBadgeBoxS2CPacket) payloads.get(0);
        assertEquals(8, open.totalSlots());
        assertEquals(List.of(FIRE, WATER), open.badges().stream().map(badge -> badge.stack().method_7909()).toList());
        assertEquals(List.of(40, 0), shines(open.badges()));
        assertEquals(Optional.empty(), open.animInsertedId());
        assertInstanceOf(BadgeCaseScreen.class, class_310.method_1551().field_1755);
        assertEquals(List.of(FIRE, WATER), rendered());
    }

    @Test
    void openingAppliesTheShineLostSinceTheLastPolishAndWritesItBack() {
        var player = TestHost.freshPlayer();
        var payloads = TestHost.clientPayloads();
        long now = System.currentTimeMillis();
        var caseStack = caseWith(FIRE, WATER);
        // FIRE was polished 3 hours and 1 minute ago, so 3 whole points go and 50 becomes 47.
        // WATER was polished 10 hours ago, which takes 10 points from 2 and stops at 0.
        setEntry(caseStack, 0, 50, now - 3 * HOUR - 60_000);
        setEntry(caseStack, 1, 2, now - 10 * HOUR);
        player.method_6122(OFF, caseStack);

        // Using the off hand shows that the packet reports which hand held the case.
        Host.useItem(player, OFF);

        OpenBadgeBoxS2CPacket open = (OpenBadgeBoxS2CPacket) payloads.get(0);
        assertEquals(OFF, open.handUsed());
        assertEquals(List.of(47, 0), shines(open.badges()));
        assertEquals(47, entry(caseStack, 0).method_10550("Shine"));
        assertEquals(0, entry(caseStack, 1).method_10550("Shine"));
        // The clock moves on by the three whole hours taken; the extra minute still counts later.
        assertEquals(now - 60_000, entry(caseStack, 0).method_10537("PolishedAt"));
    }

    @Test
    void usingABadgePutsOneIntoTheCaseAndOpensTheScreenAnimatingIt() {
        var player = TestHost.freshPlayer();
        var payloads = TestHost.clientPayloads();
        var caseStack = new class_1799(ModItems.BADGE_CASE);
        // The case sits in slot 9, outside the hotbar, while the hand holds two FIRE badges.
        player.method_31548().method_5447(9, caseStack);
        player.method_6122(MAIN, new class_1799(FIRE, 2));

        Host.useItem(player, MAIN);

        // Only one of the two badges goes in.
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(List.of(FIRE), stored(caseStack));
        assertEquals(Optional.of(id("fire_badge")), ((OpenBadgeBoxS2CPacket) payloads.get(0)).animInsertedId());
        // The flying copy is drawn at the origin of its moving pose, not in its slot.
        class_332.Item flying = Host.renderScreen(0, 0).items.get(0);
        assertEquals(List.of(FIRE, 0, 0), List.of(flying.stack().method_7909(), flying.x(), flying.y()));
    }

    @Test
    void draggingOverABadgePolishesItOnTheCaseAndTheScreenSyncs() {
        var player = TestHost.freshPlayer();
        player.method_6122(MAIN, caseWith(FIRE));
        Host.useItem(player, MAIN);
        var payloads = TestHost.clientPayloads();
        // The screen was opened at shine 0, which draws no stars.
        assertFalse(hasStars());
        // The server holds more shine than the screen shows, so only its sync can bring stars.
        setEntry(player.method_6047(), 0, 60, System.currentTimeMillis());

        Host.click(260, 168, 0, false);
        Host.drag(320, 168, 0, 60, 0);
        // A press and one 60-pixel drag send nothing yet.
        assertTrue(payloads.isEmpty());
        long start = System.currentTimeMillis();
        // The later drags rub across the badge; the first polish the server gets raises its 60 to
        // 61.
        Host.drag(370, 168, 0, 50, 0);
        Host.drag(260, 168, 0, -110, 0);
        // A second polish within 95 ms of the first is not expected, so the count is checked only
        // when the drags finished that fast.
        boolean withinCooldown = System.currentTimeMillis() - start < 95;
        Host.release(260, 168, 0);

        SyncBadgeBoxS2CPacket sync = (SyncBadgeBoxS2CPacket) payloads.get(0);
        assertEquals(8, sync.totalSlots());
        assertEquals(List.of(61), shines(sync.badges()));
        assertTrue(!withinCooldown || payloads.size() == 1, "a second polish within 95 ms");
        // Each sync stands for one polish of 1, so the stored shine is 60 plus the number of
        // syncs.
        assertEquals(60 + payloads.size(), entry(player.method_6047(), 0).method_10550("Shine"));
        assertTrue(hasStars());
    }

    @Test
    void shiftRightClickGivesTheBadgeBackOrDropsItWhenTheInventoryIsFull() {
        var player = TestHost.freshPlayer();
        var caseStack = caseWith(FIRE, WATER);
        player.method_6122(MAIN, caseStack);
        Host.useItem(player, MAIN);
        var payloads = TestHost.clientPayloads();

        // Button 1 with shift held ejects the badge in slot 0, FIRE here.
        Host.click(260, 168, 1, true);

        assertEquals(List.of(WATER), stored(caseStack));
        assertTrue(IntStream.range(0, 36).anyMatch(slot -> player.method_31548().method_5438(slot).method_31574(FIRE)));
        assertEquals(List.of(WATER), rendered());

        // Every empty slot of the 36 is filled so the next ejected badge has no room.
        IntStream.range(0, 36).filter(slot -> player.method_31548().method_5438(slot).method_7960())
                .forEach(slot -> player.method_31548().method_5447(slot, new class_1799(ModItems.FLYGONITE)));
        // WATER has moved to slot 0 now that FIRE has left, so it is the one ejected.
        Host.click(260, 168, 1, true);

        List<class_1297> entities = player.method_37908().entities();
        // The dropped badge is the newest entity in the world.
        assertTrue(((class_1542) entities.get(entities.size() - 1)).method_6983().method_31574(WATER));
        assertEquals(List.of(), stored(caseStack));
        assertEquals(List.of(), rendered());
        // One sync per eject.
        assertEquals(2, payloads.size());
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("integrationpisellini", path);
    }

    static class_7225.class_7874 regs() {
        return Host.player().method_56673();
    }

    static class_1799 caseWith(class_1792... badges) {
        var caseStack = new class_1799(ModItems.BADGE_CASE);
        for (class_1792 badge : badges) {
            BadgeCaseItem.addBadge(caseStack, new class_1799(badge), regs());
        }
        return caseStack;
    }

    static class_2487 entry(class_1799 caseStack, int index) {
        // Type 10 asks for a list of compounds.
        return caseStack.method_57824(class_9334.field_49628).method_57461().method_10554("Badges", 10).method_10602(index);
    }

    static void setEntry(class_1799 caseStack, int index, int shine, long polishedAt) {
        class_2487 nbt = caseStack.method_57824(class_9334.field_49628).method_57461();
        class_2487 entry = nbt.method_10554("Badges", 10).method_10602(index);
        entry.method_10569("Shine", shine);
        entry.method_10544("PolishedAt", polishedAt);
        // Stores the compound back as the stack's custom data, the way the case writes its badges,
        // without sending a sync.
        caseStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    static List<class_1792> stored(class_1799 caseStack) {
        // Reading also writes the decay back into the case.
        return BadgeCaseItem.readBadgesDataAndDecay(caseStack, regs()).stream()
                .map(badge -> badge.stack().method_7909()).toList();
    }

    static List<Integer> shines(List<BadgeEntry> badges) {
        return badges.stream().map(BadgeEntry::shine).toList();
    }

    private static List<class_1792> rendered() {
        return Host.renderScreen(0, 0).items.stream().map(item -> item.stack().method_7909()).toList();
    }

    /** Shine 50..74 draws white stars at alpha 200, which no spark reaches. */
    private static boolean hasStars() {
        return Host.renderScreen(0, 0).fills.stream().anyMatch(fill -> fill.color() == 0xC8FFFFFF);
    }
}

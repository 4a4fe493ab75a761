/*
 * Drives the badge case through the test host and checks what it stores, what it says and what it
 * sends. Each test sets up a fresh player with stacks, then triggers an item use or a client
 * packet. It then reads back the case's stored badges and shine, the player's chat messages, the
 * held stack's count and the payloads captured from TestHost.clientPayloads. caseWith, stored,
 * entry, setEntry, regs, shines, id and the FIRE, WATER, NOT_FIRE, MAIN and OFF constants come
 * from BadgeCaseJobsTest by static import.
 */
package com.cobblemon.khataly.integrationpisellini;

import static com.cobblemon.khataly.integrationpisellini.BadgeCaseJobsTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.khataly.integrationpisellini.item.custom.BadgeCaseItem;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.OpenBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.PolishBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.SyncBadgeBoxS2CPacket;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.Host;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/**
 * Rules of jobs P12-P14 and the decay: where the case is sought, creative, refusals, a tagged item
 * that is not a BadgeItem (test:medal, added by the test copy of the badges tag), the capacity,
 * decay over a set time and the 0..100 bounds of shine.
 */
class BadgeCaseRulesTest {

    private static final class_2960 MEDAL_ID = class_2960.method_60655("test", "medal");
    /**
     * Registered once, when the class loads, so every test shares this one MEDAL item under
     * test:medal.
     */
    private static final class_1792 MEDAL = class_2378.method_10230(class_7923.field_41178, MEDAL_ID, new class_1792(new class_1792.class_1793()));

    @Test
    void theCaseIsSoughtInTheMainHandThenTheOffHandThenTheInventory() {
        var player = TestHost.freshPlayer();
        var payloads = TestHost.clientPayloads();
        var first = caseWith();
        var second = caseWith();
        // First round: a case in MAIN, FIRE in OFF and a second case in slot 9. Using OFF stores
        // FIRE in the first case, so the main hand beats the inventory.
        player.method_6122(MAIN, first);
        player.method_6122(OFF, new class_1799(FIRE));
        player.method_31548().method_5447(9, second);
        Host.useItem(player, OFF);
        // Second round swaps places: WATER in MAIN, the second case in OFF and the first case in
        // slot 9. WATER lands in the second case, so the off hand beats the inventory.
        player.method_6122(MAIN, new class_1799(WATER));
        player.method_6122(OFF, second);
        player.method_31548().method_5447(9, first);
        Host.useItem(player, MAIN);

        assertEquals(List.of(FIRE), stored(first));
        assertEquals(List.of(WATER), stored(second));
        // handUsed names the hand that held the case, not the hand that was used. The first round
        // used OFF but reports MAIN, and the second used MAIN but reports OFF.
        assertEquals(List.of(MAIN, OFF), payloads.stream().map(open -> ((OpenBadgeBoxS2CPacket) open).handUsed()).toList());
    }

    @Test
    void aCreativePlayerKeepsTheBadge() {
        var player = TestHost.freshPlayer();
        // With field_7477 set, the badge is still stored, yet the held FIRE stack keeps its count
        // of 1.
        player.method_31549().field_7477 = true;
        player.method_6122(OFF, caseWith());
        player.method_6122(MAIN, new class_1799(FIRE));
        Host.useItem(player, MAIN);

        assertEquals(List.of(FIRE), stored(player.method_6079()));
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void noCaseAFullCaseOrABadgeAlreadyThereLeavesTheStackAndOpensNothing() {
        var player = TestHost.freshPlayer();
        var payloads = TestHost.clientPayloads();
        player.method_6122(MAIN, new class_1799(FIRE));
        // Three refusals in turn: no case at all, a case already holding the eight NOT_FIRE
        // badges, and a case already holding FIRE. Only the first two send a chat message; a
        // duplicate is refused silently.
        Host.useItem(player, MAIN);
        player.method_6122(OFF, caseWith(NOT_FIRE.toArray(class_1792[]::new)));
        Host.useItem(player, MAIN);
        assertEquals(8, stored(player.method_6079()).size());
        player.method_6122(OFF, caseWith(FIRE));
        Host.useItem(player, MAIN);

        assertEquals(List.of(FIRE), stored(player.method_6079()));
        assertEquals(List.of("You need a Badge Case to store this badge.", "Your Badge Case is full."),
                player.messages.stream().map(message -> message.getString()).toList());
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(List.of(), payloads);
        // The screen field stays null, so no refusal opened the case screen on the client.
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    void anotherItemInTheBadgeTagGoesInThroughTheUseCallback() {
        var player = TestHost.freshPlayer();
        var payloads = TestHost.clientPayloads();
        player.method_6122(OFF, caseWith());
        // A stack of 3 medals is used: one goes into the case and 2 stay in the hand. The open
        // payload names MEDAL_ID as the badge whose insert is animated.
        player.method_6122(MAIN, new class_1799(MEDAL, 3));
        Host.useItem(player, MAIN);

        assertEquals(List.of(MEDAL), stored(player.method_6079()));
        assertEquals(2, player.method_6047().method_7947());
        assertEquals(Optional.of(MEDAL_ID), ((OpenBadgeBoxS2CPacket) payloads.get(0)).animInsertedId());
    }

    @Test
    void aCaseTakesEightDifferentBadgesOneOfEach() {
        var caseStack = caseWith();
        class_1799 fires = new class_1799(FIRE, 5);
        // addBadge returns true but leaves the source count at 5, so it does not shrink the given
        // stack. Re-adding the same badge returns false.
        assertTrue(BadgeCaseItem.addBadge(caseStack, fires, regs()));
        assertEquals(5, fires.method_7947());
        assertFalse(BadgeCaseItem.addBadge(caseStack, fires, regs()));
        // Seven more distinct badges bring the case to eight. isFull is false before each add and
        // true after the last, and the ninth badge is refused.
        for (class_1792 badge : NOT_FIRE.subList(0, 7)) {
            assertFalse(BadgeCaseItem.isFull(caseStack));
            assertTrue(BadgeCaseItem.addBadge(caseStack, new class_1799(badge), regs()));
        }

        assertTrue(BadgeCaseItem.isFull(caseStack));
        assertFalse(BadgeCaseItem.addBadge(caseStack, new class_1799(NOT_FIRE.get(7)), regs()));
        assertEquals(8, stored(caseStack).size());
        // Each entry stores its badge with count 1, whatever the size of the stack it came from.
        assertEquals(1, entry(caseStack, 0).method_10562("Item").method_10550("count"));
    }

    @Test
    void decayTakesWholeHoursOnlyAndKeepsTheRestForLater() {
        long now = System.currentTimeMillis();
        var caseStack = caseWith(FIRE);
        // 59 minutes since PolishedAt is less than one hour, so shine stays 30 and PolishedAt is
        // left untouched.
        setEntry(caseStack, 0, 30, now - 59 * 60_000);
        assertEquals(30, BadgeCaseItem.readBadgesDataAndDecay(caseStack, regs()).get(0).shine());
        assertEquals(now - 59 * 60_000, entry(caseStack, 0).method_10537("PolishedAt"));

        // 90 minutes removes one whole hour: shine drops 30 to 29, and PolishedAt moves forward 60
        // minutes to now minus 30. The leftover 30 minutes are kept, so a second read right away
        // still gives 29.
        setEntry(caseStack, 0, 30, now - 90 * 60_000);
        assertEquals(29, BadgeCaseItem.readBadgesDataAndDecay(caseStack, regs()).get(0).shine());
        assertEquals(29, BadgeCaseItem.readBadgesDataAndDecay(caseStack, regs()).get(0).shine());
        assertEquals(now - 30 * 60_000, entry(caseStack, 0).method_10537("PolishedAt"));
    }

    @Test
    void polishRequestsKeepShineWithin0And100() {
        var player = TestHost.freshPlayer();
        var payloads = TestHost.clientPayloads();
        player.method_6122(MAIN, caseWith(FIRE));
        // Shine starts at 90. The +30 request gives 120 and is clamped to 100, showing the amount
        // is added rather than set. The -500 request then takes 100 down to a clamped 0.
        setEntry(player.method_6047(), 0, 90, System.currentTimeMillis());

        ClientPlayNetworking.send(new PolishBadgeC2SPacket(id("fire_badge"), 30));
        ClientPlayNetworking.send(new PolishBadgeC2SPacket(id("fire_badge"), -500));
        // water_badge is not in the case, so this request sends no sync payload; only two are
        // expected.
        ClientPlayNetworking.send(new PolishBadgeC2SPacket(id("water_badge"), 5));

        assertEquals(List.of(List.of(100), List.of(0)),
                payloads.stream().map(sync -> shines(((SyncBadgeBoxS2CPacket) sync).badges())).toList());
        assertEquals(0, entry(player.method_6047(), 0).method_10550("Shine"));
    }
}

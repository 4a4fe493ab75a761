package com.cobblemon.khataly.integrationpisellini.networking.handlers;

import com.cobblemon.khataly.integrationpisellini.item.custom.BadgeCaseItem;
import com.cobblemon.khataly.integrationpisellini.item.custom.BadgeItem;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

/**
 * Lets an item in the badge tag that is not a BadgeItem be put into the player's badge case by
 * using it. This is checked on the server only.
 */
public final class BadgeTagUseHandler {

    private static boolean registered = false;

    private BadgeTagUseHandler() {}

    public static void register() {
        if (registered) return;
        registered = true;

        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);

            // Server-authoritative only
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
                // Pass leaves the use to normal item handling.
                return class_1271.method_22430(stack);
            }

            if (stack.method_7960()) {
                return class_1271.method_22430(stack);
            }

            // Real badge items are not handled here
            if (stack.method_7909() instanceof BadgeItem) {
                return class_1271.method_22430(stack);
            }

            // Only handle items in the badge tag
            if (!stack.method_31573(BadgeCaseItem.BADGE_TAG)) {
                return class_1271.method_22430(stack);
            }

            return insertIntoCase(serverPlayer, stack);
        });
    }

    /**
     * Puts one of the stack into the player's badge case and opens the case on that badge. Used
     * for tagged items here and by BadgeItem for real badges.
     */
    public static class_1271<class_1799> insertIntoCase(class_3222 serverPlayer, class_1799 stack) {
        // Looks for a badge case in the main hand, then the off hand, then the inventory.
        class_1799 caseStack = findCaseStack(serverPlayer);
        if (!isBadgeCase(caseStack)) {
            sendMessage(serverPlayer, "badge_case.missing");
            return class_1271.method_22430(stack);
        }

        // A full case is reported before any insert is tried.
        if (BadgeCaseItem.isFull(caseStack)) {
            sendMessage(serverPlayer, "badge_case.full");
            return class_1271.method_22430(stack);
        }

        // Badge id is the used item's registry id
        class_2960 badgeId = class_7923.field_41178.method_10221(stack.method_7909());

        boolean added = BadgeCaseItem.addBadge(caseStack, stack, serverPlayer.method_56673());
        // If the insert fails, the item is left untouched and the use passes.
        if (!added) {
            return class_1271.method_22430(stack);
        }

        // Consume 1 holder
        if (!serverPlayer.method_31549().field_7477) {
            // Creative players keep the item. badgeId was read before this because a stack
            // shrunk to zero reads as empty.
            stack.method_7934(1);
        }

        // Open screen for the inserted badge (so we can animate the slot it went to)
        List<BadgeCaseItem.BadgeData> entries =
                BadgeCaseItem.readBadgesDataAndDecay(caseStack, serverPlayer.method_56673());

        // Uses the main hand when the case is found only in the inventory.
        class_1268 caseHand = findCaseHand(serverPlayer);
        // The case's capacity is sent as the total slot count. The inserted id lets the screen
        // animate the slot it went to.
        BadgeBoxHandler.sendOpen(serverPlayer, caseHand, entries, BadgeCaseItem.CAPACITY, Optional.of(badgeId));

        serverPlayer.method_5783(class_3417.field_34376, 1.0f, 1.0f);
        // Success ends the use here so the item's own use does not run as well.
        return class_1271.method_22427(stack);
    }

    private static void sendMessage(class_3222 player, String key) {
        // True shows the message above the hotbar instead of in chat.
        player.method_7353(class_2561.method_43471("msg.integrationpisellini." + key), true);
    }

    static class_1799 findCaseStack(class_3222 player) {
        class_1799 mainHand = player.method_6047();
        if (isBadgeCase(mainHand)) return mainHand;

        class_1799 offHand = player.method_6079();
        if (isBadgeCase(offHand)) return offHand;

        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (isBadgeCase(s)) return s;
        }
        // Returns the empty stack when no case is found, which isBadgeCase rejects.
        return class_1799.field_8037;
    }

    private static class_1268 findCaseHand(class_3222 player) {
        if (isBadgeCase(player.method_6047())) return class_1268.field_5808;
        if (isBadgeCase(player.method_6079())) return class_1268.field_5810;
        return class_1268.field_5808;
    }

    static boolean isBadgeCase(class_1799 stack) {
        return stack != null && !stack.method_7960() && stack.method_7909() instanceof BadgeCaseItem;
    }
}

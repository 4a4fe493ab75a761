/*
 * Runs on the server for the badge case screen. sendOpen sends the opening packet, register hooks
 * the polish and eject packets, and each change is followed by a sync holding the case's badges
 * after decay. Both requests act on whatever case BadgeTagUseHandler.findCaseStack returns, and
 * they stop silently when it is not a badge case. A sync is sent only when the case actually
 * changed, so a polish or eject naming a badge the case does not hold sends nothing.
 */
package com.cobblemon.khataly.integrationpisellini.networking.handlers;

import com.cobblemon.khataly.integrationpisellini.item.custom.BadgeCaseItem;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.BadgeEntry;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.EjectBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.OpenBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.PolishBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.SyncBadgeBoxS2CPacket;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Server side of the badge case screen: it opens the screen, answers polish and eject requests on
 * the case BadgeTagUseHandler finds, and syncs the open screen after each change.
 */
public final class BadgeBoxHandler {

    /**
     * Stops a second register call from hooking the receivers twice.
     */
    private static boolean registered = false;

    private BadgeBoxHandler() {
    }

    public static void register() {
        if (registered) return;
        registered = true;

        ServerPlayNetworking.registerGlobalReceiver(PolishBadgeC2SPacket.TYPE,
                (payload, context) -> polish(context.player(), payload));
        ServerPlayNetworking.registerGlobalReceiver(EjectBadgeC2SPacket.TYPE,
                (payload, context) -> eject(context.player(), payload.badgeId()));
    }

    public static void sendOpen(class_3222 player, class_1268 hand, List<BadgeCaseItem.BadgeData> badges,
                                int totalSlots, Optional<class_2960> animatedId) {
        // animatedId is empty for a plain open and names the badge to animate after an insert.
        ServerPlayNetworking.send(player, new OpenBadgeBoxS2CPacket(hand, totalSlots, toEntries(badges), animatedId));
    }

    private static void polish(class_3222 player, PolishBadgeC2SPacket payload) {
        class_1799 caseStack = BadgeTagUseHandler.findCaseStack(player);
        if (!BadgeTagUseHandler.isBadgeCase(caseStack)) return;

        // The shine lost so far is applied first, so polishing does not give it back.
        BadgeCaseItem.readBadgesDataAndDecay(caseStack, player.method_56673());
        // polishBadge keeps the shine within 0..100: for example, shine 60 with amount 1 becomes
        // 61, and the fade restarts from now.
        if (BadgeCaseItem.polishBadge(caseStack, payload.badgeId(), payload.amount())) {
            sendSync(player, caseStack);
        }
    }

    private static void eject(class_3222 player, class_2960 badgeId) {
        class_1799 caseStack = BadgeTagUseHandler.findCaseStack(player);
        if (!BadgeTagUseHandler.isBadgeCase(caseStack)) return;

        class_1799 badge = BadgeCaseItem.removeBadge(caseStack, badgeId, player.method_56673());
        // An empty stack means the case did not hold that badge, so there is nothing to hand over
        // or sync.
        if (badge.method_7960()) return;

        // With no room in the inventory the badge drops at the player's feet.
        if (!player.method_7270(badge)) {
            player.method_7328(badge, false);
        }
        sendSync(player, caseStack);
    }

    private static void sendSync(class_3222 player, class_1799 caseStack) {
        // Decay is applied again here so the screen shows the same shine the case now stores.
        List<BadgeCaseItem.BadgeData> badges = BadgeCaseItem.readBadgesDataAndDecay(caseStack, player.method_56673());
        ServerPlayNetworking.send(player, new SyncBadgeBoxS2CPacket(BadgeCaseItem.CAPACITY, toEntries(badges)));
    }

    private static List<BadgeEntry> toEntries(List<BadgeCaseItem.BadgeData> badges) {
        // Only the stack and the shine reach the client; polishedAt stays on the server.
        return badges.stream().map(badge -> new BadgeEntry(badge.stack(), badge.shine())).toList();
    }
}

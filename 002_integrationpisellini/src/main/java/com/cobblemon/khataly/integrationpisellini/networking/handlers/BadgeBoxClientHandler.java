/*
 * Handles badge box packets on the client. An open packet builds a new BadgeCaseScreen from the
 * badge entries, and a sync packet refreshes one that is already showing. Network callbacks hand
 * their work to the client thread, where screens can be changed. Entries are first turned into two
 * lists in the same order: single-count copies of each badge stack and shine values clamped to 0
 * to 100.
 */
package com.cobblemon.khataly.integrationpisellini.networking.handlers;

import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.BadgeEntry;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.OpenBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.SyncBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.screen.custom.BadgeCaseScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class BadgeBoxClientHandler {

    private static boolean registered = false;

    private BadgeBoxClientHandler() {
    }

    public static void register() {
        // Guards against registering the same two receivers twice.
        if (registered) return;
        registered = true;

        ClientPlayNetworking.registerGlobalReceiver(OpenBadgeBoxS2CPacket.TYPE, (payload, context) -> {
            class_310 client = context.client();
            client.execute(() -> openScreen(client, payload));
        });

        ClientPlayNetworking.registerGlobalReceiver(SyncBadgeBoxS2CPacket.TYPE, (payload, context) -> {
            class_310 client = context.client();
            client.execute(() -> synchronizeScreen(client, payload));
        });
    }

    private static void openScreen(class_310 client, OpenBadgeBoxS2CPacket payload) {
        // Without a player there is no world to show the screen in, so the packet is dropped.
        if (client.field_1724 == null) return;

        ConvertedBadgeData converted = convertEntries(payload.badges());

        BadgeCaseScreen screen = new BadgeCaseScreen(
                payload.handUsed(),
                converted.stacks(),
                converted.shines(),
                payload.totalSlots()
        );

        // When the packet names a newly inserted badge, the screen queues that badge's insert
        // animation before it is shown.
        payload.animInsertedId().ifPresent(screen::queueInsertAnimation);

        client.method_1507(screen);
    }

    private static void synchronizeScreen(class_310 client, SyncBadgeBoxS2CPacket payload) {
        class_437 currentScreen = client.field_1755;
        // If the case screen is not open, for instance because it was closed before the sync
        // arrived, the sync is ignored.
        if (!(currentScreen instanceof BadgeCaseScreen badgeCaseScreen)) return;

        ConvertedBadgeData converted = convertEntries(payload.badges());
        badgeCaseScreen.applySync(converted.stacks(), converted.shines(), payload.totalSlots());
    }

    /**
     * Null or blank entries are skipped, so list positions can shift from the packet's. For
     * example, [A, empty, B] becomes stacks [A, B] with shines in the same order. A null or empty
     * input gives two empty lists.
     */
    private static ConvertedBadgeData convertEntries(List<BadgeEntry> entries) {
        if (entries == null || entries.isEmpty()) {
            return new ConvertedBadgeData(List.of(), List.of());
        }

        List<class_1799> stacks = new ArrayList<>(entries.size());
        List<Integer> shines = new ArrayList<>(entries.size());

        for (BadgeEntry entry : entries) {
            if (entry == null || entry.stack() == null || entry.stack().method_7960()) continue;

            // The stack is copied and its count set to 1, so the packet's stack is left as it was
            // and each badge shows singly.
            class_1799 badgeStack = entry.stack().method_7972();
            badgeStack.method_7939(1);

            stacks.add(badgeStack);
            shines.add(clampShine(entry.shine()));
        }

        // The lists returned are unmodifiable copies.
        return new ConvertedBadgeData(List.copyOf(stacks), List.copyOf(shines));
    }

    private static int clampShine(int shine) {
        // For example, 150 becomes 100 and -5 becomes 0.
        return Math.max(0, Math.min(100, shine));
    }

    private record ConvertedBadgeData(List<class_1799> stacks, List<Integer> shines) {}
}

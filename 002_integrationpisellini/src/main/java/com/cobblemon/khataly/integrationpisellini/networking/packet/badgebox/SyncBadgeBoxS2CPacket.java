/*
 * Sends the Badge Box slot count and stored badges from server to client under
 * integrationpisellini:badge_box_sync_s2c. The compact constructor turns a negative slot count
 * into 0 and a null list into an empty one. The codec writes the slot count, the entry count and
 * then each entry through BadgeEntry, and read consumes them in that order.
 */
package com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Sincronizza lo stato della Badge Box.
 */
public record SyncBadgeBoxS2CPacket(int totalSlots, List<BadgeEntry> badges) implements class_8710 {

    /**
     * This is the same 16-entry cap as the open packet: write truncates longer lists and read
     * rejects larger counts.
     */
    private static final int MAX_NETWORK_BADGES = 16;

    public static final class_2960 PAYLOAD_ID =
            class_2960.method_60655("integrationpisellini", "badge_box_sync_s2c");

    public static final class_8710.class_9154<SyncBadgeBoxS2CPacket> TYPE = new class_8710.class_9154<>(PAYLOAD_ID);

    public static final class_9139<class_9129, SyncBadgeBoxS2CPacket> STREAM_CODEC =
            class_9139.method_56437(SyncBadgeBoxS2CPacket::write, SyncBadgeBoxS2CPacket::read);

    public SyncBadgeBoxS2CPacket {
        totalSlots = Math.max(0, totalSlots);
        badges = badges == null ? List.of() : List.copyOf(badges);
    }

    private static SyncBadgeBoxS2CPacket read(class_9129 buffer) {
        int totalSlots = Math.max(0, buffer.method_10816());
        int badgeCount = buffer.method_10816();
        // A malformed count such as 20 throws before any entry is read, so read never loops over
        // or allocates more than 16 entries.
        if (badgeCount < 0 || badgeCount > MAX_NETWORK_BADGES) {
            throw new IllegalArgumentException("Numero di badge non valido nel pacchetto: " + badgeCount);
        }

        List<BadgeEntry> badges = new ArrayList<>(badgeCount);
        for (int index = 0; index < badgeCount; index++) {
            badges.add(BadgeEntry.read(buffer));
        }

        return new SyncBadgeBoxS2CPacket(totalSlots, List.copyOf(badges));
    }

    private static void write(class_9129 buffer, SyncBadgeBoxS2CPacket packet) {
        buffer.method_10804(packet.totalSlots());
        // With 20 badges, only the first 16 are sent and the count written is 16, so the check in
        // read passes.
        int badgeCount = Math.min(packet.badges().size(), MAX_NETWORK_BADGES);
        buffer.method_10804(badgeCount);
        for (int index = 0; index < badgeCount; index++) {
            BadgeEntry.write(buffer, packet.badges().get(index));
        }
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

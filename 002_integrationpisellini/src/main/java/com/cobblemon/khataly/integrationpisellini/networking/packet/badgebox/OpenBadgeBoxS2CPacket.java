/*
 * Carries handUsed, a slot count, a badge list and an optional animInsertedId from server to
 * client. The compact constructor replaces null fields with defaults, so none reaches the codec.
 * write and read walk the same field order: hand, slot count, entry count, entries, a presence
 * flag, then the optional id. Changing the order on one side only would misread every later field.
 */
package com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Server to client packet that opens the Badge Box screen.
 */
public record OpenBadgeBoxS2CPacket(class_1268 handUsed, int totalSlots, List<BadgeEntry> badges,
                                    Optional<class_2960> animInsertedId) implements class_8710 {

    /**
     * This cap is shared by writeBadgeEntries, which truncates to it, and readBadgeEntries, which
     * rejects larger counts, so both sides must use the same value.
     */
    private static final int MAX_NETWORK_BADGES = 16;
    public static final class_2960 PAYLOAD_ID =
            class_2960.method_60655("integrationpisellini", "badge_box_open_s2c");

    public static final class_8710.class_9154<OpenBadgeBoxS2CPacket> TYPE = new class_8710.class_9154<>(PAYLOAD_ID);

    public static final class_9139<class_9129, OpenBadgeBoxS2CPacket> STREAM_CODEC =
            class_9139.method_56437(OpenBadgeBoxS2CPacket::write, OpenBadgeBoxS2CPacket::read);

    /**
     * A null hand becomes class_1268.field_5808, and a negative slot count such as -3 becomes 0.
     * The badge list is copied with List.copyOf, so later changes to the caller's list do not
     * reach the packet, and a null element throws.
     */
    public OpenBadgeBoxS2CPacket {
        if (handUsed == null) {
            handUsed = class_1268.field_5808;
        }
        totalSlots = Math.max(0, totalSlots);
        badges = badges == null ? List.of() : List.copyOf(badges);
        animInsertedId = animInsertedId == null ? Optional.empty() : animInsertedId;
    }

    private static OpenBadgeBoxS2CPacket read(class_9129 buffer) {
        class_1268 hand = buffer.method_10818(class_1268.class);
        int totalSlots = Math.max(0, buffer.method_10816());
        List<BadgeEntry> badges = readBadgeEntries(buffer);
        Optional<class_2960> animatedBadge = buffer.readBoolean()
                ? Optional.of(buffer.method_10810())
                : Optional.empty();

        return new OpenBadgeBoxS2CPacket(hand, totalSlots, badges, animatedBadge);
    }

    private static void write(class_9129 buffer, OpenBadgeBoxS2CPacket packet) {
        buffer.method_10817(packet.handUsed());
        buffer.method_10804(packet.totalSlots());
        writeBadgeEntries(buffer, packet.badges());

        Optional<class_2960> animatedBadge = packet.animInsertedId();
        // The boolean tells read whether an id follows, since Optional itself is not written.
        buffer.method_52964(animatedBadge.isPresent());
        animatedBadge.ifPresent(buffer::method_10812);
    }

    private static List<BadgeEntry> readBadgeEntries(class_9129 buffer) {
        int size = buffer.method_10816();
        // A count below 0 or above 16, for example 17, aborts decoding with an exception before
        // any entry is read.
        if (size < 0 || size > MAX_NETWORK_BADGES) {
            throw new IllegalArgumentException("Numero di badge non valido nel pacchetto: " + size);
        }

        List<BadgeEntry> entries = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            entries.add(BadgeEntry.read(buffer));
        }
        return List.copyOf(entries);
    }

    private static void writeBadgeEntries(class_9129 buffer, List<BadgeEntry> entries) {
        int size = Math.min(entries.size(), MAX_NETWORK_BADGES);
        buffer.method_10804(size);
        for (int index = 0; index < size; index++) {
            BadgeEntry.write(buffer, entries.get(index));
        }
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

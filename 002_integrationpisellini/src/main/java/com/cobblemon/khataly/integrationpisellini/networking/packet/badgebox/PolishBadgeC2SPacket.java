/*
 * Carries a badge id followed by an amount. write puts them in that order and read takes them back
 * the same way to rebuild the record, while method_56479 returns TYPE, keyed by
 * integrationpisellini:badge_box_polish_c2s.
 */
package com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Request from the client to polish (lucidare) a stored badge.
 */
public record PolishBadgeC2SPacket(class_2960 badgeId, int amount) implements class_8710 {

    public static final class_2960 PAYLOAD_ID =
            class_2960.method_60655("integrationpisellini", "badge_box_polish_c2s");

    public static final class_8710.class_9154<PolishBadgeC2SPacket> TYPE = new class_8710.class_9154<>(PAYLOAD_ID);

    /**
     * STREAM_CODEC takes write first and read second, as the other badge box packets do.
     */
    public static final class_9139<class_9129, PolishBadgeC2SPacket> STREAM_CODEC =
            class_9139.method_56437(PolishBadgeC2SPacket::write, PolishBadgeC2SPacket::read);

    private static PolishBadgeC2SPacket read(class_9129 buffer) {
        class_2960 badgeId = buffer.method_10810();
        // This read must come after the id, because swapping the order would decode the id's bytes
        // as the amount.
        int amount = buffer.method_10816();
        return new PolishBadgeC2SPacket(badgeId, amount);
    }

    private static void write(class_9129 buffer, PolishBadgeC2SPacket packet) {
        buffer.method_10812(packet.badgeId());
        buffer.method_10804(packet.amount());
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

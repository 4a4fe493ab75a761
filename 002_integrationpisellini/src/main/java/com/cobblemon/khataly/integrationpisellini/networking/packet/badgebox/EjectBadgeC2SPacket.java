/*
 * Wraps a single class_2960 badge id, and STREAM_CODEC pairs write and read, which move only that
 * id through the buffer. method_56479 hands back TYPE, so every instance reports the same payload
 * type.
 */
package com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Request from client to eject a stored badge from the Badge Box.
 */
public record EjectBadgeC2SPacket(class_2960 badgeId) implements class_8710 {

    public static final class_2960 PAYLOAD_ID =
            class_2960.method_60655("integrationpisellini", "badge_box_eject_c2s");

    /**
     * This is the one shared TYPE that method_56479 returns, keyed by
     * integrationpisellini:badge_box_eject_c2s.
     */
    public static final class_8710.class_9154<EjectBadgeC2SPacket> TYPE = new class_8710.class_9154<>(PAYLOAD_ID);

    public static final class_9139<class_9129, EjectBadgeC2SPacket> STREAM_CODEC =
            class_9139.method_56437(EjectBadgeC2SPacket::write, EjectBadgeC2SPacket::read);

    private static EjectBadgeC2SPacket read(class_9129 buffer) {
        return new EjectBadgeC2SPacket(buffer.method_10810());
    }

    private static void write(class_9129 buffer, EjectBadgeC2SPacket packet) {
        buffer.method_10812(packet.badgeId());
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

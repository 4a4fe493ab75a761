/*
 * Holds one badge entry, a class_1799 plus a shine value kept in 0..100. The box packets call its
 * static read and write once per entry, and both must keep the stack-then-shine order.
 */
package com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox;

import net.minecraft.class_1799;
import net.minecraft.class_9129;

public record BadgeEntry(class_1799 stack, int shine) {

    public BadgeEntry {
        stack = stack == null ? class_1799.field_8037 : stack.method_7972();
        if (!stack.method_7960()) {
            stack.method_7939(1);
        }
        // Clamps shine so that, for example, 150 becomes 100 and -5 becomes 0.
        shine = Math.max(0, Math.min(100, shine));
    }

    public static BadgeEntry read(class_9129 buffer) {
        class_1799 stack = class_1799.field_48349.decode(buffer);
        int shine = Math.max(0, Math.min(100, buffer.method_10816()));
        return new BadgeEntry(stack, shine);
    }

    public static void write(class_9129 buffer, BadgeEntry entry) {
        class_1799.field_48349.encode(buffer, entry.stack());
        buffer.method_10804(entry.shine());
    }
}

package com.cobblemon.khataly.integrationpisellini.item.custom;

import com.cobblemon.khataly.integrationpisellini.networking.handlers.BadgeBoxHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;

/**
 * Holds up to CAPACITY badges in the custom data of its own stack, so they travel with the case.
 * Each badge has a shine from 0 to 100 that fades with the time since it was last polished.
 */
public final class BadgeCaseItem extends class_1792 {
    /**
     * Items that can go into the case besides BadgeItem: integrationpisellini:badges.
     */
    public static final class_6862<class_1792> BADGE_TAG =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("integrationpisellini", "badges"));

    public static final int CAPACITY = 8;
    private static final int MAX_SHINE = 100;

    /**
     * A badge loses one point of shine for every hour since it was last polished.
     */
    private static final long MILLIS_PER_SHINE_POINT = 60L * 60L * 1000L;

    private static final String BADGES_KEY = "Badges";
    private static final String ITEM_KEY = "Item";
    private static final String SHINE_KEY = "Shine";
    private static final String POLISHED_AT_KEY = "PolishedAt";
    private static final int COMPOUND_TYPE = 10;

    /**
     * A stored badge: its stack, its shine, and the time in epoch milliseconds from which its
     * shine fades.
     */
    public record BadgeData(class_1799 stack, int shine, long polishedAt) {}

    public BadgeCaseItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @NotNull
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.method_8608() && user instanceof class_3222 player) {
            BadgeBoxHandler.sendOpen(player, hand, readBadgesDataAndDecay(stack, player.method_56673()), CAPACITY, Optional.empty());
        }
        return class_1271.method_22427(stack);
    }

    public static boolean isFull(class_1799 caseStack) {
        return readBadges(caseStack).size() >= CAPACITY;
    }

    /**
     * Stores one of the badge with no shine. False when the case is full or already holds that
     * badge.
     */
    public static boolean addBadge(class_1799 caseStack, class_1799 badge, class_7225.class_7874 registries) {
        class_2499 badges = readBadges(caseStack);
        class_2960 badgeId = class_7923.field_41178.method_10221(badge.method_7909());
        if (badges.size() >= CAPACITY || indexOf(badges, badgeId) >= 0) {
            return false;
        }

        class_1799 single = badge.method_7972();
        single.method_7939(1);
        class_2487 entry = new class_2487();
        entry.method_10566(ITEM_KEY, single.method_57358(registries));
        entry.method_10569(SHINE_KEY, 0);
        entry.method_10544(POLISHED_AT_KEY, System.currentTimeMillis());
        badges.add(entry);
        writeBadges(caseStack, badges);
        return true;
    }

    /**
     * Applies the shine each badge has lost since it was last polished, writes it back to the case
     * and returns the badges in the order they were added.
     */
    public static List<BadgeData> readBadgesDataAndDecay(class_1799 caseStack, class_7225.class_7874 registries) {
        class_2499 badges = readBadges(caseStack);
        long now = System.currentTimeMillis();
        List<BadgeData> result = new ArrayList<>();

        for (int index = 0; index < badges.size(); index++) {
            class_2487 entry = badges.method_10602(index);
            long polishedAt = entry.method_10537(POLISHED_AT_KEY);
            long lostPoints = Math.max(0L, (now - polishedAt) / MILLIS_PER_SHINE_POINT);
            int shine = (int) Math.max(0L, entry.method_10550(SHINE_KEY) - lostPoints);
            // Only whole points move the clock on, so the part of an hour left over still counts
            // on the next read.
            polishedAt += lostPoints * MILLIS_PER_SHINE_POINT;
            entry.method_10569(SHINE_KEY, shine);
            entry.method_10544(POLISHED_AT_KEY, polishedAt);

            class_1799 stack = class_1799.method_57360(registries, entry.method_10562(ITEM_KEY)).orElse(class_1799.field_8037);
            result.add(new BadgeData(stack, shine, polishedAt));
        }

        writeBadges(caseStack, badges);
        return result;
    }

    /**
     * Adds the amount to the badge's shine, kept within 0..100, and restarts its fading. False
     * when the case does not hold the badge.
     */
    public static boolean polishBadge(class_1799 caseStack, class_2960 badgeId, int amount) {
        class_2499 badges = readBadges(caseStack);
        int index = indexOf(badges, badgeId);
        if (index < 0) {
            return false;
        }

        class_2487 entry = badges.method_10602(index);
        entry.method_10569(SHINE_KEY, Math.max(0, Math.min(MAX_SHINE, entry.method_10550(SHINE_KEY) + amount)));
        entry.method_10544(POLISHED_AT_KEY, System.currentTimeMillis());
        writeBadges(caseStack, badges);
        return true;
    }

    /**
     * Takes the badge out of the case. The empty stack when the case does not hold it.
     */
    public static class_1799 removeBadge(class_1799 caseStack, class_2960 badgeId, class_7225.class_7874 registries) {
        class_2499 badges = readBadges(caseStack);
        int index = indexOf(badges, badgeId);
        if (index < 0) {
            return class_1799.field_8037;
        }

        class_2487 entry = (class_2487) badges.remove(index);
        writeBadges(caseStack, badges);
        return class_1799.method_57360(registries, entry.method_10562(ITEM_KEY)).orElse(class_1799.field_8037);
    }

    private static int indexOf(class_2499 badges, class_2960 badgeId) {
        for (int index = 0; index < badges.size(); index++) {
            if (badges.method_10602(index).method_10562(ITEM_KEY).method_10558("id").equals(badgeId.toString())) {
                return index;
            }
        }
        return -1;
    }

    private static class_2499 readBadges(class_1799 caseStack) {
        class_9279 data = caseStack.method_57824(class_9334.field_49628);
        return data == null ? new class_2499() : data.method_57461().method_10554(BADGES_KEY, COMPOUND_TYPE);
    }

    private static void writeBadges(class_1799 caseStack, class_2499 badges) {
        class_9279 data = caseStack.method_57824(class_9334.field_49628);
        class_2487 nbt = data == null ? new class_2487() : data.method_57461();
        nbt.method_10566(BADGES_KEY, badges);
        caseStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}

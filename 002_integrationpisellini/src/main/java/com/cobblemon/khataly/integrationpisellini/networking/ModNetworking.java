/*
 * Registers the mod's network payloads once. Three server-to-client types and two client-to-server
 * types are registered with Fabric's payload registry together with their codecs, and then the
 * badge box server receivers are attached. The types must already be registered when receivers are
 * added, because Fabric rejects a receiver for an unregistered type.
 */
package com.cobblemon.khataly.integrationpisellini.networking;

import com.cobblemon.khataly.integrationpisellini.networking.handlers.BadgeBoxHandler;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.EjectBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.OpenBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.PolishBadgeC2SPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.badgebox.SyncBadgeBoxS2CPacket;
import com.cobblemon.khataly.integrationpisellini.networking.packet.economy.SyncBalanceS2CPacket;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class ModNetworking {

    private static boolean registered = false;

    private ModNetworking() {}

    public static void registerPackets() {
        // Later calls return at once, so the payload types are never registered twice.
        if (registered) return;
        registered = true;

        // This has to run before the receivers are added, so that the packet types they listen for
        // already exist.
        registerPayloadTypes();
        registerServerReceivers();
    }

    private static void registerPayloadTypes() {
        // Server -> Client
        PayloadTypeRegistry.playS2C().register(OpenBadgeBoxS2CPacket.TYPE, OpenBadgeBoxS2CPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncBadgeBoxS2CPacket.TYPE, SyncBadgeBoxS2CPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncBalanceS2CPacket.TYPE, SyncBalanceS2CPacket.STREAM_CODEC);

        // Client -> Server
        PayloadTypeRegistry.playC2S().register(PolishBadgeC2SPacket.TYPE, PolishBadgeC2SPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(EjectBadgeC2SPacket.TYPE, EjectBadgeC2SPacket.STREAM_CODEC);
    }

    private static void registerServerReceivers() {
        BadgeBoxHandler.register();
    }
}

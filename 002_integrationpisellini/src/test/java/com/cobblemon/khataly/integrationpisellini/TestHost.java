package com.cobblemon.khataly.integrationpisellini;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.Host;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * The stand-in host boots once per test JVM; each test takes the local player back to a clean
 * state.
 */
final class TestHost {

    private TestHost() {}

    /**
     * The local player with an empty inventory, out of creative, at 0 64 0 looking south, no
     * messages and no screen open on its client.
     */
    static class_3222 freshPlayer() {
        class_3222 player = Host.player();
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            inventory.method_5447(slot, class_1799.field_8037);
        }
        player.method_31549().field_7477 = false;
        player.messages.clear();
        player.method_5814(0, 64, 0);
        player.method_36456(0);
        player.method_36457(0);
        class_310.method_1551().method_1507(null);
        return player;
    }

    /**
     * What the client receives from now on, as decoded.
     */
    static List<class_8710> clientPayloads() {
        Host.boot();
        ClientPlayNetworking.RECEIVED.clear();
        return ClientPlayNetworking.RECEIVED;
    }
}

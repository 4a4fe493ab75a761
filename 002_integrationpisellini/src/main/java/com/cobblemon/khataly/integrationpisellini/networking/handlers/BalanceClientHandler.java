/*
 * Registers a receiver that writes the balance from each sync packet into the client-side balance
 * state. The write runs on the client thread. Unlike the other handlers, it has no guard against
 * being registered twice.
 */
package com.cobblemon.khataly.integrationpisellini.networking.handlers;

import com.cobblemon.khataly.integrationpisellini.client.economy.ClientBalanceState;
import com.cobblemon.khataly.integrationpisellini.networking.packet.economy.SyncBalanceS2CPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class BalanceClientHandler {

    private BalanceClientHandler() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(SyncBalanceS2CPacket.TYPE, (payload, context) -> {
            context.client().execute(() -> ClientBalanceState.setBalance(payload.balance()));
        });
    }
}

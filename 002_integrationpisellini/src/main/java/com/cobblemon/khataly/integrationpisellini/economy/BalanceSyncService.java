/*
 * Sends each player's economy balance to their client only when it changes, checking every 20
 * server ticks. The tick listener counts ticks and, on every 20th, calls sync for each player in
 * the server's player list. It then prunes cached balances for UUIDs the server lookup no longer
 * resolves. sync reads the Impactor account asynchronously, stores the balance in a shared
 * concurrent map and hands the packet send back to the player's server executor. register is meant
 * to run once, since each call adds another listener on the same static counter.
 */
package com.cobblemon.khataly.integrationpisellini.economy;

import com.cobblemon.khataly.integrationpisellini.IntegrationPisellini;
import com.cobblemon.khataly.integrationpisellini.networking.packet.economy.SyncBalanceS2CPacket;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.impactdev.impactor.api.economy.EconomyService;
import net.minecraft.class_3222;

public final class BalanceSyncService {
    private static final int UPDATE_INTERVAL_TICKS = 20;
    /**
     * Last balance seen per player UUID. It is concurrent because sync's callbacks can complete
     * off the tick thread while the tick loop prunes the map.
     */
    private static final Map<UUID, BigDecimal> LAST_BALANCES = new ConcurrentHashMap<>();
    /**
     * Only the tick callback touches this counter; it climbs to 20, then resets to 0.
     */
    private static int ticks;

    private BalanceSyncService() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ticks++;
            if (ticks < UPDATE_INTERVAL_TICKS) return;
            ticks = 0;
            for (class_3222 player : server.method_3760().method_14571()) {
                sync(player);
            }
            // Without this pruning, UUIDs of players the lookup no longer finds would keep their
            // last balance in the map indefinitely.
            LAST_BALANCES.keySet().removeIf(uuid -> server.method_3760().method_14602(uuid) == null);
        });
    }

    public static void sync(class_3222 player) {
        EconomyService.instance().account(player.method_5667()).thenAccept(account -> {
            BigDecimal balance = account.balance();
            // put stores the new value and returns the old one, so recording and reading the
            // previous balance is a single map operation.
            BigDecimal previous = LAST_BALANCES.put(player.method_5667(), balance);
            // With no previous value, compare against a different amount so the first balance is always sent
            BigDecimal comparison = previous == null ? balance.subtract(BigDecimal.ONE) : previous;
            // compareTo ignores scale, so 100.00 against 100.0 counts as unchanged and nothing is
            // sent; equals would treat them as different.
            if (balance.compareTo(comparison) == 0) return;

            // The send is queued on field_13995's executor rather than run on whatever thread
            // completed the account future.
            player.field_13995.execute(() -> ServerPlayNetworking.send(player, new SyncBalanceS2CPacket(balance)));
        }).exceptionally(error -> {
            // Exceptions from the account lookup or from the thenAccept callback land here;
            // returning null ends the chain normally after logging.
            IntegrationPisellini.LOGGER.error("Impossibile leggere il saldo di {}", player.method_7334().getName(), error);
            return null;
        });
    }
}

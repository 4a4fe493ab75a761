// Stand-in for Impactor's EconomyService: in-memory accounts per currency and player.
package net.impactdev.impactor.api.economy;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.impactdev.impactor.api.economy.accounts.Account;
import net.impactdev.impactor.api.economy.currency.Currency;
import net.impactdev.impactor.api.economy.currency.CurrencyProvider;

public final class EconomyService {
    private static final EconomyService INSTANCE = new EconomyService();

    private final CurrencyProvider currencies = new CurrencyProvider();
    private final Map<Currency, Map<UUID, Account>> accounts = new ConcurrentHashMap<>();

    private EconomyService() {}

    public static EconomyService instance() {
        return INSTANCE;
    }

    public CurrencyProvider currencies() {
        return currencies;
    }

    /**
     * An account is opened at 0 the first time it is asked for.
     */
    public CompletableFuture<Account> account(Currency currency, UUID uuid) {
        // Accounts live only in memory for this run, unlike Impactor, which keeps them in its
        // storage.
        Account account = accounts.computeIfAbsent(currency, key -> new ConcurrentHashMap<>())
                .computeIfAbsent(uuid, key -> new Account(currency, uuid));
        return CompletableFuture.completedFuture(account);
    }

    public CompletableFuture<Account> account(UUID uuid) {
        return account(currencies.primary(), uuid);
    }
}

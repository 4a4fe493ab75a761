// Stand-in for Impactor's CurrencyProvider: impactor:dollars (primary) and impactor:tokens.
package net.impactdev.impactor.api.economy.currency;

import java.util.List;
import java.util.Optional;

import net.kyori.adventure.key.Key;

/**
 * Currencies are fixed here; Impactor loads them from its configuration.
 */
public final class CurrencyProvider {
    private final Currency primary = new Currency(Key.key("impactor", "dollars"));
    private final List<Currency> registered = List.of(primary, new Currency(Key.key("impactor", "tokens")));

    public Currency primary() {
        return primary;
    }

    public Optional<Currency> currency(Key key) {
        return registered.stream().filter(currency -> currency.key().equals(key)).findFirst();
    }
}

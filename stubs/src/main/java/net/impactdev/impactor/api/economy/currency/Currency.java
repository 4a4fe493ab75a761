// Stand-in for Impactor's Currency.
package net.impactdev.impactor.api.economy.currency;

import net.kyori.adventure.key.Key;

public final class Currency {
    private final Key key;

    Currency(Key key) {
        this.key = key;
    }

    public Key key() {
        return key;
    }
}

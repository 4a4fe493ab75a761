// Stand-in for Impactor's Account: a balance that a withdrawal may not take below 0.
package net.impactdev.impactor.api.economy.accounts;

import java.math.BigDecimal;
import java.util.UUID;

import net.impactdev.impactor.api.economy.currency.Currency;
import net.impactdev.impactor.api.economy.transactions.EconomyTransaction;
import net.impactdev.impactor.api.economy.transactions.details.EconomyResultType;

/**
 * Only deposit and withdraw exist; Impactor's Account also offers set, reset and transfer.
 */
public final class Account {
    private final Currency currency;
    private final UUID owner;
    private BigDecimal balance = BigDecimal.ZERO;

    public Account(Currency currency, UUID owner) {
        this.currency = currency;
        this.owner = owner;
    }

    public Currency currency() {
        return currency;
    }

    public UUID owner() {
        return owner;
    }

    public synchronized BigDecimal balance() {
        return balance;
    }

    public synchronized EconomyTransaction deposit(BigDecimal amount) {
        balance = balance.add(amount);
        return new EconomyTransaction(amount, EconomyResultType.SUCCESS);
    }

    public synchronized EconomyTransaction withdraw(BigDecimal amount) {
        if (balance.compareTo(amount) < 0) {
            return new EconomyTransaction(amount, EconomyResultType.NOT_ENOUGH_FUNDS);
        }
        balance = balance.subtract(amount);
        return new EconomyTransaction(amount, EconomyResultType.SUCCESS);
    }
}

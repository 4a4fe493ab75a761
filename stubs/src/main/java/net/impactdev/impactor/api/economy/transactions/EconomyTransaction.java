// Stand-in for Impactor's EconomyTransaction.
package net.impactdev.impactor.api.economy.transactions;

import java.math.BigDecimal;

import net.impactdev.impactor.api.economy.transactions.details.EconomyResultType;

/**
 * Impactor's transaction also carries its account, currency and type.
 */
public final class EconomyTransaction {
    private final BigDecimal amount;
    private final EconomyResultType result;

    public EconomyTransaction(BigDecimal amount, EconomyResultType result) {
        this.amount = amount;
        this.result = result;
    }

    public BigDecimal amount() {
        return amount;
    }

    public EconomyResultType result() {
        return result;
    }
}

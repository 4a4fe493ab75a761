package com.cobblemon.khataly.integrationpisellini.client.economy;

import java.math.BigDecimal;

/**
 * Holds the current balance on the client so the HUD can render it each frame.
 */
public final class ClientBalanceState {
    private static BigDecimal balance = BigDecimal.ZERO;

    private ClientBalanceState() {
    }

    public static BigDecimal getBalance() {
        return balance;
    }

    public static void setBalance(BigDecimal updatedBalance) {
        // Null maps to zero so getBalance never returns null and the HUD formatter always gets a
        // number.
        balance = updatedBalance == null ? BigDecimal.ZERO : updatedBalance;
    }

    public static void reset() {
        balance = BigDecimal.ZERO;
    }
}

// Stand-in for Impactor's EconomyResultType.
package net.impactdev.impactor.api.economy.transactions.details;

public enum EconomyResultType {
    SUCCESS,
    NOT_ENOUGH_FUNDS
}

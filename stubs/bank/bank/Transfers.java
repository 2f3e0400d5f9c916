package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): account, card and Paya transfers, the IBAN inquiry. Its constructor adds its
 * commands to the bank's command map.
 */
final class Transfers {

    Transfers(Bank bank) {
    }
}

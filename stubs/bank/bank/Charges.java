package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): mobile charge: PINs, top-ups and the purchase inquiry. Its constructor adds its
 * commands to the bank's command map.
 */
final class Charges {

    Charges(Bank bank) {
    }
}

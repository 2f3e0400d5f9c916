package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): cheques. Its constructor adds its
 * commands to the bank's command map.
 */
final class Cheques {

    Cheques(Bank bank) {
    }
}

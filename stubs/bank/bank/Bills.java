package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): bills and facilities. Its constructor adds its
 * commands to the bank's command map.
 */
final class Bills {

    Bills(Bank bank) {
    }
}

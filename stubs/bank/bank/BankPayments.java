package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): standing (automatic) charges. Its constructor adds its
 * commands to the bank's command map.
 */
final class BankPayments {

    BankPayments(Bank bank) {
    }
}

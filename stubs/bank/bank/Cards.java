package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): cards: cardless withdrawal, card block, card-account links. Its constructor adds its
 * commands to the bank's command map.
 */
final class Cards {

    Cards(Bank bank) {
    }
}

package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): the settings jobs: password and exchange-key changes. Its constructor adds its
 * commands to the bank's command map.
 */
final class Settings {

    Settings(Bank bank) {
    }
}

package bank;

/**
 * Stand-in for the bank's server (see {@link Bank}): the settings jobs: password and exchange-key changes. Its constructor adds its
 * commands to the bank's command map.
 * <p>
 * Command 0x0E, the password change (ChangePassActivity): the common head with the current PIN,
 * then the length of the new PIN (its decimal digits read as hex, as the builder writes it) and
 * its digits. The bank takes the new PIN and answers mode 0x0F: state, ten zeros, then the
 * certificate SmsDataHandler stores as the credential (a length digit and the PIN), which the
 * program's next login compares with the typed password and derives its key from. The answer goes
 * under the key of the request; later requests, from the next login on, come under the new PIN's
 * key. The exchange-key change (ChangeDesKeyActivity) and the other settings are the phone's own:
 * no request tells the bank of them.
 */
final class Settings {

    Settings(Bank bank) {
        bank.commands.put(0x0e, this::changePassword);
    }

    private Bank.Answer changePassword(Bank.Customer customer, Bank.Request request, byte[] key) {
        byte[] bytes = request.bytes;
        if (bytes.length <= request.tail) {
            return Bank.Answer.error(500, Bank.MALFORMED, request.command);
        }
        int length = Integer.parseInt(Integer.toHexString(bytes[request.tail] & 0xff));
        // The screen takes four to eight digits; the certificate's length is one digit.
        if (length < 4 || length > 9 || bytes.length < request.tail + 1 + length) {
            return Bank.Answer.error(500, Bank.MALFORMED, request.command);
        }
        customer.pin = Bank.digits(bytes, request.tail + 1, length);
        return Bank.Answer.of("0F" + "0" + "0000000000" + length + customer.pin, key);
    }
}

package bank;

import com.aldaria.client.layout.ClientUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's server (see {@link Bank}): mobile charge: PINs, top-ups and the purchase inquiry. Its constructor adds its
 * commands to the bank's command map.
 * <ul>
 * <li>0x28, a charge PIN (SmsPacketBuilder.buildPaddedPacket): the price is debited with
 * {@link Bank.Account#post}, a serial and PIN are issued and kept; the answer, mode 0x29, goes
 * to the archive in ItemDao2's layout (ChargeBuyRecieptActivity).</li>
 * <li>0x2A, the last purchases (ChargePanelActivity): mode 0x2B in ListDao's layout, the last
 * {@link #INQUIRY} PINs bought (ChargeInquiryRecieptActivity shows the last two of them).</li>
 * <li>0x9C, a top-up (SmsPacketBuilder.buildLongPacket): the bank quotes it, with its tax, as
 * confirm mode 0x9D in ChargeBuyTopUpConfirmationDAO's layout and keeps the quote; 0x9E
 * (ChargeBuyTopUpConfirmationActivity) books the quoted top-up, mode 0x9F in OrderDao's
 * layout (ChargeBuyTopUpRecieptActivity).</li>
 * </ul>
 */
final class Charges {

    /** A PIN bought: where it was paid from, for which operator and amount, and what was issued. */
    static final class Purchase {
        final String operator;
        final long amount;
        final String serial;
        final String pin;
        final String date;
        final String time;

        Purchase(String operator, long amount, String serial, String pin, String date, String time) {
            this.operator = operator;
            this.amount = amount;
            this.serial = serial;
            this.pin = pin;
            this.date = date;
            this.time = time;
        }
    }

    /** A top-up quoted (0x9D) or booked (0x9F). */
    static final class TopUp {
        final String account;
        final String operator;
        final String type;
        final String mobile;
        final long amount;
        final long tax;
        String reference;

        TopUp(String account, String operator, String type, String mobile, long amount, long tax) {
            this.account = account;
            this.operator = operator;
            this.type = type;
            this.mobile = mobile;
            this.amount = amount;
            this.tax = tax;
        }
    }

    /** How many of the last purchases the inquiry answer carries. */
    static final int INQUIRY = 3;
    /** The tax on a top-up, in percent of its amount. */
    static final int TAX_PERCENT = 9;
    /** "The balance is not enough", in the program's transliteration. */
    static final String NO_FUNDS = "RT6TAV O1MV SVE4";

    /** PINs bought, by customer, oldest first. */
    final Map<Bank.Customer, List<Purchase>> purchases = new HashMap<>();
    /** The top-up last quoted to each customer and not yet booked. */
    final Map<Bank.Customer, TopUp> quotes = new HashMap<>();
    /** Top-ups booked, by customer, oldest first. */
    final Map<Bank.Customer, List<TopUp>> topUps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Charges(Bank bank) {
        bank.commands.put(0x28, this::buy);
        bank.commands.put(0x2a, this::inquiry);
        bank.commands.put(0x9c, this::quoteTopUp);
        bank.commands.put(0x9e, this::topUp);
    }

    /**
     * 0x28: after the head, the operator code (3), its digit (1), the length of the amount (1)
     * and the amount. Answer, mode 0x29: type digit and account (SmsDataHandler), then operator
     * (3), length (hex digit) and amount, length (2 hex digits) and serial, length (2 hex) and
     * PIN, nine zeros (ItemDao2's region, nothing the bank fills), the trace number (12), the
     * bank's date (6) and time (4).
     */
    private Bank.Answer buy(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int at = request.tail;
        String operator = Bank.digits(request.bytes, at, 3);
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 5, request.bytes[at + 4]));
        if (amount > account.balance - account.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        Bank.Transaction paid = account.post(amount, false);
        Purchase purchase = new Purchase(operator, amount, number(10), number(16), paid.date, paid.time);
        purchases.computeIfAbsent(customer, c -> new ArrayList<>()).add(purchase);
        String price = String.valueOf(amount);
        return Bank.Answer.of("29" + account.type + account.number + operator
                + Integer.toHexString(price.length()) + price
                + hex2(purchase.serial.length()) + purchase.serial
                + hex2(purchase.pin.length()) + purchase.pin
                + "000000000" + number(12) + purchase.date + purchase.time, key);
    }

    /**
     * 0x2A: the last purchases, mode 0x2B: their count (hex digit), then for each, oldest
     * first, the date (6), length (2 hex) and serial, length (2 hex) and PIN, and the operator's
     * digit (ClientUtils.toOperatorCode).
     */
    private Bank.Answer inquiry(Bank.Customer customer, Bank.Request request, byte[] key) {
        List<Purchase> all = purchases.getOrDefault(customer, new ArrayList<>());
        List<Purchase> last = all.subList(Math.max(0, all.size() - INQUIRY), all.size());
        StringBuilder text = new StringBuilder("2B").append(Integer.toHexString(last.size()));
        for (Purchase purchase : last) {
            text.append(purchase.date)
                    .append(hex2(purchase.serial.length())).append(purchase.serial)
                    .append(hex2(purchase.pin.length())).append(purchase.pin)
                    .append(ClientUtils.fromOperatorCode(purchase.operator));
        }
        return Bank.Answer.of(text.toString(), key);
    }

    /**
     * 0x9C: after the head, the operator (3), its digit (1), the top-up type (2), the mobile
     * number (11, zeros for the phone's own line), the length of the amount (1) and the amount.
     * Answer, confirm mode 0x9D: type digit, account (10), operator (3), its digit (1), top-up
     * type (2), mobile (11), count (1), then length (hex digit) and amount, length and tax.
     */
    private Bank.Answer quoteTopUp(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int at = request.tail;
        String operator = Bank.digits(request.bytes, at, 3);
        String digit = Bank.digits(request.bytes, at + 3, 1);
        String type = Bank.digits(request.bytes, at + 4, 2);
        String mobile = Bank.digits(request.bytes, at + 6, 11);
        if (mobile.equals("00000000000")) {
            mobile = customer.phone;
        }
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 18, request.bytes[at + 17]));
        TopUp quote = new TopUp(account.number, operator, type, mobile, amount, amount * TAX_PERCENT / 100);
        quotes.put(customer, quote);
        String price = String.valueOf(quote.amount);
        String tax = String.valueOf(quote.tax);
        return Bank.Answer.of("9D" + account.type + account.number + operator + digit + type + mobile + "1"
                + Integer.toHexString(price.length()) + price + Integer.toHexString(tax.length()) + tax, key);
    }

    /**
     * 0x9E: after the head (type digit and account as quoted), operator (3), its digit (1),
     * type (2), mobile (11), count (1), then length (1) and amount, length (1) and tax. When it
     * matches the quote the amount and tax are debited. Answer, mode 0x9F: type digit and
     * account, then operator (3), mobile (11), reference (16), top-up type (2), the bank's date
     * (6) and time (4), count (1), length (hex digit) and amount, length and tax.
     */
    private Bank.Answer topUp(Bank.Customer customer, Bank.Request request, byte[] key) {
        TopUp quote = quotes.get(customer);
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int at = request.tail;
        String operator = Bank.digits(request.bytes, at, 3);
        String type = Bank.digits(request.bytes, at + 4, 2);
        String mobile = Bank.digits(request.bytes, at + 6, 11);
        String count = Bank.digits(request.bytes, at + 17, 1);
        int length = request.bytes[at + 18];
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 19, length));
        long tax = Long.parseLong(Bank.digits(request.bytes, at + 20 + length, request.bytes[at + 19 + length]));
        if (quote == null || !quote.account.equals(account.number) || !quote.operator.equals(operator)
                || !quote.type.equals(type) || !quote.mobile.equals(mobile) || quote.amount != amount
                || quote.tax != tax) {
            return Bank.Answer.error(500, Bank.MALFORMED, request.command);
        }
        if (amount + tax > account.balance - account.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        quotes.remove(customer);
        Bank.Transaction paid = account.post(amount + tax, false);
        quote.reference = number(16);
        topUps.computeIfAbsent(customer, c -> new ArrayList<>()).add(quote);
        String price = String.valueOf(amount);
        String taxText = String.valueOf(tax);
        return Bank.Answer.of("9F" + account.type + account.number + operator + mobile + quote.reference + type
                + paid.date + paid.time + count + Integer.toHexString(price.length()) + price
                + Integer.toHexString(taxText.length()) + taxText, key);
    }

    /** Two hex digits of a length (the program parses them as hex). */
    private static String hex2(int length) {
        return String.format("%02x", length);
    }

    /** A fresh number of that many digits, not starting with zero (the program strips leading zeros). */
    private String number(int digits) {
        StringBuilder text = new StringBuilder().append(1 + random.nextInt(9));
        while (text.length() < digits) {
            text.append(random.nextInt(10));
        }
        return text.toString();
    }
}

package bank;

import com.aldaria.client.layout.ClientUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's server (see {@link Bank}): standing (automatic) charges. Its constructor adds its
 * commands to the bank's command map. A standing charge tops a mobile line up from an account: the
 * bank keeps each one it registers (tracking number, account, operator, SIM type, top-up type,
 * mobile, amount, expiry date, monthly ceiling, active or cancelled), so a cancel, a change and a
 * report show it. Registering debits nothing; the amount and its {@link #TAX_PERCENT} tax are what
 * each top-up will take.
 * <ul>
 * <li>0xA0 register (ChargeBuyBankPaymentActivity): quoted as confirm mode 0xA1
 * (ChargeBuyBankPaymentConfirmationDAO); 0xA2 registers the quote, mode 0xA3 to the archive in
 * AccountDao's layout (ChargeBuyBankPaymentRecieptActivity).</li>
 * <li>0x62 cancel: the account's active charges by tracking number (kind 1) or mobile (kind 2),
 * confirm mode 0x63 (ListItemDao); 0x64 the one picked, confirm mode 0x65 (ContractRecordDao); 0x66
 * cancels it, mode 0x67 to the archive in LedgerRecordDao's layout.</li>
 * <li>0xA4 change: as 0x62, mode 0xA5; 0xA6 as 0x64, mode 0xA7; 0xA8 the new expiry, ceiling (and
 * amount) quoted as confirm mode 0xA9; 0xAA applies the quote, mode 0xAB (LedgerRecordDao's longer
 * layout).</li>
 * <li>0x7A report by tracking number (1), mobile (2) or the latest (3): mode 0x7B in
 * AccountRecordDao's layout.</li>
 * </ul>
 */
final class BankPayments {

    /** A standing charge as registered. */
    static final class Standing {
        String tracking;
        Bank.Account account;
        String operator;
        String sim;
        String type;
        /** The mobile number without its leading zero (10 digits), as the program sends it. */
        String mobile;
        long amount;
        /** Shamsi yymmdd, or 000000 for no expiry. */
        String expiry;
        /** The monthly ceiling, or "" for none. */
        String ceiling;
        boolean active = true;

        Standing copy() {
            Standing copy = new Standing();
            copy.tracking = tracking;
            copy.account = account;
            copy.operator = operator;
            copy.sim = sim;
            copy.type = type;
            copy.mobile = mobile;
            copy.amount = amount;
            copy.expiry = expiry;
            copy.ceiling = ceiling;
            copy.active = active;
            return copy;
        }

        long tax() {
            return amount * TAX_PERCENT / 100;
        }
    }

    /** The tax on each top-up, in percent of its amount. */
    static final int TAX_PERCENT = 9;
    /** Most items a list answer carries (ListItemDao keeps five). */
    static final int LIST = 5;
    static final String NOT_FOUND = latin("\u0634\u0627\u0631\u0698 \u062e\u0648\u062f\u06a9\u0627\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f");
    static final String ACTIVE = latin("\u0641\u0639\u0627\u0644");
    static final String CANCELLED = latin("\u0644\u063a\u0648 \u0634\u062f\u0647");

    /** Standing charges by customer, oldest first. */
    final Map<Bank.Customer, List<Standing>> charges = new HashMap<>();
    /** A registration (0xA1) or change (0xA9) quoted to each customer and not yet confirmed. */
    final Map<Bank.Customer, Standing> quotes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    BankPayments(Bank bank) {
        bank.commands.put(0xa0, this::quote);
        bank.commands.put(0xa2, this::register);
        bank.commands.put(0x62, (c, r, k) -> list(c, r, k, "63"));
        bank.commands.put(0x64, (c, r, k) -> show(c, r, k, "65"));
        bank.commands.put(0x66, this::cancel);
        bank.commands.put(0xa4, (c, r, k) -> list(c, r, k, "A5"));
        bank.commands.put(0xa6, (c, r, k) -> show(c, r, k, "A7"));
        bank.commands.put(0xa8, this::quoteChange);
        bank.commands.put(0xaa, this::change);
        bank.commands.put(0x7a, this::report);
    }

    /**
     * 0xA0: after the head, operator (3), SIM type (1), top-up type (1), mobile (10), length (1)
     * and amount, expiry (6), length (1) and ceiling. Answer, confirm mode 0xA1: type digit,
     * account, operator, SIM type, top-up type, mobile, then length (hex digit) and amount, expiry
     * (6), length and ceiling, length and the amount a top-up takes with its tax, length and note.
     */
    private Bank.Answer quote(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int at = request.tail;
        Standing quote = new Standing();
        quote.account = account;
        quote.operator = Bank.digits(request.bytes, at, 3);
        quote.sim = Bank.digits(request.bytes, at + 3, 1);
        quote.type = Bank.digits(request.bytes, at + 4, 1);
        quote.mobile = Bank.digits(request.bytes, at + 5, 10);
        int length = request.bytes[at + 15];
        quote.amount = Long.parseLong(Bank.digits(request.bytes, at + 16, length));
        quote.expiry = Bank.digits(request.bytes, at + 16 + length, 6);
        quote.ceiling = Bank.digits(request.bytes, at + 23 + length, request.bytes[at + 22 + length]);
        quotes.put(customer, quote);
        return Bank.Answer.of("A1" + head(quote) + quote.operator + quote.sim + quote.type + quote.mobile
                + field(String.valueOf(quote.amount)) + quote.expiry + field(quote.ceiling)
                + field(String.valueOf(quote.amount + quote.tax())) + field(""), key);
    }

    /**
     * 0xA2: after the head, operator (3), SIM type (1), top-up type (1), mobile (10), length (1)
     * and amount, expiry (6), length and ceiling, length and the amount with tax, as quoted. The
     * charge is registered under a fresh tracking number. Answer, mode 0xA3: type digit, account,
     * operator, SIM type, top-up type, mobile, length (hex digit) and amount, expiry, length and
     * ceiling, the tax (5), the tracking number (12), length and the amount paid now (none).
     */
    private Bank.Answer register(Bank.Customer customer, Bank.Request request, byte[] key) {
        Standing quote = quotes.get(customer);
        int at = request.tail;
        int length = request.bytes[at + 15];
        int ceiling = request.bytes[at + 22 + length];
        if (quote == null || !quote.account.number.equals(request.account)
                || !quote.operator.equals(Bank.digits(request.bytes, at, 3))
                || !quote.sim.equals(Bank.digits(request.bytes, at + 3, 1))
                || !quote.type.equals(Bank.digits(request.bytes, at + 4, 1))
                || !quote.mobile.equals(Bank.digits(request.bytes, at + 5, 10))
                || quote.amount != Long.parseLong(Bank.digits(request.bytes, at + 16, length))
                || !quote.expiry.equals(Bank.digits(request.bytes, at + 16 + length, 6))
                || !quote.ceiling.equals(Bank.digits(request.bytes, at + 23 + length, ceiling))) {
            return Bank.Answer.error(500, Bank.MALFORMED, request.command);
        }
        quotes.remove(customer);
        quote.tracking = number(12);
        charges.computeIfAbsent(customer, c -> new ArrayList<>()).add(quote);
        return Bank.Answer.of("A3" + head(quote) + quote.operator + quote.sim + quote.type + quote.mobile
                + field(String.valueOf(quote.amount)) + quote.expiry + field(quote.ceiling)
                + String.format("%05d", quote.tax()) + quote.tracking + field("0"), key);
    }

    /**
     * 0x62 and 0xA4: the kind (1 by tracking number, 2 by mobile) after the head. Answer, confirm
     * mode 0x63 or 0xA5: type digit, account, the count (1), then for each of the account's
     * active charges, newest first, length (hex digit) and tracking number or mobile, and the kind.
     */
    private Bank.Answer list(Bank.Customer customer, Bank.Request request, byte[] key, String mode) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int kind = request.bytes[request.tail];
        List<String> items = new ArrayList<>();
        List<Standing> all = charges.getOrDefault(customer, new ArrayList<>());
        for (int i = all.size() - 1; i >= 0 && items.size() < LIST; i--) {
            Standing charge = all.get(i);
            if (charge.active && charge.account == account) {
                items.add(kind == 1 ? charge.tracking : charge.mobile);
            }
        }
        if (items.isEmpty()) {
            return Bank.Answer.error(500, NOT_FOUND, request.command);
        }
        StringBuilder text = new StringBuilder(mode).append(account.type).append(account.number).append(items.size());
        for (String item : items) {
            text.append(field(item));
        }
        return Bank.Answer.of(text.append(kind).toString(), key);
    }

    /**
     * 0x64 and 0xA6: the tracking number or mobile (12) and the kind after the head. Answer,
     * confirm mode 0x65 or 0xA7: type digit, account, operator, SIM type, top-up type, mobile,
     * length (hex digit) and amount, expiry, length and ceiling, tracking number (12).
     */
    private Bank.Answer show(Bank.Customer customer, Bank.Request request, byte[] key, String mode) {
        Standing charge = find(customer, request, Bank.digits(request.bytes, request.tail, 12),
                request.bytes[request.tail + 12]);
        if (charge == null) {
            return Bank.Answer.error(500, NOT_FOUND, request.command);
        }
        return Bank.Answer.of(mode + head(charge) + details(charge) + charge.tracking, key);
    }

    /**
     * 0x66: after the head, tracking number (12), SIM type (1), top-up type (1), mobile (10),
     * length (1) and amount, operator (3). The charge is cancelled. Answer, mode 0x67: type digit,
     * account, tracking number, SIM type, top-up type, mobile, length (hex digit) and amount,
     * operator.
     */
    private Bank.Answer cancel(Bank.Customer customer, Bank.Request request, byte[] key) {
        Standing charge = find(customer, request, Bank.digits(request.bytes, request.tail, 12), 1);
        if (charge == null) {
            return Bank.Answer.error(500, NOT_FOUND, request.command);
        }
        charge.active = false;
        return Bank.Answer.of("67" + head(charge) + charge.tracking + charge.sim + charge.type + charge.mobile
                + field(String.valueOf(charge.amount)) + charge.operator, key);
    }

    /**
     * 0xA8: after the head, tracking number (12), SIM type (1), top-up type (1), mobile (10),
     * length (1) and amount, operator (3), expiry (6), length (1) and ceiling. The change is
     * quoted, confirm mode 0xA9: type digit, account, operator, SIM type, top-up type, mobile,
     * length (hex digit) and amount, expiry, length and ceiling, tracking number, length and the
     * amount a top-up will take with its tax.
     */
    private Bank.Answer quoteChange(Bank.Customer customer, Bank.Request request, byte[] key) {
        int at = request.tail;
        Standing charge = find(customer, request, Bank.digits(request.bytes, at, 12), 1);
        if (charge == null) {
            return Bank.Answer.error(500, NOT_FOUND, request.command);
        }
        Standing quote = charge.copy();
        int length = request.bytes[at + 24];
        quote.amount = Long.parseLong(Bank.digits(request.bytes, at + 25, length));
        quote.expiry = Bank.digits(request.bytes, at + 28 + length, 6);
        quote.ceiling = Bank.digits(request.bytes, at + 35 + length, request.bytes[at + 34 + length]);
        quotes.put(customer, quote);
        return Bank.Answer.of("A9" + head(quote) + details(quote) + quote.tracking
                + field(String.valueOf(quote.amount + quote.tax())), key);
    }

    /**
     * 0xAA: as 0xA8 and then length (1) and the amount with tax, as quoted. The change is made.
     * Answer, mode 0xAB: type digit, the tax (10, where other answers put the account), tracking
     * number, SIM type, top-up type, mobile, length (hex digit) and amount, operator, expiry,
     * length and ceiling, length and account (LedgerRecordDao).
     */
    private Bank.Answer change(Bank.Customer customer, Bank.Request request, byte[] key) {
        int at = request.tail;
        Standing quote = quotes.get(customer);
        Standing charge = find(customer, request, Bank.digits(request.bytes, at, 12), 1);
        int length = request.bytes[at + 24];
        int ceiling = request.bytes[at + 34 + length];
        if (quote == null || charge == null || !quote.tracking.equals(charge.tracking)
                || quote.amount != Long.parseLong(Bank.digits(request.bytes, at + 25, length))
                || !quote.expiry.equals(Bank.digits(request.bytes, at + 28 + length, 6))
                || !quote.ceiling.equals(Bank.digits(request.bytes, at + 35 + length, ceiling))) {
            return Bank.Answer.error(500, Bank.MALFORMED, request.command);
        }
        quotes.remove(customer);
        charge.amount = quote.amount;
        charge.expiry = quote.expiry;
        charge.ceiling = quote.ceiling;
        return Bank.Answer.of("AB" + charge.account.type + String.format("%010d", charge.tax()) + charge.tracking
                + charge.sim + charge.type + charge.mobile + field(String.valueOf(charge.amount)) + charge.operator
                + charge.expiry + field(charge.ceiling) + field(charge.account.number), key);
    }

    /**
     * 0x7A: the kind (1 tracking number, 2 mobile, 3 the latest) and the value (12) after the
     * head (whose account is a placeholder). Answer, mode 0x7B: type digit and account of the
     * charge, then its tracking number (12), state (1 active, 0 cancelled), mobile (10), length
     * (hex digit) and amount, operator (3), expiry (6), length and ceiling, and the state in words
     * (40, the program's transliteration).
     */
    private Bank.Answer report(Bank.Customer customer, Bank.Request request, byte[] key) {
        int kind = request.bytes[request.tail];
        String value = Bank.digits(request.bytes, request.tail + 1, 12);
        Standing charge = null;
        List<Standing> all = charges.getOrDefault(customer, new ArrayList<>());
        for (int i = all.size() - 1; i >= 0 && charge == null; i--) {
            if (kind == 3 || matches(all.get(i), value, kind)) {
                charge = all.get(i);
            }
        }
        if (charge == null) {
            return Bank.Answer.error(500, NOT_FOUND, request.command);
        }
        return Bank.Answer.of("7B" + head(charge) + charge.tracking + (charge.active ? 1 : 0) + charge.mobile
                + field(String.valueOf(charge.amount)) + charge.operator + charge.expiry + field(charge.ceiling)
                + String.format("%-40s", charge.active ? ACTIVE : CANCELLED), key);
    }

    /** The customer's active charge on the request's account with that tracking number (1) or mobile (2). */
    private Standing find(Bank.Customer customer, Bank.Request request, String value, int kind) {
        for (Standing charge : charges.getOrDefault(customer, new ArrayList<>())) {
            if (charge.active && charge.account.number.equals(request.account) && matches(charge, value, kind)) {
                return charge;
            }
        }
        return null;
    }

    /** The program pads the number it sends with zeros; a mobile comes with its own leading zero. */
    private static boolean matches(Standing charge, String value, int kind) {
        String number = value.replaceFirst("^0+", "");
        return kind == 1 ? charge.tracking.equals(number) : charge.mobile.equals(number);
    }

    private static String head(Standing charge) {
        return charge.account.type + charge.account.number;
    }

    /** Operator, SIM type, top-up type, mobile, amount, expiry and ceiling (ContractRecordDao). */
    private static String details(Standing charge) {
        return charge.operator + charge.sim + charge.type + charge.mobile + field(String.valueOf(charge.amount))
                + charge.expiry + field(charge.ceiling);
    }

    /** A field after its length as one hex digit. */
    private static String field(String value) {
        return Integer.toHexString(value.length()) + value;
    }

    /** A fresh number of that many digits, not starting with zero (the program strips leading zeros). */
    private String number(int digits) {
        StringBuilder text = new StringBuilder().append(1 + random.nextInt(9));
        while (text.length() < digits) {
            text.append(random.nextInt(10));
        }
        return text.toString();
    }

    /** A Persian text in the Latin letters ClientUtils.latinToPersian reads back (spaces dropped). */
    static String latin(String persian) {
        Map<Character, Character> letters = new HashMap<>();
        for (char c = '0'; c <= 'z'; c++) {
            if (Character.isLetterOrDigit(c)) {
                String shown = ClientUtils.latinToPersian(String.valueOf(c));
                if (shown.length() == 1) {
                    letters.putIfAbsent(shown.charAt(0), c);
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (char c : persian.toCharArray()) {
            if (letters.containsKey(c)) {
                text.append(letters.get(c));
            }
        }
        return text.toString();
    }
}

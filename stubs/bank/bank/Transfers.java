package bank;

import com.aldaria.client.layout.ClientUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the bank's server (see {@link Bank}): account, card and Paya transfers, the IBAN inquiry. Its constructor adds its
 * commands to the bank's command map: 0x1A/0x1C account transfer (quote 0x1B, receipt 0x1D),
 * 0xAC/0xAE card transfer (0xAD, 0xAF), 0x46/0x48 Paya (0x47, 0x49), 0xFC an IBAN's bank (0xFD),
 * 0x4A/0x4C/0x4E Paya cancellation (0x4B, 0x4D, 0x4F), 0x22 an account's IBAN (0x23).
 *
 * <p>State: the cards it issued (card number → the card's account, CVV2 and internet password),
 * the owners' names of the accounts and cards a transfer may go to, each customer's internet
 * password, the quotes it gave (a transfer is done only on the confirmation of a quote), the Paya
 * transfers registered and the bank names of IBAN bank codes. Money moves with
 * {@link Bank.Account#post}, so balances and last transactions show it.
 */
public final class Transfers {

    /** A card the bank issued: its own account (type 5, the last ten digits), CVV2, internet password. */
    public static final class Card {
        public final String number;
        public final Bank.Account account;
        public final String cvv2;
        public final String password;

        Card(String number, Bank.Account account, String cvv2, String password) {
            this.number = number;
            this.account = account;
            this.cvv2 = cvv2;
            this.password = password;
        }
    }

    /** The account type digit of a card (ClientUtils.getLoanTypeName, the account list's card section). */
    static final int CARD = 5;
    /** Cards of this bank start so; the program drops it from the card's account number. */
    static final String BIN = "610433";

    // Server messages, in the program's transliteration.
    static final String WRONG_PASSWORD = "CRD 1VS4CS4V S1ACE4";
    static final String NO_QUOTE = "AC9T1E4 V1M4 SFA";
    static final String NO_FUNDS = "RT6TAV O1MV SVE4";

    private static final Map<Bank, Transfers> ALL = new WeakHashMap<>();

    private final Map<String, Card> cards = new HashMap<>();
    /** Account, card number or IBAN → the owner's name, in Persian. */
    private final Map<String, String> owners = new HashMap<>();
    /** Accounts of other customers a transfer may go to, by number. */
    private final Map<String, Bank.Account> accounts = new HashMap<>();
    private final Map<Bank.Customer, String> passwords = new HashMap<>();
    /** Quotes given and not yet confirmed: customer, source, destination and amount. */
    private final Map<String, String> quotes = new HashMap<>();
    private long tracking = 100000;
    /** IBAN bank codes → the bank's name, in Persian (the Paya bank lookup, 0xFC). */
    private final Map<Integer, String> banks = new HashMap<>();
    /** Paya transfers asked for (0x46) and not yet confirmed, by customer. */
    private final Map<Bank.Customer, Paya> payaQuotes = new HashMap<>();
    /** Paya transfers registered, oldest first. */
    private final List<Paya> payas = new ArrayList<>();

    /** A Paya transfer: from an account to an IBAN on a date. */
    public static final class Paya {
        public final Bank.Account source;
        public final String iban;
        public final String amount;
        public final String date;
        public final String paymentId;
        String name;
        String tracking;
        String reference;
        public boolean cancelled;

        Paya(Bank.Account source, String iban, String amount, String date, String paymentId) {
            this.source = source;
            this.iban = iban;
            this.amount = amount;
            this.date = date;
            this.paymentId = paymentId;
        }

        public String tracking() {
            return tracking;
        }
    }

    Transfers(Bank bank) {
        synchronized (ALL) {
            ALL.put(bank, this);
        }
        bank.commands.put(0x1a, this::accountQuote);
        bank.commands.put(0x1c, this::accountTransfer);
        bank.commands.put(0xac, this::cardQuote);
        bank.commands.put(0xae, this::cardTransfer);
        bank.commands.put(0x46, this::payaQuote);
        bank.commands.put(0x48, this::payaTransfer);
        bank.commands.put(0xfc, this::bankName);
        bank.commands.put(0x4a, this::payaList);
        bank.commands.put(0x4c, this::payaCancelQuote);
        bank.commands.put(0x4e, this::payaCancel);
        bank.commands.put(0x22, this::ibanInquiry);
        banks.put(17, "\u0645\u0644\u06cc");
        banks.put(90, "\u0628\u0627\u0646\u06a9 \u0646\u0645\u0648\u0646\u0647");
    }

    /** This bank's IBAN bank code. */
    static final String BANK_CODE = "012";

    /**
     * The IBAN of an account, without "IR": check digits, bank code, a zero and the account
     * padded to 18 (ISO 13616: the check digits make the number with "IR" moved to its end 1 mod 97).
     */
    public static String iban(String bankCode, String account) {
        String bban = bankCode + "0" + String.format("%18s", account).replace(' ', '0');
        int check = 98 - new BigInteger(bban + "182700").mod(BigInteger.valueOf(97)).intValue();
        return String.format("%02d", check) + bban;
    }

    /**
     * A Paya transfer the customer registered earlier (as command 0x48 does): takes the amount
     * off the account; the owner's name in the program's transliteration.
     */
    public synchronized Paya paya(Bank.Account source, String iban, String amount, String date, String name) {
        Paya paya = new Paya(source, iban, amount, date, "");
        paya.name = pad(name, 15);
        paya.tracking = String.valueOf(++tracking) + date;
        paya.reference = String.format("%09d", tracking);
        source.post(Long.parseLong(amount), false);
        payas.add(paya);
        return paya;
    }

    /** The Paya transfers registered so far, oldest first. */
    public synchronized List<Paya> payas() {
        return new ArrayList<>(payas);
    }

    /** The transfers part of that bank stand-in. */
    public static Transfers of(Bank bank) {
        synchronized (ALL) {
            return ALL.get(bank);
        }
    }

    /** Sets the customer's internet password (the transfer screens' password field). */
    public synchronized void password(Bank.Customer customer, String password) {
        passwords.put(customer, password);
    }

    /** Names the owner of one of the customer's accounts, so transfers to it show the name. */
    public synchronized void owner(Bank.Account account, String name) {
        owners.put(account.number, name);
        accounts.put(account.number, account);
    }

    /** Names the owner of another bank's IBAN, so the Paya quote brings the name. */
    public synchronized void owner(String iban, String name) {
        owners.put(iban, name);
    }

    /**
     * Issues a card: opens its account (type 5, the card number's last ten digits) for the
     * customer with the balance, and names its owner.
     */
    public synchronized Card issue(Bank.Customer customer, String number, String cvv2, String password, long balance,
            String name) {
        Bank.Account account = customer.open(CARD, number.substring(6), balance);
        Card card = new Card(number, account, cvv2, password);
        cards.put(number, card);
        owners.put(number, name);
        return card;
    }

    /**
     * Command 0x1A: an account transfer asked for. The head, the destination's type digit, the
     * destination (10), length and amount, three unread digits, an empty field and the internet
     * password. The answer, mode 0x1B (TransferConfirmActivity): the source's type and number,
     * the destination's type and number, the owner's name (25, transliterated), length and
     * amount, the fee (5), an unread digit, then the source's balance.
     */
    private synchronized Bank.Answer accountQuote(Bank.Customer customer, Bank.Request request, byte[] key) {
        Fields fields = new Fields(request);
        Bank.Account source = customer.accounts.get(request.account);
        Bank.Account destination = destination(customer, fields.destination);
        if (source == null || destination == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        if (!fields.last.equals(passwords.get(customer))) {
            return Bank.Answer.error(500, WRONG_PASSWORD, request.command);
        }
        long amount = Long.parseLong(fields.amount);
        if (amount > source.balance - source.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        quotes.put(quote(customer, source.number, destination.number, fields.amount), "1a");
        return Bank.Answer.of("1B" + source.type + source.number + fields.type + destination.number
                + name(destination.number) + Integer.toHexString(fields.amount.length()) + fields.amount
                + "00000" + "0" + source.balance, key);
    }

    /**
     * Command 0x1C: the quote confirmed (the same fields, the last one the balance the quote
     * showed). Moves the money and answers mode 0x1D (PaymentDao, TransferRecieptActivity): the
     * source's type and number, the destination's type and number, the name, length and amount,
     * the fee (5), the tracking number (12), the date (6) and time (4), the source's new balance.
     */
    private synchronized Bank.Answer accountTransfer(Bank.Customer customer, Bank.Request request, byte[] key) {
        Fields fields = new Fields(request);
        Bank.Account source = customer.accounts.get(request.account);
        Bank.Account destination = destination(customer, fields.destination);
        if (source == null || destination == null
                || quotes.remove(quote(customer, source.number, destination.number, fields.amount)) == null) {
            return Bank.Answer.error(500, NO_QUOTE, request.command);
        }
        long amount = Long.parseLong(fields.amount);
        Bank.Transaction posting = source.post(amount, false);
        destination.post(amount, true);
        return Bank.Answer.of("1D" + source.type + source.number + fields.type + destination.number
                + name(destination.number) + Integer.toHexString(fields.amount.length()) + fields.amount
                + "00000" + String.format("%012d", ++tracking) + posting.date + posting.time + source.balance, key);
    }

    /**
     * Command 0xAC: a card transfer asked for. The head (the card's account number), the
     * destination card (19), length and amount, three unread digits, an empty field, the password. The
     * answer, mode 0xAD: the card's type and account number, the destination card (19), the name
     * (25), length and amount, the quote's date (6) and time (6), an unread digit, the card's
     * balance.
     */
    private synchronized Bank.Answer cardQuote(Bank.Customer customer, Bank.Request request, byte[] key) {
        CardFields fields = new CardFields(request, false);
        Card source = cards.get(BIN + request.account);
        Card destination = cards.get(fields.destination);
        if (source == null || destination == null || !customer.accounts.containsValue(source.account)) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        if (!fields.password.equals(passwords.get(customer))) {
            return Bank.Answer.error(500, WRONG_PASSWORD, request.command);
        }
        long amount = Long.parseLong(fields.amount);
        if (amount + fee(destination.number, fields.amount) > source.account.balance - source.account.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        String now = ClientUtils.getCurrentShamsiDateTime();
        String stamp = now.substring(0, 6) + String.format("%06d", ++tracking % 1000000);
        quotes.put(quote(customer, source.number, destination.number, fields.amount), stamp);
        return Bank.Answer.of("AD" + CARD + request.account + fields.destination19 + name(destination.number)
                + Integer.toHexString(fields.amount.length()) + fields.amount + stamp + "0"
                + source.account.balance, key);
    }

    /**
     * Command 0xAE: the card quote confirmed with the card's CVV2 (3) and internet password, and
     * the quote's date and time. Moves the amount, and the fee the program shows
     * (ClientUtils.getCommission), off the card, the amount to the destination card; answers mode
     * 0xAF (PaymentDao's card layout): the card's type and account number, the destination card
     * (19), the name, length and amount, the tracking number (12), date (6), time (4), the card's
     * new balance.
     */
    private synchronized Bank.Answer cardTransfer(Bank.Customer customer, Bank.Request request, byte[] key) {
        CardFields fields = new CardFields(request, true);
        Card source = cards.get(BIN + request.account);
        Card destination = cards.get(fields.destination);
        String stamp = source == null || destination == null ? null
                : quotes.get(quote(customer, source.number, destination.number, fields.amount));
        if (stamp == null || !stamp.equals(fields.stamp)) {
            return Bank.Answer.error(500, NO_QUOTE, request.command);
        }
        if (!fields.cvv2.equals(source.cvv2) || !fields.password.equals(source.password)) {
            return Bank.Answer.error(500, WRONG_PASSWORD, request.command);
        }
        quotes.remove(quote(customer, source.number, destination.number, fields.amount));
        long amount = Long.parseLong(fields.amount);
        Bank.Transaction posting = source.account.post(amount + fee(destination.number, fields.amount), false);
        destination.account.post(amount, true);
        return Bank.Answer.of("AF" + CARD + request.account + fields.destination19 + name(destination.number)
                + Integer.toHexString(fields.amount.length()) + fields.amount + String.format("%012d", ++tracking)
                + posting.date + posting.time + source.account.balance, key);
    }

    /**
     * Command 0x46: a Paya transfer asked for. The head, the IBAN (24), length and amount, the
     * date (6) and the payment id (18). The answer, mode 0x47 (PayaTaransferConfrimActivity): the
     * source's type and number, the IBAN, length and amount, the date, the owner's name (15,
     * transliterated; blank when the bank has none, so the user types it), the payment id.
     */
    private synchronized Bank.Answer payaQuote(Bank.Customer customer, Bank.Request request, byte[] key) {
        byte[] bytes = request.bytes;
        int at = request.tail;
        String iban = Bank.digits(bytes, at, 24);
        int length = bytes[at + 24];
        String amount = Bank.digits(bytes, at + 25, length);
        at += 25 + length;
        String date = Bank.digits(bytes, at, 6);
        String paymentId = Bank.digits(bytes, at + 6, 18).replaceFirst("^0+", "");
        Bank.Account source = customer.accounts.get(request.account);
        if (source == null || !banks.containsKey(Integer.parseInt(iban.substring(2, 5)))) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        if (Long.parseLong(amount) > source.balance - source.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        payaQuotes.put(customer, new Paya(source, iban, amount, date, paymentId));
        return Bank.Answer.of("47" + source.type + source.number + iban + Integer.toHexString(amount.length())
                + amount + date + name(iban).substring(0, 15) + (paymentId.isEmpty() ? "0" : paymentId), key);
    }

    /**
     * Command 0x48: the Paya quote confirmed. By SMS: the head, the owner's name (15 characters of
     * the program's transliteration, left-padded with '0'), length and amount, the date, a spare
     * byte; over GPRS the IBAN (24) comes first and the payment id (18) last. Takes the amount off
     * the source and registers the transfer; the answer, mode 0x49 (PayaTransferRecieptDAO): the
     * source's type and number, the IBAN, the name (15), length and amount, the date, the tracking
     * number's length (2) and the tracking number, the source's new balance.
     */
    private synchronized Bank.Answer payaTransfer(Bank.Customer customer, Bank.Request request, byte[] key) {
        byte[] bytes = request.bytes;
        int at = request.tail;
        Paya paya = payaQuotes.get(customer);
        boolean gprs = bytes.length - at > 15 + 1 + bytes[at + 15] + 6 + 1;
        String iban = gprs ? Bank.digits(bytes, at, 24) : paya == null ? null : paya.iban;
        at += gprs ? 24 : 0;
        String name = new String(bytes, at, 15, StandardCharsets.US_ASCII);
        int length = bytes[at + 15];
        String amount = Bank.digits(bytes, at + 16, length);
        String date = Bank.digits(bytes, at + 16 + length, 6);
        if (paya == null || !paya.source.number.equals(request.account) || !paya.iban.equals(iban)
                || !paya.amount.equals(amount) || !paya.date.equals(date)) {
            return Bank.Answer.error(500, NO_QUOTE, request.command);
        }
        payaQuotes.remove(customer);
        paya.name = name;
        paya.tracking = String.valueOf(++tracking) + date;
        paya.reference = String.format("%09d", tracking);
        paya.source.post(Long.parseLong(amount), false);
        payas.add(paya);
        return Bank.Answer.of("49" + paya.source.type + paya.source.number + paya.iban + name
                + Integer.toHexString(amount.length()) + amount + date
                + String.format("%02d", paya.tracking.length()) + paya.tracking + paya.source.balance, key);
    }

    /**
     * Command 0xFC: the name of the bank of an IBAN's bank code (3 digits after the head). The
     * answer, mode 0xFD (SmsDataHandler stores it): the code, the name (50, transliterated).
     */
    private synchronized Bank.Answer bankName(Bank.Customer customer, Bank.Request request, byte[] key) {
        String code = Bank.digits(request.bytes, request.tail, 3);
        String name = banks.get(Integer.parseInt(code));
        if (name == null) {
            return Bank.Answer.error(404, Bank.UNKNOWN_COMMAND, request.command);
        }
        return Bank.Answer.of("FD" + code + pad(ClientUtils.encodeToCodes(name), 50), key);
    }

    /**
     * Command 0x4A: the Paya transfers of an account that can still be cancelled. The answer, mode
     * 0x4B (DelPayaTransferConfrimDAO): the account's type and number, their count (at most three,
     * the newest), then each one's tracking number (length in 2 digits) and reference (9).
     */
    private synchronized Bank.Answer payaList(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        StringBuilder list = new StringBuilder();
        int count = 0;
        for (int i = payas.size() - 1; i >= 0 && count < 3; i--) {
            Paya paya = payas.get(i);
            if (paya.source == account && !paya.cancelled) {
                list.append(String.format("%02d", paya.tracking.length())).append(paya.tracking).append(paya.reference);
                count++;
            }
        }
        return Bank.Answer.of("4B" + account.type + account.number + count + list, key);
    }

    /**
     * Command 0x4C: the transfer picked (tracking number, 19, and reference, 9). The answer, mode
     * 0x4D (DelPayaTransferSecondConfrimActivity, which reads the account and amount as text: digits
     * written as the letters a..j): the type, the account, the IBAN, the bank's name (length, one hex
     * digit, and the transliterated name), the date, the reference, the owner's name (15), the amount.
     */
    private synchronized Bank.Answer payaCancelQuote(Bank.Customer customer, Bank.Request request, byte[] key) {
        String number = Bank.digits(request.bytes, request.tail, 19).replaceFirst("^0+", "");
        Paya paya = null;
        for (Paya each : payas) {
            if (each.tracking.equals(number) && each.source == customer.accounts.get(request.account) && !each.cancelled) {
                paya = each;
            }
        }
        if (paya == null) {
            return Bank.Answer.error(401, NO_QUOTE, request.command);
        }
        String bank = ClientUtils.encodeToCodes(banks.get(Integer.parseInt(paya.iban.substring(2, 5))));
        return Bank.Answer.of("4D" + paya.source.type + letters(paya.source.number) + paya.iban
                + Integer.toHexString(bank.length()) + bank + paya.date + paya.reference + paya.name
                + letters(paya.amount), key);
    }

    /**
     * Command 0x4E: the cancellation confirmed (IBAN, length and amount, date, reference). Gives
     * the amount back to the account; the answer, mode 0x4F (PayaDetailDAO): the type, the
     * account, the IBAN, length and amount, the date (6) and time (4) of the refund.
     */
    private synchronized Bank.Answer payaCancel(Bank.Customer customer, Bank.Request request, byte[] key) {
        byte[] bytes = request.bytes;
        int at = request.tail;
        String iban = Bank.digits(bytes, at, 24);
        int length = bytes[at + 24];
        String amount = Bank.digits(bytes, at + 25, length);
        at += 25 + length;
        String date = Bank.digits(bytes, at, 6);
        String reference = Bank.digits(bytes, at + 6, 9);
        for (Paya paya : payas) {
            if (!paya.cancelled && paya.source == customer.accounts.get(request.account) && paya.iban.equals(iban)
                    && paya.amount.equals(amount) && paya.date.equals(date) && paya.reference.equals(reference)) {
                paya.cancelled = true;
                Bank.Transaction refund = paya.source.post(Long.parseLong(amount), true);
                return Bank.Answer.of("4F" + paya.source.type + paya.source.number + iban
                        + Integer.toHexString(amount.length()) + amount + refund.date + refund.time, key);
            }
        }
        return Bank.Answer.error(500, NO_QUOTE, request.command);
    }

    /**
     * Command 0x22: the IBAN of an account. The answer, mode 0x23 (DetailDao): the type, the
     * account, the IBAN (24), the owner's name (50, transliterated).
     */
    private synchronized Bank.Answer ibanInquiry(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        return Bank.Answer.of("23" + account.type + account.number + iban(BANK_CODE, account.number)
                + pad(ClientUtils.encodeToCodes(owners.getOrDefault(account.number, "")), 50), key);
    }

    /** Digits as the letters ClientUtils.latinToPersian turns back into digits (a=1 .. i=9, j=0). */
    static String letters(String digits) {
        StringBuilder text = new StringBuilder();
        for (char digit : digits.toCharArray()) {
            text.append(digit == '0' ? 'j' : (char) ('a' + digit - '1'));
        }
        return text.toString();
    }

    private Bank.Account destination(Bank.Customer customer, String number) {
        Bank.Account account = customer.accounts.get(number);
        return account != null ? account : accounts.get(number);
    }

    private static long fee(String card, String amount) {
        return Long.parseLong(ClientUtils.getCommission(card, amount));
    }

    private static String quote(Bank.Customer customer, String source, String destination, String amount) {
        return customer.phone + "/" + source + "/" + destination + "/" + Long.parseLong(amount);
    }

    /** The owner's name as the bank writes it: transliterated, 25 characters. */
    String name(String number) {
        String name = owners.get(number);
        return pad(name == null ? "" : ClientUtils.encodeToCodes(name), 25);
    }

    static String pad(String text, int length) {
        StringBuilder padded = new StringBuilder(text.length() > length ? text.substring(0, length) : text);
        while (padded.length() < length) {
            padded.append(' ');
        }
        return padded.toString();
    }

    /** SmsPacketBuilder.buildTaggedPacket's fields after the common head. */
    static final class Fields {
        final int type;
        final String destination;
        final String amount;
        /** The internet password (0x1A) or the balance the quote showed (0x1C). */
        final String last;

        Fields(Bank.Request request) {
            byte[] bytes = request.bytes;
            int at = request.tail;
            type = bytes[at];
            destination = Bank.digits(bytes, at + 1, 10);
            int length = bytes[at + 11];
            amount = Bank.digits(bytes, at + 12, length);
            at += 12 + length + 3;
            int empty = bytes[at];
            at += 1 + empty;
            last = Bank.digits(bytes, at, bytes.length - at);
        }
    }

    /** SmsPacketBuilder.buildDumpedPacket's fields after the common head. */
    static final class CardFields {
        final String destination19;
        final String destination;
        final String amount;
        final String cvv2;
        final String password;
        final String stamp;

        CardFields(Bank.Request request, boolean confirm) {
            byte[] bytes = request.bytes;
            int at = request.tail;
            destination19 = Bank.digits(bytes, at, 19);
            destination = destination19.replaceFirst("^0+", "");
            at += 19;
            int length = bytes[at];
            amount = Bank.digits(bytes, at + 1, length);
            at += 1 + length;
            cvv2 = Bank.digits(bytes, at, 3);
            at += 3;
            length = bytes[at];
            String field = Bank.digits(bytes, at + 1, length);
            at += 1 + length;
            stamp = confirm ? Bank.digits(bytes, at, 12) : null;
            at += confirm ? 12 : 0;
            // The request carries the password last, the confirmation in the field before the date.
            password = confirm ? field : Bank.digits(bytes, at, bytes.length - at);
        }
    }
}

package bank;

import com.aldaria.client.layout.ClientUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the bank's server (see {@link Bank}): cheques. Its constructor adds its
 * commands to the bank's command map. It keeps each customer's cheque books: the leaves of a
 * book share the book's series and run on from its first serial; each leaf has a state (the
 * codes of ClientUtils.getStatusText: 1 not paid, 2 paid, 4 bounced, 7 paid after bouncing),
 * the date and amount the customer registered for it (issued-cheque registration, edited or
 * deleted later by the cheque panel), what the bank paid on it, and what funded it after it
 * bounced. Replies go in the layouts the receipt DAOs cut (see each command).
 */
public final class Cheques {

    /** One leaf of a cheque book. */
    public static final class Cheque {
        public final Bank.Account account;
        public final String series;
        public final String serial;
        /** ClientUtils.getStatusText's code. */
        public int status = 1;
        /** The date (Shamsi yymmdd) and amount the customer registered; 000000 and 0 when none. */
        public String date = "000000";
        public long amount;
        /** What the bank paid on the cheque and when (000000 when unpaid). */
        public String paidOn = "000000";
        public long paid;
        /** The day it bounced; what funded it and when (bounced-cheque funding). */
        public String bouncedOn = "000000";
        public String fundedOn = "000000";
        public long funded;
        public String fundedFrom;
        public String reference;
        /** The payee the cheque is assigned to: a national code and a name in Latin transliteration. */
        public String payeeCode = "0012345678";
        public String payeeName = "KQV CH1VV";

        Cheque(Bank.Account account, String series, String serial) {
            this.account = account;
            this.series = series;
            this.serial = serial;
        }
    }

    /** The leaves of a book of each type (the program's table of cheque-book types, ids 1 to 6). */
    static final int[] LEAVES = {0, 25, 50, 10, 50, 25, 50};
    /** The book types the bank offers for a request (ids of that table). */
    static final String OFFERED = "010203";
    static final String NO_CHEQUE = "7O V1M4 SFA";

    private static final Map<Bank, Cheques> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<Bank.Customer, List<Cheque>> cheques = new HashMap<>();
    private int nextSeries = 300000;
    private long nextReference = 100000000000L;

    Cheques(Bank bank) {
        ALL.put(bank, this);
        bank.commands.put(0x12, this::inquiry);
        bank.commands.put(0x0c, this::register);
        bank.commands.put(0x5c, this::bookTypes);
        bank.commands.put(0x5e, this::issueBook);
        bank.commands.put(0x58, this::fund);
        bank.commands.put(0x5a, this::fundReport);
        bank.commands.put(0x84, this::toEdit);
        bank.commands.put(0x86, this::edit);
        bank.commands.put(0x88, this::toDelete);
        bank.commands.put(0x8a, this::delete);
    }

    /** The cheques of that bank. */
    public static Cheques of(Bank bank) {
        return ALL.get(bank);
    }

    /** Gives the customer a book of the account: leaves serials from the first on, all unpaid. */
    public synchronized List<Cheque> book(Bank.Customer customer, Bank.Account account, String series,
            long firstSerial, int leaves) {
        List<Cheque> book = new ArrayList<>();
        for (int i = 0; i < leaves; i++) {
            book.add(new Cheque(account, series, String.format("%08d", firstSerial + i)));
        }
        cheques.computeIfAbsent(customer, c -> new ArrayList<>()).addAll(book);
        return book;
    }

    /** The customer's leaf of that series and serial (compared as numbers), or null. */
    public synchronized Cheque find(Bank.Customer customer, String series, String serial) {
        for (Cheque cheque : cheques.getOrDefault(customer, Collections.emptyList())) {
            if (Long.parseLong(cheque.series) == Long.parseLong(series)
                    && Long.parseLong(cheque.serial) == Long.parseLong(serial)) {
                return cheque;
            }
        }
        return null;
    }

    /** The customer's books' leaves, oldest book first. */
    public synchronized List<Cheque> all(Bank.Customer customer) {
        return new ArrayList<>(cheques.getOrDefault(customer, Collections.emptyList()));
    }

    /**
     * Command 0x12, the state of a leaf: series (6) and serial (8) after the head. Mode 0x13 as
     * ContactDao cuts it: type, account, series, serial, registered date, length and amount, the
     * state (hex digit), the day paid (000000: none), length and amount paid.
     */
    private synchronized Bank.Answer inquiry(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = leaf(customer, request, request.tail);
        if (cheque == null) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        return Bank.Answer.of("13" + cheque.account.type + cheque.account.number + series6(cheque) + cheque.serial
                + cheque.date + sized(cheque.amount) + Integer.toHexString(cheque.status) + cheque.paidOn
                + sized(cheque.paid), key);
    }

    /**
     * Command 0x0C, registration of an issued cheque: series (6), serial (8), date (6), the amount's
     * length as a byte and its digits. Mode 0x0D as AddressDao cuts it: type, account, series,
     * serial, date, length and amount.
     */
    private synchronized Bank.Answer register(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = leaf(customer, request, request.tail);
        if (cheque == null) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        int at = request.tail + 14;
        cheque.date = Bank.digits(request.bytes, at, 6);
        int length = request.bytes[at + 6];
        cheque.amount = length == 0 ? 0 : Long.parseLong(Bank.digits(request.bytes, at + 7, length));
        return Bank.Answer.of("0D" + cheque.account.type + cheque.account.number + series6(cheque) + cheque.serial
                + cheque.date + sized(cheque.amount), key);
    }

    /**
     * Command 0x5C, a cheque-book request for the account: the bank answers with the book types it
     * offers, mode 0x5D as HeaderParser cuts it: type, account, their count (one digit), each id (2).
     */
    private Bank.Answer bookTypes(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        return Bank.Answer.of("5D" + account.type + account.number + OFFERED.length() / 2 + OFFERED, key);
    }

    /**
     * Command 0x5E, the chosen type (2) after the head: the bank issues a book of that type with a
     * new series. Mode 0x5F as SummaryDao cuts it: type, account, the series' length (one digit)
     * and the series.
     */
    private synchronized Bank.Answer issueBook(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int type = Integer.parseInt(Bank.digits(request.bytes, request.tail, 2));
        if (!OFFERED.contains(String.format("%02d", type)) || type >= LEAVES.length) {
            return Bank.Answer.error(500, Bank.MALFORMED, request.command);
        }
        String series = String.valueOf(nextSeries++);
        book(customer, account, series, 1, LEAVES[type]);
        return Bank.Answer.of("5F" + account.type + account.number + series.length() + series, key);
    }

    /**
     * Command 0x58, funding a bounced cheque of the head's account: series (6), serial (8), the
     * paying account's type (byte) and number (10), the amount's length (byte) and digits. The
     * amount moves from the paying account to the cheque's; a cheque funded in full counts as
     * paid after bouncing. Mode 0x59 as SummaryRecordDao cuts it: type, the cheque's account, the
     * paying account (10), series (6), serial (8), length and amount, reference (12).
     */
    private synchronized Bank.Answer fund(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = leaf(customer, request, request.tail);
        if (cheque == null || !cheque.account.number.equals(request.account)) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        int at = request.tail + 14;
        Bank.Account from = customer.accounts.get(Bank.digits(request.bytes, at + 1, 10));
        int length = request.bytes[at + 11];
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 12, length));
        if (from == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        if (cheque.status != 4 || amount <= 0 || amount > from.balance - from.blocked) {
            return Bank.Answer.error(500, Bank.MALFORMED, request.command);
        }
        from.post(amount, false);
        cheque.account.post(amount, true);
        cheque.funded += amount;
        cheque.fundedFrom = from.number;
        cheque.fundedOn = ClientUtils.getCurrentShamsiDateTime().substring(0, 6);
        cheque.reference = String.valueOf(nextReference++);
        if (cheque.funded >= cheque.amount) {
            cheque.status = 7;
        }
        return Bank.Answer.of("59" + cheque.account.type + cheque.account.number + from.number + series6(cheque)
                + cheque.serial + sized(amount) + cheque.reference, key);
    }

    /**
     * Command 0x5A, the report of a funded bounced cheque: series (6), serial (8). Mode 0x5B as
     * NoteRecordDao cuts it: type, account, series, serial, length and amount funded, the day it
     * bounced, the day it was funded.
     */
    private synchronized Bank.Answer fundReport(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = leaf(customer, request, request.tail);
        if (cheque == null || cheque.bouncedOn.equals("000000")) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        return Bank.Answer.of("5B" + cheque.account.type + cheque.account.number + series6(cheque) + cheque.serial
                + sized(cheque.funded) + cheque.bouncedOn + cheque.fundedOn, key);
    }

    /**
     * Command 0x84, the cheque to edit: series (4) and serial (8) after the fixed head. Mode 0x85
     * as OtpDetailDAO.parseOtpDetail cuts it (the confirm screen sends the reference back).
     */
    private synchronized Bank.Answer toEdit(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = assigned(customer, request);
        if (cheque == null) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        return Bank.Answer.of("85" + detail(cheque), key);
    }

    /**
     * Command 0x86, the edit: the head's account is the reference of 0x85, then series (4), serial
     * (8), date (6), the amount's length (byte) and digits. Mode 0x87 as OtpDetailDAO cuts it.
     */
    private synchronized Bank.Answer edit(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = referenced(customer, request);
        if (cheque == null) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        int at = request.tail + 12;
        cheque.date = Bank.digits(request.bytes, at, 6);
        int length = request.bytes[at + 6];
        cheque.amount = length == 0 ? 0 : Long.parseLong(Bank.digits(request.bytes, at + 7, length));
        return Bank.Answer.of("87" + detail(cheque), key);
    }

    /**
     * Command 0x88, the cheque to delete, as 0x84. Mode 0x89: 0x85's fields, then the payee's
     * national code (10) and name (40, Latin transliteration).
     */
    private synchronized Bank.Answer toDelete(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = assigned(customer, request);
        if (cheque == null) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        return Bank.Answer.of("89" + detail(cheque) + cheque.payeeCode + String.format("%-40s", cheque.payeeName), key);
    }

    /** Command 0x8A, the deletion, as 0x86: the registration goes. Mode 0x8B as 0x87, with what was deleted. */
    private synchronized Bank.Answer delete(Bank.Customer customer, Bank.Request request, byte[] key) {
        Cheque cheque = referenced(customer, request);
        if (cheque == null) {
            return Bank.Answer.error(500, NO_CHEQUE, request.command);
        }
        String answer = "8B" + detail(cheque);
        cheque.date = "000000";
        cheque.amount = 0;
        return Bank.Answer.of(answer, key);
    }

    /** The leaf of the series (6) and serial (8) at that offset. */
    private Cheque leaf(Bank.Customer customer, Bank.Request request, int at) {
        return find(customer, Bank.digits(request.bytes, at, 6), Bank.digits(request.bytes, at + 6, 8));
    }

    /** The leaf of 0x84/0x88's series (4) and serial (8), if the customer registered it. */
    private Cheque assigned(Bank.Customer customer, Bank.Request request) {
        Cheque cheque = find(customer, Bank.digits(request.bytes, request.tail, 4),
                Bank.digits(request.bytes, request.tail + 4, 8));
        return cheque == null || cheque.date.equals("000000") ? null : cheque;
    }

    /** The leaf of 0x86/0x8A: the head's account is the reference, then series (4) and serial (8). */
    private Cheque referenced(Bank.Customer customer, Bank.Request request) {
        Cheque cheque = assigned(customer, request);
        return cheque == null || !cheque.account.number.equals(request.account) ? null : cheque;
    }

    /** parseOtpDetail's fields: type, reference (10), series (4), serial (8), date, length and amount. */
    private static String detail(Cheque cheque) {
        String series = String.format("%04d", Long.parseLong(cheque.series) % 10000);
        return cheque.account.type + cheque.account.number + series + cheque.serial + cheque.date + sized(cheque.amount);
    }

    private static String series6(Cheque cheque) {
        return String.format("%06d", Long.parseLong(cheque.series));
    }

    /** A number after the hex digit of its length. */
    private static String sized(long value) {
        String digits = String.valueOf(value);
        return Integer.toHexString(digits.length()) + digits;
    }
}

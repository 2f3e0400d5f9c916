package bank;

import com.aldaria.client.layout.ClientUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the bank's server (see {@link Bank}): bills and facilities. Its constructor adds its
 * commands to the bank's command map.
 * <ul>
 * <li>0x0A a utility bill: bill id (13), payment id (13), amount; the bank checks both check digits
 * and that the amount is the payment id without its last five digits, in thousands, pays each bill
 * once and debits the account; answer 0x0B (BillPaymentRecieptActivity, TransferRecordDao).</li>
 * <li>0x34 the customer's facilities, answer 0x35 (SmsDataHandler stores the numbers).</li>
 * <li>0x2C a facility instalment payment asked: answer 0x2D (FacilityConfirmActivity); the bank
 * keeps the order by facility; 0x2E confirms it: the account is debited, the oldest instalments
 * are settled, answer 0x2F (FacilityPaymentRecieptActivity, TransactionRecordDao).</li>
 * <li>0x36 / 0x38 a standing repayment of a facility from an account asked and confirmed (answers
 * 0x37, 0x39); 0x3A / 0x3C its cancellation (answers 0x3B, 0x3D).</li>
 * </ul>
 * State, per customer: the facilities with their instalments and standing order, the bills paid.
 */
public final class Bills {

    /** A facility (loan): its number (written in 18 digits), the type digit of the list, its instalments. */
    public static final class Facility {
        public final String number;
        public final int type;
        /** The amounts due, oldest first; paying settles them from the front. */
        public final List<Long> instalments = new ArrayList<>();
        /** The instalments paid, oldest first. */
        public final List<Long> paid = new ArrayList<>();
        /** The account the standing repayment debits, or null when none is registered. */
        public Bank.Account standing;
        public long standingAmount;
        /** The first and last repayment dates (Shamsi yymmdd) and the order's number. */
        public String standingFrom;
        public String standingTo;
        public String standingOrder;

        Facility(String number, int type) {
            this.number = number;
            this.type = type;
        }

        public long due() {
            long sum = 0;
            for (long amount : instalments) {
                sum += amount;
            }
            return sum;
        }
    }

    /** A payment or repayment order the bank answered and waits to see confirmed. */
    private static final class Pending {
        final Facility facility;
        final Bank.Account account;
        final long amount;
        final String from;
        final String to;

        Pending(Facility facility, Bank.Account account, long amount, String from, String to) {
            this.facility = facility;
            this.account = account;
            this.amount = amount;
            this.from = from;
            this.to = to;
        }
    }

    /** Per customer: the facilities, by number. */
    private static final Map<Bank.Customer, Map<String, Facility>> FACILITIES =
            Collections.synchronizedMap(new WeakHashMap<>());
    /** Per customer: the bills paid, bill id + payment id. */
    private static final Map<Bank.Customer, Set<String>> PAID = Collections.synchronizedMap(new WeakHashMap<>());

    static final String BILL_PAID = "N2H N2Q1 3CA194 FAU";
    static final String BAD_BILL = "FS1EU N2H S1RK42C";
    static final String NO_MONEY = "RT6TAV O1MV SVE4";
    static final String NO_FACILITY = "4EUVQ14 V1M4 SFA";
    static final String NO_ORDER = "AC9T1E4 V1M4 SFA";
    /** The bank's word for a standing repayment of a facility ("tashilat monazzam"). */
    static final String STANDING = "4EUVQ14 RSJR";

    private final Map<String, Pending> pending = new HashMap<>();
    private long trace = 1000000;

    Bills(Bank bank) {
        bank.commands.put(0x0a, this::bill);
        bank.commands.put(0x34, this::facilityList);
        bank.commands.put(0x2c, this::facilityAsk);
        bank.commands.put(0x2e, this::facilityPay);
        bank.commands.put(0x36, this::standingAsk);
        bank.commands.put(0x38, this::standingRegister);
        bank.commands.put(0x3a, this::standingList);
        bank.commands.put(0x3c, this::standingCancel);
    }

    /**
     * Grants the customer a facility with these instalments (oldest first). The number goes
     * without leading zeros and has at most 15 digits: FacilityConfirmActivity reads it back with
     * a one-hex-digit length.
     */
    public static Facility grant(Bank.Customer customer, String number, int type, long... instalments) {
        Facility facility = new Facility(number, type);
        for (long amount : instalments) {
            facility.instalments.add(amount);
        }
        facilities(customer).put(number, facility);
        return facility;
    }

    public static Map<String, Facility> facilities(Bank.Customer customer) {
        return FACILITIES.computeIfAbsent(customer, c -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** The bills the customer paid, each as bill id and payment id (13 digits each). */
    public static Set<String> paid(Bank.Customer customer) {
        return PAID.computeIfAbsent(customer, c -> Collections.synchronizedSet(new HashSet<>()));
    }

    /** The check digit of the program's bill rule (ClientUtils.isValidNationalId): weights 2..7 from the right, mod 11. */
    public static int checkDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            sum += (2 + i % 6) * (digits.charAt(digits.length() - 1 - i) - '0');
        }
        int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }

    /** A bill id: the subscriber's file number, the company code (3), the bill type and the check digit. */
    public static String billId(String file, int company, int type) {
        String id = file + String.format("%03d", company) + type;
        return id + checkDigit(id);
    }

    /**
     * A payment id for a bill: the amount in thousands, the year digit, the period (2), then a
     * check digit over these and one over the bill id with them.
     */
    public static String paymentId(String billId, long amount, int year, int period) {
        String id = (amount / 1000) + "" + year + String.format("%02d", period);
        id += checkDigit(id);
        return id + checkDigit(ClientUtils.normalizeDecimal(billId) + id);
    }

    /** Command 0x0A: pays a bill whose amount the payment id tells. */
    private Bank.Answer bill(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int at = request.tail;
        String billId = Bank.digits(request.bytes, at, 13);
        String paymentId = Bank.digits(request.bytes, at + 13, 13);
        int length = request.bytes[at + 26];
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 27, length));
        String bill = ClientUtils.normalizeDecimal(billId);
        String payment = ClientUtils.normalizeDecimal(paymentId);
        if (bill.length() < 6 || checkDigit(bill.substring(0, bill.length() - 1)) != bill.charAt(bill.length() - 1) - '0'
                || payment.length() < 6
                || checkDigit(bill + payment.substring(0, payment.length() - 1)) != payment.charAt(payment.length() - 1) - '0'
                || Long.parseLong(payment) / 100000 * 1000 != amount) {
            return Bank.Answer.error(500, BAD_BILL, request.command);
        }
        if (paid(customer).contains(billId + paymentId)) {
            return Bank.Answer.error(500, BILL_PAID, request.command);
        }
        if (account.balance - account.blocked < amount) {
            return Bank.Answer.error(500, NO_MONEY, request.command);
        }
        paid(customer).add(billId + paymentId);
        Bank.Transaction posting = account.post(amount, false);
        String text = "0B" + account.type + account.number + billId + paymentId + String.valueOf(amount).length()
                + amount + String.format("%05d", Integer.parseInt(bill.substring(bill.length() - 5, bill.length() - 2)))
                + String.format("%010d", ++trace) + bill.charAt(bill.length() - 2) + posting.date + posting.time;
        return Bank.Answer.of(text, key);
    }

    /** Command 0x34: the facility list, mode 0x35: one unread character, the count, type digit and number (18) each. */
    private Bank.Answer facilityList(Bank.Customer customer, Bank.Request request, byte[] key) {
        Map<String, Facility> all = facilities(customer);
        StringBuilder text = new StringBuilder("350").append(Integer.toHexString(all.size()));
        synchronized (all) {
            for (Facility facility : all.values()) {
                text.append(facility.type).append(eighteen(facility.number));
            }
        }
        return Bank.Answer.of(text.toString(), key);
    }

    /**
     * Command 0x2C: account (head), facility number (18), amount (length and digits). Answer 0x2D:
     * account type and account, the facility number (18), the payer (the account) and the
     * facility number again as FacilityConfirmActivity keeps it for the favourites and sends it
     * back (each a hex length and the digits), the amount in 40 characters (the letters that
     * ClientUtils.latinToPersian turns into digits, as FacilityConfirmActivity sends it back as
     * digits), then four 6-digit fields: the unpaid instalments, the first and last of them and
     * the debt in thousands. The bank keeps the order by facility until it is confirmed.
     */
    private Bank.Answer facilityAsk(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int at = request.tail;
        Facility facility = facilities(customer).get(ClientUtils.normalizeDecimal(Bank.digits(request.bytes, at, 18)));
        if (facility == null || facility.instalments.isEmpty()) {
            return Bank.Answer.error(500, NO_FACILITY, request.command);
        }
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 19, request.bytes[at + 18]));
        pending.put("P" + customer.phone + facility.number, new Pending(facility, account, amount, null, null));
        long first = facility.paid.size() + 1;
        long last = facility.paid.size() + facility.instalments.size();
        return Bank.Answer.of("2D" + account.type + account.number + eighteen(facility.number)
                + "a" + account.number + Integer.toHexString(facility.number.length()) + facility.number
                + String.format("%-40s", letters(String.valueOf(amount)))
                + String.format("%06d", facility.instalments.size()) + String.format("%06d", first)
                + String.format("%06d", last) + String.format("%06d", facility.due() / 1000), key);
    }

    /**
     * Command 0x2E: the first ten digits of the facility number in the head, the facility number
     * (18), the amount (length and digits), the three 6-digit fields of 0x2D. Answer 0x2F: account
     * type and account, then TransactionRecordDao's fields: facility number (18), trace number
     * (10), the number of instalments settled (2), four amounts (hex length and digits: the
     * instalments settled, the rest of a longer list in the fourth), date (6), time (4).
     */
    private Bank.Answer facilityPay(Bank.Customer customer, Bank.Request request, byte[] key) {
        int at = request.tail;
        String number = ClientUtils.normalizeDecimal(Bank.digits(request.bytes, at, 18));
        Pending order = pending.get("P" + customer.phone + number);
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 19, request.bytes[at + 18]));
        if (order == null || order.amount != amount || !eighteen(number).startsWith(request.account)) {
            return Bank.Answer.error(500, NO_ORDER, request.command);
        }
        Bank.Account account = order.account;
        if (account.balance - account.blocked < amount) {
            return Bank.Answer.error(500, NO_MONEY, request.command);
        }
        pending.remove("P" + customer.phone + number);
        Bank.Transaction posting = account.post(amount, false);
        List<Long> settled = new ArrayList<>();
        long left = amount;
        Facility facility = order.facility;
        while (!facility.instalments.isEmpty() && facility.instalments.get(0) <= left) {
            long instalment = facility.instalments.remove(0);
            facility.paid.add(instalment);
            settled.add(instalment);
            left -= instalment;
        }
        if (left > 0 && !facility.instalments.isEmpty()) {
            facility.instalments.set(0, facility.instalments.get(0) - left);
            settled.add(left);
        }
        StringBuilder text = new StringBuilder("2F").append(account.type).append(account.number)
                .append(eighteen(facility.number)).append(String.format("%010d", ++trace))
                .append(String.format("%02d", settled.size()));
        for (int i = 0; i < 4; i++) {
            long part = i >= settled.size() ? 0 : i < 3 ? settled.get(i) : sum(settled.subList(3, settled.size()));
            text.append(Integer.toHexString(String.valueOf(part).length())).append(part);
        }
        text.append(posting.date).append(posting.time);
        return Bank.Answer.of(text.toString(), key);
    }

    static String eighteen(String number) {
        return String.format("%18s", number).replace(' ', '0');
    }

    /**
     * Command 0x36: account (head), facility number (18), amount (length and digits), first and
     * last repayment date (6 each). Answer 0x37 (RegularFacilitiesConfrimActivity): account type
     * and account, facility number (18), the amount (hex length and digits), the two dates and 40
     * characters of title. The bank keeps the order until it is confirmed.
     */
    private Bank.Answer standingAsk(Bank.Customer customer, Bank.Request request, byte[] key) {
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        int at = request.tail;
        Facility facility = facilities(customer).get(ClientUtils.normalizeDecimal(Bank.digits(request.bytes, at, 18)));
        if (facility == null || facility.instalments.isEmpty()) {
            return Bank.Answer.error(500, NO_FACILITY, request.command);
        }
        int length = request.bytes[at + 18];
        String amount = Bank.digits(request.bytes, at + 19, length);
        String from = Bank.digits(request.bytes, at + 19 + length, 6);
        String to = Bank.digits(request.bytes, at + 25 + length, 6);
        pending.put("S" + customer.phone + facility.number,
                new Pending(facility, account, Long.parseLong(amount), from, to));
        return Bank.Answer.of("37" + account.type + account.number + eighteen(facility.number)
                + Integer.toHexString(amount.length()) + amount + from + to + String.format("%40s", ""), key);
    }

    /**
     * Command 0x38: the account (head; its type byte carries the answer's mode), facility number
     * (18), amount, the two dates as the confirm screen shows them. The order asked by 0x36 is
     * registered. Answer 0x39 (SettlementRecordDao): account type and account, facility number
     * (18), amount (hex length and digits), the order number (10), the dates, 40 characters of
     * title in the Latin transliteration.
     */
    private Bank.Answer standingRegister(Bank.Customer customer, Bank.Request request, byte[] key) {
        int at = request.tail;
        String number = ClientUtils.normalizeDecimal(Bank.digits(request.bytes, at, 18));
        Pending order = pending.get("S" + customer.phone + number);
        int length = request.bytes[at + 18];
        long amount = Long.parseLong(Bank.digits(request.bytes, at + 19, length));
        String from = Bank.digits(request.bytes, at + 19 + length, 6);
        String to = Bank.digits(request.bytes, at + 25 + length, 6);
        if (order == null || order.amount != amount || !order.account.number.equals(request.account)
                || !order.from.equals(from) || !order.to.equals(to)) {
            return Bank.Answer.error(500, NO_ORDER, request.command);
        }
        pending.remove("S" + customer.phone + number);
        Facility facility = order.facility;
        facility.standing = order.account;
        facility.standingAmount = amount;
        facility.standingFrom = from;
        facility.standingTo = to;
        facility.standingOrder = String.format("%010d", ++trace);
        return Bank.Answer.of("39" + order.account.type + order.account.number + eighteen(facility.number)
                + Integer.toHexString(String.valueOf(amount).length()) + amount + facility.standingOrder
                + from + to + String.format("%-40s", STANDING), key);
    }

    /**
     * Command 0x3A: facility number (18) after the head. Answer 0x3B (TransferParserDAO): the
     * type and number of the account repaying it, the facility number (18), the number of
     * standing orders (one digit) and for each its number (10) and first date (8, yyyymmdd).
     */
    private Bank.Answer standingList(Bank.Customer customer, Bank.Request request, byte[] key) {
        Facility facility = facilities(customer).get(ClientUtils.normalizeDecimal(Bank.digits(request.bytes, request.tail, 18)));
        if (facility == null || facility.standing == null) {
            return Bank.Answer.error(500, NO_ORDER, request.command);
        }
        return Bank.Answer.of("3B" + facility.standing.type + facility.standing.number + eighteen(facility.number)
                + "1" + facility.standingOrder + "14" + facility.standingFrom, key);
    }

    /**
     * Command 0x3C: the repaying account (head), facility number (18), the order number (10).
     * The order is cancelled. Answer 0x3D (AccountDetailDAO): account type and account, facility
     * number (18), order number (10), first date (8), amount (hex length and digits), 40
     * characters of title in the Latin transliteration.
     */
    private Bank.Answer standingCancel(Bank.Customer customer, Bank.Request request, byte[] key) {
        int at = request.tail;
        Facility facility = facilities(customer).get(ClientUtils.normalizeDecimal(Bank.digits(request.bytes, at, 18)));
        String order = Bank.digits(request.bytes, at + 18, 10);
        if (facility == null || facility.standing == null || !order.equals(facility.standingOrder)
                || !facility.standing.number.equals(request.account)) {
            return Bank.Answer.error(500, NO_ORDER, request.command);
        }
        Bank.Account account = facility.standing;
        facility.standing = null;
        String amount = String.valueOf(facility.standingAmount);
        return Bank.Answer.of("3D" + account.type + account.number + eighteen(facility.number) + order
                + "14" + facility.standingFrom + Integer.toHexString(amount.length()) + amount
                + String.format("%-40s", STANDING), key);
    }

    private static long sum(List<Long> amounts) {
        long sum = 0;
        for (long amount : amounts) {
            sum += amount;
        }
        return sum;
    }

    /** Digits as the letters a (1) to j (0) that ClientUtils.latinToPersian reads as digits. */
    static String letters(String digits) {
        StringBuilder text = new StringBuilder();
        for (char c : digits.toCharArray()) {
            text.append(c == '0' ? 'j' : (char) ('a' + c - '1'));
        }
        return text.toString();
    }

}

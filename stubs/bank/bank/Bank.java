package bank;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.security.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Stand-in for the bank's server (the real one can't be had here): its state and its commands.
 * It reads each request as the program writes it (ClientUtils.decompress deflates, CryptoUtils
 * encrypts: activation messages under the digest of the customer's exchange key, every later
 * request under CryptoUtils.deriveKeyFromSeed(CryptoUtils.deriveKey(PIN), seed)), takes the
 * command byte and the fields of SmsPacketBuilder's layout, changes its state and writes the
 * answer in the layout that dao/SmsDataHandler and the DAO of the answer's mode cut. BankLine
 * carries requests and answers (data SMS and HTTP). A later command is one more entry in
 * {@link #commands}.
 */
public final class Bank {

    /** A customer as the branch registered them: the PIN and the exchange key they were given. */
    public static final class Customer {
        public final String phone;
        /** Changed by a password change (Settings, command 0x0E). */
        public String pin;
        public final String exchangeKey;
        public final Map<String, Account> accounts = new LinkedHashMap<>();
        /** Text messages the bank sent to the phone (the activation code), newest last. */
        public final List<String> texts = new ArrayList<>();
        /** Requests the bank served for this customer, newest last. */
        public final List<String> journal = new ArrayList<>();
        String code;
        String imei;
        Integer seed;

        Customer(String phone, String pin, String exchangeKey) {
            this.phone = phone;
            this.pin = pin;
            this.exchangeKey = exchangeKey;
        }

        /** The activation code last issued and not yet used, or null. */
        public String code() {
            return code;
        }

        /** The seed the activation answer carried, or null before activation. */
        public Integer seed() {
            return seed;
        }

        public Account open(int type, String number, long balance) {
            Account account = new Account(type, number, balance);
            accounts.put(number, account);
            return account;
        }
    }

    public static final class Account {
        /** The account type digit of the program (ClientUtils.getLoanTypeName). */
        public final int type;
        public final String number;
        public long balance;
        public long blocked;
        /** The postings on the account, oldest first; later jobs append theirs (see {@link #post}). */
        public final List<Transaction> transactions = new ArrayList<>();

        Account(int type, String number, long balance) {
            this.type = type;
            this.number = number;
            this.balance = balance;
        }

        /** Books an amount now: changes the balance and appends the posting. */
        public Transaction post(long amount, boolean deposit) {
            String now = ClientUtils.getCurrentShamsiDateTime();
            Transaction transaction = new Transaction(now.substring(0, 6), now.substring(6, 10), amount, deposit);
            balance += deposit ? amount : -amount;
            transactions.add(transaction);
            return transaction;
        }
    }

    /** A posting: Shamsi date (yymmdd) and time (hhmm), the amount, paid in or out. */
    public static final class Transaction {
        public final String date;
        public final String time;
        public final long amount;
        public final boolean deposit;

        public Transaction(String date, String time, long amount, boolean deposit) {
            this.date = date;
            this.time = time;
            this.amount = amount;
            this.deposit = deposit;
        }
    }

    /** A request as read: the command byte and SmsPacketBuilder.buildShortPacket's fields. */
    static final class Request {
        final byte[] bytes;
        final int command;
        final String head;
        final byte accountType;
        final String account;
        /** Offset of the fields that follow the common head. */
        final int tail;

        Request(byte[] bytes) {
            this.bytes = bytes;
            command = bytes[0] & 0xff;
            // The builder writes the decimal length of the head read as hex (10 becomes 0x10).
            int headLength = Integer.parseInt(Integer.toHexString(bytes[1] & 0xff));
            head = digits(bytes, 2, headLength);
            accountType = bytes[2 + headLength];
            account = digits(bytes, 3 + headLength, 10);
            tail = 13 + headLength;
        }
    }

    /**
     * An answer: a text to be encrypted under a key, or an error with the HTTP status GprsClient
     * handles and the server message in the Latin transliteration of ClientUtils.latinToPersian.
     */
    public static final class Answer {
        public final int status;
        public final String text;
        public final byte[] key;
        public final String message;
        public final int command;
        /** A long answer by SMS: the text messages it goes in, in order; empty when it goes in one. */
        public final List<Answer> parts;

        private Answer(int status, String text, byte[] key, String message, int command) {
            this(status, text, key, message, command, Collections.emptyList());
        }

        private Answer(int status, String text, byte[] key, String message, int command, List<Answer> parts) {
            this.status = status;
            this.text = text;
            this.key = key;
            this.message = message;
            this.command = command;
            this.parts = parts;
        }

        static Answer of(String text, byte[] key) {
            return new Answer(200, text, key, null, 0);
        }

        /** Whole over HTTP, in these parts by SMS. */
        static Answer of(String text, List<String> parts, byte[] key) {
            List<Answer> answers = new ArrayList<>();
            for (String part : parts) {
                answers.add(of(part, key));
            }
            return new Answer(200, text, key, null, 0, answers);
        }

        static Answer error(int status, String message, int command) {
            return new Answer(status, null, null, message, command);
        }

        public boolean isError() {
            return message != null;
        }
    }

    interface Command {
        Answer run(Customer customer, Request request, byte[] key);
    }

    // Server messages, in the program's transliteration (spaces are dropped by latinToPersian).
    static final String UNKNOWN_COMMAND = "AE4TC 4KCVM SFAU";
    static final String MALFORMED = "AC9T1E4 S1RK42C";
    static final String WRONG_PIN = "CRD S1ACE4";
    static final String NO_ACCOUNT = "8E12 V1M4 SFA";
    static final String WRONG_CODE = "OA MK1QE1DV S1ACE4";
    static final String NOT_ACTIVE = "8E12 MK1Q SVE4";

    private final Map<String, Customer> customers = new HashMap<>();
    /** The commands by their byte; each family of jobs adds its own in its class (Transfers, Bills, ...). */
    final Map<Integer, Command> commands = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Bank() {
        commands.put(0, this::accountList);
        commands.put(2, this::balance);
        commands.put(0x9a, this::lastTransactions);
        new Transfers(this);
        new Bills(this);
        new Charges(this);
        new Cheques(this);
        new Cards(this);
        new BankPayments(this);
        new Settings(this);
    }

    public synchronized Customer register(String phone, String pin, String exchangeKey) {
        Customer customer = new Customer(phone, pin, exchangeKey);
        customers.put(phone, customer);
        return customer;
    }

    public synchronized Customer customer(String phone) {
        return customers.get(phone);
    }

    /** VERIFY: issues a six-digit activation code and sends it to the phone as a text message. */
    public synchronized Answer verify(String phone) {
        Customer customer = customers.get(phone);
        if (customer == null) {
            return Answer.error(401, NOT_ACTIVE, 0);
        }
        if (deactivated.contains(phone)) {
            return Answer.error(200, DEACTIVATED, 0);
        }
        customer.code = String.format("%06d", random.nextInt(1000000));
        customer.texts.add(customer.code);
        customer.journal.add("VERIFY");
        return Answer.of(null, null);
    }

    /**
     * ACTIVE: the 30-byte packet of VerifyActivity (code 6, device id 15, flag 1, SDK 2, version 6)
     * under the digest of the exchange key. The right code gets ACTIVATED and a fresh seed.
     */
    public synchronized Answer activate(String phone, byte[] cipher) {
        Customer customer = customers.get(phone);
        if (customer == null) {
            return Answer.error(401, NOT_ACTIVE, 0);
        }
        byte[] key = CryptoUtils.digest(customer.exchangeKey);
        byte[] packet = open(cipher, key);
        if (packet == null || packet.length < 30) {
            return Answer.error(500, MALFORMED, 0);
        }
        customer.journal.add("ACTIVE");
        String code = digits(packet, 0, 6);
        if (customer.code == null || !customer.code.equals(code)) {
            // An information text: ten zeros, one separator, then the message (ActivationSmsReceiver).
            return Answer.of("ACTIVATED" + "0000000000" + "0" + WRONG_CODE, key);
        }
        customer.code = null;
        customer.imei = digits(packet, 6, 15);
        customer.seed = 1 + random.nextInt(99999999);
        return Answer.of("ACTIVATED" + customer.seed, key);
    }

    /** Any later request: under the session key, the PIN in its head, the command byte first. */
    public synchronized Answer execute(String phone, byte[] cipher) {
        Customer customer = customers.get(phone);
        if (customer == null || customer.seed == null) {
            return Answer.error(401, NOT_ACTIVE, 0);
        }
        byte[] key = sessionKey(customer);
        byte[] packet = open(cipher, key);
        if (packet == null) {
            // Between the activation and its first login the phone still keys with the digest of the
            // exchange key (FirstLoginActivity); the login switches it to the PIN's key.
            key = CryptoUtils.deriveKeyFromSeed(CryptoUtils.digest(customer.exchangeKey), customer.seed);
            packet = open(cipher, key);
        }
        Request request;
        try {
            request = new Request(packet);
        } catch (RuntimeException e) {
            return Answer.error(500, MALFORMED, 0);
        }
        customer.journal.add(String.valueOf(request.command));
        if (!customer.pin.equals(request.head)) {
            return Answer.error(500, WRONG_PIN, request.command);
        }
        Command command = commands.get(request.command);
        if (command == null) {
            return Answer.error(404, UNKNOWN_COMMAND, request.command);
        }
        return command.run(customer, request, key);
    }

    /** Command 0: the account list, mode 0x01: count, one unread character, type digit + account. */
    private Answer accountList(Customer customer, Request request, byte[] key) {
        StringBuilder text = new StringBuilder("01");
        text.append(Integer.toHexString(customer.accounts.size())).append('0');
        for (Account account : customer.accounts.values()) {
            text.append(account.type).append(account.number);
        }
        return Answer.of(text.toString(), key);
    }

    /**
     * Command 2: the balance, mode 3: type, account, then DocumentDetailDao's fields: length and
     * balance, date (6), time (4), length and withdrawable amount. The request's type must be the
     * account's.
     */
    private Answer balance(Customer customer, Request request, byte[] key) {
        Account account = customer.accounts.get(request.account);
        if (account == null || account.type != request.accountType) {
            return Answer.error(401, NO_ACCOUNT, request.command);
        }
        String now = ClientUtils.getCurrentShamsiDateTime();
        String balance = String.valueOf(account.balance);
        String available = String.valueOf(account.balance - account.blocked);
        return Answer.of("03" + account.type + account.number
                + Integer.toHexString(balance.length()) + balance + now.substring(0, 6) + now.substring(6, 10)
                + Integer.toHexString(available.length()) + available, key);
    }

    /** Most transactions a statement shows (LastTransActivity: ten, four to a page). */
    static final int STATEMENT_LENGTH = 10;
    /** SmsDataHandler joins at most four parts. */
    static final int STATEMENT_PARTS = 4;
    /**
     * Characters of text a part carries after its 20-character head ("9B", id, count, index): a
     * part is one SMS, 140 octets less the 7 of the port header, in hex, so 66 bytes of cipher
     * text; under triple DES with PKCS5 padding that is 63 characters in all.
     */
    static final int PART_TEXT = 63 - 20;

    /**
     * Command 0x9A: the last transactions of the account, mode 0x9B. The text is the type digit
     * and the account, then ExtendedRecordDao's fields for mode -101: length and balance, length
     * and withdrawable amount, then per transaction, newest first, date (6), time (4), a sign
     * digit (1 paid in, 0 paid out) and length and amount. As many of the last ten as fit in four
     * parts go. Over HTTP the text goes whole after "9B" and one unread character (SmsDataHandler
     * reads it from the fourth); by SMS in parts that SmsDataHandler stores and joins: "9B", the
     * answer's 16-character id, the number of parts (hex digit), the part's index from 1, then
     * the next piece of the text (so the type digit and the account open part 1).
     */
    private Answer lastTransactions(Customer customer, Request request, byte[] key) {
        Account account = customer.accounts.get(request.account);
        if (account == null) {
            return Answer.error(401, NO_ACCOUNT, request.command);
        }
        String balance = String.valueOf(account.balance);
        String available = String.valueOf(account.balance - account.blocked);
        String head = account.type + account.number
                + Integer.toHexString(balance.length()) + balance
                + Integer.toHexString(available.length()) + available;
        StringBuilder text = new StringBuilder(head);
        List<Transaction> all = account.transactions;
        for (int i = all.size() - 1; i >= 0 && i >= all.size() - STATEMENT_LENGTH; i--) {
            Transaction transaction = all.get(i);
            String amount = String.valueOf(transaction.amount);
            String entry = transaction.date + transaction.time + (transaction.deposit ? 1 : 0)
                    + Integer.toHexString(amount.length()) + amount;
            if (text.length() + entry.length() > STATEMENT_PARTS * PART_TEXT) {
                break;
            }
            text.append(entry);
        }
        String id = String.format("%08d%08d", random.nextInt(100000000), random.nextInt(100000000));
        int count = (text.length() + PART_TEXT - 1) / PART_TEXT;
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            parts.add("9B" + id + Integer.toHexString(count) + (i + 1)
                    + text.substring(i * PART_TEXT, Math.min(text.length(), (i + 1) * PART_TEXT)));
        }
        return Answer.of("9B1" + text, parts, key);
    }

    static byte[] sessionKey(Customer customer) {
        try {
            return CryptoUtils.deriveKeyFromSeed(CryptoUtils.deriveKey(customer.pin), customer.seed);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts and inflates a request; null when it can't be read. */
    private static byte[] open(byte[] cipher, byte[] key) {
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(CryptoUtils.decryptBytes(cipher, key));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            inflater.end();
            return out.toByteArray();
        } catch (SecurityException | DataFormatException e) {
            return null;
        }
    }

    /** The builder writes each digit as its value (ClientUtils.toByteArray). */
    static String digits(byte[] bytes, int from, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < from + length; i++) {
            text.append((char) ('0' + bytes[i]));
        }
        return text.toString();
    }

    /** The bank's answer to a customer whose service it has withdrawn (SmsMessageHandler, GprsClient). */
    static final String DEACTIVATED = "ERROR6010";
    /** Numbers of customers whose service the bank has withdrawn. */
    private final java.util.Set<String> deactivated = new java.util.HashSet<>();

    /** Withdraws the customer's service: the bank answers their verify request with ERROR6010. */
    public synchronized void deactivate(Customer customer) {
        deactivated.add(customer.phone);
    }
}

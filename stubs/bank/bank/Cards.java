package bank;

import com.aldaria.client.layout.ClientUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the bank's server (see {@link Bank}): cards: cardless withdrawal, card block, card-account links. Its constructor adds its
 * commands to the bank's command map.
 *
 * <p>State: each customer's cards (the card's own account, type 5 under the card number's last
 * ten digits, which the account list carries to the program's card section; the card's internet
 * password, its holder's name, the sub-accounts linked to it and whether it is blocked), the
 * cardless-withdrawal orders (asked for, issued with a 16-digit order number the ATM asks for,
 * cancelled) and the link requests asked for and not yet confirmed. Money moves with
 * {@link Bank.Account#post}, so balances and last transactions show it.
 */
public final class Cards {

    /** A card: its own account, internet password, holder's name (transliterated), sub-accounts, blocked. */
    public static final class Card {
        public final String number;
        public final Bank.Account account;
        public final String password;
        public final String holder;
        /** The sub-accounts linked to the card, in the order they were linked. */
        public final List<Bank.Account> accounts = new ArrayList<>();
        public boolean blocked;

        Card(String number, Bank.Account account, String password, String holder) {
            this.number = number;
            this.account = account;
            this.password = password;
            this.holder = holder;
        }
    }

    /** A cardless-withdrawal order: asked for (reference), issued (code), maybe cancelled. */
    public static final class Withdrawal {
        public final Card card;
        public final String reference;
        public final long amount;
        public final String mobile;
        final String otp;
        /** The 16-digit order number, once issued. */
        public String code;
        /** Shamsi date and time (yymmddhhmm) of issue and of expiry. */
        public String issued;
        public String expires;
        public boolean cancelled;

        Withdrawal(Card card, String reference, long amount, String otp, String mobile) {
            this.card = card;
            this.reference = reference;
            this.amount = amount;
            this.otp = otp;
            this.mobile = mobile;
        }
    }

    /** The account type digit of a card (the account list's card section). */
    static final int CARD = 5;
    /** Cards of this bank start so; the program drops it from the card's account number. */
    static final String BIN = "610433";
    /** The fee of a cardless withdrawal, and of linking a sub-account to a card. */
    public static final long WITHDRAWAL_FEE = 5000;
    public static final long LINK_FEE = 10000;

    // Server messages, in the program's transliteration (ClientUtils.latinToPersian).
    public static final String NO_CARD = "O1C4 V1M4 SFA";
    public static final String CARD_BLOCKED = "O1C4 REATA 1E4";
    public static final String WRONG_PASSWORD = "CRD O1C4 S1ACE4";
    public static final String NO_FUNDS = "RT6TAV O1MV SVE4";
    public static final String NO_ORDER = "8T1QU V1M4 SFA";
    public static final String NOT_LINKED = "8E12 2U O1C4 R4GQ SVE4";
    public static final String LINKED = "8E12 2U O1C4 R4GQ 1E4";

    private static final Map<Bank, Cards> ALL = new WeakHashMap<>();

    private final Map<Bank.Customer, Map<String, Card>> cards = new HashMap<>();
    private final Map<Bank.Customer, List<Withdrawal>> withdrawals = new HashMap<>();
    /** Link requests asked for (0x40) and not yet confirmed: customer, card, account, fee account. */
    private final Map<String, Long> links = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Cards(Bank bank) {
        synchronized (ALL) {
            ALL.put(bank, this);
        }
        bank.commands.put(0x50, this::order);
        bank.commands.put(0x52, this::issueOrder);
        bank.commands.put(0x54, this::findOrder);
        bank.commands.put(0x56, this::cancelOrder);
        bank.commands.put(0x10, this::block);
        bank.commands.put(0x3e, this::report);
        bank.commands.put(0x40, this::linkAsk);
        bank.commands.put(0x42, this::link);
        bank.commands.put(0x78, this::unlink);
    }

    /** The cards part of that bank stand-in. */
    public static Cards of(Bank bank) {
        synchronized (ALL) {
            return ALL.get(bank);
        }
    }

    /**
     * Issues a card (16 digits, starting with {@link #BIN}): opens its own account for the
     * customer with the balance and links the sub-accounts to it.
     */
    public synchronized Card issue(Bank.Customer customer, String number, String password, String holder, long balance,
            Bank.Account... linked) {
        Card card = new Card(number, customer.open(CARD, number.substring(6), balance), password, holder);
        for (Bank.Account account : linked) {
            card.accounts.add(account);
        }
        cards.computeIfAbsent(customer, c -> new LinkedHashMap<>()).put(number, card);
        return card;
    }

    /** An order issued earlier (as 0x50 and 0x52 do): the card's account pays amount and fee. */
    public synchronized Withdrawal place(Bank.Customer customer, Card card, long amount, String otp, String mobile) {
        Withdrawal order = new Withdrawal(card, number(10), amount, otp, mobile);
        withdrawals.computeIfAbsent(customer, c -> new ArrayList<>()).add(order);
        issue(order);
        return order;
    }

    /** The customer's cardless-withdrawal orders, oldest first. */
    public synchronized List<Withdrawal> withdrawals(Bank.Customer customer) {
        return new ArrayList<>(withdrawals.computeIfAbsent(customer, c -> new ArrayList<>()));
    }

    /**
     * Command 0x50 (OTPCardActivity, SmsPacketBuilder.buildLoggedPacket): the card's bank digit
     * in the type's place, the card's last ten digits; then length and amount, length and the
     * card's internet password, the withdrawal password (4) and the mobile without its 0 (10).
     * Answers mode 0x51 (OTPCardConfrimDAO): the type, the card (10), the order's reference (10),
     * length and amount, the fee (6), length and password, withdrawal password (4), mobile (10),
     * the holder's name (40, transliterated).
     */
    private synchronized Bank.Answer order(Bank.Customer customer, Bank.Request request, byte[] key) {
        byte[] b = request.bytes;
        int at = request.tail;
        String amount = Bank.digits(b, at + 1, b[at]);
        at += 1 + b[at];
        String password = Bank.digits(b, at + 1, b[at]);
        at += 1 + b[at];
        String otp = Bank.digits(b, at, 4);
        String mobile = Bank.digits(b, at + 4, 10);
        Card card = card(customer, BIN + request.account);
        Bank.Answer refused = refuse(card, request);
        if (refused != null) {
            return refused;
        }
        if (!card.password.equals(password)) {
            return Bank.Answer.error(500, WRONG_PASSWORD, request.command);
        }
        long sum = Long.parseLong(amount);
        if (sum + WITHDRAWAL_FEE > card.account.balance - card.account.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        Withdrawal order = new Withdrawal(card, number(10), sum, otp, mobile);
        withdrawals.computeIfAbsent(customer, c -> new ArrayList<>()).add(order);
        return Bank.Answer.of("51" + request.accountType + request.account + order.reference
                + Integer.toHexString(amount.length()) + amount + String.format("%06d", WITHDRAWAL_FEE)
                + Integer.toHexString(password.length()) + password + otp + mobile
                + String.format("%-40s", card.holder), key);
    }

    /**
     * Command 0x52 (OTPCardConfrimActivity): the order's reference in the account's place, then
     * the card (10), length and amount, length and password, withdrawal password (4), mobile (10).
     * Issues the order: debits the card's account with amount and fee and answers mode 0x53
     * (OTPCardRecieptDAO): the card (10), the reference (10), length and amount, the fee (6), the
     * order number (16), the expiry and the issue, each date (6) and time (4).
     */
    private synchronized Bank.Answer issueOrder(Bank.Customer customer, Bank.Request request, byte[] key) {
        byte[] b = request.bytes;
        String cardDigits = Bank.digits(b, request.tail, 10);
        int at = request.tail + 10;
        String amount = Bank.digits(b, at + 1, b[at]);
        at += 1 + b[at];
        at += 1 + b[at];
        String otp = Bank.digits(b, at, 4);
        Withdrawal order = null;
        for (Withdrawal w : withdrawals.computeIfAbsent(customer, c -> new ArrayList<>())) {
            if (w.code == null && w.reference.equals(request.account) && w.card.number.equals(BIN + cardDigits)
                    && w.amount == Long.parseLong(amount) && w.otp.equals(otp)) {
                order = w;
            }
        }
        if (order == null) {
            return Bank.Answer.error(500, NO_ORDER, request.command);
        }
        Bank.Answer refused = refuse(order.card, request);
        if (refused != null) {
            return refused;
        }
        if (order.amount + WITHDRAWAL_FEE > order.card.account.balance - order.card.account.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        issue(order);
        return Bank.Answer.of("53" + "0" + cardDigits + order.reference + Integer.toHexString(amount.length()) + amount
                + String.format("%06d", WITHDRAWAL_FEE) + order.code + order.expires + order.issued, key);
    }

    /**
     * Command 0x54 (DelOTPCardActivity): ten zeros in the account's place, then the order number
     * (16). Answers mode 0x55 (DelOTPCardConfrimActivity): a zero, the card (10), the order
     * number (16), length and amount, the issue and the expiry, each date (6) and time (4), length
     * and the card's account, the fee (5), the mobile (10).
     */
    private synchronized Bank.Answer findOrder(Bank.Customer customer, Bank.Request request, byte[] key) {
        Withdrawal order = issued(customer, Bank.digits(request.bytes, request.tail, 16));
        if (order == null) {
            return Bank.Answer.error(500, NO_ORDER, request.command);
        }
        String amount = String.valueOf(order.amount);
        return Bank.Answer.of("55" + "0" + order.card.account.number + order.code
                + Integer.toHexString(amount.length()) + amount + order.issued + order.expires
                + Integer.toHexString(order.card.account.number.length()) + order.card.account.number
                + String.format("%05d", WITHDRAWAL_FEE) + order.mobile, key);
    }

    /**
     * Command 0x56 (DelOTPCardConfrimActivity): the fields of 0x55 from the order number on.
     * Cancels the order, pays the amount back to the card's account (the fee stays) and answers
     * mode 0x57 (TransferDetailDAO): the card (10), the order number (16), length and amount.
     */
    private synchronized Bank.Answer cancelOrder(Bank.Customer customer, Bank.Request request, byte[] key) {
        Withdrawal order = issued(customer, Bank.digits(request.bytes, request.tail, 16));
        if (order == null) {
            return Bank.Answer.error(500, NO_ORDER, request.command);
        }
        order.cancelled = true;
        order.card.account.post(order.amount, true);
        String amount = String.valueOf(order.amount);
        return Bank.Answer.of("57" + "0" + order.card.account.number + order.code
                + Integer.toHexString(amount.length()) + amount, key);
    }

    /**
     * Command 0x10 (DisableCardActivity): the card's type and last ten digits. Blocks the card and
     * answers mode 0x11 (MessageActivity's card-blocked text): a zero and the card (10).
     */
    private synchronized Bank.Answer block(Bank.Customer customer, Bank.Request request, byte[] key) {
        Card card = card(customer, BIN + request.account);
        Bank.Answer refused = refuse(card, request);
        if (refused != null) {
            return refused;
        }
        card.blocked = true;
        return Bank.Answer.of("11" + "0" + request.account, key);
    }

    /**
     * Command 0x3E (ChequeReportAccountActivity): the card number (19, zero-padded) after the
     * head. Answers mode 0x3F (SmsDataHandler stores the links, HeaderDao): a zero, the card (10),
     * the number of sub-accounts (one digit), each sub-account (10).
     */
    private synchronized Bank.Answer report(Bank.Customer customer, Bank.Request request, byte[] key) {
        Card card = card(customer, cardNumber(request, request.tail));
        if (card == null) {
            return Bank.Answer.error(500, NO_CARD, request.command);
        }
        StringBuilder text = new StringBuilder("3F" + "0" + card.account.number + card.accounts.size());
        for (Bank.Account account : card.accounts) {
            text.append(account.number);
        }
        return Bank.Answer.of(text.toString(), key);
    }

    /**
     * Command 0x40 (ChequeConnectToCardActivity): the sub-account in the account's place, the card
     * (19) and the account the fee comes from (10). Answers mode 0x41
     * (ChequeConnectToCardConfirmActivity): a zero, the sub-account (10), the card (10), the fee
     * (6), the fee account (10).
     */
    private synchronized Bank.Answer linkAsk(Bank.Customer customer, Bank.Request request, byte[] key) {
        Card card = card(customer, cardNumber(request, request.tail));
        Bank.Answer refused = refuse(card, request);
        if (refused != null) {
            return refused;
        }
        Bank.Account account = customer.accounts.get(request.account);
        Bank.Account feeAccount = customer.accounts.get(Bank.digits(request.bytes, request.tail + 19, 10));
        if (account == null || feeAccount == null || account.type == CARD) {
            return Bank.Answer.error(401, Bank.NO_ACCOUNT, request.command);
        }
        if (card.accounts.contains(account)) {
            return Bank.Answer.error(500, LINKED, request.command);
        }
        links.put(customer.phone + card.number + account.number + feeAccount.number, LINK_FEE);
        return Bank.Answer.of("41" + "0" + account.number + card.account.number + String.format("%06d", LINK_FEE)
                + feeAccount.number, key);
    }

    /**
     * Command 0x42 (ChequeConnectToCardConfirmActivity): the sub-account in the account's place,
     * the card (19), the fee (6), the fee account (10). Links the account, takes the fee and
     * answers mode 0x43 (CardDetailDAO): a zero, the sub-account (10), then the card (10), the
     * fee (6), the tracking number (11), the fee account (10).
     */
    private synchronized Bank.Answer link(Bank.Customer customer, Bank.Request request, byte[] key) {
        Card card = card(customer, cardNumber(request, request.tail));
        String feeAccountNumber = Bank.digits(request.bytes, request.tail + 25, 10);
        Long fee = card == null ? null
                : links.remove(customer.phone + card.number + request.account + feeAccountNumber);
        if (fee == null) {
            return Bank.Answer.error(500, NO_CARD, request.command);
        }
        Bank.Account feeAccount = customer.accounts.get(feeAccountNumber);
        if (fee > feeAccount.balance - feeAccount.blocked) {
            return Bank.Answer.error(500, NO_FUNDS, request.command);
        }
        feeAccount.post(fee, false);
        card.accounts.add(customer.accounts.get(request.account));
        return Bank.Answer.of("43" + "0" + request.account + card.account.number + String.format("%06d", fee)
                + (1 + random.nextInt(9)) + number(10) + feeAccountNumber, key);
    }

    /**
     * Command 0x78 (ChequeDisconnectFromCardActivity): the sub-account in the account's place, the
     * card (19). Unlinks the account and answers mode 0x79 (MessageActivity's disconnect text;
     * SmsDataHandler stores the pair): a zero, the account (10), a zero, the card (10).
     */
    private synchronized Bank.Answer unlink(Bank.Customer customer, Bank.Request request, byte[] key) {
        Card card = card(customer, cardNumber(request, request.tail));
        Bank.Answer refused = refuse(card, request);
        if (refused != null) {
            return refused;
        }
        Bank.Account account = customer.accounts.get(request.account);
        if (account == null || !card.accounts.remove(account)) {
            return Bank.Answer.error(500, NOT_LINKED, request.command);
        }
        return Bank.Answer.of("79" + "0" + account.number + "0" + card.account.number, key);
    }

    /** Issues the order: the card's account pays amount and fee; an order number valid until the day's end. */
    private void issue(Withdrawal order) {
        order.card.account.post(order.amount + WITHDRAWAL_FEE, false);
        order.code = (1 + random.nextInt(9)) + number(15);
        order.issued = ClientUtils.getCurrentShamsiDateTime().substring(0, 10);
        order.expires = order.issued.substring(0, 6) + "2359";
    }

    private Card card(Bank.Customer customer, String number) {
        Map<String, Card> own = cards.get(customer);
        return own == null ? null : own.get(number);
    }

    /** An unknown card or a blocked one: the error to answer; else null. */
    private static Bank.Answer refuse(Card card, Bank.Request request) {
        if (card == null) {
            return Bank.Answer.error(500, NO_CARD, request.command);
        }
        if (card.blocked) {
            return Bank.Answer.error(500, CARD_BLOCKED, request.command);
        }
        return null;
    }

    /** A card number the program wrote zero-padded to 19 digits. */
    private static String cardNumber(Bank.Request request, int from) {
        return Bank.digits(request.bytes, from, 19).replaceFirst("^0+", "");
    }

    /** An issued order not yet cancelled, by its order number. */
    private Withdrawal issued(Bank.Customer customer, String code) {
        for (Withdrawal w : withdrawals.computeIfAbsent(customer, c -> new ArrayList<>())) {
            if (code.equals(w.code) && !w.cancelled) {
                return w;
            }
        }
        return null;
    }

    private String number(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }
}

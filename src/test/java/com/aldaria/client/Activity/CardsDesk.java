package com.aldaria.client.Activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import bank.Bank;
import bank.Cards;
import bank.Phone;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

/**
 * The card jobs' shared steps: a customer with a current account, a savings account and a card
 * (its own account holds 3,000,000; the current account is linked to it), activated and logged
 * in from the launcher with the accounts updated; then Main's cheque-and-card button, the card
 * panels, the account picker and the program's messages.
 */
final class CardsDesk implements AutoCloseable {

    static final String CARD = "6104337012345678";
    static final String CURRENT = "1102030405";
    static final String SAVINGS = "2203040506";
    static final String CARD_PASSWORD = "8642";

    final Bank bank = new Bank();
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Bank.Account current = customer.open(1, CURRENT, 2000000);
    final Bank.Account savings = customer.open(2, SAVINGS, 500000);
    final Cards cards = Cards.of(bank);
    final Cards.Card card = cards.issue(customer, CARD, CARD_PASSWORD, "KQV CH1VV", 3000000, current);
    final Phone phone;
    MainActivity main;

    CardsDesk() throws Exception {
        phone = new Phone(bank, customer.phone, "356938035643809");
    }

    /** Activation (by SMS or GPRS) and login; the account update when asked. */
    CardsDesk start(boolean bySms, boolean update) {
        phone.activate(customer, bySms);
        main = phone.login(customer);
        if (update) {
            phone.updateAccounts(main);
            closeMessages();
        }
        return this;
    }

    /** Closes the message screens still open (MessageScreens). */
    void closeMessages() {
        MessageScreens.close(phone);
    }

    /** Main's cheque and card button. */
    ChequeCardPanelActivity panel() {
        phone.press(main, "chequeCardListener");
        return phone.next(ChequeCardPanelActivity.class);
    }

    /** The card panel's third button: the sub-account panel. */
    CardConnectDisconnectPannelActivity linkPanel() {
        phone.press(panel(), ChequeCardPanelTouchListener.class);
        return phone.next(CardConnectDisconnectPannelActivity.class);
    }

    /** Touches the form's search button, picks the entry with that text in the list, returns it. */
    void pick(Activity form, String listener, String entry) {
        phone.press(form, listener);
        choose(form, entry);
    }

    /** Picks the entry with that text in the list that the form opened, returns it to the form. */
    void choose(Activity form, String entry) {
        AccountListActivity list = phone.next(AccountListActivity.class);
        Button button = button(list.getWindow().getDecorView(), entry);
        if (button == null) {
            throw new AssertionError("no " + entry + " in the list: " + Phone.texts(list));
        }
        Phone.touch(button);
        phone.returnResult(form, list);
    }

    /** The bank's answer that went to the archive, opened from Main. */
    <T extends Activity> List<String> answer(Class<T> receipt) {
        return Phone.texts(phone.openAnswer(main, receipt));
    }

    /** The server message as the program shows it (the archive's message screen). */
    static String server(String latin) {
        return PersianTextShaper.shapeText(ClientUtils.latinToPersian(latin));
    }

    /** Asserts that one of the texts shown contains the text. */
    static void shows(List<String> texts, String text) {
        for (String shown : texts) {
            if (Phone.latin(shown).contains(text)) {
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts);
    }

    /** The last command the bank served. */
    String served() {
        return customer.journal.get(customer.journal.size() - 1);
    }

    void assertServed(int command) {
        assertTrue(customer.journal.toString(), customer.journal.contains(String.valueOf(command)));
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && Phone.latin(((Button) view).getText().toString()).equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = button(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void close() {
        phone.close();
    }
}

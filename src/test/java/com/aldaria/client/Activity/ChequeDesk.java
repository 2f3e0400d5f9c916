package com.aldaria.client.Activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import bank.Bank;
import bank.Cheques;
import bank.Phone;

import java.util.List;

/**
 * The cheque jobs' shared steps: a customer with two accounts (a cheque account and a savings
 * account) and a cheque book, activated and logged in from the launcher with the accounts
 * updated; then the main screen's cheque button, the panels, the account picker and the
 * program's own message screen.
 */
final class ChequeDesk implements AutoCloseable {

    static final String JAM = "0102030405";
    static final String SAVINGS = "0607080910";
    /** The account as the program shows it (ClientUtils.normalizeDecimal drops the leading zero). */
    static final String JAM_SHOWN = "102030405";
    static final String SERIES = "001234";

    final Bank bank = new Bank();
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Bank.Account jam = customer.open(1, JAM, 5000000);
    final Bank.Account savings = customer.open(1, SAVINGS, 900000);
    final Cheques cheques = Cheques.of(bank);
    final List<Cheques.Cheque> book = cheques.book(customer, jam, SERIES, 10000001, 25);
    final Phone phone;
    MainActivity main;

    ChequeDesk() throws Exception {
        phone = new Phone(bank, customer.phone, "356938035643809");
    }

    /** Activation (by SMS or GPRS), login and the account update. */
    ChequeDesk start(boolean bySms) {
        phone.activate(customer, bySms);
        main = phone.login(customer);
        phone.updateAccounts(main);
        closeMessages();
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

    /** The panel's cheque button (SSChequePanelActivity). */
    SSChequePanelActivity chequePanel() {
        phone.press(panel(), ChequeCardConfirmTouchListener.class);
        return phone.next(SSChequePanelActivity.class);
    }

    /** Q1 from Main: the inquiry of the cheque account's leaf of that serial; its receipt. */
    ChequeInquiryRecieptActivity inquire(String serial) {
        phone.press(panel(), ChequeCardInquiryTouchListener.class);
        ChequeInquiryActivity form = phone.next(ChequeInquiryActivity.class);
        pick(form, "searchTouchListener", JAM);
        Phone.type(form, "inputFields", 1, SERIES);
        Phone.type(form, "inputFields", 2, serial.substring(0, 6));
        Phone.type(form, "dateFields", 0, serial.substring(6));
        phone.send(form, "sendTouchListener");
        return phone.openAnswer(main, ChequeInquiryRecieptActivity.class);
    }

    /** Touches the form's account button, picks that account in the list, returns it to the form. */
    void pick(Activity form, String listener, String account) {
        choose(form, listener, AccountListActivity.class, account);
    }

    /**
     * Touches the form's button that opens a picker for a result, touches the picker's button
     * that shows that text, and hands the picker's result back to the form.
     */
    <T extends Activity> void choose(Activity form, String listener, Class<T> picker, String text) {
        phone.press(form, listener);
        T list = phone.next(picker);
        Button row = button(list.getWindow().getDecorView(), text);
        if (row == null) {
            throw new AssertionError("no " + text + " in " + Phone.texts(list));
        }
        Phone.touch(row);
        phone.returnResult(form, list);
    }

    /** The last command the bank served. */
    String served() {
        return customer.journal.get(customer.journal.size() - 1);
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && Phone.latin(((Button) view).getText().toString()).contains(text.replaceFirst("^0+", ""))) {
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

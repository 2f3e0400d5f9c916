package com.aldaria.client.Activity;

import android.app.Activity;
import android.widget.RadioButton;

import bank.Bank;
import bank.Phone;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * The steps of the standing-charge jobs as a user takes them, for their tests: a customer of the
 * bank stand-in with one account, the phone activated and logged in with the account list
 * updated, then Main's bank payment button, the standing-charge panel and the screens of the chain.
 */
final class BankPaymentSteps implements AutoCloseable {

    static final String ACCOUNT = "0102030405";
    static final String MOBILE = "09351112233";

    final Bank bank = new Bank();
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Bank.Account account = customer.open(1, ACCOUNT, 1250000);
    final Phone phone;
    final MainActivity main;

    BankPaymentSteps() throws Exception {
        this(false);
    }

    /** @param bySms the line the program was activated on (SMS or GPRS) */
    BankPaymentSteps(boolean bySms) throws Exception {
        phone = new Phone(bank, customer.phone, "356938035643809");
        // The user leaves the message screens; Robolectric would keep their receivers (Phone.leave).
        phone.leave(phone.activate(customer, bySms));
        main = phone.login(customer);
        phone.askAccounts(main);
        phone.leave(phone.openAnswer(main, MessageActivity.class));
    }

    /** Main, bank payment, standing charge, then the panel's button of that listener. */
    <T extends Activity> T open(String panelListener, Class<T> screen) {
        phone.press(main, "bankPaymentListener");
        phone.press(phone.next(BankPaymentPanelActivity.class), "regularChargeListener");
        phone.press(phone.next(BankPaymentRegularChargePanelActivity.class), panelListener);
        return phone.next(screen);
    }

    /** Presses the screen's search button of that field and, on the picker, the button of that listener. */
    <T extends Activity> void pick(Activity screen, String searchListener, Class<T> picker, String choice) {
        phone.press(screen, searchListener);
        T chooser = phone.next(picker);
        phone.press(chooser, choice);
        phone.returnResult(screen, chooser);
    }

    /** The register form: account, operator, SIM type (credit), top-up type (normal), then the typed fields. */
    ChargeBuyBankPaymentActivity registerForm(String mobile, String amount, String expiry, String ceiling) {
        ChargeBuyBankPaymentActivity form = open("chargeBuyListener", ChargeBuyBankPaymentActivity.class);
        pick(form, "accountSearchListener", AccountListActivity.class, "selectTouchListener");
        pick(form, "operatorListener", ChargeCompanyTopUpActivity.class, "companyTouchListener");
        pick(form, "simTypeListener", ChargeSimTypeActivity.class, "topUpSimTouchListener");
        pick(form, "topUpTypeListener", ChargeToUpTypeActivity.class, "topUp20TouchListener");
        Phone.type(form, "inputFields", 4, mobile);
        Phone.type(form, "inputFields", 5, amount);
        Phone.type(form, "inputFields", 6, expiry);
        Phone.type(form, "inputFields", 7, ceiling);
        return form;
    }

    /** P1 whole: registers a standing charge and opens the receipt of the bank's answer. */
    ChargeBuyBankPaymentRecieptActivity register(String mobile, String amount, String expiry, String ceiling) {
        phone.press(registerForm(mobile, amount, expiry, ceiling), "chargeBuyListener");
        phone.next(ProgressDialogActivity.class);
        ChargeBuyBankPaymentConfirmationActivity confirm = phone.next(ChargeBuyBankPaymentConfirmationActivity.class);
        phone.press(confirm, "sendButtonTouchListener");
        phone.next(ProgressDialogActivity.class);
        ChargeBuyBankPaymentRecieptActivity receipt = phone.openAnswer(main, ChargeBuyBankPaymentRecieptActivity.class);
        phone.leave(receipt);
        return receipt;
    }

    /** The account picked by the screen's search button and the kind of list (1 tracking numbers, 2 mobiles). */
    <T extends Activity> T account(T screen, String searchListener, String radio) {
        pick(screen, searchListener, AccountListActivity.class, "selectTouchListener");
        ((RadioButton) ReflectionHelpers.getField(screen, radio)).setChecked(true);
        return screen;
    }

    /** Sends the screen (its send listener) and opens the confirm screen the bank's answer starts. */
    <T extends Activity> T send(Activity screen, String sendListener, Class<T> next) {
        phone.press(screen, sendListener);
        phone.next(ProgressDialogActivity.class);
        return phone.next(next);
    }

    /** The texts of the message screen the program opens next. */
    List<String> message() {
        return Phone.texts(phone.next(MessageActivity.class));
    }

    /** The tracking number (12 digits) among a screen's texts, or null. */
    static String tracking(List<String> texts) {
        for (String text : texts) {
            if (text.matches("[1-9][0-9]{11}")) {
                return text;
            }
        }
        return null;
    }

    /** The last command the bank served. */
    String lastCommand() {
        return customer.journal.get(customer.journal.size() - 1);
    }

    @Override
    public void close() {
        phone.close();
    }
}

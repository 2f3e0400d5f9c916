package com.aldaria.client.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.layout.ClientUtils;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The steps of the mobile-charge jobs as a user takes them, for the charge tests: a customer of
 * the bank stand-in with one account, the phone activated and logged in with the account list
 * updated, then Main's charge button and the screens of the chain.
 */
final class ChargeSteps implements AutoCloseable {

    static final String ACCOUNT = "0102030405";

    final Bank bank = new Bank();
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Bank.Account account = customer.open(1, ACCOUNT, 1250000);
    final Phone phone;
    final MainActivity main;

    ChargeSteps(boolean bySms) throws Exception {
        phone = new Phone(bank, customer.phone, "356938035643809");
        // The user leaves the message screens; Robolectric would keep their receivers, which take
        // the program's confirm broadcasts before Main (see Phone.leave).
        phone.leave(phone.activate(customer, bySms));
        main = phone.login(customer);
        phone.askAccounts(main);
        phone.leave(phone.openAnswer(main, MessageActivity.class));
    }

    /** Main, mobile charge: the charge panel. */
    ChargePanelActivity panel() {
        phone.press(main, "mobileChargeListener");
        return phone.next(ChargePanelActivity.class);
    }

    /** Charge panel, buy, then the normal charge (0) or the top-up (1) of the type chooser. */
    <T extends Activity> T buyScreen(String typeListener, Class<T> screen) {
        phone.press(panel(), "buyTouchListener");
        phone.press(phone.next(ChargePanelSelectTypeActivity.class), typeListener);
        return phone.next(screen);
    }

    /** Presses the screen's search button of that field and picks the first account of the list. */
    void pickAccount(Activity screen, String searchListener) {
        phone.press(screen, searchListener);
        AccountListActivity list = phone.next(AccountListActivity.class);
        phone.press(list, "selectTouchListener");
        phone.returnResult(screen, list);
    }

    /** Presses the screen's search button of that field and, on the picker, the button of that listener. */
    <T extends Activity> void pick(Activity screen, String searchListener, Class<T> picker, String choice) {
        pick(phone, screen, searchListener, picker, choice);
    }

    static <T extends Activity> void pick(Phone phone, Activity screen, String searchListener, Class<T> picker,
            String choice) {
        phone.press(screen, searchListener);
        T chooser = phone.next(picker);
        phone.press(chooser, choice);
        phone.returnResult(screen, chooser);
    }

    /** Presses the screen's search button of that field and, on the picker, the button with that text. */
    <T extends Activity> void pickText(Activity screen, String searchListener, Class<T> picker, String text) {
        pickText(phone, screen, searchListener, picker, text);
    }

    static <T extends Activity> void pickText(Phone phone, Activity screen, String searchListener, Class<T> picker,
            String text) {
        phone.press(screen, searchListener);
        T chooser = phone.next(picker);
        Button button = button(chooser.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text + " on " + picker.getSimpleName() + ": " + Phone.texts(chooser));
        }
        Phone.touch(button);
        phone.settle();
        phone.returnResult(screen, chooser);
    }

    /** Normal charge: account, operator (its listener on ChargeOpratorsActivity) and amount, then buy. */
    ChargeBuyActivity fillBuy(String operatorListener, String amount) {
        ChargeBuyActivity buy = buyScreen("buyTouchListener", ChargeBuyActivity.class);
        pickAccount(buy, "searchFirstTouchListener");
        pick(buy, "searchSecondTouchListener", ChargeOpratorsActivity.class, operatorListener);
        if (amount != null) {
            pickText(buy, "searchThirdTouchListener", ChargeAmountsActivity.class, amount);
        }
        phone.press(buy, "chargeBuyTouchListener");
        return buy;
    }

    /** C1 whole: buys a PIN and opens the receipt of the bank's answer from the archive. */
    ChargeBuyRecieptActivity buyPin(String operatorListener, String amount) {
        fillBuy(operatorListener, amount);
        phone.next(ProgressDialogActivity.class);
        return phone.openAnswer(main, ChargeBuyRecieptActivity.class);
    }

    /** Top-up: the account, the normal type ("20") and the operator (ChargeCompanyTopUpActivity, by code). */
    ChargeBuyTopUpActivity topUpScreen(String operator) {
        ChargeBuyTopUpActivity topUp = buyScreen("topUpTouchListener", ChargeBuyTopUpActivity.class);
        pickAccount(topUp, "searchButtonTouchListener");
        pick(topUp, "searchNumberTouchListener", ChargeToUpTypeActivity.class, "topUp20TouchListener");
        pickText(topUp, "searchTypeTouchListener", ChargeCompanyTopUpActivity.class, ClientUtils.getOperatorName(operator));
        return topUp;
    }

    /** Top-up's buy button: the bank's quote opens the confirmation screen. */
    ChargeBuyTopUpConfirmationActivity quote(ChargeBuyTopUpActivity topUp) {
        phone.press(topUp, "chargeBuyTouchListener");
        phone.next(ProgressDialogActivity.class);
        return phone.next(ChargeBuyTopUpConfirmationActivity.class);
    }

    /** The activity intents the program started since the last look, none of them opened. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the message screen the program opens next. */
    List<String> message() {
        return Phone.texts(phone.next(MessageActivity.class));
    }

    static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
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

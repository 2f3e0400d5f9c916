package com.aldaria.client.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.dto.AppSettings;

import java.io.IOException;
import java.util.List;

/**
 * Shared driving code of the settings tests: a customer with one account, the phone activated
 * (by SMS or over GPRS) and logged in from the launcher, and Main › Settings' entries.
 */
final class SettingsDriver implements AutoCloseable {

    final Bank bank = new Bank();
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Phone phone;
    MainActivity main;

    SettingsDriver(boolean bySms) throws IOException {
        customer.open(1, "0102030405", 1250000);
        phone = new Phone(bank, customer.phone, "356938035643809");
        phone.activate(customer, bySms);
        main = phone.login(customer);
    }

    /** Main › Settings › the entry that carries this listener field: the screen it opens. */
    <T extends Activity> T open(String entry, Class<T> screen) {
        phone.press(main, "settingsListener");
        phone.press(phone.next(SettingsActivity.class), entry);
        return phone.next(screen);
    }

    /** Starts the program again and logs in with the customer's PIN. */
    void relogin() {
        main = phone.login(customer);
    }

    /**
     * Updates the account list, asks the first account's balance and returns the receipt's texts;
     * sentBySms tells whether the request left as an SMS (ProgressDialogActivity sends it at once).
     */
    List<String> balance(boolean[] sentBySms) {
        phone.updateAccounts(main);
        phone.press(main, "balanceListener");
        phone.press(phone.next(AccountListActivity.class), "selectTouchListener");
        phone.next(ProgressDialogActivity.class);
        sentBySms[0] = shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams() != null;
        return Phone.texts(phone.openAnswer(main, BalanceActivity.class));
    }

    /** The first text of a message screen (its message and, for an archived one, the time). */
    static String message(MessageActivity screen) {
        return Phone.texts(screen).get(0);
    }

    @Override
    public void close() {
        phone.close();
        // The settings screens change these process-wide values; the next test starts from the defaults.
        AppSettings.setEnabled(false);
        AppSettings.setScale(13F);
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.sms.SmsMessageHandler;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * Shared driving code of the tests of the start, activation, login and top-bar jobs: one
 * customer of the bank stand-in and the phone the program runs on.
 */
final class StartJobs implements AutoCloseable {

    final Bank bank = new Bank();
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Phone phone;

    StartJobs() throws Exception {
        phone = new Phone(bank, customer.phone, "356938035643809");
    }

    /** Activated by SMS and logged in: the main menu. */
    MainActivity loggedIn() {
        phone.activate(customer, true);
        return phone.login(customer);
    }

    /** Fills the first-run screen as a user does and picks SMS or GPRS; does not send. */
    static void fill(FirstLoginActivity first, String pin, String pinAgain, String number, String key, boolean bySms) {
        Phone.type(first, "inputFields", 0, pin);
        Phone.type(first, "inputFields", 1, pinAgain);
        Phone.type(first, "inputFields", 2, number);
        Phone.type(first, "codeFields", 0, key);
        RadioButton exchange = ReflectionHelpers.getField(first, bySms ? "TypeTwoButton" : "TypeOneButton");
        exchange.setChecked(true);
    }

    /** The screen shows the program's message, as the program shapes it for display. */
    static void assertShows(Activity screen, String message) {
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.contains(PersianTextShaper.shapeText(PersianTextShaper.shapeText(message))));
    }

    /** Hangs up and puts back the program's static switches the tests turn (sound, deactivation). */
    @Override
    public void close() {
        phone.close();
        SmsMessageHandler.isBlankBody = true;
        AppSettings.setDebug(false);
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import bank.Bank;
import bank.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * First run: the activation data (PIN twice, mobile number, exchange key, SMS or GPRS), the
 * bank's code, going back to change the data, and the bank's refusal of a withdrawn service.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginActivityTest {

    /** FirstLoginActivity's message for two different PINs. */
    private static final String PINS_DIFFER = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0631\u0648\u062f\u064a \u064a\u0643\u0633\u0627\u0646 \u0646\u0645\u064a\u0628\u0627\u0634\u0646\u062f";
    /** The program's message for a withdrawn service (ERROR6010). */
    static final String DEACTIVATED = "\u0628\u0647  \u0645\u0646\u0638\u0648\u0631 \u0631\u0639\u0627\u06cc\u062a \u062a\u0645\u0647\u06cc\u062f\u0627\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc\u060c \u06a9\u062f \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0646\u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u062e\u062f\u0645\u0627\u062a \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u0634\u0645\u0627 \u062f\u0631 \u0631\u0648\u0632 \u062c\u0627\u0631\u06cc \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u06af\u0631\u062f\u06cc\u062f.";

    private StartJobs jobs;
    private Bank.Customer customer;
    private Phone phone;

    @Before
    public void register() throws Exception {
        jobs = new StartJobs();
        customer = jobs.customer;
        phone = jobs.phone;
    }

    @After
    public void hangUp() {
        jobs.close();
    }

    /** First run by SMS: the bank's ACTIVATED answer is stored, and the next start asks for the PIN. */
    @Test
    public void activationBySmsReachesTheLoginScreen() throws Exception {
        phone.activate(customer, true);

        assertNotNull(customer.seed());
        assertEquals(String.valueOf(customer.seed()), BaseActivity.sharedState.getKeySeed());
        phone.launch();
        phone.next(EnterActivity.class);
    }

    @Test
    public void differentPinsAreRefused() {
        FirstLoginActivity first = phone.launch();
        StartJobs.fill(first, "4321", "4312", customer.phone, customer.exchangeKey, true);
        phone.press(first, "saveTouchListener");

        StartJobs.assertShows(phone.next(MessageActivity.class), PINS_DIFFER);
        assertFalse(first.isFinishing());
        assertTrue(customer.journal.isEmpty());
    }

    /** A mistyped exchange key: back from the code screen, the data comes back to be mended. */
    @Test
    public void goBackAndChangeTheActivationData() {
        FirstLoginActivity first = phone.launch();
        StartJobs.fill(first, customer.pin, customer.pin, customer.phone, "ABCDEFGH1234567X", true);
        phone.press(first, "saveTouchListener");
        phone.press(phone.next(VerifyActivity.class), "backListener");

        FirstLoginActivity again = phone.next(FirstLoginActivity.class);
        EditText[] inputs = ReflectionHelpers.getField(again, "inputFields");
        EditText[] key = ReflectionHelpers.getField(again, "codeFields");
        assertEquals(customer.phone, inputs[2].getText().toString());
        assertEquals("ABCDEFGH1234567X", key[0].getText().toString());
        StartJobs.fill(again, customer.pin, customer.pin, customer.phone, customer.exchangeKey, true);
        phone.press(again, "saveTouchListener");
        VerifyActivity verify = phone.next(VerifyActivity.class);
        Phone.type(verify, "codeFields", 0, customer.texts.get(customer.texts.size() - 1));
        phone.press(verify, "enterListener");

        phone.next(MessageActivity.class);
        assertEquals(2, customer.texts.size());
        assertEquals(String.valueOf(customer.seed()), BaseActivity.sharedState.getKeySeed());
    }

    /** The bank answers ERROR6010: the program says so, and says it again at the next start. */
    @Test
    public void withdrawnServiceIsRefusedOverGprs() {
        jobs.bank.deactivate(customer);
        FirstLoginActivity first = phone.launch();
        StartJobs.fill(first, customer.pin, customer.pin, customer.phone, customer.exchangeKey, false);
        phone.press(first, "saveTouchListener");

        StartJobs.assertShows(phone.next(MessageActivity.class), DEACTIVATED);
        assertTrue(first.isFinishing());
        assertNull(customer.code());
        phone.launch();
        StartJobs.assertShows(phone.next(MessageActivity.class), DEACTIVATED);
    }
}

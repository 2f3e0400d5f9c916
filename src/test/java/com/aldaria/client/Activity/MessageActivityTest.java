package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import bank.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message screen: the program's message, and back to the screen it was opened on. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** FirstLoginActivity's message for a short PIN. */
    private static final String SHORT_PIN = "\u0631\u0645\u0632 \u0627\u0646\u062a\u062e\u0627\u0628\u064a \u0646\u0628\u0627\u064a\u062f \u0643\u0645\u062a\u0631 \u0627\u0632 \u0686\u0647\u0627\u0631 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f";
    /** ActivationSmsReceiver's message once the bank has activated the program. */
    private static final String UPDATE_THE_ACCOUNTS = "\u0628\u0627 \u062a\u0634\u06a9\u0631 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u0635\u0648\u0644 \u0642\u0628\u0644 \u0627\u0632 \u0647\u0631 \u0627\u0642\u062f\u0627\u0645 \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f";

    private StartJobs jobs;
    private Phone phone;

    @Before
    public void register() throws Exception {
        jobs = new StartJobs();
        phone = jobs.phone;
    }

    @After
    public void hangUp() {
        jobs.close();
    }

    @Test
    public void backLeavesTheMessage() {
        FirstLoginActivity first = phone.launch();
        StartJobs.fill(first, "432", "432", jobs.customer.phone, jobs.customer.exchangeKey, true);
        phone.press(first, "saveTouchListener");
        MessageActivity message = phone.next(MessageActivity.class);
        StartJobs.assertShows(message, SHORT_PIN);

        phone.press(message, "backListener");
        assertTrue(message.isFinishing());
        assertEquals(-100, shadowOf(message).getResultCode());
        assertFalse(first.isFinishing());
    }

    /** After the bank's activation the message asks for the account update in Settings, which Main then does. */
    @Test
    public void activationMessageLeadsToTheAccountUpdate() {
        jobs.customer.open(1, "0102030405", 1250000);
        MessageActivity message = phone.activate(jobs.customer, true);
        StartJobs.assertShows(message, UPDATE_THE_ACCOUNTS);

        phone.press(message, "backListener");
        phone.updateAccounts(phone.next(MainActivity.class));
        assertEquals("0", jobs.customer.journal.get(jobs.customer.journal.size() - 1));
    }
}

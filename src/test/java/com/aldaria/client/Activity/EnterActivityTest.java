package com.aldaria.client.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.security.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The login screen a start after activation leads to: the PIN, a wrong one, the exit button. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    /** EnterActivity's message for a wrong password. */
    private static final String WRONG_PASSWORD = "\u0631\u0645\u0632 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";

    private StartJobs jobs;
    private Bank.Customer customer;
    private Phone phone;

    @Before
    public void activate() throws Exception {
        jobs = new StartJobs();
        customer = jobs.customer;
        phone = jobs.phone;
        phone.activate(customer, true);
        phone.launch();
    }

    @After
    public void hangUp() {
        jobs.close();
    }

    /** The PIN opens the main menu, and requests from then on go under the key derived from it. */
    @Test
    public void loginOpensTheMainMenu() throws Exception {
        EnterActivity enter = phone.next(EnterActivity.class);
        Phone.type(enter, "passwordFields", 0, customer.pin);
        phone.press(enter, "enterListener");

        phone.next(MainActivity.class);
        assertTrue(enter.isFinishing());
        assertArrayEquals(CryptoUtils.deriveKey(customer.pin), AppSettings.getKey());
    }

    @Test
    public void wrongPasswordIsRefused() {
        EnterActivity enter = phone.next(EnterActivity.class);
        Phone.type(enter, "passwordFields", 0, "1234");
        phone.press(enter, "enterListener");

        StartJobs.assertShows(phone.next(MessageActivity.class), WRONG_PASSWORD);
        assertFalse(enter.isFinishing());
        phone.settle();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(started.toString(), started.getComponent().getClassName().equals(MainActivity.class.getName()));
        }
    }

    /** The exit button closes the login screen (its onDestroy then ends the process). */
    @Test
    public void exitClosesTheLoginScreen() {
        EnterActivity enter = phone.next(EnterActivity.class);
        phone.press(enter, "exitListener2");

        assertTrue(enter.isFinishing());
        assertTrue((Boolean) ReflectionHelpers.getField(enter, "exitRequested2"));
    }
}

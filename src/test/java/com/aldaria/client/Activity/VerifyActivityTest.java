package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.layout.ClientUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activation code screen: a new code on request, a short code, a code the bank refuses. */
@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    /** VerifyActivity's message for an empty or short code. */
    private static final String ENTER_THE_CODE = "\u0644\u0637\u0641\u0627 \u06a9\u062f \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f";
    /** The stand-in's message for a wrong code, in the program's Latin transliteration. */
    private static final String WRONG_CODE = "OA MK1QE1DV S1ACE4";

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

    /** The first screen sent, the code screen is open. */
    private VerifyActivity verifyScreen() {
        FirstLoginActivity first = phone.launch();
        StartJobs.fill(first, customer.pin, customer.pin, customer.phone, customer.exchangeKey, true);
        phone.press(first, "saveTouchListener");
        return phone.next(VerifyActivity.class);
    }

    @Test
    public void requestTheCodeAgain() {
        VerifyActivity verify = verifyScreen();
        phone.press(verify, "requestAgainListener");
        phone.await(() -> customer.texts.size() == 2);

        Phone.type(verify, "codeFields", 0, customer.texts.get(1));
        phone.press(verify, "enterListener");
        phone.next(MessageActivity.class);
        assertEquals(Arrays.asList("VERIFY", "VERIFY", "ACTIVE"), customer.journal);
        assertEquals(String.valueOf(customer.seed()), BaseActivity.sharedState.getKeySeed());
    }

    @Test
    public void shortCodeIsRefused() {
        VerifyActivity verify = verifyScreen();
        Phone.type(verify, "codeFields", 0, customer.code().substring(0, 5));
        phone.press(verify, "enterListener");

        StartJobs.assertShows(phone.next(MessageActivity.class), ENTER_THE_CODE);
        assertFalse(verify.isFinishing());
        assertEquals(Arrays.asList("VERIFY"), customer.journal);
    }

    /** The bank's information text comes back to the message screen, and nothing is activated. */
    @Test
    public void wrongCodeShowsTheBanksMessage() {
        VerifyActivity verify = verifyScreen();
        String code = customer.code();
        Phone.type(verify, "codeFields", 0, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        phone.press(verify, "enterListener");

        StartJobs.assertShows(phone.next(MessageActivity.class), ClientUtils.latinToPersian(WRONG_CODE));
        assertNull(customer.seed());
        assertNull(BaseActivity.sharedState.getKeySeed());
        assertFalse(verify.isFinishing());
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E1, the password change: Settings › password, the new PIN twice, request 0x0E to the bank
 * stand-in, its answer (mode 0x0F) in the archive; the certificate it carries becomes the
 * credential, so the next login takes the new PIN, refuses the old, and later requests go under
 * the new PIN's key.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {

    private static final String CHANGED = "\u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
    private static final String WRONG_PASSWORD = "\u0631\u0645\u0632 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";
    private static final String TOO_SHORT = "\u0631\u0645\u0632 \u0627\u0646\u062a\u062e\u0627\u0628\u064a \u0646\u0628\u0627\u064a\u062f \u0643\u0645\u062a\u0631 \u0627\u0632 \u0686\u0647\u0627\u0631 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f";
    private static final String MISMATCH = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0631\u0648\u062f\u064a \u064a\u0643\u0633\u0627\u0646 \u0646\u0645\u064a\u0628\u0627\u0634\u0646\u062f";

    private SettingsDriver user;

    @Before
    public void logIn() throws Exception {
        user = new SettingsDriver(true);
    }

    @After
    public void hangUp() {
        user.close();
    }

    /** Types the new PIN and its repetition and saves. */
    private void change(String password, String repeated) {
        ChangePassActivity screen = user.open("passChangeListener", ChangePassActivity.class);
        Phone.type(screen, "passwordFields", 0, password);
        Phone.type(screen, "passwordFields", 1, repeated);
        user.phone.press(screen, "saveListener");
    }

    @Test
    public void newPasswordTakesOverAtTheNextLogin() {
        change("86420", "86420");
        user.phone.next(ProgressDialogActivity.class);
        MessageActivity answer = user.phone.openAnswer(user.main, MessageActivity.class);
        assertTrue(SettingsDriver.message(answer), SettingsDriver.message(answer).startsWith(PersianTextShaper.shapeText(CHANGED)));
        assertEquals("86420", user.customer.pin);
        assertEquals("86420", Auth.getPassword());

        user.phone.launch();
        EnterActivity enter = user.phone.next(EnterActivity.class);
        Phone.type(enter, "passwordFields", 0, "4321");
        user.phone.press(enter, "enterListener");
        assertEquals(PersianTextShaper.shapeText(WRONG_PASSWORD), SettingsDriver.message(user.phone.next(MessageActivity.class)));

        user.relogin();
        assertTrue(user.balance(new boolean[1]).contains("1,250,000"));
        assertEquals("2", user.customer.journal.get(user.customer.journal.size() - 1));
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() {
        change("864", "864");
        assertEquals(PersianTextShaper.shapeText(TOO_SHORT), SettingsDriver.message(user.phone.next(MessageActivity.class)));
        assertFalse(user.customer.journal.contains("14"));
        assertEquals("4321", Auth.getPassword());
    }

    @Test
    public void differentRepetitionIsRefused() {
        change("86420", "86421");
        assertEquals(PersianTextShaper.shapeText(MISMATCH), SettingsDriver.message(user.phone.next(MessageActivity.class)));
        assertFalse(user.customer.journal.contains("14"));
    }
}

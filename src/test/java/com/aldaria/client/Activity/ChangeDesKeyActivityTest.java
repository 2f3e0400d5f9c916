package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E2, the exchange-key change: Settings › exchange key shows the key of the activation; the new
 * 16-character key (the bank gives it: the screen's help asks for it when it changes) is kept on
 * the phone with the SIM serial. No request carries it: later requests still go under the PIN's
 * key and the bank stand-in reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeDesKeyActivityTest {

    private static final String CHANGED = "\u06a9\u0644\u06cc\u062f \u062a\u0628\u0627\u062f\u0644 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
    private static final String SIXTEEN = "\u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644 \u0645\u064a\u0628\u0627\u064a\u0633\u062a \u0634\u0627\u0646\u0632\u062f\u0647 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f";

    private SettingsDriver user;

    @After
    public void hangUp() {
        user.close();
    }

    private ChangeDesKeyActivity save(String key) {
        ChangeDesKeyActivity screen = user.open("deskeyListener", ChangeDesKeyActivity.class);
        Phone.type(screen, "keyInputs", 0, key);
        user.phone.press(screen, "saveListener");
        return screen;
    }

    private void newKeyIsKeptAndRequestsGoOn(boolean bySms) throws Exception {
        user = new SettingsDriver(bySms);
        ChangeDesKeyActivity first = user.open("deskeyListener", ChangeDesKeyActivity.class);
        assertEquals(user.customer.exchangeKey, first.keyInputs[0].getText().toString());

        save("QRSTUVWX87654321");
        assertEquals(PersianTextShaper.shapeText(CHANGED), SettingsDriver.message(user.phone.next(MessageActivity.class)));
        assertEquals("QRSTUVWX87654321", user.open("deskeyListener", ChangeDesKeyActivity.class).keyInputs[0].getText().toString());

        boolean[] bySmsSent = new boolean[1];
        assertTrue(user.balance(bySmsSent).contains("1,250,000"));
        assertEquals(bySms, bySmsSent[0]);
    }

    @Test
    public void newKeyIsKeptAndRequestsBySmsGoOn() throws Exception {
        newKeyIsKeptAndRequestsGoOn(true);
    }

    @Test
    public void newKeyIsKeptAndRequestsByGprsGoOn() throws Exception {
        newKeyIsKeptAndRequestsGoOn(false);
    }

    @Test
    public void keyOfFifteenCharactersIsRefused() throws Exception {
        user = new SettingsDriver(true);
        save("QRSTUVWX8765432");
        assertEquals(PersianTextShaper.shapeText(PersianTextShaper.shapeText(SIXTEEN)),
                SettingsDriver.message(user.phone.next(MessageActivity.class)));
        assertEquals(user.customer.exchangeKey, user.open("deskeyListener", ChangeDesKeyActivity.class).keyInputs[0].getText().toString());
    }
}

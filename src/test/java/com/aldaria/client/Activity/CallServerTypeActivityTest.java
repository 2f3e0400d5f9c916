package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldaria.client.dto.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E5, the channel: Settings › call centre opens CallServerTypeActivity (option 0 SMS, option 1
 * GPRS); the choice is stored (setting 226) and the next request goes by it, the bank stand-in
 * answering on either.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServerTypeActivityTest {

    private SettingsDriver user;

    @After
    public void hangUp() {
        user.close();
    }

    @Test
    public void gprsChosenAfterSmsActivationCarriesTheNextRequest() throws Exception {
        user = new SettingsDriver(true);
        CallServerTypeActivity screen = user.open("callCenterListener", CallServerTypeActivity.class);
        assertTrue(screen.radioButtons[0].isChecked());
        screen.radioButtons[1].performClick();
        user.phone.press(screen, "saveTouchListener");
        assertEquals(1, AppSettings.getLevel());

        boolean[] bySms = new boolean[1];
        user.customer.accounts.get("0102030405").balance = 990000;
        assertTrue(user.balance(bySms).contains("990,000"));
        assertFalse(bySms[0]);
    }

    @Test
    public void smsChosenAfterGprsActivationCarriesTheNextRequest() throws Exception {
        user = new SettingsDriver(false);
        CallServerTypeActivity screen = user.open("callCenterListener", CallServerTypeActivity.class);
        assertTrue(screen.radioButtons[1].isChecked());
        screen.radioButtons[0].performClick();
        user.phone.press(screen, "saveTouchListener");

        boolean[] bySms = new boolean[1];
        assertTrue(user.balance(bySms).contains("1,250,000"));
        assertTrue(bySms[0]);
    }

    @Test
    public void backWithoutSavingKeepsTheChannel() throws Exception {
        user = new SettingsDriver(true);
        CallServerTypeActivity screen = user.open("callCenterListener", CallServerTypeActivity.class);
        screen.radioButtons[1].performClick();
        user.phone.press(screen, "backTouchListener");
        assertEquals(2, AppSettings.getLevel());
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The bank payment panel: its standing-bill button offers no service, only the code's own notice
 * (strings service_invalid), and opens no screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BankPaymentPanelActivityTest {

    @Test
    public void standingBillShowsServiceNotAvailable() throws Exception {
        Bank bank = new Bank();
        try (Phone phone = new Phone(bank, "09121234567", "356938035643809")) {
            BankPaymentPanelActivity panel = Robolectric.buildActivity(BankPaymentPanelActivity.class).setup().get();
            phone.press(panel, "paymentBillListener");

            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            TextView text = (TextView) shadowOf(notice).getView();
            assertTrue(text.getText().toString().contains(panel.getString(R.string.service_invalid)));
            assertNull(shadowOf(panel).getNextStartedActivity());
        }
    }
}

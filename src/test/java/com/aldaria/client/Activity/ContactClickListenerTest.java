package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;

import com.aldaria.client.dto.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The contact button of the standing-charge screen and of the cardless-withdrawal (OTP card)
 * screen: it starts the phone's contact list (request code 936219) and the picked contact's
 * number fills the screen's mobile field.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactClickListenerTest {

    /** The field starts with the phone's own number (loaded at login); the contact's replaces it. */
    @Test
    public void otpCardTakesTheNumberFromContacts() {
        String own = AppSettings.getLanguage();
        AppSettings.setLanguage("09121234567");
        try {
            OTPCardActivity otp = Robolectric.buildActivity(OTPCardActivity.class).setup().get();
            assertEquals("09127654321", pick(otp, 1, 5));
        } finally {
            AppSettings.setLanguage(own);
        }
    }

    @Test
    public void standingChargeTakesTheNumberFromContacts() {
        ChargeBuyBankPaymentActivity charge = Robolectric.buildActivity(ChargeBuyBankPaymentActivity.class).setup().get();
        assertEquals("09127654321", pick(charge, 4, 4));
    }

    /** Clicks the screen's contact button, picks a contact from the list; returns the mobile field. */
    private static String pick(Activity screen, int button, int field) {
        ContactsStandIn contacts = ContactsStandIn.install();
        Button[] buttons = ReflectionHelpers.getField(screen, "searchButtons");
        buttons[button].performClick();
        Intent pick = ChargeSteps.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(contacts.add("Sara", "+98 912-765-4321")));
        shadowOf(Looper.getMainLooper()).idle();
        EditText[] fields = ReflectionHelpers.getField(screen, "inputFields");
        return fields[field].getText().toString();
    }
}

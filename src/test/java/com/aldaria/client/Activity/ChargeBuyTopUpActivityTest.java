package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import bank.Phone;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Direct top-up (0x9C, the bank's quote on confirm mode 0x9D, then 0x9E) and the mobile number
 * from the phone's contacts (request code 936219), from the launcher: Main, the charge panel,
 * top-up, the account, type, operator and amount pickers, the confirmation and the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeBuyTopUpActivityTest {

    private static final String WRONG_AMOUNT = PersianTextShaper.shapeText(
            "\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
    private static final String WRONG_MOBILE = PersianTextShaper.shapeText(
            "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");

    /** The program started, activated and logged in, for the tests that run the jobs whole. */
    private ChargeSteps steps;

    private ChargeSteps start() throws Exception {
        steps = new ChargeSteps(false);
        return steps;
    }

    @After
    public void hangUp() {
        if (steps != null) {
            steps.close();
        }
    }

    /** 20,000 for Hamrah-e Avval and the bank's 9% tax: 21,800 quoted, confirmed and debited. */
    @Test
    public void topUpAnotherLine() throws Exception {
        start();
        ChargeBuyTopUpActivity topUp = steps.topUpScreen("091");
        steps.pickText(topUp, "searchOperatorTouchListener", ChargeAmountsActivity.class, "20000");
        Phone.type(topUp, "inputFields", 4, "09351112233");
        ChargeBuyTopUpConfirmationActivity confirm = steps.quote(topUp);
        List<String> quoted = Phone.texts(confirm);
        assertTrue(quoted.toString(), quoted.contains("09351112233"));
        assertTrue(quoted.toString(), quoted.contains("21,800"));
        assertEquals(1250000, steps.account.balance);

        steps.phone.press(confirm, "sendTouchListener");
        steps.phone.next(ProgressDialogActivity.class);
        List<String> shown = Phone.texts(steps.phone.openAnswer(steps.main, ChargeBuyTopUpRecieptActivity.class));

        assertEquals(String.valueOf(0x9e), steps.customer.journal.get(steps.customer.journal.size() - 1));
        assertEquals(1250000 - 21800, steps.account.balance);
        assertTrue(shown.toString(), shown.contains("09351112233"));
        assertTrue(shown.toString(), shown.contains("21,800"));
        assertTrue(shown.toString(), shown.contains(ClientUtils.getOperatorName("091")));
    }

    @Test
    public void shortMobileNumberIsRefused() throws Exception {
        start();
        ChargeBuyTopUpActivity topUp = steps.topUpScreen("091");
        steps.pickText(topUp, "searchOperatorTouchListener", ChargeAmountsActivity.class, "20000");
        Phone.type(topUp, "inputFields", 4, "0935111223");
        steps.phone.press(topUp, "chargeBuyTouchListener");

        assertTrue(steps.message().contains(WRONG_MOBILE));
        assertFalse(steps.customer.journal.contains(String.valueOf(0x9c)));
    }

    /** Irancell's amount is typed, and the program takes only 10,000 to 500,000. */
    @Test
    public void irancellAmountOutOfRangeIsRefused() throws Exception {
        start();
        ChargeBuyTopUpActivity topUp = steps.topUpScreen("935");
        Phone.type(topUp, "inputFields", 3, "5000");
        steps.phone.press(topUp, "chargeBuyTouchListener");

        assertTrue(steps.message().contains(WRONG_AMOUNT));
        assertFalse(steps.customer.journal.contains(String.valueOf(0x9c)));
    }

    /** C5: the contact button starts the phone's contact list; the picked number is quoted. */
    @Test
    public void mobileNumberFromContacts() throws Exception {
        start();
        ContactsStandIn contacts = ContactsStandIn.install();
        ChargeBuyTopUpActivity topUp = steps.topUpScreen("091");
        steps.pickText(topUp, "searchOperatorTouchListener", ChargeAmountsActivity.class, "10000");
        pickContact(topUp, Activity.RESULT_OK, contacts.add("Sara", "+98 912-765-4321"));
        assertEquals("09127654321", topUp.inputFields[4].getText().toString());

        List<String> quoted = Phone.texts(steps.quote(topUp));
        assertTrue(quoted.toString(), quoted.contains("09127654321"));
        assertTrue(quoted.toString(), quoted.contains("10,900"));
    }

    /** A contact with two numbers: the program lists them and takes the one the user taps. */
    @Test
    public void contactWithTwoNumbersOffersBoth() {
        ContactsStandIn contacts = ContactsStandIn.install();
        ChargeBuyTopUpActivity topUp = Robolectric.buildActivity(ChargeBuyTopUpActivity.class).setup().get();
        pickContact(topUp, Activity.RESULT_OK, contacts.add("Ali", "09121112233", "+98 935 444 5566"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(1);
        assertEquals("09354445566", topUp.inputFields[4].getText().toString());
    }

    /** Backing out of the contact list leaves the form as it was. */
    @Test
    public void noContactPickedKeepsTheForm() {
        ChargeBuyTopUpActivity topUp = Robolectric.buildActivity(ChargeBuyTopUpActivity.class).setup().get();
        Phone.type(topUp, "inputFields", 4, "09351112233");
        pickContact(topUp, Activity.RESULT_CANCELED, null);

        assertFalse(topUp.isFinishing());
        assertEquals("09351112233", topUp.inputFields[4].getText().toString());
    }

    /** Clicks the contact button and answers the contact list's intent with that result. */
    private void pickContact(ChargeBuyTopUpActivity topUp, int result, Uri contact) {
        clickContactButton(topUp);
        Intent pick = ChargeSteps.nextStarted();
        while (pick != null && !Intent.ACTION_PICK.equals(pick.getAction())) {
            pick = ChargeSteps.nextStarted();
        }
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(topUp).receiveResult(pick, result, contact == null ? null : new Intent().setData(contact));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickContactButton(ChargeBuyTopUpActivity topUp) {
        Button[] buttons = ReflectionHelpers.getField(topUp, "searchButtons");
        buttons[4].performClick();
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;

import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * P1, a standing charge registered from the launcher: Main, bank payment, standing charge, the
 * form with its account, operator, SIM and top-up pickers, the bank's quote (0xA0, confirm mode
 * 0xA1), the confirmation (0xA2) and the receipt from the archive (mode 0xA3).
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeBuyBankPaymentActivityTest {

    private static final String WRONG_MOBILE = PersianTextShaper.shapeText(
            "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
    private static final String WRONG_AMOUNT = PersianTextShaper.shapeText(
            "\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
    private static final String CEILING_BELOW_AMOUNT = PersianTextShaper.shapeText(
            "\u0645\u0628\u0644\u063a \u0642\u0627\u0628\u0644 \u0628\u0631\u062f\u0627\u0634\u062a \u0645\u0627\u0647\u064a\u0627\u0646\u0647 \u0628\u0627\u064a\u0633\u062a\u064a \u0627\u0632 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0628\u0632\u0631\u06af\u062a\u0631 \u0628\u0627\u0634\u062f");
    private static final String WRONG_DATE = PersianTextShaper.shapeText(
            "\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f");

    private static final String CREDIT = PersianTextShaper.shapeText("\u0627\u0639\u062a\u0628\u0627\u0631\u06cc");
    private static final String PERMANENT = PersianTextShaper.shapeText("\u062f\u0627\u0626\u0645\u06cc");

    private BankPaymentSteps steps;

    @After
    public void hangUp() {
        if (steps != null) {
            steps.close();
        }
    }

    /** 20,000 a month for 0935 111 2233 until 1407/11/30 (typed 071130), at most 100,000 a month. */
    @Test
    public void registerStandingCharge() throws Exception {
        steps = new BankPaymentSteps();
        ChargeBuyBankPaymentActivity form = steps.registerForm(BankPaymentSteps.MOBILE, "20000", "071130", "100000");
        steps.phone.press(form, "chargeBuyListener");
        steps.phone.next(ProgressDialogActivity.class);
        ChargeBuyBankPaymentConfirmationActivity confirm = steps.phone.next(ChargeBuyBankPaymentConfirmationActivity.class);
        List<String> quoted = Phone.texts(confirm);
        assertTrue(quoted.toString(), quoted.contains(BankPaymentSteps.MOBILE));
        assertTrue(quoted.toString(), quoted.contains("100,000"));
        assertTrue(quoted.toString(), quoted.contains("1307/11/30"));

        steps.phone.press(confirm, "sendButtonTouchListener");
        steps.phone.next(ProgressDialogActivity.class);
        List<String> shown = Phone.texts(steps.phone.openAnswer(steps.main, ChargeBuyBankPaymentRecieptActivity.class));

        assertEquals(String.valueOf(0xa2), steps.lastCommand());
        assertTrue(shown.toString(), BankPaymentSteps.tracking(shown) != null);
        assertTrue(shown.toString(), shown.contains(BankPaymentSteps.ACCOUNT.substring(1)));
        assertTrue(shown.toString(), shown.contains(BankPaymentSteps.MOBILE));
        assertTrue(shown.toString(), shown.contains("100,000"));
        assertTrue(shown.toString(), shown.contains("1307/11/30"));
        assertEquals(1250000, steps.account.balance);
    }

    @Test
    public void shortMobileNumberIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        steps.phone.press(steps.registerForm("0935111223", "20000", "", ""), "chargeBuyListener");

        assertTrue(steps.message().contains(WRONG_MOBILE));
        assertFalse(steps.customer.journal.contains(String.valueOf(0xa0)));
    }

    /** The monthly ceiling must not be below the amount of one charge. */
    @Test
    public void ceilingBelowAmountIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        steps.phone.press(steps.registerForm(BankPaymentSteps.MOBILE, "20000", "", "10000"), "chargeBuyListener");

        assertTrue(steps.message().contains(CEILING_BELOW_AMOUNT));
        assertFalse(steps.customer.journal.contains(String.valueOf(0xa0)));
    }

    /** An amount beyond the int range (3,000,000,000) is refused as an invalid amount, not a crash. */
    @Test
    public void hugeAmountIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        steps.phone.press(steps.registerForm(BankPaymentSteps.MOBILE, "3000000000", "", ""), "chargeBuyListener");

        assertTrue(steps.message().contains(WRONG_AMOUNT));
        assertFalse(steps.customer.journal.contains(String.valueOf(0xa0)));
    }

    /** An expiry date that is no date (month 13) is refused before anything is sent. */
    @Test
    public void impossibleExpiryIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        steps.phone.press(steps.registerForm(BankPaymentSteps.MOBILE, "20000", "101301", ""), "chargeBuyListener");

        assertTrue(steps.message().contains(WRONG_DATE));
        assertFalse(steps.customer.journal.contains(String.valueOf(0xa0)));
    }

    /** A permanent SIM takes no top-up type and no amount: the picker and the amount field are locked. */
    @Test
    public void permanentSimLocksTopUpTypeAndAmount() {
        ChargeBuyBankPaymentActivity form = Robolectric.buildActivity(ChargeBuyBankPaymentActivity.class).setup().get();
        Phone.type(form, "inputFields", 5, "20000");
        simType(form, "0");
        Button[] search = ReflectionHelpers.getField(form, "searchButtons");
        assertEquals(PERMANENT, form.inputFields[2].getText().toString());
        assertEquals(View.INVISIBLE, search[3].getVisibility());
        assertEquals("", form.inputFields[5].getText().toString());
        assertFalse(form.inputFields[5].isFocusable());

        simType(form, "1");
        assertEquals(CREDIT, form.inputFields[2].getText().toString());
        assertEquals(View.VISIBLE, search[3].getVisibility());
        assertTrue(form.inputFields[5].isFocusable());
    }

    /** The contact button starts the phone's contact list; the picked number fills the mobile field. */
    @Test
    public void mobileFromContacts() {
        ContactsStandIn contacts = ContactsStandIn.install();
        ChargeBuyBankPaymentActivity form = Robolectric.buildActivity(ChargeBuyBankPaymentActivity.class).setup().get();
        Button[] search = ReflectionHelpers.getField(form, "searchButtons");
        search[4].performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(contacts.add("Sara", "+98 935-111-2233")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BankPaymentSteps.MOBILE, form.inputFields[4].getText().toString());
    }

    /** The SIM picker started by the form and its answer (result 23) as ChargeSimTypeActivity gives it. */
    private static void simType(ChargeBuyBankPaymentActivity form, String code) {
        ChargeBuyBankPaymentActivity.openSimTypeList(form);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, 23, new Intent().putExtra("SIMCARD_TYP_CODE", code));
    }
}

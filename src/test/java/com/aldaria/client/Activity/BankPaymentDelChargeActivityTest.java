package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * P2, a standing charge cancelled from the launcher: Main, bank payment, standing charge, cancel,
 * the account and the kind of list (0x62), the account's charges (confirm mode 0x63), the one
 * picked (0x64, confirm mode 0x65), the cancel (0x66) and its receipt from the archive (mode 0x67).
 */
@RunWith(RobolectricTestRunner.class)
public class BankPaymentDelChargeActivityTest {

    private static final String NO_KIND = PersianTextShaper.shapeText(
            "\u0646\u0648\u0639 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");
    private static final String NO_NUMBER = PersianTextShaper.shapeText(
            "\u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f .");
    private static final String CANCELLED = "\u0644\u063a\u0648\u0634\u062f\u0647";

    private BankPaymentSteps steps;

    @After
    public void hangUp() {
        if (steps != null) {
            steps.close();
        }
    }

    /** The charge picked from the list by its tracking number is cancelled; the report says so. */
    @Test
    public void cancelStandingCharge() throws Exception {
        steps = new BankPaymentSteps();
        String tracking = BankPaymentSteps.tracking(Phone.texts(
                steps.register(BankPaymentSteps.MOBILE, "20000", "", "")));
        BankPaymentDelChargeConfirmActivity list = list("firstRadioButton");
        assertTrue(Phone.texts(list).toString(), Phone.texts(list).contains(tracking));
        list.imgtxt[0].performClick();
        assertEquals(tracking, list.num[0].getText().toString());

        BankPaymentDelChargeConfirmSecondActivity charge = steps.send(list, "sendTouch",
                BankPaymentDelChargeConfirmSecondActivity.class);
        assertTrue(Phone.texts(charge).toString(), Phone.texts(charge).contains(BankPaymentSteps.MOBILE));
        steps.phone.press(charge, "sendTouchListener");
        steps.phone.next(ProgressDialogActivity.class);
        List<String> shown = Phone.texts(steps.phone.openAnswer(steps.main, BankPaymentDelChargeRecieptActivity.class));

        assertEquals(String.valueOf(0x66), steps.lastCommand());
        assertTrue(shown.toString(), shown.contains(tracking));
        assertTrue(shown.toString(), shown.contains(BankPaymentSteps.ACCOUNT.substring(1)));
        assertTrue(shown.toString(), shown.contains(BankPaymentSteps.MOBILE));
        assertTrue(shown.toString(), shown.contains("20,000"));

        BankPaymentReportActivity report = steps.open("reportListener", BankPaymentReportActivity.class);
        Phone.type(report, "inputFields", 0, tracking);
        steps.phone.press(report, "sendTouchListener");
        steps.phone.next(ProgressDialogActivity.class);
        List<String> reported = Phone.texts(steps.phone.openAnswer(steps.main, BankPaymentReportResponse.class));
        assertTrue(reported.toString(), reported.contains(CANCELLED));
    }

    /** By mobile (the second radio) the list holds the mobile with its leading zero. */
    @Test
    public void listByMobile() throws Exception {
        steps = new BankPaymentSteps();
        steps.register(BankPaymentSteps.MOBILE, "20000", "", "");
        BankPaymentDelChargeConfirmActivity list = list("secondRadioButton");
        list.imgtxt[0].performClick();
        assertEquals(BankPaymentSteps.MOBILE, list.num[0].getText().toString());
        List<String> charge = Phone.texts(steps.send(list, "sendTouch", BankPaymentDelChargeConfirmSecondActivity.class));
        assertTrue(charge.toString(), charge.contains("20,000"));
    }

    @Test
    public void noKindOfListIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        BankPaymentDelChargeActivity cancel = steps.open("delChargeListener", BankPaymentDelChargeActivity.class);
        steps.pick(cancel, "searchButtonTouchListener", AccountListActivity.class, "selectTouchListener");
        steps.phone.press(cancel, "sendButtonTouchListener");

        assertTrue(steps.message().contains(NO_KIND));
        assertFalse(steps.customer.journal.contains(String.valueOf(0x62)));
    }

    /** Nothing picked or typed on the list: the program asks for a tracking number. */
    @Test
    public void noTrackingNumberPickedIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        steps.register(BankPaymentSteps.MOBILE, "20000", "", "");
        steps.phone.press(list("firstRadioButton"), "sendTouch");

        assertTrue(steps.message().contains(NO_NUMBER));
        assertFalse(steps.customer.journal.contains(String.valueOf(0x64)));
    }

    private BankPaymentDelChargeConfirmActivity list(String radio) {
        BankPaymentDelChargeActivity cancel = steps.account(
                steps.open("delChargeListener", BankPaymentDelChargeActivity.class), "searchButtonTouchListener", radio);
        return steps.send(cancel, "sendButtonTouchListener", BankPaymentDelChargeConfirmActivity.class);
    }
}

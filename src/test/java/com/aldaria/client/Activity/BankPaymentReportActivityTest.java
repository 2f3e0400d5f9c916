package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * P4, the standing-charge report from the launcher: Main, bank payment, standing charge, report
 * by tracking number, by mobile or the latest (0x7A), the answer from the archive (mode 0x7B).
 */
@RunWith(RobolectricTestRunner.class)
public class BankPaymentReportActivityTest {

    private static final String WRONG_TRACKING = PersianTextShaper.shapeText(
            "\u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f");
    private static final String ACTIVE = "\u0641\u0639\u0627\u0644";

    private BankPaymentSteps steps;

    @After
    public void hangUp() {
        if (steps != null) {
            steps.close();
        }
    }

    /** The charge registered is found by its tracking number, with its mobile, amount and ceiling. */
    @Test
    public void reportByTrackingNumber() throws Exception {
        steps = new BankPaymentSteps();
        String tracking = BankPaymentSteps.tracking(Phone.texts(
                steps.register(BankPaymentSteps.MOBILE, "20000", "101229", "100000")));
        BankPaymentReportActivity report = steps.open("reportListener", BankPaymentReportActivity.class);
        Phone.type(report, "inputFields", 0, tracking);
        List<String> shown = Phone.texts(answer(report));

        assertEquals(String.valueOf(0x7a), steps.lastCommand());
        assertTrue(shown.toString(), shown.contains(tracking));
        assertTrue(shown.toString(), shown.contains(BankPaymentSteps.MOBILE));
        assertTrue(shown.toString(), shown.contains("20,000"));
        assertTrue(shown.toString(), shown.contains("100,000"));
        assertTrue(shown.toString(), shown.contains(ACTIVE));
    }

    /** By mobile (the second radio), by SMS: the tracking field is cleared and the mobile goes out. */
    @Test
    public void reportByMobileBySms() throws Exception {
        steps = new BankPaymentSteps(true);
        String tracking = BankPaymentSteps.tracking(Phone.texts(
                steps.register(BankPaymentSteps.MOBILE, "30000", "", "")));
        BankPaymentReportActivity report = steps.open("reportListener", BankPaymentReportActivity.class);
        Phone.type(report, "inputFields", 0, "123");
        ((RadioButton) ReflectionHelpers.getField(report, "accountRadio")).setChecked(true);
        Phone.type(report, "inputFields", 1, BankPaymentSteps.MOBILE);
        assertEquals("", report.inputFields[0].getText().toString());
        List<String> shown = Phone.texts(answer(report));

        assertTrue(shown.toString(), shown.contains(tracking));
        assertTrue(shown.toString(), shown.contains("30,000"));
    }

    @Test
    public void emptyTrackingNumberIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        BankPaymentReportActivity report = steps.open("reportListener", BankPaymentReportActivity.class);
        steps.phone.press(report, "sendTouchListener");

        assertTrue(steps.message().contains(WRONG_TRACKING));
        assertFalse(steps.customer.journal.contains(String.valueOf(0x7a)));
    }

    private BankPaymentReportResponse answer(BankPaymentReportActivity report) {
        steps.phone.press(report, "sendTouchListener");
        steps.phone.next(ProgressDialogActivity.class);
        return steps.phone.openAnswer(steps.main, BankPaymentReportResponse.class);
    }
}

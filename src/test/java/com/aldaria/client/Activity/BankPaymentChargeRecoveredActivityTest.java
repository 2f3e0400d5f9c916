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
 * P3, a standing charge changed from the launcher: Main, bank payment, standing charge, change,
 * the account and the kind of list (0xA4, confirm mode 0xA5), the one picked (0xA6, confirm mode
 * 0xA7), the new amount, expiry and ceiling (0xA8, confirm mode 0xA9), the change (0xAA) and its
 * receipt from the archive (mode 0xAB).
 */
@RunWith(RobolectricTestRunner.class)
public class BankPaymentChargeRecoveredActivityTest {

    private static final String NO_ACCOUNT = PersianTextShaper.shapeText(
            "\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
    private static final String CEILING_BELOW_AMOUNT = PersianTextShaper.shapeText(
            "\u0645\u0628\u0644\u063a \u0642\u0627\u0628\u0644 \u0628\u0631\u062f\u0627\u0634\u062a \u0645\u0627\u0647\u064a\u0627\u0646\u0647 \u0628\u0627\u064a\u0633\u062a\u064a \u0627\u0632 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0628\u0632\u0631\u06af\u062a\u0631 \u0628\u0627\u0634\u062f");

    private BankPaymentSteps steps;

    @After
    public void hangUp() {
        if (steps != null) {
            steps.close();
        }
    }

    /**
     * 20,000 until 1407/11/30 with a ceiling of 100,000 becomes 30,000 (32,700 with tax) until
     * 1407/06/20 with a ceiling of 200,000.
     */
    @Test
    public void changeStandingCharge() throws Exception {
        steps = new BankPaymentSteps();
        String tracking = BankPaymentSteps.tracking(Phone.texts(
                steps.register(BankPaymentSteps.MOBILE, "20000", "071130", "100000")));
        BankPaymentChargeRecoveredConfrimSecondActivity form = form(tracking);
        assertEquals("07/11/30", form.inputs[1].getText().toString());
        List<String> before = Phone.texts(form);
        assertTrue(before.toString(), before.contains(BankPaymentSteps.MOBILE));
        assertTrue(before.toString(), before.contains("100,000"));
        Phone.type(form, "inputs", 0, "30000");
        Phone.type(form, "inputs", 1, "070620");
        Phone.type(form, "inputs", 2, "200000");

        BankPaymentChargeRecoveredConfirmSecondFinalActivity quoted = steps.send(form, "sendTouchListener",
                BankPaymentChargeRecoveredConfirmSecondFinalActivity.class);
        assertTrue(Phone.texts(quoted).toString(), Phone.texts(quoted).contains("32,700"));
        steps.phone.press(quoted, "secondTouchListener");
        steps.phone.next(ProgressDialogActivity.class);
        List<String> shown = Phone.texts(steps.phone.openAnswer(steps.main, BankPaymentChargeRecoveredRecieptActivity.class));

        assertEquals(String.valueOf(0xaa), steps.lastCommand());
        assertTrue(shown.toString(), shown.contains(tracking));
        assertTrue(shown.toString(), shown.contains(BankPaymentSteps.ACCOUNT.substring(1)));
        assertTrue(shown.toString(), shown.contains(BankPaymentSteps.MOBILE));
        assertTrue(shown.toString(), shown.contains("32,700"));
        assertTrue(shown.toString(), shown.contains("200,000"));
        assertTrue(shown.toString(), shown.contains("1307/06/20"));
    }

    @Test
    public void noAccountIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        BankPaymentChargeRecoveredActivity change = steps.open("chargeRecoveredListener",
                BankPaymentChargeRecoveredActivity.class);
        steps.phone.press(change, "sendTouchListener");

        assertTrue(steps.message().contains(NO_ACCOUNT));
        assertFalse(steps.customer.journal.contains(String.valueOf(0xa4)));
    }

    /** The new ceiling must not be below the amount: nothing goes to the bank. */
    @Test
    public void ceilingBelowAmountIsRefused() throws Exception {
        steps = new BankPaymentSteps();
        String tracking = BankPaymentSteps.tracking(Phone.texts(
                steps.register(BankPaymentSteps.MOBILE, "20000", "", "")));
        BankPaymentChargeRecoveredConfrimSecondActivity form = form(tracking);
        Phone.type(form, "inputs", 2, "15000");
        steps.phone.press(form, "sendTouchListener");

        assertTrue(steps.message().contains(CEILING_BELOW_AMOUNT));
        assertFalse(steps.customer.journal.contains(String.valueOf(0xa8)));
    }

    /** Change, the account, by tracking number, the one typed: the form of its amount, expiry and ceiling. */
    private BankPaymentChargeRecoveredConfrimSecondActivity form(String tracking) {
        BankPaymentChargeRecoveredActivity change = steps.account(steps.open("chargeRecoveredListener",
                BankPaymentChargeRecoveredActivity.class), "searchTouchListener", "radioOne");
        BankPaymentChargeRecoveredConfrimActivity list = steps.send(change, "sendTouchListener",
                BankPaymentChargeRecoveredConfrimActivity.class);
        list.radioButtons[0].performClick();
        assertEquals(tracking, list.editTexts[0].getText().toString());
        return steps.send(list, "sendTouchListener", BankPaymentChargeRecoveredConfrimSecondActivity.class);
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying a charge PIN (command 0x28) from the launcher: Main, the charge panel, normal charge,
 * the account, operator and amount pickers, the bank stand-in's answer in the archive and its
 * receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeBuyActivityTest {

    /** The program started, activated by SMS and logged in, for the tests that run the job whole. */
    private ChargeSteps steps;

    private void start() throws Exception {
        steps = new ChargeSteps(true);
    }

    @After
    public void hangUp() {
        if (steps != null) {
            steps.close();
        }
    }

    @Test
    public void buyIrancellPinBySms() throws Exception {
        start();
        ChargeBuyRecieptActivity receipt = steps.buyPin("irancellTouchListener", "20000");

        assertEquals(1250000 - 20000, steps.account.balance);
        assertEquals(String.valueOf(0x28), steps.customer.journal.get(steps.customer.journal.size() - 1));
        List<String> shown = Phone.texts(receipt);
        assertEquals("935", receipt.operatorCode);
        assertEquals(16, receipt.serialNumber.length());
        assertTrue(shown.toString(), shown.contains(receipt.serialNumber));
        assertTrue(shown.toString(), shown.contains("20,000"));
        assertTrue(shown.toString(), shown.contains(ClientUtils.getOperatorName("935")));
        assertTrue(shown.toString(), shown.contains("102030405"));
    }

    @Test
    public void buyWithoutAmountIsRefused() throws Exception {
        start();
        steps.fillBuy("irancellTouchListener", null);

        assertTrue(steps.message().contains(PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f")));
        assertEquals(1250000, steps.account.balance);
    }

    /** The amount list is the operator's: a new operator drops the amount picked for the last one. */
    @Test
    public void newOperatorDropsTheAmount() throws Exception {
        try (Phone phone = new Phone(new Bank(), "09121234567", "356938035643809")) {
            ChargeBuyActivity buy = Robolectric.buildActivity(ChargeBuyActivity.class).setup().get();
            phone.press(buy, "searchThirdTouchListener");
            assertNull("no amounts before an operator", ChargeSteps.nextStarted());

            ChargeSteps.pick(phone, buy, "searchSecondTouchListener", ChargeOpratorsActivity.class, "hamrahAvvalTouchListener");
            ChargeSteps.pickText(phone, buy, "searchThirdTouchListener", ChargeAmountsActivity.class, "1000000");
            assertEquals("1,000,000", buy.inputFields[2].getText().toString());

            ChargeSteps.pick(phone, buy, "searchSecondTouchListener", ChargeOpratorsActivity.class, "irancellTouchListener");
            assertEquals("", buy.inputFields[2].getText().toString());
            assertNull(buy.chargeAmount);
            assertEquals(ClientUtils.getOperatorName("935"), buy.inputFields[1].getText().toString());
        }
    }
}

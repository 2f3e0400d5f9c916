package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.layout.ClientUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The last charge purchases (command 0x2A): three PINs bought through the program, then the
 * charge panel's inquiry; the bank stand-in answers with the purchases it recorded and the
 * receipt shows the last two.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeInquiryRecieptActivityTest {

    private ChargeSteps steps;

    @Before
    public void start() throws Exception {
        steps = new ChargeSteps(true);
    }

    @After
    public void hangUp() {
        steps.close();
    }

    @Test
    public void inquiryShowsTheLastTwoPurchases() {
        String first = steps.buyPin("irancellTouchListener", "20000").serialNumber;
        String second = steps.buyPin("hamrahAvvalTouchListener", "10000").serialNumber;
        String third = steps.buyPin("writetelTouchListener", "50000").serialNumber;

        steps.phone.press(steps.panel(), "inquiryTouchListener");
        steps.phone.next(ProgressDialogActivity.class);
        List<String> shown = Phone.texts(steps.phone.openAnswer(steps.main, ChargeInquiryRecieptActivity.class));

        assertEquals(String.valueOf(0x2a), steps.customer.journal.get(steps.customer.journal.size() - 1));
        assertTrue(shown.toString(), shown.contains(second));
        assertTrue(shown.toString(), shown.contains(third));
        assertFalse(shown.toString(), shown.contains(first));
        List<Bank.Transaction> paid = steps.account.transactions;
        String day = ClientUtils.formatDate(paid.get(paid.size() - 1).date);
        assertTrue(shown.toString(), shown.contains(day + " - " + ClientUtils.getOperatorName("091")));
        assertTrue(shown.toString(), shown.contains(day + " - " + ClientUtils.getOperatorName("920")));
    }
}

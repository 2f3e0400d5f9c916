package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Using a PIN just bought: the receipt's charge button dials the operator's USSD code with the
 * PIN the bank stand-in issued.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeBuyRecieptActivityTest {

    private ChargeSteps steps;

    @Before
    public void start() throws Exception {
        steps = new ChargeSteps(false);
    }

    @After
    public void hangUp() {
        steps.close();
    }

    /** Hamrah-e Avval's code has a hash before the PIN too: *140*#PIN#. */
    @Test
    public void chargeDialsTheBoughtPin() {
        ChargeBuyRecieptActivity receipt = steps.buyPin("hamrahAvvalTouchListener", "10000");
        steps.phone.press(receipt, "chargeTouchListener");

        Intent call = ChargeSteps.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("*140*#" + receipt.serialNumber + "#", call.getData().getSchemeSpecificPart());
        assertEquals(1250000 - 10000, steps.account.balance);
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import bank.Bank;
import bank.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstLoginActivityTest {

    private Phone phone;

    @After
    public void hangUp() {
        phone.close();
    }

    /** First run by SMS: the bank's ACTIVATED answer is stored, and the next start asks for the PIN. */
    @Test
    public void activationBySmsReachesTheLoginScreen() throws Exception {
        Bank bank = new Bank();
        Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
        phone = new Phone(bank, customer.phone, "356938035643809");

        phone.activate(customer, true);

        assertNotNull(customer.seed());
        assertEquals(String.valueOf(customer.seed()), BaseActivity.sharedState.getKeySeed());
        phone.launch();
        phone.next(EnterActivity.class);
    }
}

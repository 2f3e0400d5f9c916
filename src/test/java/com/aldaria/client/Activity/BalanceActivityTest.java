package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Bank;
import bank.Phone;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A balance request from the main screen to the bank stand-in and its answer back to the
 * balance receipt, once by SMS and once over GPRS. Each starts at the program's launcher screen:
 * activation, login, account update (Settings), balance (Main, account list), the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    private Bank bank;
    private Bank.Customer customer;
    private Phone phone;

    @Before
    public void openAccount() throws Exception {
        bank = new Bank();
        customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
        customer.open(1, "0102030405", 1250000).blocked = 50000;
        phone = new Phone(bank, customer.phone, "356938035643809");
    }

    @After
    public void hangUp() {
        phone.close();
    }

    @Test
    public void balanceBySms() {
        phone.activate(customer, true);
        assertBalanceShown(phone.login(customer));
    }

    @Test
    public void balanceByGprs() {
        phone.activate(customer, false);
        assertBalanceShown(phone.login(customer));
    }

    private void assertBalanceShown(MainActivity main) {
        phone.updateAccounts(main);
        customer.accounts.get("0102030405").balance = 1300000;
        List<String> receipt = Phone.texts(phone.balance(main));
        assertTrue(receipt.toString(), receipt.contains("1,300,000"));
        assertTrue(receipt.toString(), receipt.contains("1,250,000"));
        assertEquals("2", customer.journal.get(customer.journal.size() - 1));
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The last transactions of an account by SMS, from the program's launcher screen: activation,
 * login, account update (Settings), Main's second button, the account list, the bank's answer in
 * parts joined into one archive entry, the statement's first page and the next.
 */
@RunWith(RobolectricTestRunner.class)
public class LastTransActivityTest {

    private Bank bank;
    private Bank.Customer customer;
    private Phone phone;

    @Before
    public void openAccount() throws Exception {
        bank = new Bank();
        customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
        Bank.Account account = customer.open(1, "0102030405", 1250000);
        account.blocked = 50000;
        account.transactions.add(new Bank.Transaction("990901", "0930", 200000, true));
        account.transactions.add(new Bank.Transaction("990903", "1145", 35000, false));
        account.transactions.add(new Bank.Transaction("990907", "0805", 1500000, true));
        account.transactions.add(new Bank.Transaction("990912", "1620", 72500, false));
        account.transactions.add(new Bank.Transaction("990915", "1310", 410000, false));
        account.transactions.add(new Bank.Transaction("990918", "1015", 300000, true));
        phone = new Phone(bank, customer.phone, "356938035643809");
    }

    @After
    public void hangUp() {
        phone.close();
    }

    @Test
    public void lastTransactionsBySmsInPages() {
        phone.activate(customer, true);
        MainActivity main = phone.login(customer);
        phone.updateAccounts(main);

        phone.press(main, "lastTransListener");
        phone.press(phone.next(AccountListActivity.class), "selectTouchListener");
        phone.next(ProgressDialogActivity.class);
        LastTransActivity first = phone.openAnswer(main, LastTransActivity.class);
        assertEquals(String.valueOf(0x9a), customer.journal.get(customer.journal.size() - 1));

        // Newest first: balance, withdrawable amount, then four transactions.
        List<String> page = Phone.texts(first);
        for (String shown : new String[] {"1,250,000", "1,200,000", "+ 300,000", "1399/09/18-10:15",
                "- 410,000", "1399/09/15-13:10", "- 72,500", "1399/09/12-16:20", "+ 1,500,000", "1399/09/07-08:05"}) {
            assertTrue(shown + " in " + page, page.contains(shown));
        }
        assertFalse(page.toString(), page.contains("+ 200,000"));

        phone.press(first, "nextTouchListener");
        page = Phone.texts(phone.next(LastTransActivity.class));
        for (String shown : new String[] {"- 35,000", "1399/09/03-11:45", "+ 200,000", "1399/09/01-09:30"}) {
            assertTrue(shown + " in " + page, page.contains(shown));
        }
        assertFalse(page.toString(), page.contains("+ 300,000"));
    }
}

package com.aldaria.client.gprs;

import static org.junit.Assert.assertEquals;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.Activity.MainActivity;
import com.aldaria.client.Activity.MessageActivity;
import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GprsClientTest {

    private Phone phone;

    @After
    public void hangUp() {
        phone.close();
    }

    /** The account list comes back over GPRS cut short: the program shows its connection error. */
    @Test
    public void aMalformedReplyShowsTheConnectionError() throws Exception {
        Bank bank = new Bank();
        Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
        customer.open(1, "0102030405", 1250000);
        phone = new Phone(bank, customer.phone, "356938035643809");
        phone.activate(customer, false);
        MainActivity main = phone.login(customer);

        phone.line.cutTo = 5;
        phone.askAccounts(main);

        MessageActivity error = phone.next(MessageActivity.class);
        assertEquals(PersianTextShaper.shapeText("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637(-3)"),
                Phone.texts(error).get(0));
    }
}

package com.aldaria.client.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.Activity.MainActivity;
import com.aldaria.client.Activity.MessageActivity;
import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmsMessageHandlerTest {

    private Phone phone;

    @After
    public void hangUp() {
        phone.close();
    }

    /** The account list comes back by SMS under a key the phone doesn't have: it is dropped. */
    @Test
    public void aReplyUnderTheWrongKeyIsDropped() throws Exception {
        Bank bank = new Bank();
        Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
        customer.open(1, "0102030405", 1250000);
        phone = new Phone(bank, customer.phone, "356938035643809");
        phone.activate(customer, true);
        MainActivity main = phone.login(customer);

        phone.line.wrongKey = true;
        phone.askAccounts(main);

        assertEquals("0", customer.journal.get(customer.journal.size() - 1));
        assertEquals(1, ShadowLog.getLogsForTag("SecurityException").size());
        // No account list was stored: the balance button still asks for an account update.
        phone.press(main, "balanceListener");
        assertTrue(Phone.texts(phone.next(MessageActivity.class)).get(0).startsWith(
                PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a")));
    }
}

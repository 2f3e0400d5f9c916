package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bank.Cards;
import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cancelling a cardless-withdrawal order over GPRS from the launcher: the OTP panel's second
 * button, DelOTPCardActivity with the order number, the bank's order (mode 0x55) on
 * DelOTPCardConfrimActivity, its confirmation (0x56) and the receipt (mode 0x57).
 */
@RunWith(RobolectricTestRunner.class)
public class DelOTPCardActivityTest {

    private CardsDesk desk;
    private Cards.Withdrawal order;

    @Before
    public void openCard() throws Exception {
        desk = new CardsDesk();
        order = desk.cards.place(desk.customer, desk.card, 700000, "1234", "9351112233");
    }

    @After
    public void hangUp() {
        desk.close();
    }

    private DelOTPCardActivity form() {
        desk.phone.press(desk.panel(), ChequeCardWithdrawTouchListener.class);
        desk.phone.press(desk.phone.next(OTPCardPannelActivity.class), "delOtpCardListener");
        return desk.phone.next(DelOTPCardActivity.class);
    }

    @Test
    public void cancelWithdrawal() {
        desk.start(false, true);
        assertEquals(3000000 - 700000 - Cards.WITHDRAWAL_FEE, desk.card.account.balance);
        DelOTPCardActivity form = form();
        Phone.type(form, "cardNumberFields", 0, order.code);
        desk.phone.send(form, "sendTouchListener");

        DelOTPCardConfrimActivity confirm = desk.phone.next(DelOTPCardConfrimActivity.class);
        CardsDesk.shows(Phone.texts(confirm), order.code);
        CardsDesk.shows(Phone.texts(confirm), "700,000");
        assertFalse(order.cancelled);

        desk.phone.send(confirm, "sendTouchListener");
        List<String> receipt = desk.answer(DelOTPCardReceiptActivity.class);
        CardsDesk.shows(receipt, order.code);
        CardsDesk.shows(receipt, "700,000");
        assertEquals(String.valueOf(0x56), desk.served());
        assertTrue(order.cancelled);
        assertEquals(3000000 - Cards.WITHDRAWAL_FEE, desk.card.account.balance);
    }

    /** An order number shorter than 16 digits: the form's own message, nothing sent. */
    @Test
    public void shortOrderNumber() {
        desk.start(true, true);
        DelOTPCardActivity form = form();
        Phone.type(form, "cardNumberFields", 0, order.code.substring(0, 12));
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f . \u0637\u0648\u0644 \u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647 16 \u0631\u0642\u0645 \u0645\u06cc\u0628\u0627\u0634\u062f ."),
                desk.phone.message());
        assertEquals("0", desk.served());
        assertFalse(order.cancelled);
    }
}

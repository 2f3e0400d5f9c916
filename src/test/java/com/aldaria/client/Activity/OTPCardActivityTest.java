package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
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
 * A cardless-withdrawal order over GPRS from the launcher: the card panel's cardless-withdrawal
 * button, the OTP panel, OTPCardActivity with the card from the list, the bank's quote (mode
 * 0x51) on OTPCardConfrimActivity, its confirmation (0x52) and the receipt (mode 0x53) with the
 * order number the bank issued.
 */
@RunWith(RobolectricTestRunner.class)
public class OTPCardActivityTest {

    private CardsDesk desk;

    @Before
    public void openCard() throws Exception {
        desk = new CardsDesk();
    }

    @After
    public void hangUp() {
        desk.close();
    }

    /** The OTP form, opened from the card panel's cardless-withdrawal button, with the card picked. */
    static OTPCardActivity form(CardsDesk desk) {
        desk.phone.press(desk.panel(), ChequeCardWithdrawTouchListener.class);
        desk.phone.press(desk.phone.next(OTPCardPannelActivity.class), "otpCardListener");
        OTPCardActivity form = desk.phone.next(OTPCardActivity.class);
        desk.pick(form, "searchTouchListener", CardsDesk.CARD);
        return form;
    }

    /** Amount, the card's internet password, the withdrawal password and its repeat, the mobile. */
    static void fill(OTPCardActivity form, String amount, String otp, String repeat, String mobile) {
        Phone.type(form, "inputFields", 1, amount);
        Phone.type(form, "inputFields", 2, CardsDesk.CARD_PASSWORD);
        Phone.type(form, "inputFields", 3, otp);
        Phone.type(form, "inputFields", 4, repeat);
        Phone.type(form, "inputFields", 5, mobile);
    }

    @Test
    public void cardlessWithdrawal() {
        desk.start(false, true);
        OTPCardActivity form = form(desk);
        fill(form, "500000", "1234", "1234", "09351112233");
        desk.phone.send(form, "sendTouchListener");

        OTPCardConfrimActivity confirm = desk.phone.next(OTPCardConfrimActivity.class);
        List<String> quote = Phone.texts(confirm);
        CardsDesk.shows(quote, CardsDesk.CARD);
        CardsDesk.shows(quote, "500,000");
        CardsDesk.shows(quote, "5,000");
        CardsDesk.shows(quote, "09351112233");
        assertEquals(3000000, desk.card.account.balance);

        desk.phone.send(confirm, "sendListener");
        List<String> receipt = desk.answer(OTPCardRecieptActivity.class);
        Cards.Withdrawal order = desk.cards.withdrawals(desk.customer).get(0);
        CardsDesk.shows(receipt, order.code);
        CardsDesk.shows(receipt, CardsDesk.CARD);
        CardsDesk.shows(receipt, "500,000");
        assertEquals(String.valueOf(0x52), desk.served());
        assertEquals("9351112233", order.mobile);
        assertEquals(3000000 - 500000 - Cards.WITHDRAWAL_FEE, desk.card.account.balance);
    }

    /** The withdrawal password and its repeat differ: the form's own message, nothing sent. */
    @Test
    public void withdrawalPasswordsDiffer() {
        desk.start(true, true);
        OTPCardActivity form = form(desk);
        fill(form, "500000", "1234", "4321", "09351112233");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0648 \u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"),
                desk.phone.message());
        assertEquals("0", desk.served());
    }

    /** The amount must be a multiple of 100,000 rials and at most 2,000,000. */
    @Test
    public void amountOutOfSteps() {
        desk.start(true, true);
        OTPCardActivity form = form(desk);
        fill(form, "2100000", "1234", "1234", "09351112233");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u062d\u0648\u0627\u0644\u0647 \u0645\u06cc\u0628\u0627\u0633\u062a\u06cc \u0645\u0636\u0631\u0628\u06cc \u0627\u0632 100000 \u0631\u06cc\u0627\u0644 \u0648 \u062d\u062f\u0627\u06a9\u062b\u0631 2000000 \u0631\u06cc\u0627\u0644 \u0628\u0627\u0634\u062f"),
                desk.phone.message());
        assertTrue(desk.cards.withdrawals(desk.customer).isEmpty());
    }
}

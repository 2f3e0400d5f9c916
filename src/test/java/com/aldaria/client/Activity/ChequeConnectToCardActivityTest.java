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
 * Linking an account to a card by SMS from the launcher: the sub-account panel's second button,
 * ChequeConnectToCardActivity with the card, the account and the fee account from the lists,
 * the bank's quote (mode 0x41) on ChequeConnectToCardConfirmActivity, its confirmation (0x42)
 * and the receipt (mode 0x43).
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeConnectToCardActivityTest {

    private CardsDesk desk;

    @Before
    public void openCard() throws Exception {
        desk = new CardsDesk();
    }

    @After
    public void hangUp() {
        desk.close();
    }

    private ChequeConnectToCardActivity form() {
        desk.phone.press(desk.linkPanel(), "etesalListener");
        ChequeConnectToCardActivity form = desk.phone.next(ChequeConnectToCardActivity.class);
        desk.pick(form, "searchTouchListener", CardsDesk.CARD);
        return form;
    }

    @Test
    public void linkAccount() {
        desk.start(true, true);
        ChequeConnectToCardActivity form = form();
        desk.pick(form, "searchOneTouchListener", CardsDesk.SAVINGS);
        desk.pick(form, "searchTwoTouchListener", CardsDesk.CURRENT);
        desk.phone.send(form, "sendTouchListener");

        ChequeConnectToCardConfirmActivity confirm = desk.phone.next(ChequeConnectToCardConfirmActivity.class);
        List<String> quote = Phone.texts(confirm);
        CardsDesk.shows(quote, CardsDesk.CARD);
        CardsDesk.shows(quote, CardsDesk.SAVINGS);
        CardsDesk.shows(quote, "10,000");
        CardsDesk.shows(quote, CardsDesk.CURRENT);
        assertFalse(desk.card.accounts.contains(desk.savings));

        desk.phone.send(confirm, "sendListener");
        List<String> receipt = desk.answer(ChequeConnectToCardReciptActivity.class);
        CardsDesk.shows(receipt, CardsDesk.CARD);
        CardsDesk.shows(receipt, CardsDesk.SAVINGS);
        CardsDesk.shows(receipt, "10,000");
        CardsDesk.shows(receipt, CardsDesk.CURRENT);
        assertEquals(String.valueOf(0x42), desk.served());
        assertTrue(desk.card.accounts.contains(desk.savings));
        assertEquals(2000000 - Cards.LINK_FEE, desk.current.balance);
    }

    /** A card but no account: the form's own message, nothing sent. */
    @Test
    public void noAccount() {
        desk.start(true, true);
        ChequeConnectToCardActivity form = form();
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),
                desk.phone.message());
        assertEquals("0", desk.served());
    }

    /** Back out of the account list (RESULT_CANCELED): the form stays open with its card and still sends. */
    @Test
    public void backingOutOfTheAccountListKeepsTheForm() {
        desk.start(true, true);
        ChequeConnectToCardActivity form = form();
        desk.phone.press(form, "searchOneTouchListener");
        AccountListActivity list = desk.phone.next(AccountListActivity.class);
        list.onBackPressed();
        desk.phone.returnResult(form, list);
        assertFalse(form.isFinishing());
        assertEquals(CardsDesk.CARD, Phone.latin(form.inputFields[0].getText().toString()));

        desk.pick(form, "searchOneTouchListener", CardsDesk.SAVINGS);
        desk.pick(form, "searchTwoTouchListener", CardsDesk.CURRENT);
        desk.phone.send(form, "sendTouchListener");
        CardsDesk.shows(Phone.texts(desk.phone.next(ChequeConnectToCardConfirmActivity.class)), CardsDesk.SAVINGS);
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;

import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A card's sub-accounts by SMS from the launcher: the card panel's sub-account panel, its first
 * button, ChequeReportAccountActivity with the card from the list, command 0x3E and the receipt
 * (mode 0x3F, which also stores the card's links).
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeReportAccountActivityTest {

    private CardsDesk desk;

    @Before
    public void openCard() throws Exception {
        desk = new CardsDesk();
        desk.card.accounts.add(desk.savings);
    }

    @After
    public void hangUp() {
        desk.close();
    }

    /** The report form, opened from the sub-account panel's first button. */
    static ChequeReportAccountActivity form(CardsDesk desk) {
        desk.phone.press(desk.linkPanel(), "secondaryAccountListener");
        return desk.phone.next(ChequeReportAccountActivity.class);
    }

    /** Asks for the card's sub-accounts and opens the receipt; returns its texts. */
    static List<String> report(CardsDesk desk) {
        ChequeReportAccountActivity form = form(desk);
        desk.pick(form, "searchTouchListener", CardsDesk.CARD);
        desk.phone.send(form, "sendTouchListener");
        return desk.answer(ReportCardAccReciptActivity.class);
    }

    @Test
    public void cardAccounts() {
        desk.start(true, true);
        List<String> receipt = report(desk);
        CardsDesk.shows(receipt, CardsDesk.CARD);
        CardsDesk.shows(receipt, CardsDesk.CURRENT);
        CardsDesk.shows(receipt, CardsDesk.SAVINGS);
        assertEquals(String.valueOf(0x3e), desk.served());
    }

    /** A number that is not this bank's card: the form's own message, nothing sent. */
    @Test
    public void notThisBanksCard() {
        desk.start(true, true);
        ChequeReportAccountActivity form = form(desk);
        Phone.type(form, "accountNumberInputs", 0, "6037991234567890");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"),
                desk.phone.message());
        assertEquals("0", desk.served());
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unlinking an account from a card by SMS from the launcher: the card's sub-accounts asked for
 * first (their answer stores the links), the sub-account panel's third button,
 * ChequeDisconnectFromCardActivity with the card and one of its stored sub-accounts from the
 * lists, command 0x78 and the answer (mode 0x79) in the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeDisconnectFromCardActivityTest {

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

    private ChequeDisconnectFromCardActivity form() {
        desk.phone.press(desk.linkPanel(), "enfesalListener");
        return desk.phone.next(ChequeDisconnectFromCardActivity.class);
    }

    @Test
    public void unlinkAccount() {
        desk.start(true, true);
        ChequeReportAccountActivityTest.report(desk);
        ChequeDisconnectFromCardActivity form = form();
        desk.pick(form, "searchTouchListener", CardsDesk.CARD);
        desk.pick(form, "searchAltTouchListener", CardsDesk.SAVINGS);
        desk.phone.send(form, "sendTouchListener");
        CardsDesk.shows(desk.answer(MessageActivity.class),
                PersianTextShaper.shapeText("\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0646\u0641\u0635\u0627\u0644 \u062d\u0633\u0627\u0628 \u0627\u0632 \u0643\u0627\u0631\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f"));
        assertEquals(String.valueOf(0x78), desk.served());
        assertFalse(desk.card.accounts.contains(desk.savings));
        assertTrue(desk.card.accounts.contains(desk.current));
    }

    /** The sub-account list with no card entered: the form's own message. */
    @Test
    public void noCardEntered() {
        desk.start(true, true);
        desk.phone.press(form(), "searchAltTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a\u060c \u0627\u0628\u062a\u062f\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                desk.phone.message());
    }

    /** A card number shorter than a card's six-digit prefix: the same message, no crash. */
    @Test
    public void shortCardNumberAsksForTheCardFirst() {
        desk.start(true, true);
        ChequeDisconnectFromCardActivity form = form();
        Phone.type(form, "inputFields", 0, "6104");
        desk.phone.press(form, "searchAltTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a\u060c \u0627\u0628\u062a\u062f\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                desk.phone.message());
    }

    /** The sub-account list comes from the links a report stored: before one, a message instead. */
    @Test
    public void subAccountsNeedAReport() {
        desk.start(true, true);
        ChequeDisconnectFromCardActivity form = form();
        desk.pick(form, "searchTouchListener", CardsDesk.CARD);
        desk.phone.press(form, "searchAltTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a \u060c\u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                desk.phone.message());
    }
}

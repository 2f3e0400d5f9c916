package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Cheques;
import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Q4, funding a bounced cheque: the cheque and card panel's bounced-cheque button, its panel's
 * first button, the form (the cheque's account and the paying account from the lists, series,
 * serial, amount), command 0x58, the receipt from the archive; the money moves.
 */
@RunWith(RobolectricTestRunner.class)
public class BouncedCheckCostActivityTest {

    private ChequeDesk desk;
    private Cheques.Cheque cheque;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
        cheque = desk.book.get(2);
        cheque.status = 4;
        cheque.date = "990801";
        cheque.amount = 800000;
        cheque.bouncedOn = "990805";
    }

    @After
    public void close() {
        desk.close();
    }

    private BouncedCheckCostActivity form() {
        desk.start(true);
        desk.phone.press(desk.panel(), ChequeCardBouncedPanelTouchListener.class);
        desk.phone.press(desk.phone.next(ChequeBouncedPannelActivity.class), "costTouchListener");
        BouncedCheckCostActivity form = desk.phone.next(BouncedCheckCostActivity.class);
        desk.pick(form, "lookupTouchListener", ChequeDesk.JAM);
        Phone.type(form, "entryFields", 1, "1234");
        Phone.type(form, "entryFields", 2, "100000");
        Phone.type(form, "shortFields", 0, "03");
        return form;
    }

    @Test
    public void fundingMovesTheMoney() {
        BouncedCheckCostActivity form = form();
        desk.pick(form, "searchTouchListener", ChequeDesk.SAVINGS);
        Phone.type(form, "entryFields", 4, "800,000");
        desk.phone.send(form, "sendTouchListener");
        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, BouncedCheckCostReceiptActivity.class));
        assertEquals(String.valueOf(0x58), desk.served());
        for (String shown : new String[] {ChequeDesk.JAM_SHOWN, "607080910", "800,000", "10000003", "1234"}) {
            assertTrue(shown + " in " + receipt, receipt.contains(shown));
        }
        assertEquals(5800000, desk.jam.balance);
        assertEquals(100000, desk.savings.balance);
        assertEquals(7, cheque.status);
    }

    @Test
    public void noPayingAccountIsRefused() {
        BouncedCheckCostActivity form = form();
        Phone.type(form, "entryFields", 4, "800,000");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),
                desk.phone.message());
    }
}

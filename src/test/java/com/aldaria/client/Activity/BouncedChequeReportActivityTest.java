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
 * Q5, the report of a funded bounced cheque: the bounced-cheque panel's second button, the form
 * (account from the list, series, serial), command 0x5A, the receipt from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class BouncedChequeReportActivityTest {

    private ChequeDesk desk;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
        Cheques.Cheque cheque = desk.book.get(6);
        cheque.status = 7;
        cheque.date = "990801";
        cheque.amount = 650000;
        cheque.bouncedOn = "990805";
        cheque.funded = 650000;
        cheque.fundedOn = "990807";
    }

    @After
    public void close() {
        desk.close();
    }

    private BouncedChequeReportActivity form() {
        desk.start(true);
        desk.phone.press(desk.panel(), ChequeCardBouncedPanelTouchListener.class);
        desk.phone.press(desk.phone.next(ChequeBouncedPannelActivity.class), "reportTouchListener");
        return desk.phone.next(BouncedChequeReportActivity.class);
    }

    @Test
    public void reportShowsTheFunding() {
        BouncedChequeReportActivity form = form();
        desk.pick(form, "searchListener", ChequeDesk.JAM);
        Phone.type(form, "inputFields", 1, "1234");
        Phone.type(form, "inputFields", 2, "100000");
        Phone.type(form, "serialFields", 0, "07");
        desk.phone.send(form, "sendListener");
        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, BouncedChequeReportReceiptActivity.class));
        assertEquals(String.valueOf(0x5a), desk.served());
        for (String shown : new String[] {ChequeDesk.JAM_SHOWN, "1399/08/05", "10000007", "1234", "650,000", "1399/08/07"}) {
            assertTrue(shown + " in " + receipt, receipt.contains(shown));
        }
    }

    @Test
    public void noSeriesIsRefused() {
        BouncedChequeReportActivity form = form();
        desk.pick(form, "searchListener", ChequeDesk.JAM);
        desk.phone.press(form, "sendListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"),
                desk.phone.message());
    }
}

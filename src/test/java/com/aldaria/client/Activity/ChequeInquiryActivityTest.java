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
 * Q1, a cheque's state: Main, the cheque and card panel's first button, the inquiry form (account
 * from the list, series, serial in two fields), command 0x12, the receipt from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeInquiryActivityTest {

    private ChequeDesk desk;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
        Cheques.Cheque cheque = desk.book.get(4);
        cheque.status = 2;
        cheque.date = "990910";
        cheque.amount = 1750000;
        cheque.paidOn = "990911";
        cheque.paid = 1750000;
    }

    @After
    public void close() {
        desk.close();
    }

    private ChequeInquiryActivity form() {
        ChequeCardPanelActivity panel = desk.panel();
        desk.phone.press(panel, ChequeCardInquiryTouchListener.class);
        return desk.phone.next(ChequeInquiryActivity.class);
    }

    @Test
    public void inquiryShowsTheLeafsState() {
        desk.start(true);
        List<String> receipt = Phone.texts(desk.inquire("10000005"));
        assertEquals(String.valueOf(0x12), desk.served());
        for (String shown : new String[] {ChequeDesk.JAM_SHOWN, "001234", "10000005", "1,750,000", "1399/09/10", "1399/09/11"}) {
            assertTrue(shown + " in " + receipt, receipt.contains(shown));
        }
    }

    @Test
    public void noAccountIsRefused() {
        desk.start(true);
        ChequeInquiryActivity form = form();
        Phone.type(form, "inputFields", 1, "1234");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),
                desk.phone.message());
    }
}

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
 * Q3, a cheque book: the cheque and card panel's request button, the account from the list,
 * command 0x5C, the bank's book types (0x5D) on the confirm screen, the type picker, command 0x5E,
 * the receipt of the new book from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeRequestActivityTest {

    private ChequeDesk desk;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
    }

    @After
    public void close() {
        desk.close();
    }

    private ChequeRequestConfrimActivity offer() {
        desk.start(false);
        desk.phone.press(desk.panel(), "chequeRequestTouchListener");
        ChequeRequestActivity form = desk.phone.next(ChequeRequestActivity.class);
        desk.pick(form, "searchListener", ChequeDesk.JAM);
        desk.phone.send(form, "sendListener");
        assertEquals(String.valueOf(0x5c), desk.served());
        return desk.phone.next(ChequeRequestConfrimActivity.class);
    }

    @Test
    public void aBookOfTheChosenTypeIsIssued() {
        ChequeRequestConfrimActivity confirm = offer();
        assertTrue(Phone.texts(confirm).toString(), Phone.texts(confirm).contains(ChequeDesk.JAM_SHOWN));
        desk.choose(confirm, "favoriteListener", ChequeRequestTypeActivity.class, "10");
        desk.phone.send(confirm, "sendListener");
        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, ChequeRequestReceiptActivity.class));
        assertEquals(String.valueOf(0x5e), desk.served());
        List<Cheques.Cheque> all = desk.cheques.all(desk.customer);
        Cheques.Cheque first = all.get(desk.book.size());
        assertEquals(desk.book.size() + 10, all.size());
        assertTrue(receipt.toString(), receipt.contains(ChequeDesk.JAM_SHOWN));
        assertTrue(first.series + " in " + receipt, receipt.contains(first.series));
    }

    @Test
    public void noTypeIsRefused() {
        ChequeRequestConfrimActivity confirm = offer();
        desk.phone.press(confirm, "sendListener");
        assertEquals(PersianTextShaper.shapeText("\u0646\u0648\u0639 \u062f\u0633\u062a\u0647 \u0686\u06a9 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"),
                desk.phone.message());
    }
}

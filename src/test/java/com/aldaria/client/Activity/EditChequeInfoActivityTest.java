package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Cheques;
import bank.Phone;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Q6, editing a registered cheque's date and amount: the cheque and card panel's cheque button,
 * the cheque panel's edit button, series and serial, command 0x84, the bank's details on the
 * confirm screen (0x85), the new date and amount, command 0x86, the receipt from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class EditChequeInfoActivityTest {

    private ChequeDesk desk;
    private Cheques.Cheque cheque;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
        cheque = desk.book.get(6);
        cheque.date = "990801";
        cheque.amount = 1200000;
    }

    @After
    public void close() {
        desk.close();
    }

    private EditChequeInfoActivity form() {
        desk.start(false);
        desk.phone.press(desk.chequePanel(), "editTouchListener");
        return desk.phone.next(EditChequeInfoActivity.class);
    }

    @Test
    public void editChangesDateAndAmount() {
        EditChequeInfoActivity form = form();
        Phone.type(form, "numberFields", 0, "1234");
        Phone.type(form, "numberFields", 1, "100000");
        Phone.type(form, "serialFields", 0, "07");
        desk.phone.send(form, "sendListener");
        assertEquals(String.valueOf(0x84), desk.served());
        ConfirmEditChequeActivity confirm = desk.phone.next(ConfirmEditChequeActivity.class);
        List<String> shown = Phone.texts(confirm);
        assertTrue(shown.toString(), shown.contains("1234") && shown.contains("10000007") && shown.contains("1,200,000"));
        // The confirm screen takes no date after today.
        String today = ClientUtils.getCurrentShamsiDate();
        Phone.type(confirm, "chequeFields", 2, today);
        Phone.type(confirm, "chequeFields", 3, "1500000");
        desk.phone.send(confirm, "sendTouchListener");
        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, EditChequeReceiptActivity.class));
        assertEquals(String.valueOf(0x86), desk.served());
        assertEquals(today, cheque.date);
        assertEquals(1500000, cheque.amount);
        for (String value : new String[] {"1234", "10000007", "1,500,000", "13" + ClientUtils.formatShortDate(today)}) {
            assertTrue(value + " in " + receipt, receipt.contains(value));
        }
    }

    @Test
    public void aDateAfterTodayIsRefused() {
        EditChequeInfoActivity form = form();
        Phone.type(form, "numberFields", 0, "1234");
        Phone.type(form, "numberFields", 1, "100000");
        Phone.type(form, "serialFields", 0, "07");
        desk.phone.send(form, "sendListener");
        ConfirmEditChequeActivity confirm = desk.phone.next(ConfirmEditChequeActivity.class);
        int nextYear = Integer.parseInt(ClientUtils.getCurrentShamsiDate()) + 10000;
        Phone.type(confirm, "chequeFields", 2, String.format("%06d", nextYear));
        desk.phone.press(confirm, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u062a\u0627\u0631\u064a\u062e \u0686\u06a9 \u0628\u0627\u064a\u062f \u06a9\u0648\u0686\u06a9\u062a\u0631 \u0645\u0633\u0627\u0648\u064a \u062a\u0627\u0631\u064a\u062e \u0631\u0648\u0632 \u0648 \u0628\u0632\u0631\u06af\u062a\u0631 \u0645\u0633\u0627\u0648\u064a \u062a\u0627\u0631\u064a\u062e \u062a\u062e\u0635\u064a\u0635 \u0628\u0627\u0634\u062f"),
                desk.phone.message());
        assertEquals(1200000, cheque.amount);
    }

    @Test
    public void aShortSeriesIsRefused() {
        EditChequeInfoActivity form = form();
        Phone.type(form, "numberFields", 0, "123");
        Phone.type(form, "numberFields", 1, "100000");
        Phone.type(form, "serialFields", 0, "07");
        desk.phone.press(form, "sendListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"),
                desk.phone.message());
    }
}

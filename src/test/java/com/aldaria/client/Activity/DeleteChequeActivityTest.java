package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Q7, deleting a registered cheque: the cheque panel's delete button, series and serial, command
 * 0x88, the bank's details and payee on the confirm screen (0x89), command 0x8A, the receipt from
 * the archive; the registration is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteChequeActivityTest {

    private ChequeDesk desk;
    private Cheques.Cheque cheque;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
        cheque = desk.book.get(10);
        cheque.date = "990801";
        cheque.amount = 3300000;
    }

    @After
    public void close() {
        desk.close();
    }

    private DeleteChequeActivity form() {
        desk.start(false);
        desk.phone.press(desk.chequePanel(), "deleteTouchListener");
        return desk.phone.next(DeleteChequeActivity.class);
    }

    @Test
    public void deleteDropsTheRegistration() {
        DeleteChequeActivity form = form();
        Phone.type(form, "serialInputs", 0, "1234");
        Phone.type(form, "serialInputs", 1, "100000");
        Phone.type(form, "suffixInputs", 0, "11");
        desk.phone.send(form, "sendTouchListener");
        assertEquals(String.valueOf(0x88), desk.served());
        ConfirmDelChequeActivity confirm = desk.phone.next(ConfirmDelChequeActivity.class);
        List<String> shown = Phone.texts(confirm);
        assertTrue(shown.toString(), shown.contains("10000011") && shown.contains("3,300,000"));
        desk.phone.send(confirm, "sendTouchListener");
        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, DeleteChequeReceiptActivity.class));
        assertEquals(String.valueOf(0x8a), desk.served());
        for (String value : new String[] {"1234", "10000011", "3,300,000", "1399/08/01"}) {
            assertTrue(value + " in " + receipt, receipt.contains(value));
        }
        assertEquals("000000", cheque.date);
        assertEquals(0, cheque.amount);
    }

    @Test
    public void anInquiryAfterTheDeleteShowsNoAmount() {
        DeleteChequeActivity form = form();
        Phone.type(form, "serialInputs", 0, "1234");
        Phone.type(form, "serialInputs", 1, "100000");
        Phone.type(form, "suffixInputs", 0, "11");
        desk.phone.send(form, "sendTouchListener");
        desk.phone.send(desk.phone.next(ConfirmDelChequeActivity.class), "sendTouchListener");
        desk.phone.openAnswer(desk.main, DeleteChequeReceiptActivity.class);
        List<String> receipt = Phone.texts(desk.inquire("10000011"));
        assertTrue(receipt.toString(), receipt.contains("10000011") && receipt.contains("0"));
        assertFalse(receipt.toString(), receipt.contains("3,300,000"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        DeleteChequeActivity form = form();
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0648\u0631\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u062c\u0628\u0627\u0631\u06cc \u0627\u0644\u0632\u0627\u0645\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f ."),
                desk.phone.message());
    }
}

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
 * Q2, registering an issued cheque's details: the cheque and card panel's lever button, the form
 * (account from the list, series, serial, date, amount), command 0x0C, the receipt from the
 * archive; the bank keeps the details on the leaf.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeConfirmActivityTest {

    private ChequeDesk desk;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
    }

    @After
    public void close() {
        desk.close();
    }

    private ChequeConfirmActivity form() {
        desk.start(true);
        desk.phone.press(desk.panel(), ChequeCardLeverTouchListener.class);
        return desk.phone.next(ChequeConfirmActivity.class);
    }

    private void fill(ChequeConfirmActivity form, String date) {
        Phone.type(form, "chequeFields", 1, "1234");
        Phone.type(form, "chequeFields", 2, "100000");
        Phone.type(form, "serialSuffixFields", 0, "09");
        Phone.type(form, "chequeFields", 3, date);
        Phone.type(form, "chequeFields", 4, "2,400,000");
    }

    @Test
    public void registrationIsKeptAndShown() {
        ChequeConfirmActivity form = form();
        desk.pick(form, "searchTouchListener", ChequeDesk.JAM);
        fill(form, "99/10/05");
        desk.phone.send(form, "sendTouchListener");
        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, ChequeConfirmRecieptActivity.class));
        assertEquals(String.valueOf(0x0c), desk.served());
        for (String shown : new String[] {ChequeDesk.JAM_SHOWN, "001234", "10000009", "2,400,000", "1399/10/05"}) {
            assertTrue(shown + " in " + receipt, receipt.contains(shown));
        }
        Cheques.Cheque cheque = desk.cheques.find(desk.customer, "1234", "10000009");
        assertEquals("991005", cheque.date);
        assertEquals(2400000, cheque.amount);
    }

    @Test
    public void aDayPastTheMonthIsRefused() {
        ChequeConfirmActivity form = form();
        desk.pick(form, "searchTouchListener", ChequeDesk.JAM);
        fill(form, "99/08/31");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f"),
                desk.phone.message());
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Phone;
import bank.Transfers;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cancelling a Paya transfer from the program's launcher: Main, transfers, the Paya panel's cancel
 * button, the account from the list, the bank's list of the account's Paya transfers, one picked,
 * the bank's details of it confirmed, the receipt of the refund from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class DelPayaTransferActivityTest {

    private TransferDesk desk;

    @Before
    public void openAccounts() throws Exception {
        desk = new TransferDesk();
    }

    @After
    public void hangUp() {
        desk.close();
    }

    private DelPayaTransferActivity form() {
        PayaPanelActivity panel = desk.open("payaListener", PayaPanelActivity.class);
        desk.phone.press(panel, "delPayaListener");
        return desk.phone.next(DelPayaTransferActivity.class);
    }

    @Test
    public void payaTransferCancelled() {
        String date = ClientUtils.getCurrentShamsiDate().substring(0, 6);
        desk.transfers.paya(desk.first, PayaTransferActivityTest.IBAN, "800000", date, "RCVR");
        Transfers.Paya paya = desk.transfers.paya(desk.first, PayaTransferActivityTest.IBAN, "650000", date, "RCVR");
        desk.start(true);
        DelPayaTransferActivity form = form();
        desk.pick(form, "searchTouchListener", TransferDesk.FIRST);
        desk.phone.press(form, "sendTouchListener");
        desk.phone.next(ProgressDialogActivity.class);

        DelPayaTransferConfirmActivity list = desk.phone.next(DelPayaTransferConfirmActivity.class);
        assertTrue(Phone.texts(list).toString(), Phone.texts(list).contains(paya.tracking()));
        list.radioButtons[0].performClick();
        assertEquals(paya.tracking(), list.inputFields[0].getText().toString());
        desk.phone.press(list, "sendTouchListener");
        desk.phone.next(ProgressDialogActivity.class);

        DelPayaTransferSecondConfrimActivity details = desk.phone.next(DelPayaTransferSecondConfrimActivity.class);
        assertTrue(Phone.texts(details).toString(), Phone.texts(details).contains(PayaTransferActivityTest.IBAN.substring(2, 6)));
        desk.phone.press(details, "sendButtonTouchListener");
        desk.phone.next(ProgressDialogActivity.class);

        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, DelPayaTransferRecieptActivity.class));
        assertTrue(receipt.toString(), receipt.contains("650,000"));
        assertTrue(receipt.toString(), receipt.contains(PayaTransferActivityTest.IBAN.substring(22)));
        assertTrue(paya.cancelled);
        assertEquals(5000000 - 800000, desk.first.balance);
    }

    @Test
    public void cancelWithoutAccountIsRefused() {
        desk.start(false);
        desk.phone.press(form(), "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),
                desk.phone.message());
    }
}

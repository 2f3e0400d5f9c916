package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Phone;
import bank.Transfers;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IBAN of an account from the program's launcher: Main, transfers, the IBAN button, the
 * account from the list, the bank's answer in the archive: the IBAN in its groups and the owner.
 */
@RunWith(RobolectricTestRunner.class)
public class GetIBANActivityTest {

    private TransferDesk desk;

    @Before
    public void openAccounts() throws Exception {
        desk = new TransferDesk();
    }

    @After
    public void hangUp() {
        desk.close();
    }

    @Test
    public void ibanOfAnAccount() {
        desk.start(false);
        GetIBANActivity form = desk.open("ibanListener", GetIBANActivity.class);
        desk.pick(form, "searchListener", TransferDesk.SECOND);
        desk.phone.press(form, "sendListener");
        desk.phone.next(ProgressDialogActivity.class);

        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, GetIBANRecieptActivity.class));
        String iban = Transfers.iban("012", TransferDesk.SECOND);
        assertTrue(receipt.toString(), receipt.contains("IR " + iban.substring(0, 2)));
        assertTrue(receipt.toString(), receipt.contains(iban.substring(2, 6)));
        assertTrue(receipt.toString(), receipt.contains(iban.substring(18, 22)));
        assertTrue(receipt.toString(), receipt.contains(PersianTextShaper.shapeText(TransferDesk.OWNER)));
        assertEquals(String.valueOf(0x22), desk.journal().get(desk.journal().size() - 1));
    }

    @Test
    public void inquiryWithoutAccountIsRefused() {
        desk.start(true);
        desk.phone.press(desk.open("ibanListener", GetIBANActivity.class), "sendListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),
                desk.phone.message());
    }
}

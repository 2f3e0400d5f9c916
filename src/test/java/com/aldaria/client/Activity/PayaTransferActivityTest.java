package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Paya transfers to another bank's IBAN from the program's launcher: Main, transfers, the Paya
 * panel, the Paya form (source from the account list, the IBAN typed, whose bank the program
 * looks up once the 24 digits are in), the bank's quote with the owner's name, confirmed, the
 * receipt from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class PayaTransferActivityTest {

    static final String IBAN = Transfers.iban("090", "4455667788");
    static final String BANK = "\u0628\u0627\u0646\u06a9 \u0646\u0645\u0648\u0646\u0647";
    static final String NAME = "\u0633\u0627\u0631\u0627 \u0646\u0648\u0631\u064a";

    private TransferDesk desk;

    @Before
    public void openAccounts() throws Exception {
        desk = new TransferDesk();
    }

    @After
    public void hangUp() {
        desk.close();
    }

    private static String today() {
        return ClientUtils.getCurrentShamsiDate().substring(0, 6);
    }

    @Test
    public void payaTransferToAnIban() {
        desk.transfers.owner(IBAN, NAME);
        desk.start(true);
        PayaTransferActivity form = desk.payaForm(IBAN, today());
        assertEquals(today(), form.dateAmountFields[0].getText().toString().replace("/", ""));
        desk.phone.press(form, "sendTouchListener");
        desk.phone.next(ProgressDialogActivity.class);

        PayaTaransferConfrimActivity confirm = desk.phone.next(PayaTaransferConfrimActivity.class);
        List<String> shown = Phone.texts(confirm);
        assertTrue(shown.toString(), shown.contains(PersianTextShaper.shapeText(BANK)));
        assertTrue(shown.toString(), shown.contains("2,300,000"));
        assertEquals(NAME, confirm.ownerName[0].getText().toString());
        desk.phone.press(confirm, "buttonSendListener");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        desk.phone.next(ProgressDialogActivity.class);

        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, PayaTransferRecieptActivity.class));
        assertTrue(receipt.toString(), receipt.contains(PersianTextShaper.shapeText(NAME)));
        assertTrue(receipt.toString(), receipt.contains(IBAN.substring(2, 6)));
        assertTrue(receipt.toString(), receipt.contains("2700000"));
        assertEquals(2700000, desk.first.balance);
        assertEquals(1, desk.transfers.payas().size());
    }

    @Test
    public void bankOfTheIbanLookedUpOnceItIsComplete() {
        desk.start(false);
        PayaTransferActivity form = desk.payaForm(IBAN.substring(0, 23), today());
        assertFalse(desk.journal().toString(), desk.journal().contains(String.valueOf(0xfc)));
        TransferDesk.typeIban(form, IBAN);
        form.dateAmountFields[1].requestFocus();
        form.dateAmountFields[0].requestFocus();
        desk.phone.run(500);
        assertEquals(String.valueOf(0xfc), desk.journal().get(desk.journal().size() - 1));
        desk.phone.press(form, "sendTouchListener");
        desk.phone.next(ProgressDialogActivity.class);
        List<String> shown = Phone.texts(desk.phone.next(PayaTaransferConfrimActivity.class));
        assertTrue(shown.toString(), shown.contains(PersianTextShaper.shapeText(BANK)));
    }

    @Test
    public void payaWithoutDateIsRefused() {
        desk.start(true);
        PayaTransferActivity form = desk.payaForm(IBAN, "");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"),
                desk.phone.message());
    }
}

package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldaria.client.dao.BatchDao;
import com.aldaria.client.dao.KeyValueDao;
import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a transfer's destination to the favourites from the confirm screens: the account of an
 * account transfer, the IBAN (with the owner's name typed) of a Paya transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferConfirmActivityTest {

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
    public void destinationsAddedToTheFavourites() {
        desk.start(true);
        desk.phone.press(desk.accountQuote(TransferDesk.SECOND, true, "10000"), "favoriteTouchListener");
        assertTrue(TransferDesk.dialogTexts().toString(), TransferDesk.dialogTexts().contains(PersianTextShaper.shapeText(
                "\u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a")));
        String[][] accounts = new BatchDao(RuntimeEnvironment.getApplication()).loadRows(2);
        assertEquals(1, accounts.length);
        assertEquals(PersianTextShaper.shapeText(TransferDesk.OWNER), accounts[0][0]);
        assertEquals(TransferDesk.SECOND, accounts[0][1]);

        PayaTaransferConfrimActivity paya = desk.payaQuote(PayaTransferActivityTest.IBAN);
        paya.ownerName[0].setText(PayaTransferActivityTest.NAME);
        desk.phone.press(paya, "favoritesButton");
        String[][] ibans = new KeyValueDao(RuntimeEnvironment.getApplication()).listAll();
        assertEquals(1, ibans.length);
        assertEquals(PayaTransferActivityTest.NAME, ibans[0][0]);
        assertEquals(PayaTransferActivityTest.IBAN, ibans[0][1]);
    }

    @Test
    public void ibanWithoutNameIsNotAdded() {
        desk.start(false);
        desk.phone.press(desk.payaQuote(PayaTransferActivityTest.IBAN), "favoritesButton");
        assertTrue(TransferDesk.dialogTexts().toString(), TransferDesk.dialogTexts().contains(
                PersianTextShaper.shapeText("\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f")));
        assertEquals(0, new KeyValueDao(RuntimeEnvironment.getApplication()).size());
    }
}

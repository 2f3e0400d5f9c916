package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.aldaria.client.dao.KeyValueDao;
import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Favourite IBANs: picked into the Paya form (its star button), viewed and deleted from the Paya
 * panel's favourite-IBAN button.
 */
@RunWith(RobolectricTestRunner.class)
public class PayaPanelActivityTest {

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
    public void favouriteIbanPickedThenDeleted() {
        desk.start(false);
        new KeyValueDao(RuntimeEnvironment.getApplication()).matchEntry(PayaTransferActivityTest.NAME, PayaTransferActivityTest.IBAN);

        PayaTransferActivity form = desk.payaForm();
        desk.pick(form, "favoritesTouchListener", PayaTransferActivityTest.IBAN);
        assertEquals(PayaTransferActivityTest.IBAN.substring(2, 6), form.ibanPrefixFields[1].getText().toString());
        assertEquals(PayaTransferActivityTest.IBAN.substring(22), form.ibanSuffixFields[2].getText().toString());

        PayaPanelActivity panel = desk.open("payaListener", PayaPanelActivity.class);
        desk.phone.press(panel, "ibanFavoriteListener");
        TransferDesk.touch(desk.phone, desk.phone.next(AccountListActivity.class), PayaTransferActivityTest.IBAN);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        desk.phone.settle();
        assertEquals(0, new KeyValueDao(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void noFavouriteIbansYet() {
        desk.start(true);
        desk.phone.press(desk.payaForm(), "favoritesTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a. \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u062d\u0648\u0627\u0644\u0647 \u067e\u0627\u06cc\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                desk.phone.message());
    }
}

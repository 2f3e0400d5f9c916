package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.aldaria.client.dao.BatchDao;
import com.aldaria.client.dto.TitledCounter;
import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Favourite accounts and cards: picked as a transfer's destination (the form's star button), and
 * viewed and deleted from the transfer panel's favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    static final String FAVOURITE = "3304050607";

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
    public void favouriteAccountPickedThenDeleted() {
        desk.start(true);
        TitledCounter favourite = new TitledCounter();
        favourite.setCount(2);
        favourite.setTitle(FAVOURITE);
        favourite.setName("RCVR");
        new BatchDao(RuntimeEnvironment.getApplication()).insertBatch(favourite);

        TransferActivity form = desk.open("mellatListener", TransferActivity.class);
        desk.pick(form, "favoritesTouchListener", FAVOURITE);
        assertEquals(FAVOURITE, form.inputs[1].getText().toString());

        desk.phone.press(desk.main, "transferListener");
        desk.phone.press(desk.phone.next(TransferPanelActivity.class), "favoriteListener");
        desk.phone.press(desk.phone.next(FavoritesActivity.class), "transferListener");
        TransferDesk.touch(desk.phone, desk.phone.next(AccountListActivity.class), FAVOURITE);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        desk.phone.settle();
        assertEquals(0, new BatchDao(RuntimeEnvironment.getApplication()).countRows(2));
        // The list opens again and has nothing left to show.
        desk.phone.next(AccountListActivity.class);
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u062d\u0648\u0627\u0644\u0647  \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                desk.phone.message());
    }

    @Test
    public void noFavouriteCardsYet() {
        desk.start(false);
        desk.phone.press(desk.main, "transferListener");
        desk.phone.press(desk.phone.next(TransferPanelActivity.class), "favoriteListener");
        desk.phone.press(desk.phone.next(FavoritesActivity.class), "accountListener");
        desk.phone.next(AccountListActivity.class);
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u062d\u0648\u0627\u0644\u0647  \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                desk.phone.message());
    }
}

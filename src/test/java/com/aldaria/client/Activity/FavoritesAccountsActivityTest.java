package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Phone;

import java.util.List;

import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B7: favourite facility numbers entered from the bills and facilities menu (FavoritesAccounts,
 * TYPE 1), listed by the favourites picker of the facility payment screen (CMD -3), one picked
 * into the form; and the facility confirm screen's add-to-favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesAccountsActivityTest {

    private BillsDriver driver;

    @Before
    public void open() throws Exception {
        driver = new BillsDriver();
    }

    @After
    public void hangUp() {
        driver.close();
    }

    @Test
    public void favouriteFacilitiesAreOfferedForPayment() {
        driver.start(true);
        BillFacilitiesActivity menu = driver.menu();
        driver.phone.press(menu, "favoritesListener");
        FavoritesAccountsActivity favourites = driver.phone.next(FavoritesAccountsActivity.class);
        Phone.type(favourites, "inputFields", 0, "220000001111");
        Phone.type(favourites, "inputFields", 2, "330000002222");
        driver.phone.press(favourites, "saveListener");
        assertEquals("\u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a",
                driver.phone.message());

        driver.phone.press(menu, "facilityPaymentListener");
        FacilityPaymentActivity payment = driver.phone.next(FacilityPaymentActivity.class);
        driver.phone.press(payment, "favoritesListener");
        AccountListActivity list = driver.phone.next(AccountListActivity.class);
        List<String> listed = Phone.texts(list);
        assertTrue(listed.toString(), listed.contains("220000001111"));
        assertTrue(listed.toString(), listed.contains("330000002222"));
        driver.phone.press(list, "selectTouchListener");
        driver.phone.returnResult(payment, list);
        assertEquals("220000001111", payment.inputFields[1].getText().toString());
    }

    /** No favourites entered yet: the facility payment's favourites say so. */
    @Test
    public void noFavouritesYet() {
        driver.start(true);
        BillFacilitiesActivity menu = driver.menu();
        driver.phone.press(menu, "facilityPaymentListener");
        driver.phone.press(driver.phone.next(FacilityPaymentActivity.class), "favoritesListener");
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u064a\u062f"),
                driver.phone.message());
    }
}

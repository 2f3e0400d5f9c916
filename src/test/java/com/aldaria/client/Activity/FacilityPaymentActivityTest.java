package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Bills;
import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B4: a facility instalment paid: the facility list updated, facility payment (account and
 * facility from the pickers, the amount typed), command 0x2C, the bank's answer 0x2D opens the
 * confirm screen, its send (0x2E) and the receipt (0x2F) from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class FacilityPaymentActivityTest {

    static final String FACILITY = "120000004567";

    private BillsDriver driver;
    private Bills.Facility facility;

    @Before
    public void open() throws Exception {
        driver = new BillsDriver();
        facility = Bills.grant(driver.customer, FACILITY, 2, 250000, 250000, 250000);
    }

    @After
    public void hangUp() {
        driver.close();
    }

    /** The facility payment screen with the account and the facility picked. */
    static FacilityPaymentActivity paymentScreen(BillsDriver driver) {
        BillFacilitiesActivity menu = driver.menu();
        driver.updateFacilities(menu);
        driver.phone.press(menu, "facilityPaymentListener");
        FacilityPaymentActivity screen = driver.phone.next(FacilityPaymentActivity.class);
        driver.phone.press(screen, "accountSearchListener");
        driver.pick(screen, AccountListActivity.class, "selectTouchListener");
        driver.phone.press(screen, "contractSearchListener");
        driver.pick(screen, AccountListActivity.class, "selectTouchListener");
        return screen;
    }

    @Test
    public void payTwoInstalments() {
        driver.start(false);
        FacilityPaymentActivity screen = paymentScreen(driver);
        Phone.type(screen, "inputFields", 2, "500000");
        driver.phone.press(screen, "payListener");
        driver.phone.next(ProgressDialogActivity.class);
        FacilityConfirmActivity confirm = driver.phone.next(FacilityConfirmActivity.class);
        List<String> asked = Phone.texts(confirm);
        assertTrue(asked.toString(), asked.contains(FACILITY));
        assertTrue(asked.toString(), asked.contains("500000"));
        assertEquals("44", driver.last());

        driver.phone.press(confirm, "sendListener");
        driver.phone.next(ProgressDialogActivity.class);
        driver.served(46);
        List<String> receipt = Phone.texts(driver.phone.openAnswer(driver.main, FacilityPaymentRecieptActivity.class));
        assertEquals(5000000 - 500000, driver.account.balance);
        assertEquals(Arrays.asList(250000L), facility.instalments);
        assertTrue(receipt.toString(), receipt.contains("000000" + FACILITY));
        assertTrue(receipt.toString(), receipt.contains("500,000"));
        assertTrue(receipt.toString(), receipt.contains("250,000"));
    }

    @Test
    public void noAmount() {
        driver.start(true);
        FacilityPaymentActivity screen = paymentScreen(driver);
        driver.phone.press(screen, "payListener");
        assertEquals(PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"),
                driver.phone.message());
    }

    /** The confirm screen's add-to-favourites: a facility already among the favourites is not added again. */
    @Test
    public void favouriteFromTheConfirmScreenOnlyOnce() {
        driver.start(true);
        driver.phone.press(driver.menu(), "favoritesListener");
        FavoritesAccountsActivity favourites = driver.phone.next(FavoritesAccountsActivity.class);
        Phone.type(favourites, "inputFields", 0, FACILITY);
        driver.phone.press(favourites, "saveListener");
        driver.phone.message();
        driver.phone.press(driver.menu(), "facilityPaymentListener");
        FacilityPaymentActivity screen = driver.phone.next(FacilityPaymentActivity.class);
        driver.phone.press(screen, "accountSearchListener");
        driver.pick(screen, AccountListActivity.class, "selectTouchListener");
        driver.phone.press(screen, "favoritesListener");
        driver.pick(screen, AccountListActivity.class, "selectTouchListener");
        Phone.type(screen, "inputFields", 2, "250000");
        driver.phone.press(screen, "payListener");
        driver.phone.next(ProgressDialogActivity.class);
        driver.phone.press(driver.phone.next(FacilityConfirmActivity.class), "favoriteListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u062a\u06a9\u0631\u0627\u0631\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f"),
                dialogText());
        assertEquals(Arrays.asList(FACILITY), Arrays.asList(com.aldaria.client.dto.DisplayConfig.getLabels()));
    }

    private static String dialogText() {
        return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
    }
}

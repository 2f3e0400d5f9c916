package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Bills;
import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B3: the facility list updated from the bills and facilities menu (command 0x34, answer 0x35),
 * and the facility numbers it stored listed by the facility picker (AccountListActivity, CMD 53).
 */
@RunWith(RobolectricTestRunner.class)
public class BillFacilitiesActivityTest {

    private BillsDriver driver;

    @Before
    public void open() throws Exception {
        driver = new BillsDriver();
        Bills.grant(driver.customer, "120000004567", 2, 300000, 300000);
        Bills.grant(driver.customer, "130000009876", 4, 150000);
    }

    @After
    public void hangUp() {
        driver.close();
    }

    /** The facility picker of the facility payment screen. */
    private AccountListActivity facilityPicker(BillFacilitiesActivity menu) {
        driver.phone.press(menu, "facilityPaymentListener");
        driver.phone.press(driver.phone.next(FacilityPaymentActivity.class), "contractSearchListener");
        return driver.phone.next(AccountListActivity.class);
    }

    @Test
    public void updatedFacilitiesAreListed() {
        driver.start(false);
        BillFacilitiesActivity menu = driver.menu();
        driver.updateFacilities(menu);
        assertEquals("52", driver.last());
        List<String> listed = Phone.texts(facilityPicker(menu));
        assertTrue(listed.toString(), listed.contains("120000004567"));
        assertTrue(listed.toString(), listed.contains("130000009876"));
    }

    @Test
    public void facilitiesNotUpdatedYet() {
        driver.start(true);
        BillFacilitiesActivity menu = driver.menu();
        driver.phone.press(menu, "facilityPaymentListener");
        driver.phone.press(driver.phone.next(FacilityPaymentActivity.class), "contractSearchListener");
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u064a\u062f"),
                driver.phone.message());
    }

    /** Each update replaces the stored list: a facility the bank no longer has is dropped. */
    @Test
    public void updateReplacesTheList() {
        driver.start(true);
        driver.updateFacilities(driver.menu());
        Bills.facilities(driver.customer).remove("130000009876");
        BillFacilitiesActivity menu = driver.menu();
        driver.updateFacilities(menu);
        List<String> listed = Phone.texts(facilityPicker(menu));
        assertTrue(listed.toString(), listed.contains("120000004567"));
        assertTrue(listed.toString(), !listed.contains("130000009876"));
    }
}

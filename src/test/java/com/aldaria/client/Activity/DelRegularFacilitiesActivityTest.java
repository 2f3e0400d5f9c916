package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * B6: a standing facility repayment cancelled: the cancel screen (facility number typed), command
 * 0x3A, the bank's answer 0x3B lists the facility's standing orders on the confirm screen, the
 * order's number typed there and sent (0x3C), the receipt (0x3D) from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class DelRegularFacilitiesActivityTest {

    static final String FACILITY = "120000004567";

    private BillsDriver driver;
    private Bills.Facility facility;

    @Before
    public void open() throws Exception {
        driver = new BillsDriver();
        facility = Bills.grant(driver.customer, FACILITY, 2, 250000, 250000);
        facility.standing = driver.account;
        facility.standingAmount = 250000;
        facility.standingFrom = "100110";
        facility.standingTo = "110110";
        facility.standingOrder = "0000000077";
    }

    @After
    public void hangUp() {
        driver.close();
    }

    /** The cancel screen with the facility number typed, sent. */
    private DelRegularFacilitiesActivity ask(String number) {
        driver.phone.press(driver.menu(), "nonRegularListener");
        DelRegularFacilitiesActivity screen = driver.phone.next(DelRegularFacilitiesActivity.class);
        Phone.type(screen, "inputs", 0, number);
        driver.phone.press(screen, "sendListener");
        return screen;
    }

    @Test
    public void cancelTheStandingRepayment() {
        driver.start(false);
        ask(FACILITY);
        driver.phone.next(ProgressDialogActivity.class);
        DelRegularConfirmFacActivity confirm = driver.phone.next(DelRegularConfirmFacActivity.class);
        List<String> orders = Phone.texts(confirm);
        assertTrue(orders.toString(), orders.contains("77"));
        assertTrue(orders.toString(), orders.contains("1410/01/10"));
        Phone.type(confirm, "inputs", 0, "77");
        driver.phone.press(confirm, "sendTouchListener");
        driver.phone.next(ProgressDialogActivity.class);
        driver.served(60);
        List<String> receipt = Phone.texts(driver.phone.openAnswer(driver.main, DelRegularFacilitiesReciptActivity.class));
        assertNull(facility.standing);
        assertTrue(receipt.toString(), receipt.contains(FACILITY));
        assertTrue(receipt.toString(), receipt.contains("77"));
        assertTrue(receipt.toString(), receipt.contains("250,000"));
        assertTrue(receipt.toString(), receipt.contains(BillsDriver.ACCOUNT.substring(1)));
    }

    @Test
    public void noFacilityNumber() {
        driver.start(true);
        ask("");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),
                driver.phone.message());
    }

    /** The confirm screen sends nothing until one of the listed orders is chosen. */
    @Test
    public void noOrderChosen() {
        driver.start(true);
        ask(FACILITY);
        driver.phone.next(ProgressDialogActivity.class);
        driver.phone.press(driver.phone.next(DelRegularConfirmFacActivity.class), "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u062c\u0647\u062a \u0644\u063a\u0648\u060c \u06cc\u06a9 \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                driver.phone.message());
        assertTrue(facility.standing != null);
    }
}

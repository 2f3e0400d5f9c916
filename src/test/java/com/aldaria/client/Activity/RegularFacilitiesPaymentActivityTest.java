package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import bank.Bills;
import bank.Phone;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B5: a standing repayment of a facility registered: the facility list updated, the standing
 * repayment screen (account and facility from the pickers, first and last date, amount), command
 * 0x36, the bank's answer 0x37 opens the confirm screen, its send (0x38) and the receipt (0x39)
 * from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularFacilitiesPaymentActivityTest {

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

    /** Shamsi yymmdd, the tenth of the first month, this many years on (from 1405: 1406, 1407). */
    static String yearsOn(int years) {
        int year = Integer.parseInt(ClientUtils.getCurrentShamsiDate().substring(0, 2)) + years;
        return String.format("%02d0110", year % 100);
    }

    /** The standing repayment screen filled: account and facility picked, dates and amount typed. */
    static RegularFacilitiesPaymentActivity filledScreen(BillsDriver driver, String from, String to) {
        BillFacilitiesActivity menu = driver.menu();
        driver.updateFacilities(menu);
        driver.phone.press(menu, "regularFacilitiesListener");
        RegularFacilitiesPaymentActivity screen = driver.phone.next(RegularFacilitiesPaymentActivity.class);
        driver.phone.press(screen, "searchUpTouchListener");
        driver.pick(screen, AccountListActivity.class, "selectTouchListener");
        driver.phone.press(screen, "searchDownTouchListener");
        driver.pick(screen, AccountListActivity.class, "selectTouchListener");
        Phone.type(screen, "editTexts", 2, from);
        Phone.type(screen, "editTexts", 3, to);
        Phone.type(screen, "editTexts", 4, "250000");
        driver.phone.press(screen, "payTouchListener");
        return screen;
    }

    /** Registers the order through the confirm screen; returns the receipt's texts. */
    static List<String> register(BillsDriver driver, String from, String to) {
        filledScreen(driver, from, to);
        driver.phone.next(ProgressDialogActivity.class);
        RegularFacilitiesConfrimActivity confirm = driver.phone.next(RegularFacilitiesConfrimActivity.class);
        assertTrue(Phone.texts(confirm).contains(FACILITY));
        driver.phone.press(confirm, "sendButtonListener");
        driver.phone.next(ProgressDialogActivity.class);
        driver.served(56);
        return Phone.texts(driver.phone.openAnswer(driver.main, RegularFacilitiesReciptActivity.class));
    }

    @Test
    public void registerAStandingRepayment() {
        driver.start(false);
        String from = yearsOn(1);
        String to = yearsOn(2);
        List<String> receipt = register(driver, from, to);
        assertEquals("54", driver.customer.journal.get(driver.customer.journal.size() - 2));
        assertSame(driver.account, facility.standing);
        assertEquals(250000, facility.standingAmount);
        assertTrue(receipt.toString(), receipt.contains(FACILITY));
        assertTrue(receipt.toString(), receipt.contains("250,000"));
        assertTrue(receipt.toString(), receipt.contains(ClientUtils.formatShortDate(from)));
        assertTrue(receipt.toString(), receipt.contains(ClientUtils.formatShortDate(to)));
    }

    /** A first date that is no date (month 13): the screen's own check, nothing is sent. */
    @Test
    public void firstDateNoDate() {
        driver.start(true);
        filledScreen(driver, yearsOn(1).substring(0, 2) + "1310", yearsOn(2));
        assertEquals(PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"),
                driver.phone.message());
    }

    /** Both dates must fall on the same day of the month: the repayment is monthly. */
    @Test
    public void datesOnDifferentDaysOfTheMonth() {
        driver.start(true);
        filledScreen(driver, yearsOn(1), yearsOn(2).substring(0, 4) + "11");
        assertEquals(PersianTextShaper.shapeText("\u0645\u0642\u062f\u0627\u0631 \u0631\u0648\u0632 \u062a\u0627\u0631\u064a\u062e \u0622\u062e\u0631\u064a\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627\u064a\u062f \u0628\u0627 \u0631\u0648\u0632 \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0627\u0648\u0644\u064a\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0631\u0627\u0628\u0631 \u0628\u0627\u0634\u062f"),
                driver.phone.message());
    }
}

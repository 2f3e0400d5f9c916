package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Bills;
import bank.Phone;

import java.util.List;

import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B1: a utility bill paid from the launcher: activation, login, account update, Main, bills and
 * facilities, bill payment (account from the list, bill id and payment id typed, the amount filled
 * from the payment id), command 0x0A to the bank stand-in, its receipt from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentActivityTest {

    private BillsDriver driver;

    @Before
    public void open() throws Exception {
        driver = new BillsDriver();
    }

    @After
    public void hangUp() {
        driver.close();
    }

    /** The bill screen with the first account picked. */
    private BillPaymentActivity billScreen() {
        BillFacilitiesActivity menu = driver.menu();
        driver.phone.press(menu, "billPaymentListener");
        BillPaymentActivity screen = driver.phone.next(BillPaymentActivity.class);
        driver.phone.press(screen, "searchListener");
        driver.pick(screen, AccountListActivity.class, "selectTouchListener");
        return screen;
    }

    @Test
    public void payAWaterBillBySms() {
        driver.start(true);
        String billId = Bills.billId("12345678", 123, 1);
        String paymentId = Bills.paymentId(billId, 185000, 3, 11);
        BillPaymentActivity screen = billScreen();
        Phone.type(screen, "editTexts", 1, billId);
        Phone.type(screen, "editTexts", 2, paymentId);
        assertEquals("185,000", screen.editTexts[3].getText().toString());
        driver.phone.press(screen, "payTouchListener");
        driver.phone.next(ProgressDialogActivity.class);
        List<String> receipt = Phone.texts(driver.phone.openAnswer(screen, BillPaymentRecieptActivity.class));
        assertEquals("10", driver.last());
        assertEquals(5000000 - 185000, driver.account.balance);
        assertTrue(receipt.toString(), receipt.contains("185,000"));
        assertTrue(receipt.toString(), receipt.contains(BillsDriver.ACCOUNT.substring(1)));
        assertTrue(receipt.toString(), receipt.contains(billId));
        assertTrue(receipt.toString(), receipt.contains(paymentId));
    }

    /** A 12-digit payment id: 2,500,000 thousands (2,500,000,000 rials, past the int range) is paid. */
    @Test
    public void payABillOfBillionsOfRials() {
        driver.start(true);
        driver.account.balance = 3000000000L;
        String billId = Bills.billId("12345678", 123, 1);
        String paymentId = Bills.paymentId(billId, 2500000000L, 3, 11);
        BillPaymentActivity screen = billScreen();
        Phone.type(screen, "editTexts", 1, billId);
        Phone.type(screen, "editTexts", 2, paymentId);
        assertEquals("2,500,000,000", screen.editTexts[3].getText().toString());
        driver.phone.press(screen, "payTouchListener");
        driver.phone.next(ProgressDialogActivity.class);
        driver.served(10);
        assertEquals(500000000L, driver.account.balance);
    }

    /** A bill id whose check digit is wrong: the screen's own check, nothing is sent. */
    @Test
    public void wrongBillIdCheckDigit() {
        driver.start(true);
        String billId = Bills.billId("12345678", 123, 1);
        String paymentId = Bills.paymentId(billId, 185000, 3, 11);
        BillPaymentActivity screen = billScreen();
        Phone.type(screen, "editTexts", 1, billId.substring(0, 12) + (billId.charAt(12) == '9' ? 0 : billId.charAt(12) - '0' + 1));
        Phone.type(screen, "editTexts", 2, paymentId);
        driver.phone.press(screen, "payTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),
                driver.phone.message());
        assertEquals(5000000, driver.account.balance);
    }

    /** The payment id's second check digit covers the bill id: a payment id of another bill is refused. */
    @Test
    public void paymentIdOfAnotherBill() {
        driver.start(true);
        String billId = Bills.billId("12345678", 123, 1);
        String paymentId = Bills.paymentId(Bills.billId("12345679", 123, 1), 185000, 3, 11);
        BillPaymentActivity screen = billScreen();
        Phone.type(screen, "editTexts", 1, billId);
        Phone.type(screen, "editTexts", 2, paymentId);
        driver.phone.press(screen, "payTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),
                driver.phone.message());
    }
}

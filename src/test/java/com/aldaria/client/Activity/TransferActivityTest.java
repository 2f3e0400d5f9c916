package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import bank.Phone;

import com.aldaria.client.cache.ActivityRouter;
import com.aldaria.client.layout.PersianTextShaper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Account and card transfers from the program's launcher: activation, login, account update, Main's
 * transfer button, the transfer panel, the transfer form with source and destination from the account
 * list, the bank's quote on the confirm screen, the confirmation and the receipt from the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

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
    public void accountTransferMovesTheMoney() {
        desk.start(true);
        TransferConfirmActivity confirm = desk.accountQuote(TransferDesk.SECOND, true, "1250000");
        List<String> shown = Phone.texts(confirm);
        assertTrue(shown.toString(), shown.contains("1,250,000"));
        assertTrue(shown.toString(), shown.contains(TransferDesk.SECOND));
        assertTrue(shown.toString(), shown.contains(PersianTextShaper.shapeText(TransferDesk.OWNER)));
        desk.phone.press(confirm, "sendTouchListener");
        desk.phone.next(ProgressDialogActivity.class);

        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, TransferRecieptActivity.class));
        assertTrue(receipt.toString(), receipt.contains("1,250,000"));
        assertTrue(receipt.toString(), receipt.contains("3750000"));
        assertTrue(receipt.toString(), receipt.contains(PersianTextShaper.shapeText(TransferDesk.OWNER)));
        assertEquals(3750000, desk.first.balance);
        assertEquals(1950000, desk.second.balance);
    }

    @Test
    public void cardTransferAsksCvv2AndPassword() {
        desk.start(false);
        TransferConfirmActivity confirm = desk.cardQuote();
        List<String> shown = Phone.texts(confirm);
        assertTrue(shown.toString(), shown.contains("400,000"));
        assertTrue(shown.toString(), shown.contains("250"));
        desk.phone.press(confirm, "sendTouchListener");
        desk.answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE, "123", "5566");
        desk.phone.next(ProgressDialogActivity.class);

        List<String> receipt = Phone.texts(desk.phone.openAnswer(desk.main, TransferRecieptActivity.class));
        assertTrue(receipt.toString(), receipt.contains(TransferDesk.CARD));
        assertTrue(receipt.toString(), receipt.contains(TransferDesk.OTHER_CARD));
        assertTrue(receipt.toString(), receipt.contains("400,000"));
        assertTrue(receipt.toString(), receipt.contains("2599750"));
        assertEquals(2599750, desk.card.account.balance);
        assertEquals(410000, desk.otherCard.account.balance);
    }

    @Test
    public void transferWithoutAmountIsRefused() {
        desk.start(true);
        TransferActivity form = desk.open("mellatListener", TransferActivity.class);
        desk.pick(form, "searchTouchListener", TransferDesk.FIRST);
        desk.pick(form, "searchButtonTouchListener", TransferDesk.SECOND);
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"),
                desk.phone.message());
        assertEquals(String.valueOf(0), desk.journal().get(desk.journal().size() - 1));
    }

    @Test
    public void cardTransferWithShortCvv2IsRefused() {
        desk.start(true);
        TransferConfirmActivity confirm = desk.cardQuote();
        desk.phone.press(confirm, "sendTouchListener");
        desk.answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE, "12", "5566");
        assertEquals(PersianTextShaper.shapeText("\u06a9\u062f \u0633\u06cc \u0648\u06cc \u0648\u06cc 2 \u0628\u0627\u06cc\u062f 3 \u06cc\u0627 4 \u0631\u0642\u0645\u06cc \u0628\u0627\u0634\u062f"),
                desk.phone.message());
        assertEquals(3000000, desk.card.account.balance);
    }

    /** Refused without an amount (as over the limit), the card transfer sent again keeps the whole destination card. */
    @Test
    public void cardTransferSentAgainAfterARefusalKeepsTheDestinationCard() {
        desk.start(false);
        TransferActivity form = desk.open("sahabListener", TransferActivity.class);
        desk.pick(form, "searchTouchListener", TransferDesk.CARD);
        Phone.type(form, "inputs", 1, TransferDesk.OTHER_CARD);
        Phone.type(form, "inputs", 3, TransferDesk.PASSWORD);
        desk.phone.press(form, "sendTouchListener");
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(form);
        assertEquals(PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u064a\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0645\u064a\u0628\u0627\u0634\u062f"),
                desk.phone.message());
        desk.closeMessages();
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(form);

        Phone.type(form, "inputs", 2, "400000");
        desk.phone.press(form, "sendTouchListener");
        desk.phone.next(ProgressDialogActivity.class);
        List<String> shown = Phone.texts(desk.phone.next(TransferConfirmActivity.class));
        assertTrue(shown.toString(), shown.contains("400,000"));
        assertTrue(shown.toString(), shown.contains(TransferDesk.OTHER_CARD));
    }

    /** A card of another bank takes at most 30,000,000 (the program's own limit). */
    @Test
    public void cardTransferToAnotherBankIsLimited() {
        desk.start(false);
        TransferActivity form = desk.open("sahabListener", TransferActivity.class);
        desk.pick(form, "searchTouchListener", TransferDesk.CARD);
        Phone.type(form, "inputs", 1, "6037991234567890");
        Phone.type(form, "inputs", 2, "30000001");
        desk.phone.press(form, "sendTouchListener");
        assertEquals(PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u064a\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0645\u064a\u0628\u0627\u0634\u062f"),
                desk.phone.message());
    }

    /** The account transfer's reply (mode 0x1D) is archived under 29 and opens the transfer receipt. */
    @Test
    public void accountTransferReplyOpensTheReceipt() {
        ActivityRouter.loadButtonImages();
        assertEquals(TransferRecieptActivity.class, ActivityRouter.activityClassFor(0x1d));
        assertEquals(ActivityRouter.buttonImages.get("9_up"), ActivityRouter.buttonImages.get("29_up"));
    }
}

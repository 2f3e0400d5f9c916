package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import bank.Bank;
import bank.Phone;

import java.util.ArrayList;
import java.util.List;

import com.aldaria.client.sms.SmsMessageHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The message log (the archive of the bank's replies) from the program's launcher screen:
 * activation, login, account update (Settings), balance requests by SMS whose replies the log
 * keeps; browsing it by pages, opening a reply, deleting, and the notice of a new reply.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoggerActivityTest {

    private Bank.Customer customer;
    private Phone phone;
    private MainActivity main;

    /** After this the log holds two replies: the account list (read) and, older, the activation notice. */
    @Before
    public void start() throws Exception {
        Bank bank = new Bank();
        customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
        customer.open(1, "3102030405", 1250000);
        phone = new Phone(bank, customer.phone, "356938035643809");
        phone.activate(customer, true);
        main = phone.login(customer);
        phone.updateAccounts(main);
    }

    @After
    public void hangUp() {
        SmsMessageHandler.isBlankBody = true;
        phone.close();
    }

    @Test
    public void browsesTwentyRepliesAPageWithNextAndBack() {
        for (int i = 0; i < 19; i++) {
            askBalance();
        }
        MobileLoggerActivity first = openLog();
        assertEquals(20, shown(first));
        assertEquals("archive_balance_over", image(first, "itemSlot0Touch"));
        assertEquals("archive_message_up", image(first, "pageSlot9Touch"));

        phone.press(first, "nextPageTouch");
        MobileLoggerActivity second = phone.next(MobileLoggerActivity.class);
        assertEquals(1, shown(second));
        assertEquals("archive_message_over", image(second, "itemSlot0Touch"));

        phone.press(second, "backPageTouchAlt");
        assertEquals(20, shown(phone.next(MobileLoggerActivity.class)));
    }

    @Test
    public void opensAStoredReplyOnItsReceiptAndMarksItRead() {
        customer.accounts.get("3102030405").balance = 1300000;
        askBalance();
        MobileLoggerActivity log = openLog();
        assertEquals("archive_balance_over", image(log, "itemSlot0Touch"));

        phone.press(log, "itemSlot0Touch");
        List<String> receipt = Phone.texts(phone.next(BalanceActivity.class));
        assertTrue(receipt.toString(), receipt.contains("1,300,000"));
        assertEquals("archive_balance_up", image(openLog(), "itemSlot0Touch"));
    }

    @Test
    public void deletesTheCheckedReplyAfterYes() {
        askBalance();
        askBalance();
        MobileLoggerActivity log = openLog();
        List<Integer> ids = ids(log);
        log.itemBoxes[1].performClick();

        phone.press(log, "deleteTouch");
        answer(DialogInterface.BUTTON_POSITIVE);
        ids.remove(1);
        assertEquals(ids, ids(phone.next(MobileLoggerActivity.class)));
    }

    @Test
    public void deleteWithNothingCheckedAsksNothing() {
        MobileLoggerActivity log = openLog();
        ShadowAlertDialog.reset();
        phone.press(log, "deleteTouch");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, shown(openLog()));
    }

    @Test
    public void selectAllChecksTheShownRepliesNoKeepsThemYesDeletesThem() {
        askBalance();
        MobileLoggerActivity log = openLog();
        selectAll(log).performClick();
        assertTrue(log.itemBoxes[2].isChecked());
        assertFalse(log.itemBoxes[3].isChecked());

        phone.press(log, "deleteTouch");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, shown(openLog()));

        phone.press(log, "deleteTouch");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ids(phone.next(MobileLoggerActivity.class)).isEmpty());
    }

    @Test
    public void aNewReplyIsAnnouncedOnEveryScreenAndReloadsTheOpenLog() {
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();
        phone.press(main, "balanceListener");
        AccountListActivity list = phone.next(AccountListActivity.class);
        phone.press(list, "selectTouchListener");
        phone.next(ProgressDialogActivity.class);
        // The user opens the log while the request is on its way (Phone.next would let the reply in first).
        Phone.touch(carrying(main, "logListener"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MobileLoggerActivity log = Robolectric.buildActivity(MobileLoggerActivity.class, open).setup().get();
        assertEquals(2, shown(log));

        phone.settle();
        assertEquals(View.VISIBLE, main.smsButton.getVisibility());
        assertEquals(View.VISIBLE, list.smsButton.getVisibility());
        Notification sound = shadowOf(notifications).getNotification(0);
        assertEquals("android.resource://com.aldaria.client/raw/message", String.valueOf(sound.sound));
        MobileLoggerActivity reloaded = phone.next(MobileLoggerActivity.class);
        assertEquals(3, shown(reloaded));
        assertEquals("archive_balance_over", image(reloaded, "itemSlot0Touch"));
    }

    @Test
    public void aNewReplyMakesNoSoundOnceTheSoundIsTurnedOff() {
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        phone.press(main, "soundOnListener");
        notifications.cancelAll();
        askBalance();
        assertEquals(View.VISIBLE, main.smsButton.getVisibility());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theTopBarSmsButtonOpensTheLogAndHides() {
        askBalance();
        assertEquals(View.VISIBLE, main.smsButton.getVisibility());
        Phone.touch(main.smsButton);
        MobileLoggerActivity log = phone.next(MobileLoggerActivity.class);
        assertEquals(3, shown(log));
        assertEquals(View.INVISIBLE, main.smsButton.getVisibility());
    }

    @Test
    public void aReplyThatCameWhileTheProgramWasClosedIsInTheLogAfterLogin() {
        customer.accounts.get("3102030405").balance = 1300000;
        phone.press(main, "balanceListener");
        phone.press(phone.next(AccountListActivity.class), "selectTouchListener");
        phone.next(ProgressDialogActivity.class);
        // The program's process ends before the bank's reply comes in.
        FirstLoginActivity.launched = false;
        phone.settle();
        assertEquals(View.INVISIBLE, main.smsButton.getVisibility());

        main = phone.login(customer);
        MobileLoggerActivity log = openLog();
        assertEquals(3, shown(log));
        phone.press(log, "itemSlot0Touch");
        List<String> receipt = Phone.texts(phone.next(BalanceActivity.class));
        assertTrue(receipt.toString(), receipt.contains("1,300,000"));
    }

    /** Balance of the first account (Main's first button, the account list): the reply goes to the log. */
    private void askBalance() {
        phone.press(main, "balanceListener");
        phone.press(phone.next(AccountListActivity.class), "selectTouchListener");
        phone.next(ProgressDialogActivity.class);
        phone.settle();
    }

    /**
     * Main's fifth button. The screens the program started behind the user's back are dropped
     * first: a log left open below a receipt reloads itself on each new reply.
     */
    private MobileLoggerActivity openLog() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        phone.press(main, "logListener");
        return phone.next(MobileLoggerActivity.class);
    }

    private static void answer(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        ShadowAlertDialog.reset();
    }

    /** The replies listed on this page: one enabled check box each. */
    private static int shown(MobileLoggerActivity log) {
        int shown = 0;
        for (int i = 0; i < 10; i++) {
            shown += (log.itemBoxes[i].isEnabled() ? 1 : 0) + (log.archiveBoxes[i].isEnabled() ? 1 : 0);
        }
        return shown;
    }

    /** The stored ids of the replies the log read, newest first. */
    private static List<Integer> ids(MobileLoggerActivity log) {
        List<Integer> ids = new ArrayList<>();
        for (int[] row : log.archiveRows) {
            ids.add(row[2]);
        }
        return ids;
    }

    /** The image resource of the button that carries the screen's listener of that field. */
    private static String image(Activity screen, String listenerField) {
        int id = shadowOf(carrying(screen, listenerField).getBackground()).getCreatedFromResId();
        return screen.getResources().getResourceEntryName(id);
    }

    private static View carrying(Activity screen, String listenerField) {
        Object listener = ReflectionHelpers.getField(screen, listenerField);
        return find(screen.getWindow().getDecorView(), v -> listener(v, "mOnTouchListener") == listener);
    }

    private static CheckBox selectAll(MobileLoggerActivity log) {
        return (CheckBox) find(log.getWindow().getDecorView(),
                v -> listener(v, "mOnClickListener") instanceof SelectAllCheckListener);
    }

    private static Object listener(View view, String kind) {
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        return info == null ? null : ReflectionHelpers.getField(info, kind);
    }

    private static View find(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

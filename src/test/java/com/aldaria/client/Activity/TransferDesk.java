package com.aldaria.client.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bank.Bank;
import bank.Phone;
import bank.Transfers;

import com.aldaria.client.layout.ClientUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * Shared driving code of the transfer tests: a customer with two accounts and a card at the bank
 * stand-in, a phone that is activated and logged in, and the steps a user takes between screens
 * (picking from the account list, which hands its choice back to the screen that opened it).
 */
final class TransferDesk implements AutoCloseable {

    static final String FIRST = "1102030405";
    static final String SECOND = "2203040506";
    static final String CARD = "6104331234567890";
    static final String OTHER_CARD = "6104339876543210";
    static final String PASSWORD = "246810";
    static final String OWNER = "\u0645\u0631\u064a\u0645 \u0631\u0636\u0627\u064a\u064a";

    final Bank bank = new Bank();
    final Transfers transfers = Transfers.of(bank);
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Bank.Account first = customer.open(1, FIRST, 5000000);
    final Bank.Account second = customer.open(2, SECOND, 700000);
    final Transfers.Card card;
    final Transfers.Card otherCard;
    final Phone phone;
    MainActivity main;

    TransferDesk() throws Exception {
        transfers.password(customer, PASSWORD);
        transfers.owner(second, OWNER);
        card = transfers.issue(customer, CARD, "123", "5566", 3000000, "\u0639\u0644\u06cc");
        Bank.Customer friend = bank.register("09127654321", "1111", "HGFEDCBA87654321");
        otherCard = transfers.issue(friend, OTHER_CARD, "321", "9999", 10000, OWNER);
        phone = new Phone(bank, customer.phone, "356938035643809");
    }

    /** Activates by SMS or GPRS, logs in and updates the account list: the main screen. */
    MainActivity start(boolean bySms) {
        phone.activate(customer, bySms);
        main = phone.login(customer);
        phone.updateAccounts(main);
        closeMessages();
        return main;
    }

    /**
     * The user closes the message screens still open (their back button), and the system drops
     * their receivers (Phone.leave: Robolectric would let a closed message screen take the
     * confirm broadcasts from the main screen).
     */
    void closeMessages() {
        Set<MessageActivity> open = new HashSet<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof SmsConfirmReceiver
                    && ((SmsConfirmReceiver) wrapper.getBroadcastReceiver()).activity instanceof MessageActivity) {
                open.add((MessageActivity) ((SmsConfirmReceiver) wrapper.getBroadcastReceiver()).activity);
            }
        }
        for (MessageActivity message : open) {
            if (!message.isFinishing()) {
                phone.press(message, "backListener");
            }
            phone.leave(message);
        }
    }

    /** Main, transfers, then the panel's button of that listener: the screen it opens. */
    <T extends Activity> T open(String panelListener, Class<T> screen) {
        phone.press(main, "transferListener");
        TransferPanelActivity panel = phone.next(TransferPanelActivity.class);
        phone.press(panel, panelListener);
        return phone.next(screen);
    }

    /** On the list the screen opened (touching its listener), touches the entry and hands it back. */
    void pick(Activity screen, String listener, String entry) {
        phone.press(screen, listener);
        AccountListActivity list = phone.next(AccountListActivity.class);
        Phone.touch(button(list, entry));
        phone.returnResult(screen, list);
    }

    /** Touches the entry of the list. */
    static void touch(Phone phone, Activity list, String entry) {
        Phone.touch(button(list, entry));
        phone.settle();
    }

    /** The button that shows the text. */
    static Button button(Activity screen, String text) {
        Button found = find(screen.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no " + text + " on " + screen.getClass().getSimpleName() + ": " + Phone.texts(screen));
        }
        return found;
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the dialog's text fields in order, then clicks its button. */
    void answer(AlertDialog dialog, int button, String... fields) {
        List<EditText> inputs = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), inputs);
        for (int i = 0; i < fields.length; i++) {
            inputs.get(i).setText(fields[i]);
        }
        dialog.getButton(button).performClick();
        phone.settle();
    }

    private static void collect(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }

    /**
     * Main, transfers, account transfer: the first account to the destination picked from the
     * list (or typed), the amount and the password sent; the confirm screen of the bank's quote.
     */
    TransferConfirmActivity accountQuote(String destination, boolean picked, String amount) {
        TransferActivity form = open("mellatListener", TransferActivity.class);
        pick(form, "searchTouchListener", FIRST);
        if (picked) {
            pick(form, "searchButtonTouchListener", destination);
        } else {
            Phone.type(form, "inputs", 1, destination);
        }
        Phone.type(form, "inputs", 2, amount);
        Phone.type(form, "inputs", 3, PASSWORD);
        phone.press(form, "sendTouchListener");
        phone.next(ProgressDialogActivity.class);
        return phone.next(TransferConfirmActivity.class);
    }

    /**
     * Main, transfers, card transfer: the card to the other card, 400,000 and the password sent;
     * the confirm screen of the bank's quote.
     */
    TransferConfirmActivity cardQuote() {
        TransferActivity form = open("sahabListener", TransferActivity.class);
        pick(form, "searchTouchListener", CARD);
        Phone.type(form, "inputs", 1, OTHER_CARD);
        Phone.type(form, "inputs", 2, "400000");
        Phone.type(form, "inputs", 3, PASSWORD);
        phone.press(form, "sendTouchListener");
        phone.next(ProgressDialogActivity.class);
        return phone.next(TransferConfirmActivity.class);
    }

    /**
     * The Paya form filled in: source (the first account), the IBAN (then the date field, where
     * the bank lookup starts), the date, amount and payment id.
     */
    PayaTransferActivity payaForm(String iban, String date) {
        PayaTransferActivity form = payaForm();
        pick(form, "searchTouchListener", FIRST);
        typeIban(form, iban);
        form.dateAmountFields[0].requestFocus();
        phone.run(500);
        form.dateAmountFields[0].setText(date);
        form.dateAmountFields[1].setText("2300000");
        form.accountFields[1].setText("778899");
        return form;
    }

    /** The Paya form sent: the confirm screen of the bank's quote. */
    PayaTaransferConfrimActivity payaQuote(String iban) {
        phone.press(payaForm(iban, ClientUtils.getCurrentShamsiDate().substring(0, 6)), "sendTouchListener");
        phone.next(ProgressDialogActivity.class);
        return phone.next(PayaTaransferConfrimActivity.class);
    }

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Main, transfers, Paya (the Paya panel), then its Paya button: the Paya form. */
    PayaTransferActivity payaForm() {
        PayaPanelActivity panel = open("payaListener", PayaPanelActivity.class);
        phone.press(panel, "accountListListener");
        return phone.next(PayaTransferActivity.class);
    }

    /** Types the 24 digits of an IBAN into the form's seven fields, as the user fills them in turn. */
    static void typeIban(PayaTransferActivity form, String iban) {
        int[] cuts = {0, 2, 6, 10, 14, 18, 22, 24};
        for (int i = 0; i < 7; i++) {
            EditText field = i < 4 ? form.ibanPrefixFields[i] : form.ibanSuffixFields[i - 4];
            field.requestFocus();
            field.setText(iban.substring(Math.min(cuts[i], iban.length()), Math.min(cuts[i + 1], iban.length())));
        }
    }

    /** The commands the bank served for the customer, newest last. */
    List<String> journal() {
        return customer.journal;
    }

    @Override
    public void close() {
        phone.close();
    }
}

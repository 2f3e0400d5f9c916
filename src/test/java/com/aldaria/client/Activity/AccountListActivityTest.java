package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account list of the balance (Main's first button) from the program's launcher screen:
 * without stored accounts the program asks to update them in Settings; after Settings' update
 * the bank's accounts show in groups by type, each under its separator (type 3 is not drawn), and
 * the balance request carries the type of the account's group.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {

    /** MainActivity's message when no accounts are stored. */
    private static final String NO_ACCOUNTS = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a."
            + "\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f";

    private Bank.Customer customer;
    private Phone phone;
    private MainActivity main;

    @Before
    public void openAccounts() throws Exception {
        Bank bank = new Bank();
        customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
        customer.open(1, "3102030405", 1250000);
        customer.open(2, "3203040506", 830000);
        customer.open(1, "3102030499", 40000);
        customer.open(3, "3302030405", 90000);
        customer.open(4, "3402030405", 2600000);
        phone = new Phone(bank, customer.phone, "356938035643809");
        phone.activate(customer, true);
        main = phone.login(customer);
    }

    @After
    public void hangUp() {
        phone.close();
    }

    @Test
    public void balanceWithNoAccountsStoredAsksToUpdateThemInSettings() {
        phone.press(main, "balanceListener");
        List<String> shown = Phone.texts(phone.next(MessageActivity.class));
        assertTrue(shown.toString(), shown.contains(PersianTextShaper.shapeText(PersianTextShaper.shapeText(NO_ACCOUNTS))));
    }

    @Test
    public void updatedAccountsShowGroupedByTypeUnderTheirSeparators() {
        phone.updateAccounts(main);
        assertEquals(Arrays.asList("seperator_jam", "1:3102030405", "1:3102030499", "seperator_gharz", "2:3203040506",
                "seperator_kootah", "4:3402030405"),
                groups(openList()));
    }

    @Test
    public void aLaterUpdateReplacesTheStoredAccounts() {
        phone.updateAccounts(main);
        customer.accounts.remove("3102030499");
        customer.open(2, "3203040577", 5000);
        phone.updateAccounts(main);
        assertEquals(Arrays.asList("seperator_jam", "1:3102030405", "seperator_gharz", "2:3203040506", "2:3203040577",
                "seperator_kootah", "4:3402030405"),
                groups(openList()));
    }

    @Test
    public void aShortTermDepositGetsItsOwnBalance() {
        phone.updateAccounts(main);
        AccountListActivity list = openList();
        Phone.touch(button(list.getWindow().getDecorView(), "3402030405"));
        phone.next(ProgressDialogActivity.class);
        List<String> receipt = Phone.texts(phone.openAnswer(main, BalanceActivity.class));
        assertTrue(receipt.toString(), receipt.contains("2,600,000"));
    }

    private AccountListActivity openList() {
        phone.press(main, "balanceListener");
        return phone.next(AccountListActivity.class);
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list as drawn, in order: each separator's image, each account button's group id and text. */
    private static List<String> groups(AccountListActivity list) {
        List<String> out = new ArrayList<>();
        collect(list, list.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(AccountListActivity list, View view, List<String> out) {
        if (view instanceof ImageView && view.getBackground() != null) {
            int id = shadowOf(view.getBackground()).getCreatedFromResId();
            out.add(list.getResources().getResourceEntryName(id));
        } else if (view instanceof Button && ((Button) view).getText().length() > 0) {
            out.add(view.getId() + ":" + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(list, ((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

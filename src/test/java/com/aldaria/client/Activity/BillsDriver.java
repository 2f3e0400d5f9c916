package com.aldaria.client.Activity;

import android.app.Activity;

import bank.Bank;
import bank.Phone;

import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.dto.SessionHolder;

/**
 * Shared driving code of the bill and facility tests: a customer with an account at the bank
 * stand-in, the program activated and logged in with its account list updated, the pickers, the
 * messages the screens' own checks show.
 */
final class BillsDriver implements AutoCloseable {

    static final String ACCOUNT = "0102030405";

    final Bank bank = new Bank();
    final Bank.Customer customer = bank.register("09121234567", "4321", "ABCDEFGH12345678");
    final Bank.Account account = customer.open(1, ACCOUNT, 5000000);
    final Phone phone;
    MainActivity main;

    BillsDriver() throws Exception {
        phone = new Phone(bank, customer.phone, "356938035643809");
        // A fresh process: the facility numbers the last one loaded into memory go with it.
        SessionHolder.setItems(null);
        DisplayConfig.setLabels(null);
        DisplayConfig.setEnabled(false);
        AccountListActivity.resumeRefresh = true;
    }

    /** Activation (SMS or GPRS), login, account update: the main screen. */
    MainActivity start(boolean bySms) {
        phone.leave(phone.activate(customer, bySms));
        main = phone.login(customer);
        phone.updateAccounts(main);
        return main;
    }

    /** Main, bills and facilities: the menu. */
    BillFacilitiesActivity menu() {
        phone.press(main, "billFacilitiesListener");
        return phone.next(BillFacilitiesActivity.class);
    }

    /** Bills and facilities, update facilities (0x34): the bank's answer from the archive. */
    MessageActivity updateFacilities(BillFacilitiesActivity menu) {
        phone.press(menu, "facilityUpdateListener");
        phone.next(ProgressDialogActivity.class);
        return phone.openAnswer(menu, MessageActivity.class);
    }

    /** Runs the program until the bank served the command and its answer is in the archive. */
    void served(int command) {
        phone.await(() -> last().equals(String.valueOf(command)));
        phone.run(300);
    }

    /** Touches the picker's first entry and hands its result back to the caller. */
    void pick(Activity caller, Class<? extends Activity> picker, String listener) {
        Activity list = phone.next(picker);
        phone.press(list, listener);
        phone.returnResult(caller, list);
    }

    String last() {
        return customer.journal.get(customer.journal.size() - 1);
    }

    @Override
    public void close() {
        phone.close();
    }
}

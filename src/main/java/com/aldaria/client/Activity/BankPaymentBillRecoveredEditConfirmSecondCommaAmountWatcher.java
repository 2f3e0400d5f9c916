package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups field 6 into thousands, for example 1234567 becomes 1,234,567. Runs after the change and
 * keeps the result in formattedAmount.
 */
final class BankPaymentBillRecoveredEditConfirmSecondCommaAmountWatcher implements TextWatcher {

    final BankPaymentBillRecoveredEditConfirmSecondActivity activity;

    private String lastText;
    String formattedAmount;

    BankPaymentBillRecoveredEditConfirmSecondCommaAmountWatcher(BankPaymentBillRecoveredEditConfirmSecondActivity activity) {
        this.activity = activity;
        lastText = "";
        formattedAmount = "";
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Always false, because lastText is never updated, so the field is reformatted on every
        // change.
        if (!s.toString().equals(lastText)) {

            activity.inputFields[6].removeTextChangedListener(this);

            // Keeping only digits means input with letters or old commas never throws here.
            formattedAmount = s.toString().replaceAll("[^\\d]", "");

            StringBuilder amountBuilder = new StringBuilder(formattedAmount);
            // Inserting from the right leaves the smaller indices valid. The > 0 test stops a
            // leading comma when the length is a multiple of three, for example 123456 becomes
            // 123,456.
            for(int k = 1; k <= (formattedAmount.length() / 3); k++)
                if(formattedAmount.length() - (k * 3) > 0)
                    amountBuilder = amountBuilder.insert(formattedAmount.length() - (k * 3), ',');

            formattedAmount = amountBuilder.toString();

            activity.inputFields[6].setText(formattedAmount);
            activity.inputFields[6].setSelection(formattedAmount.length());
            activity.inputFields[6].addTextChangedListener(this);
        }
    }
}

package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * Formats field 5 as slash-separated pairs of digits, for example 140203 becomes 14/02/03, and
 * caps the shown text at eight characters.
 */
final class BankPaymentBillRecoveredEditConfirmSecondSlashAmountWatcher implements TextWatcher {

    final BankPaymentBillRecoveredEditConfirmSecondActivity activity;

    private String lastText;

    BankPaymentBillRecoveredEditConfirmSecondSlashAmountWatcher(BankPaymentBillRecoveredEditConfirmSecondActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Skips the text this watcher wrote itself. Without this check, setText would format the
        // field again on every change.
        if (!s.toString().equals(lastText)) {

            // Detached while setText runs so the change does not re-enter this method.
            activity.inputFields[5].removeTextChangedListener(this);

            String str = s.toString().replaceAll("[/]", "");

            if (str.trim().length() > 0) {

                // Throws NumberFormatException on any character other than digits and slashes,
                // since only slashes are stripped.
                double value = Double.parseDouble(str);

                DecimalFormat formatter = new DecimalFormat("##,##,##");
                String digits = str.length() <= 6 ? str : str.substring(0, 6);
                lastText = digits.replaceAll("(\\d{2})(?=\\d)", "$1,");

                String formatted = lastText.replaceAll("[,]", "/");

                // Eight characters is three pairs plus two slashes; longer output is cut there.
                activity.inputFields[5].setText(formatted.length() <= 8 ? formatted : formatted.substring(0, 8));

                activity.inputFields[5].setSelection(formatted.length() <= 8 ? formatted.length() : 8);
            }

            // Reattached even when the field is empty, so the next keystroke is still formatted.
            activity.inputFields[5].addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

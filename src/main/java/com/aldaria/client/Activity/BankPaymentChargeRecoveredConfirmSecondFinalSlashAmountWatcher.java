package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * Formats editTexts[0] as slash-separated digit pairs, for example 140203 becomes 14/02/03. Unlike
 * the edit screen, the length is not capped.
 */
final class BankPaymentChargeRecoveredConfirmSecondFinalSlashAmountWatcher implements TextWatcher {

    final BankPaymentChargeRecoveredConfirmSecondFinalActivity activity;

    private String lastText;

    BankPaymentChargeRecoveredConfirmSecondFinalSlashAmountWatcher(BankPaymentChargeRecoveredConfirmSecondFinalActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Ignores the text this watcher set itself, so formatting does not loop.
        if (!s.toString().equals(lastText)) {

            activity.editTexts[0].removeTextChangedListener(this);


            String str2 = s.toString().replaceAll("[/]", "");

            if (str2.trim().length() > 0) {

                // Throws NumberFormatException on characters other than digits and slashes.
                double value = Double.parseDouble(str2);

                DecimalFormat formatter = new DecimalFormat("##,##,##");
                formatter.setMinimumIntegerDigits(str2.length());
                lastText = formatter.format(value);

                String formatted = lastText.replaceAll("[,]", "/");

                activity.editTexts[0].setText(formatted);
                activity.editTexts[0].setSelection(formatted.length());
            }



            // Reattached on every pass, including an empty field, so later edits are still
            // formatted.
            activity.editTexts[0].addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups editTexts[1] into thousands, for example 5000000 becomes 5,000,000.
 */
final class BankPaymentChargeRecoveredConfirmSecondFinalCommaAmountWatcher implements TextWatcher {

    final BankPaymentChargeRecoveredConfirmSecondFinalActivity activity;

    private String lastText;

    BankPaymentChargeRecoveredConfirmSecondFinalCommaAmountWatcher(BankPaymentChargeRecoveredConfirmSecondFinalActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Matches only text this watcher wrote itself, which stops a formatting loop.
        if (!s.toString().equals(lastText)) {

            // Detached so the setText below does not call back into this method.
            activity.editTexts[1].removeTextChangedListener(this);


            // region :: Amount

            String str = s.toString().replaceAll("[,]", "");

            if (str.trim().length() > 0) {

                // Throws NumberFormatException on non-digit input other than commas. The pattern
                // has no decimals, so a fraction is rounded.
                double value = Double.parseDouble(str);

                DecimalFormat formatter = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US));
                lastText = formatter.format(value);

                activity.editTexts[1].setText(lastText);
                activity.editTexts[1].setSelection(lastText.length());
            }

            // endregion



            activity.editTexts[1].addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups inputs[0] into thousands, for example 7500 becomes 7,500.
 */
final class BankPaymentChargeRecoveredConfrimSecondCommaAmountWatcher implements TextWatcher {

    final BankPaymentChargeRecoveredConfrimSecondActivity activity;

    private String lastText;

    BankPaymentChargeRecoveredConfrimSecondCommaAmountWatcher(BankPaymentChargeRecoveredConfrimSecondActivity activity) {

        this.activity = activity;
        lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Skips the watcher's own output so setText does not loop.
        if (!s.toString().equals(lastText)) {

            activity.inputs[0].removeTextChangedListener(this);


            // region :: Amount

            String str = s.toString().replaceAll("[,]", "");

            if (str.trim().length() > 0) {

                // Throws NumberFormatException on non-digit text other than commas.
                double value = Double.parseDouble(str);

                DecimalFormat formatter = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US));
                lastText = formatter.format(value);

                activity.inputs[0].setText(lastText);
                activity.inputs[0].setSelection(lastText.length());
            }

            // endregion



            activity.inputs[0].addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

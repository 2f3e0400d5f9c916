package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * Groups editTexts[0] into thousands, for example 25000 becomes 25,000.
 */
final class BankPaymentChargeRecoveredConfirmSecondFinalAmountCommaWatcher implements TextWatcher {

    final BankPaymentChargeRecoveredConfirmSecondFinalActivity activity;

    private String lastText;

    BankPaymentChargeRecoveredConfirmSecondFinalAmountCommaWatcher(BankPaymentChargeRecoveredConfirmSecondFinalActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Skips text this watcher produced, which stops setText from retriggering the formatting.
        if (!s.toString().equals(lastText)) {

            activity.editTexts[0].removeTextChangedListener(this);


            // region :: Amount

            String str = s.toString().replaceAll("[,]", "");

            if (str.trim().length() > 0) {

                // Throws NumberFormatException on non-numeric text other than commas.
                double value = Double.parseDouble(str);

                DecimalFormat formatter = new DecimalFormat("###,###,###");
                lastText = formatter.format(value);

                activity.editTexts[0].setText(lastText);
                activity.editTexts[0].setSelection(lastText.length());
            }

            // endregion



            activity.editTexts[0].addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

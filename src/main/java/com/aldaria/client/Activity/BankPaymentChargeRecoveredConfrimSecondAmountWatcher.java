package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups amounts into thousands. When isPermanent is set it formats inputs[2], otherwise
 * inputs[1], for example 12000 becomes 12,000.
 */
final class BankPaymentChargeRecoveredConfrimSecondAmountWatcher implements TextWatcher {

    final BankPaymentChargeRecoveredConfrimSecondActivity activity;

    private String lastText;

    BankPaymentChargeRecoveredConfrimSecondAmountWatcher(BankPaymentChargeRecoveredConfrimSecondActivity activity) {

        this.activity = activity;
        lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // isPermanent is read on every change, so flipping it switches the target field at once.
        if (!activity.isPermanent) {

            // Matches only the watcher's own output, which stops a formatting loop.
            if (!s.toString().equals(lastText)) {

                activity.inputs[1].removeTextChangedListener(this);


                // region :: Amount

                String str = s.toString().replaceAll("[,]", "");

                if (str.trim().length() > 0) {

                    // Throws NumberFormatException on characters other than digits and commas.
                    double value = Double.parseDouble(str);

                    DecimalFormat formatter = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US));
                    lastText = formatter.format(value);

                    activity.inputs[1].setText(lastText);
                    activity.inputs[1].setSelection(lastText.length());
                }

                // endregion



                activity.inputs[1].addTextChangedListener(this);
            }
        }

        else {

            // Uses the same lastText as the other branch, so the loop guard holds only for
            // whichever field was formatted last.
            if (!s.toString().equals(lastText)) {

                activity.inputs[2].removeTextChangedListener(this);


                // region :: Amount

                String str = s.toString().replaceAll("[,]", "");

                if (str.trim().length() > 0) {

                    double value = Double.parseDouble(str);

                    DecimalFormat formatter = new DecimalFormat("###,###,###", new DecimalFormatSymbols(Locale.US));
                    lastText = formatter.format(value);

                    activity.inputs[2].setText(lastText);
                    activity.inputs[2].setSelection(lastText.length());
                }

                // endregion



                activity.inputs[2].addTextChangedListener(this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

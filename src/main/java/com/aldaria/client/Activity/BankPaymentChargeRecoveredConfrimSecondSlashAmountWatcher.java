package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Slash-pair formatter, for example 140203 becomes 14/02/03. When isPermanent is set it targets
 * inputs[1], otherwise inputs[0].
 */
final class BankPaymentChargeRecoveredConfrimSecondSlashAmountWatcher implements TextWatcher {

    final BankPaymentChargeRecoveredConfrimSecondActivity activity;

    private String lastText;

    BankPaymentChargeRecoveredConfrimSecondSlashAmountWatcher(BankPaymentChargeRecoveredConfrimSecondActivity activity) {

        this.activity = activity;
        lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The branch is chosen on every change, so which field is formatted follows isPermanent as
        // it is now.
        if (!activity.isPermanent) {

            if (!s.toString().equals(lastText)) {

                // Detached while setText runs so the write does not re-enter this method.
                activity.inputs[0].removeTextChangedListener(this);


                String str2 = s.toString().replaceAll("[/]", "");

                if (str2.trim().length() > 0) {

                    // Throws NumberFormatException on characters other than digits and slashes.
                    double value = Double.parseDouble(str2);

                    DecimalFormat formatter = new DecimalFormat("##,##,##", new DecimalFormatSymbols(Locale.US));
                    formatter.setMinimumIntegerDigits(str2.length());
                    lastText = formatter.format(value);

                    String formatted = lastText.replaceAll("[,]", "/");

                    activity.inputs[0].setText(formatted);
                    activity.inputs[0].setSelection(formatted.length());
                }



                activity.inputs[0].addTextChangedListener(this);
            }
        }

        else {

            // Uses the same lastText as the other branch. The guard matches only the text this
            // watcher wrote last.
            if (!s.toString().equals(lastText)) {

                activity.inputs[1].removeTextChangedListener(this);


                String str2 = s.toString().replaceAll("[/]", "");

                if (str2.trim().length() > 0) {

                    double value = Double.parseDouble(str2);

                    DecimalFormat formatter = new DecimalFormat("##,##,##", new DecimalFormatSymbols(Locale.US));
                    formatter.setMinimumIntegerDigits(str2.length());
                    lastText = formatter.format(value);

                    String formatted = lastText.replaceAll("[,]", "/");

                    activity.inputs[1].setText(formatted);
                    activity.inputs[1].setSelection(formatted.length());
                }



                activity.inputs[1].addTextChangedListener(this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

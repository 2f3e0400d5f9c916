package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * Formats accountFields[3] as slash-separated pairs of digits, at most 8 characters long.
 */
final class AcceptChequeDateTextWatcher implements TextWatcher {
    final AcceptChequeConfirmActivity activity;
    private String lastText;

    AcceptChequeDateTextWatcher(AcceptChequeConfirmActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (!text.toString().equals(lastText)) {
            // Detached so that setText does not call this watcher again.
            activity.accountFields[3].removeTextChangedListener(this);

            String str = text.toString().replaceAll("[/]", "");

            // Blank input is skipped, since parseDouble would throw on it.
            if (str.trim().length() > 0) {
                double number = Double.parseDouble(str);

                // The pattern groups by two, so 14020512 formats as "14,02,05,12". The commas then
                // become slashes.
                DecimalFormat df = new DecimalFormat("##,##,##");

                lastText = df.format(number);

                String result = lastText.replaceAll("[,]", "/");

                String display = "";

                // Output is cut to 8 characters. Example: "14/02/05/12" shows as "14/02/05".
                if (result.length() <= 8) {
                    display = result;
                }
                else {
                    display = result.substring(0, 8);
                }

                activity.accountFields[3].setText(display);
                activity.accountFields[3].setSelection(display.length());
            }

            activity.accountFields[3].addTextChangedListener(this);
        }
    }
}

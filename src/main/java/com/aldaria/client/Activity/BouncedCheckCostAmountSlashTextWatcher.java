/*
 * Splits the text in entryFields[3] of the bounced check cost screen into two-character groups
 * separated by slashes, counted from the right. afterTextChanged hands each edit to format, which
 * removes the old slashes, reinserts them and writes the text back with the cursor at the end
 * while detached.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BouncedCheckCostAmountSlashTextWatcher implements TextWatcher {
    String formattedText;
    final BouncedCheckCostActivity activity;
    private String lastText;

    BouncedCheckCostAmountSlashTextWatcher(BouncedCheckCostActivity activity) {
        this.activity = activity;
        lastText = "";
        formattedText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        format(editable);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    private void format(CharSequence text) {
        if (!text.toString().equals(lastText)) {
            activity.entryFields[3].removeTextChangedListener(this);

            // Only slashes are stripped, so other characters remain and are counted in the pairs.
            formattedText = text.toString().replaceAll("[/]", "");

            StringBuilder builder = new StringBuilder(formattedText);

            int len = formattedText.length();

            // For "12345", len is 5: i=1 inserts at 3, giving "123/45", and i=2 inserts at 1,
            // giving "1/23/45".
            for (int i = 1; i <= len / 2; i++) {
                if (len - i * 2 > 0) {
                    builder = builder.insert(len - i * 2, '/');
                }
            }

            formattedText = builder.toString();

            activity.entryFields[3].setText(formattedText);
            activity.entryFields[3].setSelection(formattedText.length());

            // Re-attached only after it was detached above.
            activity.entryFields[3].addTextChangedListener(this);
        }
    }
}

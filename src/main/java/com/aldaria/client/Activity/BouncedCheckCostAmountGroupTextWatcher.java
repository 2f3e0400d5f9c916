/*
 * Regroups the amount in entryFields[4] of the bounced check cost screen with commas in threes
 * after every edit. Non-digits are stripped, commas are inserted from the right, and the text is
 * written back with the cursor at the end while this watcher is detached.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BouncedCheckCostAmountGroupTextWatcher implements TextWatcher {
    String formattedText;
    final BouncedCheckCostActivity activity;
    /**
     * This field is private and left empty, so the guard only skips empty text.
     */
    private String lastText;

    BouncedCheckCostAmountGroupTextWatcher(BouncedCheckCostActivity activity) {
        this.activity = activity;
        lastText = "";
        formattedText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!editable.toString().equals(lastText)) {
            // Detaching before setText stops the rewrite from calling this method again.
            activity.entryFields[4].removeTextChangedListener(this);

            formattedText = editable.toString().replaceAll("[^\\d]", "");

            StringBuilder builder = new StringBuilder(formattedText);

            int len = formattedText.length();

            // For "9876543210", len is 10, so commas go in at 7, 4 and 1, giving "9,876,543,210".
            for (int i = 1; i <= len / 3; i++) {
                if (len - i * 3 > 0) {
                    builder = builder.insert(len - i * 3, ',');
                }
            }

            formattedText = builder.toString();

            activity.entryFields[4].setText(formattedText);
            activity.entryFields[4].setSelection(formattedText.length());

            // Re-attached only after it was detached above.
            activity.entryFields[4].addTextChangedListener(this);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {

    }
}

/*
 * Splits the text in textViews[3] into two-character groups separated by slashes, counted from the
 * right, each time the text changes. The work is done in onTextChanged, with the watcher detached
 * before setText so the rewrite does not call it again.
 */
package com.aldaria.client.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BlockChequeAmountSlashTextWatcher implements TextWatcher {
    String formattedText;
    final BlockChequeAmountConfirmationActivity activity;
    /**
     * This field is private and never reassigned, so only empty text skips the regrouping.
     */
    private String lastText;

    BlockChequeAmountSlashTextWatcher(BlockChequeAmountConfirmationActivity activity) {
        this.activity = activity;
        lastText = "";
        formattedText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {

        if (!text.toString().equals(lastText)) {
            activity.textViews[3].removeTextChangedListener(this);

            // Only slashes are removed, so any other character stays in the text and counts toward
            // the pairs.
            formattedText = text.toString().replaceAll("[/]", "");

            StringBuilder builder = new StringBuilder(formattedText);

            int len = formattedText.length();

            // For "123456": i=1 inserts at 4, giving "1234/56"; i=2 inserts at 2, giving
            // "12/34/56"; i=3 reaches index 0 and is skipped.
            for (int i = 1; i <= len / 2; i++) {
                if (len - i * 2 > 0) {
                    builder = builder.insert(len - i * 2, '/');
                }
            }

            formattedText = builder.toString();

            activity.textViews[3].setText(formattedText);

            // Re-attached only after it was detached above.
            activity.textViews[3].addTextChangedListener(this);
        }
    }
}

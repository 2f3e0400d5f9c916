/*
 * Hides the soft keyboard whenever the view this listener is attached to is touched, using the
 * BankPaymentReportActivity only to reach the input method service.
 */
package com.aldaria.client.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BankPaymentReportTouchListener implements View.OnTouchListener {
    final BankPaymentReportActivity activity;

    BankPaymentReportTouchListener(BankPaymentReportActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent me) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs for every action, moves included, and HIDE_NOT_ALWAYS leaves open a keyboard that
        // was shown with SHOW_FORCED. Returning false lets the view handle the touch as usual.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return false;
    }
}

/*
 * Starts an autofocus pass on the activity's camera with autoFocusCB, but only while
 * activity.initialized is true; otherwise it does nothing.
 */
package com.aldaria.client.Activity;

final class BillPaymentAutoFocusRunnable implements Runnable {
    final BillPaymentActivity activity;

    BillPaymentAutoFocusRunnable(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.initialized) {
            activity.camera.autoFocus(activity.autoFocusCB);
        }
    }

}

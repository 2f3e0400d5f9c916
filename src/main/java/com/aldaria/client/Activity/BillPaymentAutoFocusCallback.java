/*
 * Posts the activity's cameraTask on its handler 1000 ms after each autofocus attempt finishes,
 * whether or not focus succeeded.
 */
package com.aldaria.client.Activity;

import android.hardware.Camera;

final class BillPaymentAutoFocusCallback implements Camera.AutoFocusCallback {
    final BillPaymentActivity activity;

    BillPaymentAutoFocusCallback(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        activity.handler.postDelayed(activity.cameraTask, 1000);
    }
}

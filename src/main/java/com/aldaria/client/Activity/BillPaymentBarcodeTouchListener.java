/*
 * Handles the barcode button by raw touch. The pressed image shows while the finger is down; on
 * release the normal image returns and openBarcodeScanner is called with the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class BillPaymentBarcodeTouchListener implements View.OnTouchListener {
    final BillPaymentActivity activity;

    BillPaymentBarcodeTouchListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // ACTION_CANCEL restores the released image.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_barcode_down));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_barcode_up));
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_barcode_up));
                BillPaymentActivity.openBarcodeScanner(activity);
                break;
            }
        }
        // True is returned for every action so the button receives the full gesture up to
        // ACTION_UP.
        return true;
    }
}

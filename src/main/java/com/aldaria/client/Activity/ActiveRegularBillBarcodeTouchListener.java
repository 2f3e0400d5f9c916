/*
 * Swaps the barcode button's background between pressed and released artwork as a touch gesture
 * runs, and asks the owning bill screen to open the barcode scanner when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class ActiveRegularBillBarcodeTouchListener implements View.OnTouchListener {
    final ActiveRegularBillActivity activity;

    ActiveRegularBillBarcodeTouchListener(ActiveRegularBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Every action returns true, so the view's own click handling never runs; ACTION_MOVE and
        // other actions fall to the default and leave the current artwork in place.
        switch (event.getAction()) {
            default:
                return true;
            case android.view.MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_barcode_up));
                return true;
            case android.view.MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_barcode_down));
                return true;

            case android.view.MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_barcode_up));
                // Opens the activity's barcode scanner.
                activity.openBarcodeScanner();
                return true;

        }
    }
}

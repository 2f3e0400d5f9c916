package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.aldaria.client.R;

/**
 * On press shows the pressed search image; on release restores it and calls search().
 */
final class AcceptChequeConfirmSearchListener implements View.OnTouchListener {

    final AcceptChequeConfirmActivity activity;

    AcceptChequeConfirmSearchListener(AcceptChequeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
                break;

            case MotionEvent.ACTION_CANCEL:
view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
break;
            case MotionEvent.ACTION_UP:

                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                AcceptChequeConfirmActivity.openAccountList(activity);
                break;
        }

        // Consumes every event, so this view's click listeners never fire.
        return true;
    }
}

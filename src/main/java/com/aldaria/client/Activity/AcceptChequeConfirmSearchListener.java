package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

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

                ((Button)view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_down));
                break;

            case MotionEvent.ACTION_CANCEL:
((Button)view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
break;
            case MotionEvent.ACTION_UP:

                ((Button)view).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_search_up));
                AcceptChequeConfirmActivity.openAccountList(activity);
                break;
        }

        // Consumes every event, so this view's click listeners never fire.
        return true;
    }
}

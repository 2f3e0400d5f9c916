/*
 * Resets the check icon's background to checkicon when a touch on it ends or is cancelled, and
 * calls nothing on the activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaTransferCheckTouchListener implements View.OnTouchListener {



	final PayaTransferActivity activity;

        PayaTransferCheckTouchListener(PayaTransferActivity activity) {
                this.activity = activity;
        }

        @Override
        public boolean onTouch(View paramView, MotionEvent event) {
                switch(event.getAction())
				{
				case MotionEvent.ACTION_CANCEL:
					paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.checkicon));
					break;
				case MotionEvent.ACTION_UP:
					paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.checkicon));
					    
					break;
				}
                // Down and move pass through the switch unchanged, and returning true keeps the
                // view's own click handling from running.
                return true;

        }
}

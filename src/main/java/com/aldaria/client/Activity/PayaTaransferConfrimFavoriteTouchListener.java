/*
 * Drives the add-to-favorites button on the Paya transfer confirm screen, showing
 * addfavorites_down while the finger is down and addtofavorites_up on move, cancel or lift, and
 * calling addToFavorites on the confirm activity when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaTaransferConfrimFavoriteTouchListener implements View.OnTouchListener {

        final PayaTaransferConfrimActivity activity;

        PayaTaransferConfrimFavoriteTouchListener(PayaTaransferConfrimActivity activity) {
                this.activity = activity;
               
        }

        @Override
        public boolean onTouch(View paramView, MotionEvent event) {


                // Every action returns true, including ACTION_CANCEL, which restores the released
                // artwork.
                switch (event.getAction()) {
                        default:
                                return true;
                        case MotionEvent.ACTION_DOWN:
                                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(
					 R.drawable.addfavorites_down));
				return true;
                                
                        // Any move, even one that stays inside the button, switches back to the
                        // released artwork, so the pressed look lasts only until the finger first
                        // moves.
                        case MotionEvent.ACTION_MOVE:
				paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(
					 R.drawable.addtofavorites_up));
				return true;
                        case MotionEvent.ACTION_CANCEL:
                                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(
					 R.drawable.addtofavorites_up));
                                return true;
                        case MotionEvent.ACTION_UP:
                                paramView.setBackgroundDrawable(this.activity.getResources().getDrawable(
					 R.drawable.addtofavorites_up));
                                
                                // Runs on lift even after a move has restored the released
                                // artwork, so a drag that ends anywhere still adds to favorites.
                                activity.addToFavorites();
				
				return true;
                }


        }
}

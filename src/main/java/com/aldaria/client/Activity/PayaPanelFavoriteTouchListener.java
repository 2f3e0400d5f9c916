/*
 * Handles the favorites button on the Paya panel, showing list_favorite_down while the finger is
 * down and list_favorite_up on cancel or lift, and calling openFavorites on the panel activity
 * when the finger lifts.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaPanelFavoriteTouchListener implements View.OnTouchListener {
    final PayaPanelActivity activity;

    PayaPanelFavoriteTouchListener(PayaPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        // Unmatched actions are consumed by the final return. A cancelled gesture restores
        // the released artwork.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_favorite_down));
                return true;

            case MotionEvent.ACTION_CANCEL:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_favorite_up));
                return true;
            case MotionEvent.ACTION_UP:
                paramView.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.list_favorite_up));
                // Runs on every lift, wherever the finger ends, since the event position is never
                // tested.
                this.activity.openFavorites();
                return true;
        }
        return true;

    }
}

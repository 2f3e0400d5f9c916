/*
 * Handles the favorites button on the Paya transfer form, showing favorites_down while pressed and
 * favorites_up on cancel or lift, and on lift calling the static
 * PayaTransferActivity.showFavoriteShebas with this listener's activity.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class PayaTransferFavoritesTouchListener implements View.OnTouchListener {

	final PayaTransferActivity activity;

	PayaTransferFavoritesTouchListener(PayaTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent event) {

		switch (event.getAction()) {
		default:
			return true;

		case MotionEvent.ACTION_DOWN:
			paramView.setBackgroundDrawable(this.activity
					.getResources().getDrawable(R.drawable.favorites_down));
			return true;

		case MotionEvent.ACTION_CANCEL:
			paramView.setBackgroundDrawable(this.activity
					.getResources().getDrawable(R.drawable.favorites_up));
			return true;
		case MotionEvent.ACTION_UP:
			paramView.setBackgroundDrawable(this.activity
					.getResources().getDrawable(R.drawable.favorites_up));
			
			// Reached only on ACTION_UP, after the artwork reset; cancel never shows the list.
			PayaTransferActivity.showFavoriteShebas(activity);
			
			return true;

		}

	}
}

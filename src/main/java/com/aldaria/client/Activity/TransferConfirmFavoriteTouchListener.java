/*
 * Touch handler for the add-to-favorites button of TransferConfirmActivity. Press shows the down
 * image. Cancel, move and release show the up image. Release also adds the favorite and disables
 * the button.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class TransferConfirmFavoriteTouchListener implements View.OnTouchListener {

	final TransferConfirmActivity activity;
	
	TransferConfirmFavoriteTouchListener(TransferConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addfavorites_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addtofavorites_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addtofavorites_up));
			TransferConfirmActivity.addToFavorites(activity);
			((Button)v).setEnabled(false);
			// This break stops release from falling through into the move case.
			break;
		// Any move, even one inside the button, drops the pressed image, so the down image shows
		// only until the finger moves.
		case MotionEvent.ACTION_MOVE:
			v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.addtofavorites_up));
		}
		return true;
	}
}

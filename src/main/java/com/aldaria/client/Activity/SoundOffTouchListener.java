/*
 * Handles the button showing the sound-off drawables: on release it calls turnSoundOn and passes
 * it the touched view, so pressing the off-state button switches sound on.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SoundOffTouchListener implements View.OnTouchListener {
	final BaseActivity activity;

	SoundOffTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_soundoff_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_soundoff_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_soundoff_up));
			BaseActivity.turnSoundOn(activity, v);
			break;
		}
		// Returning true keeps up and cancel events for this view coming here after the down.
		return true;
	}
}

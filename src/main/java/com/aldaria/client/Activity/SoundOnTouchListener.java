/*
 * Mirror of the sound-off handler: the button showing the sound-on drawables calls turnSoundOff
 * with the touched view when released, and a cancel only restores the released drawable.
 */
package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SoundOnTouchListener implements View.OnTouchListener {
	final BaseActivity activity;

	SoundOnTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_soundon_down));
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_soundon_up));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_soundon_up));
			// Only ACTION_UP toggles sound; a down followed by cancel changes nothing.
			BaseActivity.turnSoundOff(activity, v);
			break;
		}
		return true;
	}
}

package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for favorites button 1: swaps the pressed and released backgrounds, and passes
 * slot number 1 to the activity on release.
 */
final class FavoritesButton1TouchListener implements View.OnTouchListener {
	final FavoritesActivity favoritesActivity;
	FavoritesButton1TouchListener(FavoritesActivity f)
	{
		favoritesActivity=f;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the whole gesture, so the button never gets a normal click
		// callback.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(favoritesActivity.getResources().getDrawable(R.drawable.buttonnumbers_down));

			break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(favoritesActivity.getResources().getDrawable(R.drawable.buttonnumbers_up));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(favoritesActivity.getResources().getDrawable(R.drawable.buttonnumbers_up));
				FavoritesActivity.openAccountList(favoritesActivity, 1);
			break;
		}
		return true;
	}

}

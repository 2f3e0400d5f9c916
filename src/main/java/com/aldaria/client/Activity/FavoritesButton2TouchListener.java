package com.aldaria.client.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for favorites button 2; same as button 1 except that it passes slot number 2 to
 * the activity.
 */
final class FavoritesButton2TouchListener implements View.OnTouchListener {
	final FavoritesActivity favoritesActivity;

	FavoritesButton2TouchListener(FavoritesActivity f)
	{
		favoritesActivity=f;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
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
				FavoritesActivity.openAccountList(favoritesActivity, 2);
			break;
		}
		// Every event is consumed; ACTION_CANCEL restores the released background.
		return true;
	}

}

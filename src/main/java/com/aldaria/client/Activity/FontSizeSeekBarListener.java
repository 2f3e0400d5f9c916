package com.aldaria.client.Activity;

import android.widget.SeekBar;

/**
 * Applies the seek bar value as the size of the sample text only when the user releases the thumb.
 */
final class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final FontActivity activity;
	FontSizeSeekBarListener(FontActivity a)
	{
		activity=a;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// The progress value is used directly as the text size; a progress of 0 gives size 0.
		activity.textViews[0].setTextSize(seekBar.getProgress());
	}

}

/*
 * Focus-change listener that holds a TransferActivity and takes no action when focus changes.
 */
package com.aldaria.client.Activity;

import android.view.View;

final class TransferFocusChangeListener implements View.OnFocusChangeListener {

	final TransferActivity activity;
	
	TransferFocusChangeListener(TransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
	}
}

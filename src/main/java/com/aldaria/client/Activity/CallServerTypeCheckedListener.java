package com.aldaria.client.Activity;

import android.widget.CompoundButton;

/** Handles checked-changed events of compound buttons in configuration panel */
final class CallServerTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Held for callers, though the handler below never reads it.
	 */
	final CallServerTypeActivity activity;

	/** Constructor */
	CallServerTypeCheckedListener(final CallServerTypeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checked changes have no effect here. The new state is read elsewhere, if at all.
	 */
	@Override
	public void onCheckedChanged(
			CompoundButton button, boolean isChecked) {}
}

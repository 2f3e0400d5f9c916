/*
 * Schedules activity.focusRunnable on the activity's handler one second after every autofocus pass
 * ends, whether focus succeeded or not.
 */
package com.aldaria.client.Activity;

import android.hardware.Camera;

final class CameraTestAutoFocusCallback implements Camera.AutoFocusCallback {

	final CameraTestActivity activity;

	/** Constructor */
	CameraTestAutoFocusCallback(final CameraTestActivity activity) {
		this.activity = activity;
	}

	public final void onAutoFocus(
			final boolean success, final Camera camera) {
		activity.handler.postDelayed(activity.focusRunnable, 1000);
	}
}

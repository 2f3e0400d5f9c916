/*
 * Restarts autofocus with activity.autoFocusCallback only while activity.scanning is set; once the
 * flag clears, a pending run does nothing.
 */
package com.aldaria.client.Activity;

final class CameraTestAutoFocusRetryRunnable implements Runnable {

	final CameraTestActivity activity;

	/** Constructor */
	CameraTestAutoFocusRetryRunnable(final CameraTestActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.scanning) {
			activity.camera.autoFocus(activity.autoFocusCallback);
		}
	}
}

/*
 * Restarts the app when SystemDialogMonitor reports a home key press or a recent-apps press,
 * unregistering that monitor before calling restartApp.
 */
package com.aldaria.client.Activity;

import com.aldaria.client.layout.DialogCallback;
import com.aldaria.client.layout.SystemDialogMonitor;

final class HomeWatcherListener implements DialogCallback {
	final BaseActivity activity;
	final SystemDialogMonitor homeWatcher;

	HomeWatcherListener(BaseActivity activity, SystemDialogMonitor homeWatcher) {
		this.activity = activity;
		this.homeWatcher = homeWatcher;
	}

	@Override
	public final void onHomeKey() {
		// Both callbacks behave the same; the printed lines only log to standard output.
		System.out.println("mHomeWatcher = ");
		homeWatcher.unregister();
		activity.restartApp();
	}

	@Override
	public final void onRecentApps() {
		System.out.println("OnHomeLongPressed = ");
		homeWatcher.unregister();
		activity.restartApp();

	}

}

/*
 * Hands any broadcast it is registered for to the screen's onTimeOut, ignoring the intent's action
 * and extras.
 */
package com.aldaria.client.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SessionTimeoutReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	SessionTimeoutReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.onTimeOut();
	}
}

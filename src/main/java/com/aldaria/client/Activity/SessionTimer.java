/*
 * Session countdown for a BaseActivity that calls onTimeOut once started and left to run out,
 * since a cancelled CountDownTimer never reaches onFinish; the per-second ticks do nothing.
 */
package com.aldaria.client.Activity;

import android.os.CountDownTimer;

final class SessionTimer extends CountDownTimer {
	final BaseActivity activity;

	SessionTimer(BaseActivity activity) {
		// ten-minute session, ticking every second
		super(600000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.onTimeOut();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}
}

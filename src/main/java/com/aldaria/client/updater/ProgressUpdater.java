/*
 * Runnable that ApkDownloadTask posts with runOnUiThread; it writes one percent value into the
 * download screen's progress bar and percent label, keeping these view changes on the UI thread.
 */
package com.aldaria.client.updater;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldaria.client.Activity.R;

final class ProgressUpdater implements Runnable {

    final int                percent;
    final DownloaderActivity activity;

    ProgressUpdater(DownloaderActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public final void run() {
        ((ProgressBar) activity.findViewById(R.id.dlProgress)).setProgress(percent);
        ((TextView) activity.findViewById(R.id.dlPercent)).setText(percent + "%");

    }
}

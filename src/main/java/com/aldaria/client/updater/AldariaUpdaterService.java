/*
 * Background service that re-arms a one-hour wake-up alarm aimed at itself and, on every start,
 * runs VersionCheckTask to look for a newer build. The notification fields are filled in by that
 * task, and versionUrl is built once per instance from the update server setting.
 */
package com.aldaria.client.updater;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.aldaria.client.dto.AppSettings;

import java.util.Calendar;

public class AldariaUpdaterService extends Service {
  final Handler       handler       = new Handler();
  String              versionUrl    = AppSettings.getUpdateServer() + "/mobile/jsp/include/version.json";
  private final IBinder binder      = new UpdaterBinder(this);
  Notification        notification;
  NotificationManager notificationManager;

  @Override
  public IBinder onBind(Intent arg0) {
    return binder;
  }

  @Override
  public void onCreate() {
    Log.i("LocalService", "onCreate");

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public int onStartCommand(Intent intent, int startType, int startId) {
    Log.i("LocalService", "Received start id " + startId + ": " + intent);
    // Starts without a schedule extra default to true, including the alarm's own intent, so each
    // alarm firing schedules the next one: a start at 10:00 sets 11:00, which then sets 12:00, and
    // so on.
    boolean setUp = intent.getBooleanExtra("schedule", true);
    if (setUp) {
      Log.i("LocalService", "setAlarm");
      Intent nIntent = new Intent(AldariaUpdaterService.this, AldariaUpdaterService.class);
      // Request code 0 with an identical intent yields the same PendingIntent each time, so
      // AlarmManager.set replaces the pending alarm instead of stacking another.
      PendingIntent nPendingIntent = PendingIntent.getService(AldariaUpdaterService.this, 0, nIntent, 0);
      AlarmManager aManager = (AlarmManager) getSystemService(ALARM_SERVICE);
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(System.currentTimeMillis());
      cal.add(Calendar.HOUR, 1);
      aManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), nPendingIntent);

    }
    new VersionCheckTask(this).execute();
    return START_NOT_STICKY;
  }


}

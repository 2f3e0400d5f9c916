/*
 * Runs on boot. It reads the AppSettings value returned by getLanguage, maps its leading digits to
 * one weekday, and starts AldariaUpdaterService only if today is that weekday; on other days it
 * does nothing. A service started here arms its own hourly alarm, so this weekday gate only
 * decides whether that chain begins at boot.
 */
package com.aldaria.client.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aldaria.client.dto.AppSettings;

import java.util.Calendar;

public class AldariaStartupReceiver extends BroadcastReceiver {
    public AldariaStartupReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AldariaStartupReceiver", "system boot complete");

        // An empty setting gives nothing to classify, so no update check is started at boot.
        if (AppSettings.getLanguage().equals("")) {
            return;
        }

        // the number prefix selects the weekday on which the update check runs
        int schedule;

        // The three-character prefix is tested first, so a value starting with 093 gets schedule 1
        // before any four-character prefix is considered. substring needs at least three
        // characters here and four in the else branch, or it throws
        // StringIndexOutOfBoundsException.
        String operator = String.valueOf(AppSettings.getLanguage()).substring(0, 3);
        if (operator.trim().equals("093")) {
            schedule = 1;
        } else {
            operator = String.valueOf(AppSettings.getLanguage()).substring(0, 4);
            if (operator.trim().equals("0913") || operator.trim().equals("0914")) {
                schedule = 2;
            } else if (operator.trim().equals("0911") || operator.trim().equals("0912")) {
                schedule = 3;
            } else if (operator.trim().equals("0915") || operator.trim().equals("0917")) {
                schedule = 4;
            } else if (operator.trim().equals("0916") || operator.trim().equals("0918")) {
                schedule = 5;
            } else if (operator.trim().equals("0910") || operator.trim().equals("0919")) {
                schedule = 6;
            } else {
                // Any four-character prefix not listed above, such as 0920, falls back to schedule
                // 7.
                schedule = 7;
            }
        }

        System.out.println("schedule3 = " + Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7, matching the schedule values, so
        // only the case equal to schedule can start the service. Example: a value beginning 0912
        // gives 091, which is not 093, then 0912, so schedule is 3 and the service starts only on
        // a Tuesday boot.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                if (schedule == 1) {
                    Intent in = new Intent(context, AldariaUpdaterService.class);
                    context.startService(in);
                }
                break;
            case Calendar.MONDAY:
                if (schedule == 2) {
                    Intent in = new Intent(context, AldariaUpdaterService.class);
                    context.startService(in);
                }
                break;
            case Calendar.TUESDAY:
                if (schedule == 3) {
                    Intent in = new Intent(context, AldariaUpdaterService.class);
                    context.startService(in);
                }
                break;
            case Calendar.WEDNESDAY:
                if (schedule == 4) {
                    Intent in = new Intent(context, AldariaUpdaterService.class);
                    context.startService(in);
                }
                break;
            case Calendar.THURSDAY:
                if (schedule == 5) {
                    Intent in = new Intent(context, AldariaUpdaterService.class);
                    context.startService(in);
                }
                break;
            case Calendar.FRIDAY:
                if (schedule == 6) {
                    Intent in = new Intent(context, AldariaUpdaterService.class);
                    context.startService(in);
                }
                break;
            case Calendar.SATURDAY:
                if (schedule == 7) {
                    Intent in = new Intent(context, AldariaUpdaterService.class);
                    context.startService(in);
                }
                break;
        }
    }
}

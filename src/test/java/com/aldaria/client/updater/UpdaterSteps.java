package com.aldaria.client.updater;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.aldaria.client.Activity.FirstLoginActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import updates.UpdateServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;

/** Drives the updater the way the program joins it: launcher screen → service → tasks on a background thread. */
final class UpdaterSteps {
    /** Numbers whose prefix FirstLoginActivity maps to each weekday (index: Calendar.DAY_OF_WEEK). */
    static final String[] AT_LAUNCH = {null, "09351234567", "09141234567", "09161234567", "09151234567",
            "09121234567", "09101234567", "09901234567"};
    /** The same for AldariaStartupReceiver, whose table differs on Tuesday and Thursday. */
    static final String[] AT_BOOT = {null, "09351234567", "09141234567", "09111234567", "09151234567",
            "09161234567", "09101234567", "09901234567"};

    private static final List<Runnable> background = new ArrayList<>();

    private UpdaterSteps() {
    }

    /** A fresh process: settings at their defaults, AsyncTask work held until {@link #runBackground()}. */
    static void freshProcess() {
        AppSettings.setLanguage("");
        AppSettings.setLabel("");
        AppSettings.setDebug(false);
        synchronized (background) {
            background.clear();
        }
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                synchronized (background) {
                    background.add(task);
                }
            }
        });
    }

    /** Starts the update-server stand-in offering this version and points the program's setting at it. */
    static UpdateServer updateServerOffering(int versionCode, String versionName, String... changes) throws IOException {
        UpdateServer server = new UpdateServer(versionCode, versionName, changes);
        AppSettings.setUpdateServer(server.address());
        return server;
    }

    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    static int tomorrow() {
        return today() % 7 + 1;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static int installedVersion() throws PackageManager.NameNotFoundException {
        return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
    }

    /** An activated install: the mobile number is in the settings table, as activation stores it. */
    static void storePhoneNumber(String number) {
        DatabaseAccess db = new DatabaseAccess(app(), true);
        db.insertSetting(227, number);
        db.release();
    }

    /** Starts the program from its launcher screen on a phone with an IMEI; returns the service it started, or null. */
    static Intent launch() {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Robolectric.buildActivity(FirstLoginActivity.class).setup();
        return shadowOf(app()).getNextStartedService();
    }

    /**
     * BOOT_COMPLETED, as the system delivers it to each receiver the manifest declares for it (Robolectric lists them
     * in the package manager but registers none), in a process where the launcher screen has run before: the receiver
     * reads the number only from memory, where the launcher's settings load puts it. Returns the service it started.
     */
    static Intent bootAfterALaunch() throws Exception {
        launch();
        while (shadowOf(app()).getNextStartedService() != null) {
            // the launcher's own start, on days whose number both tables share
        }
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        for (ResolveInfo receiver : app().getPackageManager().queryBroadcastReceivers(boot, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(app(), boot);
        }
        return shadowOf(app()).getNextStartedService();
    }

    /** The host's part of startService: creates the service and delivers the intent to it. */
    static void runService(Intent intent) {
        Robolectric.buildService(AldariaUpdaterService.class, intent).create().startCommand(0, 1);
        runBackground();
    }

    /** Runs the held AsyncTask work on a background thread, then what it posted to the main thread. */
    static void runBackground() {
        while (true) {
            Runnable task;
            synchronized (background) {
                if (background.isEmpty()) {
                    break;
                }
                task = background.remove(0);
            }
            Thread thread = new Thread(task, "AsyncTask");
            thread.start();
            try {
                thread.join(30000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** From the launcher screen to the update notification, tapped: the intent it starts. */
    static Intent tapUpdateNotification() throws Exception {
        storePhoneNumber(AT_LAUNCH[today()]);
        runService(launch());
        shadowOf(notifications()).getNotification("com.aldaria.updater", 8778).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Clicks the button with this text, as the user's tap would. */
    static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, found.size() == 1 && found.get(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File downloadFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + app().getPackageName() + "/download");
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

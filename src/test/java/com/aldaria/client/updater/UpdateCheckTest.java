package com.aldaria.client.updater;

import static com.aldaria.client.updater.UpdaterSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.aldaria.client.dto.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import updates.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void newerVersionOnTheServerPostsTheNotificationThatOpensTheDownloader() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion() + 1, "1.1", "faster transfers", "new bills")) {
            storePhoneNumber(AT_LAUNCH[today()]);
            Intent started = launch();
            assertEquals(AldariaUpdaterService.class.getName(), started.getComponent().getClassName());
            runService(started);

            Notification n = shadowOf(notifications()).getNotification("com.aldaria.updater", 8778);
            assertNotNull(n);
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(DownloaderActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(server.packageUrl(), open.getStringExtra("URL"));
            assertEquals(installedVersion() + 1, open.getIntExtra("versionCode", 0));
            assertEquals("1.1", open.getStringExtra("versionName"));
            assertArrayEquals(new String[] {"faster transfers", "new bills"}, open.getStringArrayExtra("changes"));
        }
    }

    @Test
    public void theSameVersionOnTheServerPostsNothing() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion(), "1.0", "nothing new")) {
            storePhoneNumber(AT_LAUNCH[today()]);
            runService(launch());

            assertEquals(0, shadowOf(notifications()).size());
        }
    }

    @Test
    public void aVersionFileTheServerDoesNotHavePostsNothing() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion() + 1, "1.1", "faster transfers")) {
            AppSettings.setUpdateServer(server.address() + "/old");
            storePhoneNumber(AT_LAUNCH[today()]);
            runService(launch());

            assertEquals(0, shadowOf(notifications()).size());
        }
    }

    @Test
    public void theLauncherChecksOnlyOnTheWeekdayOfTheNumberAndOnlyOnceANumberIsStored() {
        assertNull(launch());
        storePhoneNumber(AT_LAUNCH[tomorrow()]);
        assertNull(launch());
    }

    @Test
    public void startedFromTheLauncherTheServiceArmsNoAlarm() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion(), "1.0")) {
            storePhoneNumber(AT_LAUNCH[today()]);
            Intent started = launch();
            assertFalse(started.getBooleanExtra("schedule", true));
            runService(started);

            assertNull(shadowOf(alarms()).getNextScheduledAlarm());
        }
    }

    @Test
    public void startedAtBootTheServiceArmsAnAlarmInAnHourThatStartsItAgain() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion(), "1.0")) {
            storePhoneNumber(AT_BOOT[today()]);
            Intent started = bootAfterALaunch();
            assertEquals(AldariaUpdaterService.class.getName(), started.getComponent().getClassName());
            long now = System.currentTimeMillis();
            runService(started);

            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(now + 3600_000, alarm.getTriggerAtMs(), 60_000);
            Intent again = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AldariaUpdaterService.class.getName(), again.getComponent().getClassName());
            assertTrue(again.getBooleanExtra("schedule", true));
        }
    }

    @Test
    public void atBootNothingStartsOnAnotherWeekday() throws Exception {
        storePhoneNumber(AT_BOOT[tomorrow()]);

        assertNull(bootAfterALaunch());
    }

    private static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }
}

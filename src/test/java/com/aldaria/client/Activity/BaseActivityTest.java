package com.aldaria.client.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import bank.Phone;

import com.aldaria.client.sms.SmsMessageHandler;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The top bar every screen shares (sound, exit) and the lock that takes a logged-in user back
 * to the login screen: ten idle minutes, the screen going off, the home key.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private StartJobs jobs;
    private Phone phone;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        jobs = new StartJobs();
        phone = jobs.phone;
        main = jobs.loggedIn();
    }

    @After
    public void hangUp() {
        jobs.close();
    }

    private static Object touchListenerOf(View view) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnTouchListener");
    }

    /** Locked: the program starts again at its first screen, which asks for the PIN. */
    private void assertLocked() {
        phone.next(FirstLoginActivity.class);
        phone.next(EnterActivity.class);
        assertTrue(main.isFinishing());
    }

    /** Sound off on one screen holds on the next one, where it is turned on again. */
    @Test
    public void soundOffAndOnAgain() {
        phone.press(main, "soundOnListener");
        assertFalse(SmsMessageHandler.isBlankBody);
        assertSame(ReflectionHelpers.getField(main, "soundOffListener"), touchListenerOf(main.soundButton));

        phone.press(main, "helpListener");
        HelpActivity help = phone.next(HelpActivity.class);
        assertSame(ReflectionHelpers.getField(help, "soundOffListener"), touchListenerOf(help.soundButton));
        phone.press(help, "soundOffListener");
        assertTrue(SmsMessageHandler.isBlankBody);
    }

    @Test
    public void exitClosesTheMainMenu() {
        phone.press(main, "exitListener");

        assertTrue(main.isFinishing());
    }

    /** A screen that locks returns -2, and the screen below it closes too. */
    @Test
    public void lockUnwindsTheScreensBelow() {
        phone.press(main, "settingsListener");
        SettingsActivity settings = phone.next(SettingsActivity.class);
        settings.onTimeOut();

        phone.returnResult(main, settings);
        assertLocked();
    }

    @Test
    public void tenIdleMinutesLock() {
        phone.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the activation and login started before: not the lock
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertLocked();
    }

    @Test
    public void screenOffLocks() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));

        assertLocked();
    }

    @Test
    public void homeKeyLocks() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));

        assertLocked();
    }
}

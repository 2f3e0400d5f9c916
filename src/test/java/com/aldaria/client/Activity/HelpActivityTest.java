package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import bank.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The top bar's help: the help text of the screen it was touched on, and back. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private StartJobs jobs;
    private Phone phone;

    @Before
    public void register() throws Exception {
        jobs = new StartJobs();
        phone = jobs.phone;
    }

    @After
    public void hangUp() {
        jobs.close();
    }

    @Test
    public void helpOfTheMainMenu() {
        MainActivity main = jobs.loggedIn();
        phone.press(main, "helpListener");

        HelpActivity help = phone.next(HelpActivity.class);
        StartJobs.assertShows(help, ReflectionHelpers.getField(main, "helpMessage"));
        phone.press(help, "touchListener");
        assertTrue(help.isFinishing());
        assertEquals(-100, shadowOf(help).getResultCode());
    }

    /** Each screen has its own help: the first-run screen's, before any activation. */
    @Test
    public void helpOfTheFirstRunScreen() {
        FirstLoginActivity first = phone.launch();
        phone.press(first, "helpListener");

        StartJobs.assertShows(phone.next(HelpActivity.class), ReflectionHelpers.getField(first, "helpMessage"));
    }
}

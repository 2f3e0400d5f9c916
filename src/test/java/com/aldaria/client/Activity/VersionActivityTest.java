package com.aldaria.client.Activity;

import static org.junit.Assert.assertTrue;

import bank.Phone;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E6: Settings › version shows the installed version name, read from the package manager. */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {

    private SettingsDriver user;

    @After
    public void hangUp() {
        user.close();
    }

    @Test
    public void versionOfThePackageIsShown() throws Exception {
        user = new SettingsDriver(true);
        VersionActivity screen = user.open("versionListener", VersionActivity.class);
        String version = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.contains(version));
        user.phone.press(screen, "backListener");
        assertTrue(screen.isFinishing());
    }
}

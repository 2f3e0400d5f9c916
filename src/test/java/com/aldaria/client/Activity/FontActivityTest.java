package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.aldaria.client.dto.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * E4, the font size: Settings › font size, the seek bar sizes the sample text when let go, save
 * stores it (setting 230) and later screens build their text at that size.
 */
@RunWith(RobolectricTestRunner.class)
public class FontActivityTest {

    private SettingsDriver user;

    @Before
    public void logIn() throws Exception {
        user = new SettingsDriver(true);
    }

    @After
    public void hangUp() {
        user.close();
    }

    /** Moves the seek bar as a finger does and lets go. */
    private static void slide(FontActivity screen, int size) {
        SeekBar bar = ((SeekBar[]) ReflectionHelpers.getField(screen, "seekBars"))[0];
        bar.setProgress(size);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static float pixels(FontActivity screen, float size) {
        return size * screen.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void chosenSizeIsKeptForLaterScreens() {
        FontActivity screen = user.open("fontSizeListener", FontActivity.class);
        assertEquals((int) AppSettings.getScale(), ((SeekBar[]) ReflectionHelpers.getField(screen, "seekBars"))[0].getProgress());
        slide(screen, 21);
        assertEquals(pixels(screen, 21), screen.textViews[0].getTextSize(), 0.01f);
        user.phone.press(screen, "saveListener");
        assertEquals(21f, AppSettings.getScale(), 0f);

        // A new start reads the size back from storage; the login screen and the next ones use it.
        AppSettings.setScale(13F);
        user.phone.launch();
        EnterActivity enter = user.phone.next(EnterActivity.class);
        assertEquals(pixels(screen, 21), enter.passwordFields[0].getTextSize(), 0.01f);
        user.relogin();
        assertEquals(21, ((SeekBar[]) ReflectionHelpers.getField(
                user.open("fontSizeListener", FontActivity.class), "seekBars"))[0].getProgress());
    }

    @Test
    public void backWithoutSavingKeepsTheSize() {
        float before = AppSettings.getScale();
        FontActivity screen = user.open("fontSizeListener", FontActivity.class);
        slide(screen, 30);
        user.phone.press(screen, "backListener");
        assertEquals(before, AppSettings.getScale(), 0f);
    }
}

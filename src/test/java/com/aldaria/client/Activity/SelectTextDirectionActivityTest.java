package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E3, the display of Persian text: Settings › Farsi offers the phrase shaped and as it is; the
 * choice is stored (setting 222) and from then on PersianTextShaper shapes what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTextDirectionActivityTest {

    private static final String FARSI = "\u0632\u0628\u0627\u0646 \u0641\u0627\u0631\u0633\u06cc";

    private SettingsDriver user;

    @Before
    public void logIn() throws Exception {
        user = new SettingsDriver(true);
    }

    @After
    public void hangUp() {
        user.close();
    }

    @Test
    public void shapedTextIsChosenAndScreensShowIt() {
        SelectTextDirectionActivity screen = user.open("farsiListener", SelectTextDirectionActivity.class);
        assertFalse(screen.rtlRadio.isChecked());
        assertEquals(FARSI, screen.rtlRadio.getText().toString());
        screen.rtlRadio.performClick();
        user.phone.press(screen, "saveTouchListener");
        assertTrue(screen.isFinishing());

        // A new start reads the choice back from storage.
        AppSettings.setEnabled(false);
        user.relogin();
        SelectTextDirectionActivity again = user.open("farsiListener", SelectTextDirectionActivity.class);
        assertTrue(again.rtlRadio.isChecked());
        assertEquals(PersianTextShaper.shapeTextUnconditional(FARSI), again.rtlRadio.getText().toString());
        assertNotEquals(FARSI, again.rtlRadio.getText().toString());
    }

    @Test
    public void cancelKeepsTheTextAsItIs() {
        SelectTextDirectionActivity screen = user.open("farsiListener", SelectTextDirectionActivity.class);
        screen.rtlRadio.performClick();
        user.phone.press(screen, "cancelTouchListener");
        assertTrue(screen.isFinishing());
        assertFalse(AppSettings.getEnabled());
        assertEquals(FARSI, PersianTextShaper.shapeText(FARSI));
    }
}

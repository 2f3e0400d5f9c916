package com.aldaria.client.updater;

import static com.aldaria.client.updater.UpdaterSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldaria.client.Activity.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import updates.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void downloadFetchesThePackageAndOpensTheInstaller() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion() + 1, "1.1", "faster transfers", "new bills")) {
            DownloaderActivity screen = Robolectric.buildActivity(DownloaderActivity.class, tapUpdateNotification())
                    .setup().get();
            String shown = ((TextView) screen.findViewById(R.id.changes)).getText().toString();
            assertTrue(shown, shown.contains("faster transfers") && shown.contains("new bills"));

            click(screen, "Download");
            assertEquals(View.VISIBLE, screen.findViewById(R.id.downloadPane).getVisibility());
            runBackground();

            File apk = new File(downloadFolder(), "mbank_" + (installedVersion() + 1) + ".apk");
            assertArrayEquals(server.packageBytes(), Files.readAllBytes(apk.toPath()));
            int progress = ((ProgressBar) screen.findViewById(R.id.dlProgress)).getProgress();
            assertTrue("progress " + progress, progress >= 90);
            assertEquals(progress + "%", ((TextView) screen.findViewById(R.id.dlPercent)).getText().toString());
            Intent installer = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals(Uri.fromFile(apk), installer.getData());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void cancelDuringTheDownloadStopsItAndOpensNoInstaller() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion() + 1, "1.1", "faster transfers")) {
            DownloaderActivity screen = Robolectric.buildActivity(DownloaderActivity.class, tapUpdateNotification())
                    .setup().get();
            click(screen, "Download");
            click(screen, "Cancel");
            assertTrue(screen.isFinishing());
            runBackground();

            assertEquals(0, new File(downloadFolder(), "mbank_" + (installedVersion() + 1) + ".apk").length());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void laterClosesTheScreenWithoutDownloading() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion() + 1, "1.1", "faster transfers")) {
            DownloaderActivity screen = Robolectric.buildActivity(DownloaderActivity.class, tapUpdateNotification())
                    .setup().get();
            click(screen, "Later");
            runBackground();

            assertTrue(screen.isFinishing());
            assertNull(screen.downloadTask);
            assertFalse(new File(downloadFolder(), "mbank_" + (installedVersion() + 1) + ".apk").exists());
        }
    }

    @Test
    public void aPackageTheServerDoesNotHaveWritesNothingAndOpensNoInstaller() throws Exception {
        try (UpdateServer server = updateServerOffering(installedVersion() + 1, "1.1", "faster transfers")) {
            Intent open = tapUpdateNotification().putExtra("URL", server.packageUrl().replace(".apk", "-gone.apk"));
            DownloaderActivity screen = Robolectric.buildActivity(DownloaderActivity.class, open).setup().get();
            click(screen, "Download");
            runBackground();

            assertFalse(new File(downloadFolder(), "mbank_" + (installedVersion() + 1) + ".apk").exists());
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }
}

/*
 * Screen that shows the offered version and its change list from the launching intent. On download
 * it switches to a progress pane and starts ApkDownloadTask, which reads downloadUrl, versionCode
 * and running directly from this instance.
 */
package com.aldaria.client.updater;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.aldaria.client.Activity.R;
import com.aldaria.client.layout.PersianTextShaper;

import java.io.File;

public class DownloaderActivity extends Activity {
    final String   logTag   = "DownloaderActivity";
    ApkDownloadTask downloadTask;
    String          downloadUrl;
    int       versionCode;
    String          versionName;
    String[]        changes;
    boolean         running = true;

    /**
     * running is cleared only once a task exists; the task checks it to stop copying and to skip
     * launching the installer.
     */
    public void cancel(View v) {
        if (downloadTask != null) {
            running = false;
        }
        finish();
    }

    public void download(View v) {
        // The info pane is hidden and the download pane shown before the task starts, so the
        // progress bar and percent text the task updates are visible.
        findViewById(R.id.infoPane).setVisibility(View.INVISIBLE);
        findViewById(R.id.downloadPane).setVisibility(View.VISIBLE);
        File sdDir;
        File sdCardDir = Environment.getExternalStorageDirectory();
        sdDir = new File(sdCardDir, "/Android/data/" + getApplicationContext().getPackageName()
                                    + "/download");
        if (!sdDir.exists()) {
            sdDir.mkdirs();
        }

        downloadTask = new ApkDownloadTask(this);
        downloadTask.execute();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity);
        downloadUrl = getIntent().getStringExtra("URL");
        // A missing versionCode extra falls back to 1, which then names the saved file
        // mbank_1.apk.
        versionCode = getIntent().getIntExtra("versionCode", 1);
        versionName = getIntent().getStringExtra("versionName");
        changes = getIntent().getStringArrayExtra("changes");
        StringBuilder b = new StringBuilder();
        b.append("<html><body>");
        b.append("<h2> \u0646\u0633\u062e\u0647 ").append(PersianTextShaper.toVisualOrder(versionName)).append("</h2>")
         .append("<br>");
        b.append("<ul>");
        // changes may be absent from the intent, in which case the list stays empty.
        if (changes != null) {
            for (String c : changes) {
                b.append("<li>").append(c).append("</li>").append("<br>");
            }
        }
        b.append("</ul>").append("</body></html>");
        System.out.println(b.toString());
        TextView tv = (TextView) findViewById(R.id.changes);
        tv.setText(Html.fromHtml(b.toString()));
    }

    public void reject(View v) {
        finish();
    }

}

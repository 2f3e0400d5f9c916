/*
 * Downloads the APK named by DownloaderActivity's URL into a download folder under Android/data on
 * external storage. It posts progress to the activity's UI through ProgressUpdater and, unless
 * cancelled, launches the package installer on the saved file. The activity's running flag is
 * checked between reads, so cancel stops the copy after the current chunk. Any exception is
 * printed and dropped, leaving the download screen as it was.
 */
package com.aldaria.client.updater;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ProgressBar;

import com.aldaria.client.Activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class ApkDownloadTask extends AsyncTask{
    final DownloaderActivity     activity;

    ApkDownloadTask(DownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {

        Log.i("DownloaderActivity", "prepare downloading ");
        File sdDir;
        File sdCardDir = Environment.getExternalStorageDirectory();
        sdDir = new File(sdCardDir, "/Android/data/" + activity.getApplicationContext().getPackageName()
                                    + "/download");
        // If mkdirs does not create the directory, opening the output file below throws and the
        // catch block ends the task.
        if (!sdDir.exists()) {
            sdDir.mkdirs();
        }
        FileOutputStream out = null;
        InputStream in = null;
        long contSize = 0;
        HttpResponse result = null;
        HttpGet httpget = null;
        HttpClient client = null;
        try {
            SystemClock.sleep(1000);
            ((ProgressBar) activity.findViewById(R.id.dlProgress)).setIndeterminate(false);
            // The name depends only on the offered versionCode, and the stream is opened with
            // append false, so downloading the same version again overwrites the earlier file.
            final File file = new File(sdDir, "mbank_" + activity.versionCode + ".apk");
            Log.i("DownloaderActivity", "create url for" + activity.downloadUrl);
            httpget = new HttpGet(activity.downloadUrl);
            Log.i("DownloaderActivity", "request downloading " + activity.downloadUrl);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 12000);
            HttpConnectionParams.setSoTimeout(httpParameters, 15000);
            client = new DefaultHttpClient(httpParameters);
            result = client.execute(httpget);
            int code = result.getStatusLine().getStatusCode();
            Log.i("DownloaderActivity", "start downloading" + activity.downloadUrl);
            // Any status below 300 counts as success; a 3xx or error status skips the copy and
            // ends the task with no message to the user.
            if (code < 300) {
                final DownloaderActivity a = activity;
                for (Header header : result.getAllHeaders()) {
                    if (header.getName().equalsIgnoreCase("Content-Length")) {
                        contSize = Long.parseLong(header.getValue());
                        break;
                    }
                }

                out = new FileOutputStream(file, false);
                in = result.getEntity().getContent();
                // Without a Content-Length header, available() supplies the size, which may be
                // only the bytes already buffered, or 0. With 0, the chunk size below becomes 1
                // and barTrigger 0, so progress is posted after every byte read.
                if (contSize == 0) {
                    contSize = in.available();
                }
                Log.i("DownloaderActivity", "content length is " + contSize);
                // The chunk is one hundredth of the size, so totalLen / bufferSize approximates a
                // percentage. Example: 2,000,000 bytes gives 20,000-byte chunks and barTrigger
                // 80,000, so after 1,000,000 bytes percent is 50 and the UI is updated about every
                // 4 percent.
                final int bufferSize = (int) Math.max(contSize / 100, 1);

                final int barTrigger = (int) (contSize / 25);
                Log.i("DownloaderActivity", "chunk size  is " + bufferSize);
                byte[] buffer = new byte[bufferSize];
                int len = in.read(buffer);
                int totalLen = 0;
                int totalBarLen = 0;
                int percent;
                while ((len != -1) && a.running) {
                    out.write(buffer, 0, len);
                    totalLen += len;
                    totalBarLen += len;
                    percent = (int) (totalLen / bufferSize);
                    if (totalBarLen >= barTrigger) {
                        a.runOnUiThread(new ProgressUpdater(a, percent));
                        totalBarLen = 0;
                    }
                    // A read may return fewer bytes than bufferSize; only len bytes are written
                    // and counted, so the totals stay exact.
                    len = in.read(buffer, 0, bufferSize);

                }
                in.close();
                out.flush();
                out.close();
                result.getEntity().consumeContent();
                // Checked again so that a cancel during the copy keeps the partial file from being
                // handed to the installer.
                if (activity.running) {
                    Intent resultIntent = new Intent(Intent.ACTION_VIEW);
                    resultIntent.setDataAndType(Uri.fromFile(file),
                            "application/vnd.android.package-archive");
                    activity.startActivity(resultIntent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing here covers the exception path; on the normal path the streams were already
            // closed above.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return null;
    }
}

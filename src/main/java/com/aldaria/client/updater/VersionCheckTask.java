/*
 * Fetches the version JSON from the service's versionUrl and compares its versionCode with the
 * installed package's. When the server's code is higher, it posts a notification whose tap opens
 * DownloaderActivity with the URL, version and change list. Nothing is shown when the versions
 * match or the installed one is newer, and any network, JSON or parse error is printed and
 * dropped.
 */
package com.aldaria.client.updater;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.aldaria.client.Activity.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class VersionCheckTask extends AsyncTask {
    final AldariaUpdaterService service;

    VersionCheckTask(AldariaUpdaterService service) {
        this.service = service;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HttpClient httpClient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 12000);
            HttpConnectionParams.setSoTimeout(httpParameters, 15000);

            httpClient = new DefaultHttpClient(httpParameters);
            HttpGet request = new HttpGet(service.versionUrl);

            HttpResponse response = httpClient.execute(request);
            int code = response.getStatusLine().getStatusCode();
            if (code < 300) {
                String str = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                JSONObject json = new JSONObject(str);
                // versionCode is read with getString and then parsed, so both a JSON number and a
                // numeric string work; any other text throws NumberFormatException into the catch.
                int lVersionCode = Integer.parseInt(json.getString("versionCode"));

                PackageInfo pInfo = service.getApplication().getPackageManager()
                        .getPackageInfo(service.getApplicationContext().getPackageName(), 0);
                int versionCode = pInfo.versionCode;

                // Only a strictly higher server code triggers the offer: installed 12 with server
                // 15 notifies, while a server code of 12 or lower does nothing.
                if (versionCode < lVersionCode) {
                    JSONArray lChanges = json.getJSONArray("changes");
                    String[] changes = new String[lChanges.length()];
                    for (int i = 0; i < lChanges.length(); i++) {
                        changes[i] = lChanges.getString(i);
                    }
                    String apkUrl = json.getString("apkUrl");
                    String versionName = json.getString("versionName");
                    final String updateURL = apkUrl;

                    service.notificationManager = (NotificationManager) service
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    long when = System.currentTimeMillis();
                    service.notification = new Notification(R.drawable.icon,
                            "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0647\u0645\u0631\u0627\u0647 \u0646\u0645\u0648\u0646\u0647", when);

                    Context context = service.getApplicationContext();
                    Intent notificationIntent = new Intent(context, DownloaderActivity.class);
                    // The intent is started from the application context rather than an Activity,
                    // which requires FLAG_ACTIVITY_NEW_TASK.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // These extra keys are the ones DownloaderActivity.onCreate reads; renaming a
                    // key on one side breaks the other.
                    notificationIntent.putExtra("URL", updateURL);
                    notificationIntent.putExtra("versionCode", lVersionCode);
                    notificationIntent.putExtra("versionName", versionName);
                    notificationIntent.putExtra("changes", changes);

                    // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with
                    // the same request code, so the tap carries this check's values even if an
                    // earlier check created that PendingIntent.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // AUTO_CANCEL removes the notification once the user taps it.
                    service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    RemoteViews contentVeiw = new RemoteViews(context.getPackageName(), R.layout.noti);


                    service.notification.contentView = contentVeiw;
                    service.notification.contentIntent = contentIntent;

                    // A fixed tag and id mean a later check replaces this notification rather than
                    // adding a second one.
                    service.notificationManager.notify("com.aldaria.updater", 8778,
                            service.notification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Shutdown runs on success and failure alike, releasing the client's connections.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }
}

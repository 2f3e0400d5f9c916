/*
 * Carries request payloads to the server over HTTP and routes the replies back into the app.
 * executeRequest and sendExecuteRequest encrypt the payload under a key derived from the shared
 * key seed and send it as hex inside a Basic Authorization header to /ms/execute/.
 * verifyOrActivate either checks the device through /ms/verify or sends the payload, encrypted
 * under the base key, to /ms/activate. A 200 reply body is hex-decoded and passed to
 * SmsMessageHandler.handleIncoming, while failures open MessageActivity; the stored context must
 * be an Activity because every path casts it, and each call builds its own HttpClient and shuts it
 * down in finally.
 */
package com.aldaria.client.gprs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.Activity.MessageActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.security.CryptoUtils;
import com.aldaria.client.sms.SmsMessageHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class GprsClient
{
    private Context context;

    public GprsClient(Context context)
    {
        this.context = context;
    }

    /**
     * Builds a client that serves plain HTTP on port 80 and HTTPS on 443 through a thread-safe
     * connection manager; if any step throws, it falls back to a DefaultHttpClient built without
     * the parameters set here.
     */
    private static HttpClient createHttpClient()
    {
        HttpClient client;
        try
        {
            SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
            factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            BasicHttpParams params = new BasicHttpParams();
            // HTTP 1.1 with UTF-8 content is set on every request; both the connect timeout and
            // reads are bounded.
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", factory, 443));
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
            client = new DefaultHttpClient(ccm, params);
        }
        catch (Exception e)
        {
            client = new DefaultHttpClient();
        }

        return client;
    }

    /**
     * Opens MessageActivity with archive id -1 and the shaped message text, then finishes the
     * calling activity so it is removed from the back stack.
     */
    private void showMessageAndFinish(String message)
    {
        Intent intent = new Intent((Activity)context, MessageActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("archiveID", -1);
        extras.putString("message", PersianTextShaper.shapeText(message));
        intent.putExtras(extras);
        ((Activity)context).startActivity(intent);
        ((Activity)context).finish();

    }

    /**
     * Works like showMessageAndFinish but leaves the calling activity running beneath the message.
     */
    private void showMessage(String message)
    {
        Intent intent = new Intent((Activity)context, MessageActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("archiveID", -1);
        extras.putString("message", PersianTextShaper.shapeText(message));
        intent.putExtras(extras);
        ((Activity)context).startActivity(intent);
    }

    public final void executeRequest(byte[] data)
    {
        byte[] compressedData = ClientUtils.decompress(data);
        // The seed is parsed before the try block, so a non-numeric seed throws
        // NumberFormatException to the caller instead of showing an error message.
        byte[] key = CryptoUtils.deriveKeyFromSeed(AppSettings.getKey(), Integer.parseInt(BaseActivity.sharedState.getKeySeed()));
        String responseHex = ClientUtils.toHexString(CryptoUtils.encryptBytes(compressedData, key)).trim();
        int archiveId = -1;
        Bundle extras = new Bundle();
        Intent intent = new Intent((Activity)context, MessageActivity.class);
        extras.putInt("archiveID", archiveId);
        HttpClient httpClient = createHttpClient();
        try
        {
            HttpPost httpPost = new HttpPost(AppSettings.getServer() + "/ms/execute/");
            // The user part replaces the first character of the configured number with "1", so
            // "0123" becomes "1123"; an empty value makes substring throw inside the try and ends
            // in the -3 message.
            String bankCode = "1" + AppSettings.getLanguage().substring(1);
            // The hex ciphertext follows that number directly as the user name, with the fixed
            // password "NoPassword"; NO_WRAP keeps the Base64 value on one header line.
            String authorization = bankCode + responseHex + ":NoPassword";
            httpPost.setHeader("User-Agent", "Mozilla/5.0");
            httpPost.setHeader("Accept-Language", "en-US,en;q=0.5");
            byte[] base64Auth = Base64.encode(authorization.getBytes("UTF-8"), Base64.NO_WRAP);
            httpPost.setHeader("Authorization", "Basic " + new String(base64Auth, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            InputStream in = response.getEntity().getContent();
            StringBuilder sb = new StringBuilder();
            // readLine drops line terminators, so a reply split across lines is joined into one
            // hex string before decoding.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in), 1024);
            String line;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
            String responseData = sb.toString();
            // On 200 the current activity is finished before the reply is handed on, so whatever
            // handleIncoming opens takes its place; a 500 body is shown as the server's own text,
            // and any other status is mapped to a stored message.
            if (statusCode == 200)
            {
                ((Activity)context).finish();
                SmsMessageHandler smsHandler = new SmsMessageHandler(context);
                smsHandler.handleIncoming(ClientUtils.hexToBytes(responseData), false, "", "");
            }
            else if (statusCode == 500)
            {
                showMessageAndFinish(ClientUtils.latinToPersian(responseData));
            }
            else
            {
                String errorMessage = ErrorMessages.getErrorMessage(statusCode);
                showMessageAndFinish(errorMessage);
            }
        }
        catch (ClientProtocolException e)
        {
            // ClientProtocolException is a subclass of IOException, so it must be caught first to
            // keep its -1 code; -3 covers anything else thrown in the try, such as a failure while
            // handling the reply.
            showMessageAndFinish("خطا در برقراری ارتباط(-1)");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            showMessageAndFinish("خطا در برقراری ارتباط(-2)");
            e.printStackTrace();
        }
        catch (Exception e)
        {
            showMessageAndFinish("خطا در برقراری ارتباط(-3)");
        }
        finally
        {
            // Each call owns its client, so shutting down the manager here closes its connections
            // whether the request succeeded or not.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns true only when the server answers 200 without an ERROR6010 body. Every other
     * outcome, including exceptions, shows a message and returns false, and only ERROR6010 also
     * finishes the activity.
     */
    public final boolean verifyOrActivate(byte[] data, boolean isActivation)
    {

        String responseHex = null;
        // !isActivation == false holds exactly when isActivation is true, so only activation
        // encrypts the payload, and it uses the base key rather than a seed-derived one; for
        // verification responseHex stays null and data is ignored.
        if (!isActivation == false)
        {
            byte[] compressedData = ClientUtils.decompress(data);
            responseHex = ClientUtils.toHexString(CryptoUtils.encryptBytes(compressedData, AppSettings.getKey())).trim();
        }
        int archiveId = -1;
        Bundle extras = new Bundle();
        Intent intent = new Intent((Activity)context, MessageActivity.class);
        extras.putInt("archiveID", archiveId);
        HttpClient httpClient = createHttpClient();
        try
        {
            HttpPost httpPost;
            if (isActivation == false)
            {
                // getDeviceId needs the phone-state permission; without it, the SecurityException
                // is caught by the last handler and shows the -3 message.
                String imei = ((TelephonyManager)
                        this.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                httpPost = new HttpPost(AppSettings.getServer() + "/ms/verify?phoneNumber=" + AppSettings.getLanguage() + "&imei="
                        + imei);
            }
            else
            {
                // The ciphertext travels in the query string as the data parameter, and being hex
                // it needs no escaping.
                httpPost = new HttpPost(AppSettings.getServer() + "/ms/activate?phoneNumber=" + AppSettings.getLanguage() + "&data="
                        + responseHex);
            }
            BasicHttpParams params = new BasicHttpParams();
            params.setParameter("phoneNumber", AppSettings.getLanguage().substring(1));
            httpPost.setParams(params);
            httpPost.setHeader("User-Agent", "Mozilla/5.0");
            httpPost.setHeader("Accept-Language", "en-US,en;q=0.5");

            HttpResponse response = httpClient.execute(httpPost);

            int statusCode = response.getStatusLine().getStatusCode();

            InputStream in = response.getEntity().getContent();
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in), 1024);

            String line;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }

            String responseData = sb.toString();
            // ACTIVATED is nine characters long, so "ACTIVATED0A1B" leaves "0A1B" for hex
            // decoding.
            if (responseData.length() > 0 && responseData.startsWith("ACTIVATED"))
            {
                responseData = responseData.substring(9);
            }
            else if (responseData.length() > 0 && responseData.startsWith("ERROR6010"))
            {
                // ERROR6010 overrides the status code: the debug setting is turned on and stored
                // under setting 233 after the boolean settings are deleted, a notice says mobile
                // banking is disabled for the day, and the method returns false.
                AppSettings.setDebug(true);
                DatabaseAccess helper = new DatabaseAccess(context, true);
                helper.deleteBoolSettings();
                helper.insertSetting(233, String.valueOf(AppSettings.getDebug()));
                showMessage("به  منظور رعایت تمهیدات امنیتی، کد فعالسازی برای شما ارسال نخواهد شد. خدمات همراه بانک شما در روز جاری غیر فعال گردید.");
                ((Activity)context).finish();
                return false;
            }
            // After the activity is finished, only an activation reply is passed to
            // handleIncoming; a successful verification returns true and its body is discarded.
            if (statusCode == 200)
            {
                ((Activity)context).finish();
                if (isActivation == true)
                {
                    SmsMessageHandler smsHandler = new SmsMessageHandler(context);
                    smsHandler.handleIncoming(ClientUtils.hexToBytes(responseData), false, "", "");
                }
                return true;
            }
            else if (statusCode == 500)
            {
                // Errors here use showMessage, so the calling activity stays open beneath the
                // message and the method falls through to return false.
                showMessage(ClientUtils.latinToPersian(responseData));
            }
            else
            {
                String errorMessage = ErrorMessages.getErrorMessage(statusCode);
                showMessage(errorMessage);
            }
        }

        catch (ClientProtocolException e)
        {
            showMessage("خطا در برقراری ارتباط(-1)");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            showMessage("خطا در برقراری ارتباط(-2)");
            e.printStackTrace();
        }
        catch (Exception e)
        {
            showMessage("خطا در برقراری ارتباط(-3)");
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        return false;
    }

    /**
     * Like executeRequest (the same session key, derived from the seed), but does not finish the
     * activity on 200, and shows nothing for non-200 statuses.
     */
    public final void sendExecuteRequest(byte[] data)
    {
        byte[] compressedData = ClientUtils.decompress(data);
        byte[] key = CryptoUtils.deriveKeyFromSeed(AppSettings.getKey(), Integer.parseInt(BaseActivity.sharedState.getKeySeed()));
        String responseHex = ClientUtils.toHexString(CryptoUtils.encryptBytes(compressedData, key)).trim();
        int archiveId = -1;
        Bundle extras = new Bundle();
        Intent intent = new Intent((Activity)context, MessageActivity.class);
        extras.putInt("archiveID", archiveId);
        HttpClient httpClient = createHttpClient();
        try
        {
            HttpPost httpPost = new HttpPost(AppSettings.getServer() + "/ms/execute/");

            String bankCode = "1" + AppSettings.getLanguage().substring(1);
            String authorization = bankCode + responseHex + ":NoPassword";
            httpPost.setHeader("User-Agent", "Mozilla/5.0");
            httpPost.setHeader("Accept-Language", "en-US,en;q=0.5");
            byte[] base64Auth = Base64.encode(authorization.getBytes("UTF-8"), Base64.NO_WRAP);

            httpPost.setHeader("Authorization", "Basic " + new String(base64Auth, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            InputStream in = response.getEntity().getContent();
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in), 1024);
            String line;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
            String responseData = sb.toString();

            // The activity stays open on 200, and statuses 500 and others produce no message,
            // while the exception handlers below still finish the activity through
            // showMessageAndFinish.
            if (statusCode == 200)
            {
                SmsMessageHandler smsHandler = new SmsMessageHandler(context);
                smsHandler.handleIncoming(ClientUtils.hexToBytes(responseData), false, "", "");
            }
            else if (statusCode == 500)
            {
            }
            else
            {
            }
        }
        catch (ClientProtocolException e)
        {
            showMessageAndFinish("خطا در برقراری ارتباط(-1)");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            showMessageAndFinish("خطا در برقراری ارتباط(-2)");
            e.printStackTrace();
        }
        catch (Exception e)
        {
            showMessageAndFinish("خطا در برقراری ارتباط(-3)");
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
    }

}

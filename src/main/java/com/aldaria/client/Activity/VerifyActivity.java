/*
 * Activation-code screen that builds one six-digit numeric field, a request-again button and a
 * back/enter pair, and listens for two broadcast actions through activationReceiver. submitCode
 * validates the typed code and sends a 30-byte request on a background thread behind the dialog
 * kept in progressDialog. requestAgain sends a fixed request the same way with a local dialog.
 * Back and home keys reopen FirstLoginActivity and close this screen. The receiver registered in
 * onCreate is unregistered in onDestroy, and the sound methods keep SmsMessageHandler.isBlankBody,
 * the button image and its listener changing together.
 */
package com.aldaria.client.Activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dao.SmsDataHandler;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsMessageHandler;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class VerifyActivity extends BaseActivity {
    /**
     * Only index 0 is used: the single code field, limited to six characters in onCreate.
     */
    EditText[] codeFields;
    /**
     * Index 0 is the back button and index 1 the enter button, in the order their drawables are
     * passed in onCreate.
     */
    Button[] backButtons;
    Button[] requestAgainButtons;
    /**
     * Taken from the launching intent's extras under FirstLoginActivity.receiveMsgExtraKey; stays
     * null when the intent carries no extras.
     */
    byte[] payload;
    private boolean exitOnDestroy = false;
    ProgressDialog progressDialog;
    String pendingText = "";
    /**
     * onSoundOnClicked and onSoundOffClicked put these listeners onto the sound button, each
     * setting the image and the listener at the same time.
     */
    View.OnTouchListener soundOnListener3 = new VerifySoundOnTouchListener(this);
    View.OnTouchListener soundOffListener3 = new VerifySoundOffTouchListener(this);
    private View.OnTouchListener backListener = new VerifyBackTouchListener(this);
    private View.OnTouchListener requestAgainListener = new VerifyRequestAgainTouchListener(this);
    private View.OnTouchListener enterListener = new VerifyEnterTouchListener(this);
    /**
     * Registered for two actions in onCreate and unregistered once in onDestroy.
     */
    BroadcastReceiver activationReceiver = new ActivationSmsReceiver(this);
    private TextWatcher codeWatcher = new VerifyInputWatcher(this);

    /**
     * Reopens FirstLoginActivity with REFORM set to true under request code 1, then finishes this
     * screen straight away so it does not stay in the back stack. Called from onKeyDown.
     */
    final void hideSmsButton() {
        final Bundle args = new Bundle();
        Intent newActIntent = new Intent(this, FirstLoginActivity.class);
        args.putBoolean("REFORM", true);
        newActIntent.putExtras(args);
        startActivityForResult(newActIntent, 1);
        finish();
    }

    /**
     * Sets the static SmsMessageHandler.isBlankBody to false, which holds for the whole process
     * and not only this screen. It then shows the sound-off image and hands the button to
     * soundOffListener3. The view must be a Button or the cast throws.
     */
    static void onSoundOffClicked(VerifyActivity activity, View view) {
        SmsMessageHandler.isBlankBody = false;
        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundoff_up));
        ((Button) view).setOnTouchListener(activity.soundOffListener3);
    }

    /**
     * Sends the bytes of "VERIFY" through SmsSendRunnable on a new thread, so the UI thread is not
     * blocked while an indeterminate dialog shows. The dialog is built here and passed only to
     * that task; no field keeps it. setCancelable(true) lets the user close it with the back key.
     */
    static void requestAgain(VerifyActivity activity) {
        byte[] request = "VERIFY".getBytes();
        SpannableString message = new SpannableString(" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
        // The span covers the whole string, from 0 to its length, and makes the text 1.5 times
        // larger.
        message.setSpan(new RelativeSizeSpan(1.5F), 0, message.length(), 0);
        // -1 as an ARGB int is opaque white.
        message.setSpan(new ForegroundColorSpan(-1), 0, message.length(), 0);
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle("");
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.show();
        new Thread(new SmsSendRunnable(activity, request, dialog)).start();
    }

    /**
     * Turns sound on and puts back the sound-on image and listener. This mirrors onSoundOffClicked.
     */
    static void onSoundOnClicked(VerifyActivity activity, View view) {
        SmsMessageHandler.isBlankBody = true;
        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_soundon_up));
        ((Button) view).setOnTouchListener(activity.soundOnListener3);
    }

    // true when the text is longer than 10 chars and starts with ten zeros (NUL counted as '0')
    static boolean isInfoMessage(String text) {
        // For example, ten NUL chars followed by "A" (11 chars) become "0000000000A" and give
        // true, while exactly "0000000000" gives false because it is not longer than 10.
        return text.length() > 10 && text.replace('\0', '0').substring(0, 10).equals("0000000000");
    }

    /**
     * Reads and trims the typed code. When it is exactly six characters, it packs the code with
     * device details into a 30-byte request and starts ActivationRunnable on a new thread. An
     * empty code or any other length opens MessageActivity with a prompt to enter the activation
     * code instead, built the same way in both branches.
     */
    static void submitCode(VerifyActivity activity) {
        String code = activity.codeFields[0].getText().toString().trim();
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String deviceId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        String appVersion = "";
        try {
            appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName.trim();
            // Dots are removed and then each of the first three remaining characters is padded, so
            // versionName "1.2.3" becomes "123" and then "010203". Characters after the third are
            // dropped. At least three must remain, or substring throws
            // StringIndexOutOfBoundsException, which the catch below does not handle.
            appVersion = appVersion.replaceAll("[.]", "");
            // each of the first three version digits gets a leading zero
            appVersion = "0".concat(appVersion.substring(0, 1))
                    .concat("0".concat(appVersion.substring(1, 2)).concat("0".concat(appVersion.substring(2, 3))));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appVersion stays empty and the code check below still
            // runs.
            e.printStackTrace();
        }
        if (!code.equals("")) {
            // The trim above runs first, so leading or trailing spaces do not count toward the
            // six.
            if (code.length() == 6) {
                // request: code(6), device id(15), flag(1), sdk version(2), app version(6)
                byte[] request = new byte[30];
                // Each value is padded to its width and copied at its offset; the widths 6, 15, 1,
                // 2 and 6 add up to the 30 bytes allocated. System.arraycopy throws
                // IndexOutOfBoundsException if toByteArray yields fewer bytes than the length
                // copied.
                System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(code, 6)), 0, request, 0, 6);
                System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(deviceId, 15)), 0, request, 6, 15);
                System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros("1", 1)), 0, request, 21, 1);
                // SDK_INT becomes decimal text, for example 19 gives "19", filling the two bytes
                // at offset 22.
                System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(sdkVersion, 2)), 0, request, 22, 2);
                System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(appVersion, 6)), 0, request, 24, 6);
                SpannableString message = new SpannableString(" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
                message.setSpan(new RelativeSizeSpan(1.5F), 0, message.length(), 0);
                message.setSpan(new ForegroundColorSpan(-1), 0, message.length(), 0);
                // The dialog is kept in a field, unlike the one in requestAgain, so the send task
                // can reach it through the activity.
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setTitle("");
                activity.progressDialog.setMessage(message);
                activity.progressDialog.setIndeterminate(true);
                activity.progressDialog.setCancelable(true);
                // Unlike requestAgain's dialog, this one also closes when the user taps outside
                // it.
                activity.progressDialog.setCanceledOnTouchOutside(true);
                activity.progressDialog.show();
                new Thread(new ActivationRunnable(activity, request)).start();
            } else {
                // A code of one to five characters gets the same prompt as an empty one; archiveID
                // -10 is passed to MessageActivity unchanged.
                Intent intent = new Intent(activity, MessageActivity.class);
                Bundle args = new Bundle();
                args.putInt("archiveID", -10);
                args.putString("message", PersianTextShaper.shapeText("لطفا کد فعالسازی خود را وارد نمایید"));
                intent.putExtras(args);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, MessageActivity.class);
            Bundle args = new Bundle();
            args.putInt("archiveID", -10);
            args.putString("message", PersianTextShaper.shapeText("لطفا کد فعالسازی خود را وارد نمایید"));
            intent.putExtras(args);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a notification through SmsDataHandler.soundNotification with the raw/message resource
     * of this package as its sound, then posts it under id 0. Posting again under id 0 replaces
     * the earlier notification from this app instead of adding one.
     */
    static void onActivationCompleted(VerifyActivity activity) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = SmsDataHandler.soundNotification(activity, notificationManager,
                Uri.parse("android.resource://" + activity.getPackageName() + "/raw/message"));
        notificationManager.notify(0, notification);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same receiver gets two filters, one per action; the single unregisterReceiver in
        // onDestroy removes both.
        registerReceiver(activationReceiver,
                new IntentFilter("com.aldaria.RECEIVE_ACTIVATION"));
        registerReceiver(activationReceiver,
                new IntentFilter("com.aldaria.RECEIVE_VERIFYCODE"));
        // These metrics feed every ClientUtils scaling call below, so sizes follow the screen.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.setHelpMessage(" لطفا کد فعالسازی دریافتی از طریق پیامک را وارد نمایید در صورت عدم دریافت پیامک، مجدا درخواست کنید همچنین با زدن دکمه برگشت میتوانید به صفحه اولیه رفته و اطلاعات خود را درصورت نیاز اصلاح نمایید");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payload = extras.getByteArray(FirstLoginActivity.receiveMsgExtraKey);
        }
        // Built on layoutMain from BaseActivity with the activation drawable; every widget below
        // goes into entry 0 of the returned array.
        LinearLayout[] layoutMain = new WidgetBuilder(this.layoutMain)
                .addLayouts(new Drawable[]{super.getResources().getDrawable(R.drawable.activation)},
                        this, ClientUtils.scaleSize(Sizes.SIZE_10, metrics), ClientUtils.scaleHeight(-60, metrics),
                        metrics);

        codeFields = new WidgetBuilder(layoutMain[0])
                .addEditTexts(new Drawable[1], this,
                        ClientUtils.scaleSize(Sizes.SIZE_16, metrics),
                        ClientUtils.scaleHeight(4, metrics),
                        ClientUtils.scaleHeight(28, metrics), 0, AppSettings.getScale());

        // The six-character limit matches the length submitCode requires, and the number input
        // type brings up a numeric keyboard.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(6);
        codeFields[0].setFilters(FilterArray);
        codeFields[0].setGravity(Gravity.CENTER);
        codeFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        codeFields[0].setTypeface(null, Typeface.BOLD);
        // codeWatcher is told of every change to the code field.
        codeFields[0].addTextChangedListener(codeWatcher);

        LinearLayout[] layoutMainTelIranish = new WidgetBuilder(layoutMain[0])
                .addLayoutsPadded(new Drawable[1], this,
                        ClientUtils.scaleSize(Sizes.SIZE_253, metrics),
                        ClientUtils.scaleToScreen(37, metrics),
                        ClientUtils.scaleHeight(67, metrics), 0);

        // One drawable yields one request-again button, at index 0.
        requestAgainButtons = new WidgetBuilder(layoutMainTelIranish[0]).addButtonRowPair(new Drawable[]{
                super.getResources().getDrawable(R.drawable.button_req_again_up)},
                this, ClientUtils.scaleSize(Sizes.SIZE_14, metrics), ClientUtils.scaleToScreen(13, metrics),
                ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleToScreen(10, metrics));
        requestAgainButtons[0].setOnTouchListener(requestAgainListener);

        LinearLayout[] layoutMainButtonRow = new WidgetBuilder(layoutMain[0])
                .addLayoutsPadded(new Drawable[1], this,
                        ClientUtils.scaleSize(Sizes.buttonRow, metrics),
                        ClientUtils.scaleToScreen(9, metrics),
                        ClientUtils.scaleHeight(4, metrics),
                        0);
        // Two drawables yield two buttons. Their order puts back at index 0 and enter at index 1,
        // which the two listener lines below depend on.
        backButtons = new WidgetBuilder(layoutMainButtonRow[0]).addButtonRowPair(
                new Drawable[]{super.getResources().getDrawable(R.drawable.button_back_up),
                        super.getResources().getDrawable(R.drawable.button_enter_up)},
                this,
                ClientUtils.scaleSize(Sizes.navigationButton, metrics), ClientUtils.scaleToScreen(13, metrics),
                ClientUtils.scaleHeight(0, metrics), ClientUtils.scaleToScreen(10, metrics));
        backButtons[0].setOnTouchListener(this.backListener);
        backButtons[1].setOnTouchListener(this.enterListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in onCreate; without it Android reports the receiver as
        // leaked when the activity is destroyed.
        unregisterReceiver(activationReceiver);
        // When exitOnDestroy is true, it requests garbage collection and finalization and then
        // calls System.exit(0), which ends the whole process rather than just this activity.
        if (exitOnDestroy == true) {
            System.gc();
            System.runFinalization();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home both go to hideSmsButton, and super.onKeyDown still runs afterwards, so
        // the default key handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            hideSmsButton();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Base screen that builds a bottom button bar, sends the user back to the first login screen when
 * the session times out or the screen turns off, and opens each confirmation screen. onCreate
 * registers the SMS and screen-off receivers and the system dialog monitor. It then builds the
 * bar: exit, sound, help and SMS buttons on the three main screens, or the same row without exit
 * on any other screen, and wires each button to its listener. Sound and SMS-logging state are kept
 * in static flags of SmsMessageHandler, so every screen draws its buttons from the same values.
 * Result code -2 closes screens one after another back down the stack. The idle timer runs only
 * between onResume and onPause and restarts on each touch of the main layout.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.SystemDialogMonitor;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsMessageHandler;
import com.aldaria.client.security.LicenseStore;

public class BaseActivity extends Activity implements View.OnTouchListener {

    /**
     * Set by exitApp after finish() has been called; finish only schedules destruction, so
     * onDestroy runs later, sees true, and ends the process.
     */
    boolean exitRequested = false;
    /**
     * Static, so it is shared by every screen and holds the value from the most recent onCreate or
     * onResume; onCreate can set it back to false, onResume only ever sets it to true.
     */
    public static boolean isMainScreen = false;
    public LinearLayout layoutMain;
    /**
     * Flipped to true in onResume and back to false in onPause; no other shown code reads it.
     */
    private boolean resumed;
    public static LicenseStore sharedState;
    /**
     * Empty until setHelpMessage is called; while empty, openHelp does nothing. It is also
     * compared against a fixed text in each open method below.
     */
    private String helpMessage = "";
    /**
     * Created and started at the end of onCreate; it must exist before onResume, onPause, onTouch
     * or onDestroy use it.
     */
    private CountDownTimer idleTimer;

    /**
     * Only assigned on the main screens, so exitButton stays null on every other screen.
     */
    public Button exitButton;
    public Button soundButton;
    public Button smsButton;
    /**
     * Receives the SMS data broadcasts
     */
    BroadcastReceiver smsReceiver = new SmsConfirmReceiver(this);
    /**
     * Registered for the screen-off broadcast; the onTimeOut comment gives what follows when it
     * fires.
     */
    BroadcastReceiver screenOffReceiver = new SessionTimeoutReceiver(this);
    /**
     * Only one of the two sound listeners sits on the sound button at a time, and it is chosen to
     * match the icon that is shown.
     */
    private View.OnTouchListener soundOnListener = new SoundOnTouchListener(this);
    private View.OnTouchListener soundOffListener = new SoundOffTouchListener(this);
    private View.OnTouchListener helpListener = new HelpTouchListener(this);
    private View.OnTouchListener smsListener = new SmsTouchListener(this);

    /**
     * Hides the button without removing it, so the bar keeps its layout, and turns off the shared
     * logging flag that the next screen reads when it builds its own bar.
     */
    private void hideSmsButton() {
        smsButton.setVisibility(View.INVISIBLE);
        SmsMessageHandler.isLogging = false;
    }
    private View.OnTouchListener exitListener = new ExitTouchListener(this);

    // Entry points used by the listeners, receivers and timer of this screen
    static void exitApp(BaseActivity activity) {
        // The result is set before finishing because it is delivered to the caller when this
        // screen finishes; the caller's onActivityResult then finishes on -2 as well, which
        // carries the exit down the stack.
        activity.setResult(-2);
        // Runs Activity's own finish even if a subclass overrides finish(); the next line then
        // still runs any override.
        activity.superFinish();
        activity.finish();
        activity.exitRequested = true;
    }

    /**
     * Static, so the separate listener classes can reach the private button-state methods through
     * the activity they were given.
     */
    static void turnSoundOff(BaseActivity activity, View view) {
        activity.setSoundOffButton(view);
    }

    /**
     * Shared by the timeout path, the restart path and the screen-off path.
     */
    static void restartFromFirstLogin(BaseActivity activity) {
        Intent intent = new Intent(activity, FirstLoginActivity.class);
        // With CLEAR_TOP, if the first login screen is already in the task, every screen above it
        // is closed and it comes to the front instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Result -2 makes the screen below this one finish as well, so the stack unwinds down to
        // the login screen.
        activity.setResult(-2);
        activity.superFinish();
        activity.finish();
    }

    static void turnSoundOn(BaseActivity activity, View view) {
        activity.setSoundOnButton(view);
    }

    /**
     * Opens the mobile logger with request code 16 and hides the SMS button; onActivityResult does
     * nothing special for code 16 beyond the -2 and 1 result checks.
     */
    static void openMobileLogger(BaseActivity activity) {
        // The exact class is compared, so a subclass of EnterActivity would still open the logger.
        if (activity.getClass() != EnterActivity.class) {
            Bundle bundle = new Bundle();
            // The logger receives this flag as true on every call from here.
            bundle.putBoolean("arcIsFirstPage", true);
            Intent intent = new Intent(activity, MobileLoggerActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 16);
            // Hiding here also sets the shared logging flag to false, so screens built afterwards
            // start with the SMS button hidden.
            activity.hideSmsButton();
        }
    }

    /**
     * The reverse of hideSmsButton: the button shows again and later screens will draw it as
     * visible.
     */
    static void showSmsButton(BaseActivity activity) {
        activity.smsButton.setVisibility(View.VISIBLE);
        SmsMessageHandler.isLogging = true;
    }

    /**
     * Static wrapper so classes outside this one can call the private hideSmsButton.
     */
    static void hideSmsButtonFor(BaseActivity activity) {
        activity.hideSmsButton();
    }

    // The home key and the recent-apps list lead back to the first screen as well.
    final void restartApp() {
        // Both restartApp and onTimeOut end in the same restart, so any change there affects all
        // three triggers.
        restartFromFirstLogin(this);
    }

    /**
     * The session timer ran out or the screen went off: lock the program by going back to its
     * first screen, which asks for the password again.
     */
    final void onTimeOut() {
        restartFromFirstLogin(this);
    }

    /**
     * Plain finish with no result set, so the caller does not receive -2 and stays open.
     */
    public final void closeActivity() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -2 means a screen above asked to exit or restart; finishing here passes the request down
        // one more level.
        if (resultCode == -2) {
            this.finish();
        } else if (resultCode == 1) {
            // Result 1 means a child screen may have changed the shared sound flag, so the icon
            // and listener are redrawn from it. Example: the flag is true, so the sound-on icon
            // and listener are set.
            if (SmsMessageHandler.isBlankBody) {
                setSoundOnButton(soundButton);
            } else {
                setSoundOffButton(soundButton);
            }
        }
    }

    /**
     * Writes the shared flag first so that later screens and later redraws agree with the icon set
     * here.
     */
    private void setSoundOffButton(View v) {
        SmsMessageHandler.isBlankBody = false;
        // Only the "up" image is set here; the listener attached on the next line decides what the
        // next touch does.
        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_soundoff_up));
        ((Button) v).setOnTouchListener(soundOffListener);
    }

    /**
     * Cancelling first means a running countdown starts over from the full time instead of being
     * left running alongside a new one.
     */
    private void startIdleTimer() {
        idleTimer.cancel();
        idleTimer.start();
    }

    /**
     * Mirror of setSoundOffButton: flag true, sound-on icon, and the sound-on listener.
     */
    private void setSoundOnButton(View v) {
        SmsMessageHandler.isBlankBody = true;
        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_soundon_up));
        ((Button) v).setOnTouchListener(soundOnListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before LayoutMain can be looked up.
        this.setContentView(R.layout.main);
        // Created empty here and only filled after the dialog monitor is registered; every scale
        // call below must come after that fill.
        DisplayMetrics metrics = new DisplayMetrics();
        layoutMain = (LinearLayout) this.findViewById(R.id.LayoutMain);
        // The same receiver is registered for two app-defined actions, each through
        // registerAppReceiver so newer platform versions mark it as not exported.
        registerAppReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerAppReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        // The screen-off broadcast uses the plain registerReceiver overload.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        // The monitor reports system dialog events to HomeWatcherListener, which gets the monitor
        // itself as well.
        SystemDialogMonitor systemDialogMonitor = new SystemDialogMonitor(this);
        systemDialogMonitor.setListener(new HomeWatcherListener(this, systemDialogMonitor));
        systemDialogMonitor.register();
        // Fills the metrics that every scaleSize, scaleHeight and scaleToScreen call below depends
        // on.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        com.aldaria.client.layout.WidgetBuilder builderLayoutshot = new com.aldaria.client.layout.WidgetBuilder(layoutMain);

        // Only layout[0] is used, as the container of the button row; the other arguments are
        // screen-scaled sizes.
        LinearLayout[] layout = builderLayoutshot.addLayoutsPadded
                (new Drawable[1], this,
                        ClientUtils.scaleSize(Sizes.buttonBarHeight, metrics),
                        ClientUtils.scaleHeight(132, metrics),
                        ClientUtils.scaleToScreen(1, metrics),
                        0);
        // Matched by simple name, so a screen with one of these three names in another package
        // counts as a main screen too.
        isMainScreen = (getClass().getSimpleName().equals("MainActivity") || getClass().getSimpleName().equals("FirstLoginActivity") || getClass().getSimpleName().equals("EnterActivity")) ? true : false;

        Button button[];
        WidgetBuilder builderButton = new WidgetBuilder(layout[0]);
        // Main screens get four buttons with exit first; other screens drop exit, which shifts
        // sound, help and SMS to indexes 0 to 2.
        if (isMainScreen) {
            Drawable drawables[] = new Drawable[4];
            drawables[0] = getResources().getDrawable(R.drawable.button_exit2_up);
            drawables[1] = SmsMessageHandler.isBlankBody ? getResources().getDrawable(R.drawable.button_soundon_up)
                    : getResources().getDrawable(R.drawable.button_soundoff_up);
            drawables[2] = getResources().getDrawable(R.drawable.button_help_up);
            drawables[3] = getResources().getDrawable(R.drawable.button_sms_up);
            // The indexes used below rely on the returned buttons following the order of the
            // drawables passed in.
            button = builderButton.addButtonRowSized(drawables,
                    this,
                    ClientUtils.scaleSize(Sizes.fourButtonWidth, metrics),
                    ClientUtils.scaleToScreen(3, metrics),
                    ClientUtils.scaleSize(Sizes.buttonBarHeight, metrics),
                    ClientUtils.scaleToScreen(3, metrics));

            // Each listener is chosen from the same flag that chose the icon, so the icon and the
            // touch behaviour start in agreement.
            button[0].setOnTouchListener(exitListener);
            if (SmsMessageHandler.isBlankBody) {
                button[1].setOnTouchListener(soundOnListener);
            } else {
                button[1].setOnTouchListener(soundOffListener);

            }
            button[2].setOnTouchListener(helpListener);
            button[3].setOnTouchListener(smsListener);
            // INVISIBLE rather than GONE keeps the other buttons in place when SMS logging is off.
            if (!SmsMessageHandler.isLogging)
                button[3].setVisibility(View.INVISIBLE);

            // Keeping these references lets onActivityResult and the SMS helpers change the
            // buttons later.
            exitButton = button[0];
            soundButton = button[1];
            smsButton = button[3];
        } else {
            // Same icon choice as the main screens, but the array is one shorter and has no exit
            // button.
            Drawable drawables[] = new Drawable[3];
            drawables[0] = SmsMessageHandler.isBlankBody ? getResources().getDrawable(R.drawable.button_soundon_up) : getResources().getDrawable(R.drawable.button_soundoff_up);
            drawables[1] = getResources().getDrawable(R.drawable.button_help_up);
            drawables[2] = getResources().getDrawable(R.drawable.button_sms_up);
            // Three-button width in place of the four-button width, so the shorter row still fills
            // the bar.
            button = builderButton.addButtonRowSized(drawables,
                    this,
                    ClientUtils.scaleSize(Sizes.threeButtonWidth, metrics),
                    ClientUtils.scaleToScreen(3, metrics),
                    ClientUtils.scaleSize(Sizes.buttonBarHeight, metrics),
                    ClientUtils.scaleToScreen(3, metrics));
            if (SmsMessageHandler.isBlankBody) {
                button[0].setOnTouchListener(soundOnListener);
            } else {
                button[0].setOnTouchListener(soundOffListener);

            }
            button[1].setOnTouchListener(helpListener);
            button[2].setOnTouchListener(smsListener);
            if (!SmsMessageHandler.isLogging)
                button[2].setVisibility(View.INVISIBLE);

            // exitButton is not set on this branch and keeps its default null.
            soundButton = button[0];
            smsButton = button[2];
        }

        // Only touches that reach the main layout itself restart the idle timer, via onTouch.
        layoutMain.setOnTouchListener(this);
        // CountDownTimer.start returns the timer itself, so the field holds the running instance.
        idleTimer = new SessionTimer(this).start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are released here, after the superclass call.
        unregisterReceiver(screenOffReceiver);
        unregisterReceiver(smsReceiver);
        idleTimer.cancel();
        System.gc();
        // Only a screen closed through exitApp ends the whole process; other finishes leave it
        // running.
        if (exitRequested) {
            setResult(-2);
            System.runFinalization();
            System.exit(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is in the background; onResume starts it again from
        // the full time.
        idleTimer.cancel();
        if (resumed) {
            resumed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared flag back to true when a main screen returns to the front, because a
        // screen above it may have left it false.
        if (getClass().getSimpleName().equals("MainActivity") || getClass().getSimpleName().equals("FirstLoginActivity") ||
                getClass().getSimpleName().equals("EnterActivity")) {
            isMainScreen = true;
        }
        // Also runs right after onCreate, so the timer started there is restarted here from the
        // full time.
        startIdleTimer();
        if (!resumed) {
            resumed = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // startIdleTimer cancels again, so each touch gives a full new countdown.
        idleTimer.cancel();
        startIdleTimer();
        // Returning true consumes the touch.
        return true;
    }

    /**
     * Each open method below works the same way: if the help text equals a fixed text, this screen
     * finishes instead; otherwise the given intent, with its extras, is retargeted to one
     * confirmation screen and started with request code 1, so its result-1 return redraws the
     * sound button.
     */
    public final void openChargeBuyTopUpConfirmation(Intent intent) {
        // An exact match is needed; any other text, including the empty default, opens the
        // confirmation screen.
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            // setClass replaces any target the caller put on the intent, but its extras are kept.
            intent.setClass(this, ChargeBuyTopUpConfirmationActivity.class);
            BaseActivity.this.startActivityForResult(intent, 1);
        }

    }

    /**
     * BaseActivity.this and this are the same object in these methods, since they are not inside
     * inner classes.
     */
    public final void openChargeBuyBankPaymentConfirmation(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, ChargeBuyBankPaymentConfirmationActivity.class);
            this.startActivityForResult(intent, 1);

        }

    }

    public final void openInquiryChequeConfirmation(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, InquiryChequeConfirmationActivity.class);
            this.startActivityForResult(intent, 1);

        }

    }

    public final void openTransferConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, TransferConfirmActivity.class);
            this.startActivityForResult(intent, 1);

        }

    }

    /**
     * Changing this affects both openHelp and the check at the start of every open method.
     */
    public final void setHelpMessage(String help) {
        helpMessage = help;
    }

    public final void openFacilityConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, FacilityConfirmActivity.class);
            this.startActivityForResult(intent, 1);
        }

    }

    public final void openRegularFacilitiesConfirm(Intent intent) {
        // Writes to standard output on every call, before the help-text check.
        System.out.println("connectionReceiver:facilityConfirmRegularAction()");
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, RegularFacilitiesConfrimActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }


    /**
     * The help screen receives the current help text under the key "help".
     */
    public final void openHelp() {

        // With the empty default, touching help opens nothing.
        if (!"".equals(helpMessage)) {
            Intent intentHelp = new Intent(this, HelpActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("help", helpMessage);
            intentHelp.putExtras(bundle);
            // Request code 1 as for the confirmations; if the help screen returns result 1, the
            // sound button is redrawn.
            startActivityForResult(intentHelp, 1);
        }
    }

    public final void openDelRegularConfirmFac(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, DelRegularConfirmFacActivity.class);
            this.startActivityForResult(intent, 1);

        }
    }

    /**
     * Same pattern as above; the target class name is used exactly as it is declared.
     */
    public final void openPayaTransferConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, PayaTaransferConfrimActivity.class);
            this.startActivityForResult(intent, 1);

        }
    }


    public final void openDelPayaTransferConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, DelPayaTransferConfirmActivity.class);
            this.startActivityForResult(intent, 1);

        }
    }


    public final void openDelPayaTransferSecondConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, DelPayaTransferSecondConfrimActivity.class);
            this.startActivityForResult(intent, 1);

        }
    }


    /**
     * Same help-text check and request code 1, with the OTP card confirmation screen as the
     * target.
     */
    public final void openOTPCardConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, OTPCardConfrimActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openDelOTPCardConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, DelOTPCardConfrimActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openChequeRequestConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, ChequeRequestConfrimActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }



    /**
     * This method and the bank payment methods that follow differ only in the screen they start.
     */
    public final void openBankPaymentDelChargeConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentDelChargeConfirmActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }


    public final void openBankPaymentBillRecoveredConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentBillRecoveredConfirmActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }
    /**
     * Edit variant of the recovered-bill confirmation; same check and request code.
     */
    public final void openBankPaymentBillRecoveredEditConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentBillRecoveredEditConfirmActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }


    public final void openBankPaymentDelChargeConfirmSecond(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentDelChargeConfirmSecondActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }


    public final void openBankPaymentChargeRecoveredConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentChargeRecoveredConfrimActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openBankPaymentChargeRecoveredConfirmSecond(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentChargeRecoveredConfrimSecondActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openBankPaymentChargeRecoveredConfirmSecondFinal(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentChargeRecoveredConfirmSecondFinalActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    /**
     * Second step of the recovered-bill confirmation, opened with the same request code 1 as the
     * first step.
     */
    public final void openBankPaymentBillRecoveredConfirmSecond(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentBillRecoveredConfirmSecondActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openBankPaymentBillRecoveredEditConfirmSecond(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BankPaymentBillRecoveredEditConfirmSecondActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openChequeConnectToCardConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, ChequeConnectToCardConfirmActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    /**
     * Any result other than -2 or 1 from this screen leaves this one unchanged.
     */
    public final void openChequeConfirmationConfirm(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, ChequeConfirmationConfirmActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openBlockChequeAmountConfirmation(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, BlockChequeAmountConfirmationActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openConfirmActiveRegularBill(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, ConfirmActiveRegularBillActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    public final void openConfirmEditCheque(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, ConfirmEditChequeActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    /**
     * Last of the confirmation launchers; same check, same request code.
     */
    public final void openConfirmDelCheque(Intent intent) {
        if (helpMessage.equals("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f")) {
            BaseActivity.this.finish();
        } else {
            intent.setClass(this, ConfirmDelChequeActivity.class);
            this.startActivityForResult(intent, 1);
        }
    }

    // Finishes through Activity's own implementation
    private void superFinish() {
        super.finish();
    }

    // Registers a receiver for broadcasts sent from within this application
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33, RECEIVER_NOT_EXPORTED stops other apps' broadcasts from reaching the
        // receiver; older versions use the plain two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter);
        }
    }


}

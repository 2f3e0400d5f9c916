/*
 * Serves as the home screen. onCreate registers the inherited smsReceiver for a list of
 * confirmation broadcast actions, builds nine image buttons and attaches one touch listener to
 * each by array index. The listeners are built at construction with a reference to this activity
 * and reach back into the static and public launcher methods, each of which starts a sub-activity
 * with startActivityForResult. Two of those launchers first load settings through
 * ConnectionCheckDAO and choose between MessageActivity and AccountListActivity depending on
 * SharedStrings. onCreate ends by replaying stored network entries through SmsMessageHandler and
 * then clearing them.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsMessageHandler;

/**
 * The main activity of application.
 * It provides entries to all available activities
 */
public class MainActivity extends BaseActivity {

    /**
     * Filled from AppSettings.getScale() in onCreate; as a float field it reads 0.0 until onCreate
     * has run.
     */
    public float scale;

    // touch listeners for buttons
    private View.OnTouchListener balanceListener = new MainBalanceTouchListener(this);
    /**
     * Like the one above, each listener is created during field initialization, before onCreate,
     * and receives this activity so it can call back into it; none is attached to a button until
     * onCreate runs.
     */
    private View.OnTouchListener lastTransListener = new MainLastTransTouchListener(this);
    private View.OnTouchListener transferListener = new MainTransferTouchListener(this);
    private View.OnTouchListener billFacilitiesListener = new BillFacilitiesTouchListener(this);
    private View.OnTouchListener logListener = new LogTouchListener(this);
    private View.OnTouchListener mobileChargeListener = new MobileChargeTouchListener(this);
    private View.OnTouchListener chequeCardListener = new CardChequeTouchListener(this);
    private View.OnTouchListener settingsListener = new SettingTouchListener(this);
    private View.OnTouchListener unusedListener2 = new ExitTouchListener2(this);
    private View.OnTouchListener bankPaymentListener = new MainBankPaymentTouchListener(this);


    private Typeface typeface;

    // called from the touch listeners
    static void openTransferPanel(MainActivity activity) {
        // Uses request code 1, as do all launchers in this class except openMobileLogger, which
        // passes 16.
        activity.startActivityForResult(new Intent(activity, TransferPanelActivity.class), 1);
    }

    // called from the touch listeners
    static void openSettings(MainActivity activity) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 1);
    }

    /**
     * Loads all settings through a short-lived ConnectionCheckDAO, releases it, then branches on
     * SharedStrings.isEmpty(). When empty it opens MessageActivity with archiveID -1, which makes
     * MessageActivity skip the archive lookup and show the shaped "message" extra. Otherwise it
     * opens AccountListActivity with command byte 2 and isDestinationAccount false.
     */
    public final void hideSmsButton(){
        ConnectionCheckDAO connectionCheckDAO = new ConnectionCheckDAO(MainActivity.this);
        // The settings load and the release both happen before the SharedStrings.isEmpty() check,
        // so the DAO is already released before any activity is started.
        connectionCheckDAO.loadAllSettings();
        connectionCheckDAO.release();
        Bundle bundle = new Bundle();
        Intent intent;
        if (SharedStrings.isEmpty()) {
            intent = new Intent(MainActivity.this, MessageActivity.class);

            bundle.putInt("archiveID", -1);
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a." +
                    "\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
        } else {
            intent = new Intent(MainActivity.this, AccountListActivity.class);
            bundle.putByte("CMD", (byte) 2);
            bundle.putBoolean("isDestinationAccount", false);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }


    /**
     * Follows the same steps as hideSmsButton, and the same empty-settings branch to
     * MessageActivity. The only difference is the CMD byte, -102 instead of 2, which lies inside
     * the byte range -128 to 127, so the cast keeps the value unchanged.
     */
    public final void startIdleTimer() {
        ConnectionCheckDAO connectionCheckDAO = new ConnectionCheckDAO(MainActivity.this);
        connectionCheckDAO.loadAllSettings();
        connectionCheckDAO.release();
        Bundle bundle = new Bundle();
        Intent intent;
        if (SharedStrings.isEmpty()) {
            intent = new Intent(MainActivity.this, MessageActivity.class);

            bundle.putInt("archiveID", -1);
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a." +
                    "\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
        } else {
            intent = new Intent(MainActivity.this, AccountListActivity.class);
            bundle.putByte("CMD", (byte) -102);
            bundle.putBoolean("isDestinationAccount", false);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    public final void openBillFacilities() {
        Intent intent = new Intent(MainActivity.this, BillFacilitiesActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Sends arcIsFirstPage true and uses request code 16, the only launcher here not using 1.
     */
    public final void openMobileLogger() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("arcIsFirstPage", true);
        Intent intent = new Intent(
                MainActivity.this, MobileLoggerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 16);
    }

    public final void openChargePanel() {
        Intent intent;
        intent = new Intent(MainActivity.this, ChargePanelActivity.class);
        startActivityForResult(intent, 1);
    }

    public final void openChequeCardPanel() {
        Intent intent;
        intent = new Intent(MainActivity.this, ChequeCardPanelActivity.class);
        startActivityForResult(intent, 1);
    }

    public final void openChargeBuyBankPayment() {
        Intent intent;
        intent = new Intent(MainActivity.this, ChargeBuyBankPaymentActivity.class);
        startActivityForResult(intent, 1);
    }

    public final void openBankPaymentPanel() {
        Intent intent;
        intent = new Intent(MainActivity.this, BankPaymentPanelActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Handle create event of activity.
     * @param savedInstanceState The bundle object containing the last activity`s state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened at the start so the stored network entries can be read and cleared at the end of
        // onCreate; the false argument is passed straight to DatabaseAccess.
        DatabaseAccess db = new DatabaseAccess(this, false);
        // register sms receivers
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS"));
        // Each call adds another filter for the same inherited smsReceiver, so a broadcast with
        // any of these action names reaches it. The names must match the sending side exactly,
        // including the RECIVE and RECEIVE spellings as written. Compared with MessageActivity,
        // this list adds the two OTP actions and leaves out RECIVE_DATA_SMS and READ_DATA_SMS.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R_DEL"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_PAYA_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DEL_PAYA_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DEL_PAYA_SECOND_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_OTP_DEL_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_OTP_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_DEL_BP_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_EDIT_BP_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_FINAL_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_EDIT_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CONNECT_CARD_CONFIRM_ACCOUNTS_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BLOCK_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BILL_ACTIVITY_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_EDIT_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_DELETE_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_TOPUP_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BANK_PAYMENT_CONFIRMATION_SMS"));

        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

        // Get display metrics.
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The default display's metrics feed every ClientUtils scaling call below.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // The help text is handed to the inherited setHelpMessage as a raw string, without the
        // PersianTextShaper call that hideSmsButton applies to its message.
        setHelpMessage("\u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0647\u0631 \u0639\u0645\u0644 \u0648\u0627\u0631\u062f \u0642\u0633\u0645\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0622\u0646 \u062e\u062f\u0645\u062a \u062e\u0648\u0627\u0647\u064a\u062f \u0634\u062f. \u0686\u0646\u0627\u0646\u0686\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0628\u062e\u0634\u0647\u0627\u06cc \u0645\u0631\u0628\u0648\u0637\u0647 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u06cc \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u062d\u0633\u0627\u0628\u06cc \u0628\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc\u062a\u0627\u0646 \u0627\u0636\u0627\u0641\u0647 \u06cc\u0627 \u06a9\u0645 \u0634\u062f\u0647 \u0627\u0633\u062a \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a, \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f");



        scale = AppSettings.getScale();

        // Button size comes from Sizes.SIZE_144 and the vertical value from scaleHeight(5). That
        // value is truncated to int when passed on, so for example 7.8 becomes 7.
        Size scaleSX = ClientUtils.scaleSize(Sizes.SIZE_144, outMetrics);
        float scaleSY = ClientUtils.scaleHeight(5, outMetrics);

        // Order matters: the button at each index gets the listener assigned below for the same
        // index. Index 7 (bank payment) and index 8 (settings) must stay in step with those
        // assignments when drawables are added or moved.
        Drawable[] drawables = new Drawable[]{
                getResources().getDrawable(R.drawable.list_balance_up),
                getResources().getDrawable(R.drawable.list_lasttrans_up),
                getResources().getDrawable(R.drawable.list_transfer_up),
                getResources().getDrawable(R.drawable.list_bill_facilities_up),
                getResources().getDrawable(R.drawable.list_log_up),
                getResources().getDrawable(R.drawable.list_mobilecharge_up),
                getResources().getDrawable(R.drawable.list_cardcheque_up),
                getResources().getDrawable(R.drawable.bank_pardakht_panel_up),
                getResources().getDrawable(R.drawable.setting_up)
        };


        WidgetBuilder builder = new WidgetBuilder(layoutMain);
        // The returned array must hold at least nine buttons, one per drawable, or the listener
        // assignments below throw ArrayIndexOutOfBoundsException.
        Button[] buttons = builder.addButtonRowCentered(drawables, this, scaleSX, outMetrics, 4, (int) scaleSY);


        buttons[0].setOnTouchListener(balanceListener);
        buttons[1].setOnTouchListener(lastTransListener);
        buttons[2].setOnTouchListener(transferListener);
        buttons[3].setOnTouchListener(billFacilitiesListener);
        buttons[4].setOnTouchListener(logListener);
        buttons[5].setOnTouchListener(mobileChargeListener);
        buttons[6].setOnTouchListener(chequeCardListener);
        buttons[7].setOnTouchListener(bankPaymentListener);
        buttons[8].setOnTouchListener(settingsListener);


        // Each stored entry is split by position: characters 0 to 5 and 6 to 9 become the third
        // and fourth arguments of handleIncoming, and everything from index 10 on goes to
        // hexToBytes. For example, "AAAAAABBBB0a1b" yields "AAAAAA", "BBBB" and the hex text
        // "0a1b".
        String[] ss = db.getAllNetworkEntries();
        // The outer try covers failures outside the loop, such as the SmsMessageHandler
        // constructor throwing, or ss being null, which makes the for loop throw
        // NullPointerException.
        try {

            SmsMessageHandler smsMessageHandler = new SmsMessageHandler(this);
            for (String s : ss) {
                // The inner catch lets one bad entry be skipped while the loop goes on with the
                // rest. An entry shorter than ten characters is one such case, because its
                // substring call throws.
                try {
                    smsMessageHandler.handleIncoming(
                            ClientUtils.hexToBytes(s.substring(10)),
                            true,
                            s.substring(0, 6),
                            s.substring(6, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not handling succeeded, so entries that failed are discarded rather
            // than kept for the next onCreate.
            db.clearNetworkEntries();

        }
    }
}

package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

/**
 * Settings menu opened from the main screen: account list update, password and exchange key
 * change, connection type, font size, Persian text display, version and back. Each list button
 * forwards touches to its Settings*TouchListener, which calls one of the methods below.
 */
public class SettingsActivity extends BaseActivity {
    private View.OnTouchListener updateListener = new SettingsUpdateTouchListener(this);
    private View.OnTouchListener passChangeListener = new SettingsPassChangeTouchListener(this);
    private View.OnTouchListener deskeyListener = new SettingsDeskeyTouchListener(this);
    private View.OnTouchListener callCenterListener = new SettingsCallCenterTouchListener(this);
    private View.OnTouchListener fontSizeListener = new SettingsFontSizeTouchListener(this);
    private View.OnTouchListener farsiListener = new SettingsFarsiTouchListener(this);
    private View.OnTouchListener versionListener = new SettingsVersionTouchListener(this);
    private View.OnTouchListener backListener = new SettingsBackTouchListener(this);

    private Button[] buttons;

    static void changePassword(SettingsActivity activity) {
        activity.startActivityForResult(new Intent(activity, ChangePassActivity.class), 1);
    }

    static void changeDeskey(SettingsActivity activity) {
        activity.startActivityForResult(new Intent(activity, ChangeDesKeyActivity.class), 1);
    }

    /**
     * Asks the bank for the customer's account list (command 0; its reply, mode 0x01, makes
     * SmsDataHandler replace the stored accounts). Built like the facility list update of
     * BillFacilitiesActivity and sent through ProgressDialogActivity.
     */
    public final void checkForUpdate() {
        try {
            byte[] smsMessage = SmsPacketBuilder.buildShortPacket(
                    (byte) 0, AppSettings.getHost(), (byte) -1, "1111111111");
            if (smsMessage != null) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("smsMessage", smsMessage);
                bundle.putString("message", " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
                Intent intent = new Intent(this, ProgressDialogActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The "call center" entry sets how the app reaches the bank's centre: CallServerTypeActivity
     * chooses SMS or GPRS.
     */
    public final void showCallCenter() {
        startActivityForResult(new Intent(this, CallServerTypeActivity.class), 1);
    }

    public final void openFontSizeSettings() {
        startActivityForResult(new Intent(this, FontActivity.class), 1);
    }

    public final void openFarsiSettings() {
        startActivityForResult(new Intent(this, SelectTextDirectionActivity.class), 1);
    }

    public final void showVersion() {
        startActivityForResult(new Intent(this, VersionActivity.class), 1);
    }

    public final void goBack() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The update and password change listeners disable their buttons on release; they are
        // enabled again on return to this screen.
        if (buttons != null) {
            buttons[0].setEnabled(true);
            buttons[1].setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f\u060c \u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u0648 \u06a9\u0644\u06cc\u062f \u062a\u0628\u0627\u062f\u0644 \u067e\u06cc\u0627\u0645 \u0628\u0627 \u0645\u0631\u06a9\u0632 \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f\u060c \u0627\u0646\u062f\u0627\u0632\u0647 \u0642\u0644\u0645 \u0648 \u0646\u0645\u0627\u06cc\u0634 \u0645\u062a\u0648\u0646 \u0641\u0627\u0631\u0633\u06cc \u0631\u0627 \u062a\u0646\u0638\u06cc\u0645 \u0646\u0645\u0627\u06cc\u06cc\u062f\u060c \u0646\u062d\u0648\u0647 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0631\u0627 \u0645\u0634\u062e\u0635 \u0646\u0645\u0627\u06cc\u06cc\u062f \u0648 \u0634\u0645\u0627\u0631\u0647 \u0646\u0633\u062e\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f");

        Drawable[] drawables = {
                getResources().getDrawable(R.drawable.list_update_up),
                getResources().getDrawable(R.drawable.list_passchange_up),
                getResources().getDrawable(R.drawable.list_deskey_up),
                getResources().getDrawable(R.drawable.list_callcenter_up),
                getResources().getDrawable(R.drawable.list_font_size_up),
                getResources().getDrawable(R.drawable.farsi_setting_up),
                getResources().getDrawable(R.drawable.list_version_up),
                getResources().getDrawable(R.drawable.list_back_up)
        };
        // Eight rows: the main menu's row size, so the list fits below the top bar.
        Size buttonSize = ClientUtils.scaleSize(Sizes.SIZE_144, metrics);
        // Button order follows the drawables array; the listener wiring below depends on it.
        buttons = new WidgetBuilder(layoutMain).addButtonRowCentered(drawables, this, buttonSize,
                metrics, ClientUtils.scaleHeight(4, metrics), ClientUtils.scaleHeight(5, metrics));
        buttons[0].setOnTouchListener(updateListener);
        buttons[1].setOnTouchListener(passChangeListener);
        buttons[2].setOnTouchListener(deskeyListener);
        buttons[3].setOnTouchListener(callCenterListener);
        buttons[4].setOnTouchListener(fontSizeListener);
        buttons[5].setOnTouchListener(farsiListener);
        buttons[6].setOnTouchListener(versionListener);
        buttons[7].setOnTouchListener(backListener);
    }
}

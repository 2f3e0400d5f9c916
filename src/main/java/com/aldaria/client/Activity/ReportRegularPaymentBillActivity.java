/*
 * Builds a form with two numeric fields and three radio choices, checks the input for the chosen
 * choice, and packs it into a binary SMS payload for ProgressDialogActivity. onCreate lays out the
 * widgets and gives the back and send buttons touch listeners built with this activity.
 * sendRequest reads the checked radio to pick a field and a rule. Input that fails the rule opens
 * MessageActivity with a shaped message. Input that passes builds the packet and starts the
 * progress screen for a result. A returned result code of 0 then closes this activity too.
 */
package com.aldaria.client.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * Requests the report of an automatic (regular payment) bill by tracking code,
 * bill number or the latest available information, sent over SMS.
 */
public class ReportRegularPaymentBillActivity extends BaseActivity {

    /**
     * Set to the application context in each onCreate; being public static, other classes can read
     * it once any instance has been created.
     */
    public static Context appContext;
    /**
     * Replaced on every onCreate with a new group holding the three radios in the order tracking,
     * bill, latest.
     */
    public static RadioGroup radioGroup;
    /**
     * Read in sendRequest as the type byte passed to buildShortPacket; nothing in this class
     * assigns it, so it holds whatever other code in the package sets, or the default 0.
     */
    byte smsType;
    /**
     * Index 0 takes the tracking code (at most 12 digits) and index 1 the bill number (at most 13
     * digits); both are created by addEditTexts in onCreate.
     */
    EditText[] inputFields;
    /**
     * Stays null until onCreate builds the button pair, which is why onResume checks it.
     */
    Button[] buttons = null;
    /**
     * Children 0 and 1 of radioGroup; sendRequest reads their checked state to choose the mode.
     */
    RadioButton billRadio, trackingRadio;
    private RadioButton autoRadio;
    private View.OnTouchListener backTouchListener = new ReportBillBackTouchListener(this);
    private View.OnTouchListener sendTouchListener = new ReportBillSendTouchListener(this);
    /**
     * Refers to the same RadioButton object as trackingRadio, since trackingRadio is later taken
     * from child 0 of the group.
     */
    private RadioButton trackingRadioButton;
    private RadioButton billRadioButton;
    private RadioButton autoRadioButton;
    /**
     * Pixel margins for the radios, computed in onCreate from the screen-size bucket and the
     * display metrics.
     */
    public static int radioTopMargin;
    public static int secondRadioTopMargin;
    public static int thirdRadioTopMargin;
    public static int radioRightMargin;

    /**
     * Closes the form; any exception from finish is printed rather than thrown to the caller.
     */
    void back() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a mode from the radios, checks the matching field, and either shows an error screen
     * or sends the SMS request; the two outcomes never both happen in one call.
     */
    void sendRequest() {
        boolean valid = false;
        String number = "";
        int mode;
        // Mode 1 reads the tracking field and mode 2 the bill field; mode 3, the remaining radio,
        // needs no input, so number stays empty.
        if (trackingRadio.isChecked()) {
            number = String.valueOf(inputFields[0].getText());
            mode = 1;
        } else if (billRadio.isChecked()) {
            number = String.valueOf(inputFields[1].getText());
            mode = 2;
        } else {
            mode = 3;
        }
        Intent intent = new Intent(this, MessageActivity.class);
        Bundle bundle = new Bundle();
        // Only the error path uses this bundle; archiveID -1 goes to MessageActivity with the
        // message.
        bundle.putInt("archiveID", -1);
        if (mode == 1) {
            // Tracking code must be non-empty with a trimmed length of at most 12; a trimmed value
            // of "0" passes that test but gets its own message, e.g. "0" is rejected and "123"
            // accepted.
            if (!number.equals("") && number.trim().length() <= 12) {
                if (number.trim().equals("0")) {
                    bundle.putString("message",
                            PersianTextShaper.shapeText("\u06a9\u062f \u0631\u0647\u06af\u064a\u0631\u06cc \u0635\u062d\u064a\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
                } else {
                    valid = true;
                }
            } else {
                bundle.putString("message",
                        PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f"));
            }
        } else if (mode == 2) {
            // Bill number needs a trimmed length from 6 to 13, e.g. "12345" (5 digits) is rejected
            // and "123456" accepted.
            if (!number.equals("") && number.trim().length() >= 6 && number.trim().length() <= 13) {
                valid = true;
            } else {
                bundle.putString("message",
                        PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0642\u0628\u0636 \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f"));
            }
        } else {
            // Mode 3 always passes, and both fields are later sent as empty padded values.
            valid = true;
        }
        // On failure the bundle holds the mode's message and MessageActivity shows it; the form
        // stays open for correction.
        if (!valid) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (valid) {
            try {
                byte type = smsType;
                String userCode = AppSettings.getHost();
                // Each mode fills at most one of the two values: mode 2 sends only the bill
                // number, mode 1 only the tracking code, mode 3 neither.
                String billNumber = mode == 2 ? number : "";
                String trackingCode = mode != 1 ? "" : number;
                // The header carries the host from AppSettings and the type byte; the fixed values
                // passed with them are used as given.
                byte[] header = SmsPacketBuilder.buildShortPacket((byte) -126, userCode, type, "7777777777");
                // SMS payload: header, 13-byte bill number, 12-byte tracking code.
                byte[] smsMessage = new byte[header.length + 1 + 10 + 13 + 12];
                System.arraycopy(header, 0, smsMessage, 0, header.length);
                // Running offset just past the header, where the bill number and then the tracking
                // code are written.
                int length = header.length;
                // padWithZeros fixes the bill number at 13 bytes. That matches the 13-character
                // LengthFilter on inputFields[1] and the upper bound checked in mode 2.
                System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(billNumber, 13)), 0, smsMessage, length, 13);
                // Tracking code padded to 12 bytes and written right after the 13 bill-number
                // bytes, matching the 12-character LengthFilter on inputFields[0].
                System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(trackingCode, 12)), 0, smsMessage, length + 13, 12);
                // Payload and waiting text go to ProgressDialogActivity, which receives them as
                // extras.
                Bundle progressBundle = new Bundle();
                progressBundle.putByteArray("smsMessage", smsMessage);
                progressBundle.putString("message",
                        " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
                Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
                progressIntent.putExtras(progressBundle);
                // Request code 0; the returned result is handled in onActivityResult.
                startActivityForResult(progressIntent, 0);
            } catch (Exception e) {
                // A failure while building or starting only prints the trace; the user stays on
                // the form with no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 equals Activity.RESULT_CANCELED, which is also what arrives if the progress screen
        // finishes without setting a result, so this form closes in that case too.
        if (resultCode == 0) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The same smsReceiver from BaseActivity is registered for both custom actions.
        this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        appContext = getApplicationContext();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u0631\u0647\u06af\u06cc\u0631\u06cc\u060c \u0634\u0645\u0627\u0631\u0647 \u0642\u0628\u0636 \u06cc\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u06cc\u0646\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a \u0622\u062e\u0631\u06cc\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0642\u0628\u0636 \u062e\u0648\u062f\u06a9\u0627\u0631 \u0631\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f.");
        // Masks the layout bits down to the size bucket; large screens get 10-unit top margins for
        // the second and third radios, other sizes set them to 0.
        int screenSize = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            radioTopMargin = ClientUtils.scaleHeight(18, dm);
            secondRadioTopMargin = ClientUtils.scaleHeight(10, dm);
            thirdRadioTopMargin = ClientUtils.scaleHeight(10, dm);
            radioRightMargin = ClientUtils.scaleToScreen(10, dm);
        } else {
            radioTopMargin = ClientUtils.scaleHeight(17, dm);
            secondRadioTopMargin = 0;
            thirdRadioTopMargin = 0;
            radioRightMargin = ClientUtils.scaleToScreen(10, dm);
        }

        // Adds the form background image to layoutMain; the single layout returned becomes the
        // parent for the fields, radios and buttons.
        LinearLayout[] mainItems = new WidgetBuilder(layoutMain)
                .addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.report_regular_bill_form)}, this,
                        ClientUtils.scaleSize(new Size(210, 134), dm),
                        ClientUtils.scaleHeight(-60, dm), dm);
        WidgetBuilder widgetBuilder = new WidgetBuilder(mainItems[0]);
        LinearLayout[] inputLayouts;
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

        // Touches on the form background go to a listener built with this activity.
        mainItems[0].setOnTouchListener(new ReportRegularPaymentBillHideKeyboardListener(this));

        // input's layout.
        inputLayouts = widgetBuilder.addLayoutsVertical(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(150, 78), dm),
                ClientUtils.scaleToScreen(3, dm), ClientUtils.scaleHeight(33, dm), 0);

        // input fields.
        inputFields = new WidgetBuilder(inputLayouts[0]).addEditTexts(new Drawable[2], this,
                ClientUtils.scaleSize(new Size(150, 35), dm), ClientUtils.scaleToScreen(5, dm),
                ClientUtils.scaleHeight(-3, dm), ClientUtils.scaleHeight(-8, dm), AppSettings.getScale());

        // Tracking field: numeric keyboard, 12-character cap and focusable, matching the mode 1
        // length check in sendRequest.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(12)};
        inputFields[0].setFilters(inputFilters);
        inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        inputFields[0].setTypeface(typeFace, Typeface.BOLD);
        inputFields[0].setFocusable(true);

        inputFilters = new InputFilter[]{new InputFilter.LengthFilter(13)};
        inputFields[1].setFilters(inputFilters);
        inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
        // Bill field starts disabled, in line with the tracking radio being checked by default.
        inputFields[1].setEnabled(false);
        inputFields[1].setTypeface(typeFace, Typeface.BOLD);

        // radio buttons
        LinearLayout[] radioLayouts = new WidgetBuilder(mainItems[0]).addLayoutsVertical(new Drawable[1], this,
                ClientUtils.scaleSize(Sizes.SIZE_57, dm),
                ClientUtils.scaleToScreen(0x1E, dm), ClientUtils.scaleHeight(-95, dm),
                ClientUtils.scaleHeight(0x2D, dm));
        trackingRadioButton = new RadioButton(this);
        billRadioButton = new RadioButton(this);
        autoRadioButton = new RadioButton(this);
        // Radios are added in order tracking, bill, latest, and getChildAt below depends on that
        // order.
        radioGroup = new RadioGroup(this);
        radioGroup.addView(trackingRadioButton);
        radioGroup.addView(billRadioButton);
        radioGroup.addView(autoRadioButton);

        radioGroup.setOrientation(LinearLayout.VERTICAL);
        radioGroup.setGravity(Gravity.RIGHT);
        trackingRadio = (RadioButton) radioGroup.getChildAt(0);

        // After addView a RadioGroup gives each child RadioGroup.LayoutParams, a subclass of
        // LinearLayout.LayoutParams, so this cast holds.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) trackingRadio.getLayoutParams();
        layoutParams.topMargin = radioTopMargin;
        layoutParams.rightMargin = radioRightMargin;
        layoutParams.gravity = Gravity.RIGHT;
        trackingRadio.setLayoutParams(layoutParams);
        // Tracking is checked first, so sendRequest starts in mode 1.
        trackingRadio.setChecked(true);

        billRadio = (RadioButton) radioGroup.getChildAt(1);
        billRadio.setChecked(false);
        layoutParams = (LinearLayout.LayoutParams) billRadio.getLayoutParams();
        layoutParams.rightMargin = radioRightMargin;
        layoutParams.topMargin = secondRadioTopMargin;
        layoutParams.gravity = Gravity.RIGHT;
        billRadio.setLayoutParams(layoutParams);

        autoRadio = (RadioButton) radioGroup.getChildAt(2);
        autoRadio.setChecked(false);
        LinearLayout.LayoutParams layoutParams11 =
                (LinearLayout.LayoutParams) billRadio.getLayoutParams();
        layoutParams11.topMargin = thirdRadioTopMargin;
        layoutParams11.gravity = Gravity.RIGHT;
        autoRadio.setLayoutParams(layoutParams);

        // The whole group goes into the single layout created for the radios.
        radioLayouts[0].addView(radioGroup);
        // Radio changes are sent to a listener built with this activity.
        radioGroup.setOnCheckedChangeListener(new PaymentModeChangeListener(this));

        // Send & Back Buttons.
        LinearLayout[] buttonLayouts = new WidgetBuilder(mainItems[0]).addLayoutsPadded(
                new Drawable[1], this,
                ClientUtils.scaleSize(Sizes.SIZE_12, dm),
                ClientUtils.scaleToScreen(0x4, dm),
                ClientUtils.scaleHeight(-8, dm), 0);

        Drawable[] drawable = {
                getResources().getDrawable(R.drawable.button_back_up),
                getResources().getDrawable(R.drawable.button_send_up)
        };
        // buttons[0] is back and buttons[1] is send, in the same order as the drawables.
        buttons = new WidgetBuilder(buttonLayouts[0]).addButtonRowPair(
                drawable,
                this,
                ClientUtils.scaleSize(Sizes.twoButtonSize, dm),
                ClientUtils.scaleToScreen(13, dm),
                ClientUtils.scaleHeight(1, dm),
                ClientUtils.scaleToScreen(10, dm));
        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the send button each time the form returns to the foreground; the check skips
        // this when onCreate has not yet built the buttons.
        if (buttons != null && buttons.length > 1)
            buttons[1].setEnabled(true);
    }
}

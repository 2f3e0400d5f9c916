package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class DelOTPCardActivity extends BaseActivity {

    EditText[] cardNumberFields;
    Button[] buttons = null;
    private View.OnTouchListener backTouchListener = new DelOTPCardBackTouchListener(this);
    private View.OnTouchListener sendTouchListener = new DelOTPCardSendTouchListener(this);

    void goBack() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void sendRequest() {
        int isValid = 0;
        String number = cardNumberFields[0].getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putInt("archiveID", -1);
        // Anything other than exactly 16 characters after trimming stops here with the message.
        if (number.length() != 16) {
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f . \u0637\u0648\u0644 \u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647 16 \u0631\u0642\u0645 \u0645\u06cc\u0628\u0627\u0634\u062f ."));
            startActivity(new Intent(this, MessageActivity.class).putExtras(bundle));
        } else {
            Intent messageIntent = new Intent(this, MessageActivity.class);
            Bundle messageBundle = new Bundle();
            messageBundle.putInt("archiveID", -1);
            // Only 16-character input reaches this branch, so this check is always false and
            // isValid always becomes 1.
            if (number.length() <= 0) {
                messageBundle.putString("message",
                        PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
            } else {
                isValid = 1;
            }
            // Shows the error screen without starting the progress screen; only reached when
            // isValid stays 0.
            if (isValid == 0) {
                messageIntent.putExtras(messageBundle);
                startActivity(messageIntent);
            }
            if (isValid != 0) {
                try {
                    // Header type 84 with flag 0 and a ten-zero field; its length is whatever
                    // buildShortPacket returns, so the message size is derived from it below.
                    byte[] header = SmsPacketBuilder.buildShortPacket((byte) 84, AppSettings.getHost(), (byte) 0,
                            "0000000000");
                    // header followed by the 16-digit transfer number
                    byte[] smsMessage = new byte[header.length + 16];
                    System.arraycopy(header, 0, smsMessage, 0, header.length);
                    int offset = header.length;
                    // The length filter and the check above already hold the number at 16
                    // characters, and padWithZeros pads it to 16 so the copy never overruns the
                    // buffer.
                    System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(number, 16)), 0, smsMessage, offset, 16);
                    bundle.putByteArray("smsMessage", smsMessage);
                    // archiveID -1 was put in the bundle first, so the progress screen receives it
                    // next to the payload and the wait text.
                    bundle.putString("message",
                            " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
                    Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
                    progressIntent.putExtras(bundle);
                    // Request code 0; the outcome comes back through onActivityResult.
                    startActivityForResult(progressIntent, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 closes this screen unless the request code is 21; this screen only starts
        // request 0, so 21 can only come from elsewhere.
        if (resultCode == 0 && requestCode != 21)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both actions go to the same smsReceiver, so a reply arriving under either action reaches
        // this screen.
        registerReceiver(smsReceiver, new IntentFilter(
                "com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter(
                "com.aldaria.READ_DATA_SMS"));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        setHelpMessage("\u0628\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0648\u062f\u0646 \u0634\u0645\u0627\u0631\u0647 \u062d\u0648\u0627\u0644\u0647 \u06a9\u0647 \u062f\u0631 \u0642\u0633\u0645\u062a \u0631\u0633\u06cc\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0627\u0633\u062a \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0644\u063a\u0648 \u0646\u0645\u0627\u06cc\u06cc\u062f.");

        WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
        LinearLayout[] lLayout = widgetBuilder
                .addLayouts(new Drawable[]{getResources().getDrawable(
                        R.drawable.back_del_otp_card)}, this,
                        ClientUtils.scaleSize(Sizes.SIZE_145, metrics),
                        ClientUtils.scaleHeight(-60, metrics), metrics);


        WidgetBuilder widgetBuilderTitle = new WidgetBuilder(lLayout[0]);

        // The returned size is discarded, so this call has no effect on the layout.
        ClientUtils.scaleSize(
                Sizes.SIZE_30, metrics);
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "fonts/BYEKAN.TTF");

        LinearLayout[] tlayout = widgetBuilderTitle
                .addLayouts(new Drawable[1], this,
                        ClientUtils.scaleSize(Sizes.SIZE_12,
                                metrics), ClientUtils
                                .scaleHeight(-145, metrics), metrics);

        WidgetBuilder twidgetBuilder = new WidgetBuilder(tlayout[0]);
        // Only element 0 of the returned array is used; new Drawable[1] asks for a single field.
        cardNumberFields =  twidgetBuilder
                .addEditTexts(new Drawable[1], this, ClientUtils.scaleSize(new Size(110 + 30, 35),
                        metrics), ClientUtils.scaleToScreen(10, metrics),
                        ClientUtils.scaleHeight(-7, metrics), ClientUtils.scaleHeight(0, metrics),
                        AppSettings.getScale());

        InputFilter[] FilterArray = new InputFilter[1];
        // Caps input at 16 digits to match the length check in sendRequest.
        FilterArray[0] = new InputFilter.LengthFilter(16);
        cardNumberFields[0].setFilters(FilterArray);
        cardNumberFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberFields[0].setTypeface(typeface, typeface.BOLD);

        // The builder and the label size are created and dropped, so neither adds anything to the
        // screen.
        new WidgetBuilder(tlayout[0]);
        ClientUtils.scaleSize(
                Sizes.SIZE_20, metrics);

        WidgetBuilder buttonWidgetBuilder = new WidgetBuilder(lLayout[0]);

        LinearLayout[] layBtn = buttonWidgetBuilder.addLayoutsPadded(
                new Drawable[1],
                this,
                ClientUtils.scaleSize(Sizes.SIZE_12, metrics),
                ClientUtils.scaleToScreen(4, metrics), -2, 0);
        WidgetBuilder buttonBuilder = new WidgetBuilder(layBtn[0]);

        buttons = buttonBuilder
                .addButtonRowPair(new Drawable[]{
                                getResources().getDrawable(R.drawable.button_back_up),
                                getResources()
                                        .getDrawable(R.drawable.button_send_up)},
                        this,
                        ClientUtils.scaleSize(Sizes.button, metrics),
                        ClientUtils.scaleToScreen(13, metrics),
                        ClientUtils.scaleHeight(0, metrics),
                        ClientUtils.scaleToScreen(10, metrics));
        // Index 0 is the back button and 1 is send, in the order of the drawables passed above.
        buttons[0].setOnTouchListener(backTouchListener);
        buttons[1].setOnTouchListener(sendTouchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables send on return, in case the touch listener disabled it. The guard covers the
        // case where onCreate did not reach the point of creating the buttons.
        if (buttons != null && buttons.length > 1) {
            buttons[1].setEnabled(true);
        }
    }
}

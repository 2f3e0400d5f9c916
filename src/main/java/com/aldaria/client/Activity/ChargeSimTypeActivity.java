/*
 * Lets the user pick a SIM card type and hands the choice back to the calling screen instead of
 * opening a new one. Each choice puts SIMCARD_TYP_CODE, "0" or "1", into an intent, sets result
 * code 23 with it and finishes; cancelSelection sets -100. The two option buttons appear only when
 * the launching intent carries extras. The back button is always added.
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
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeSimTypeActivity extends BaseActivity {
    private View.OnTouchListener regularSimTouchListener = new SimTypeNumbersTouchListener(this);
    private View.OnTouchListener topUpSimTouchListener = new SimTypeNextTouchListener(this);
    private View.OnTouchListener backTouchListener = new SimTypeBackTouchListener(this);

    // Cancels the selection and closes the screen.
    static void cancelSelection(ChargeSimTypeActivity activity) {
        try {
            // -100 sets a cancel apart from the 23 that both choices use. Any exception from
            // setResult or finish is printed and swallowed.
            activity.setResult(-100);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSmsButton() {
        Bundle bundle = new Bundle();
        Intent chargeBuyActivityIntent = new Intent(this, ChargeBuyBankPaymentActivity.class);
        bundle.putString("SIMCARD_TYP_CODE", "0");
        chargeBuyActivityIntent.putExtras(bundle);
        // The intent only carries the result: ChargeBuyBankPaymentActivity is never started here,
        // and the caller reads code "0" from the extras.
        setResult(23, chargeBuyActivityIntent);
        finish();
    }

    public final void startIdleTimer() {
        Bundle bundle = new Bundle();
        Intent chargeBuyActivityIntent = new Intent(this, ChargeBuyTopUpActivity.class);
        bundle.putString("SIMCARD_TYP_CODE", "1");
        chargeBuyActivityIntent.putExtras(bundle);
        // Uses the same result code 23 as hideSmsButton, so the caller can tell the choices apart
        // only by the code "1".
        setResult(23, chargeBuyActivityIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage(" \u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0646\u0648\u0639 \u0634\u0627\u0631\u0698 \u0628\u0631 \u062e\u0637 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u06a9\u0647 \u0634\u0627\u0645\u0644 \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u0639\u0627\u062f\u06cc\u060c \u0634\u06af\u0641\u062a \u0627\u0646\u06af\u06cc\u0632 \u0648 GPRS \u0627\u0633\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f ");
        // Loaded from the app's assets on each onCreate; the label buttons use it.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        WidgetBuilder builder2 = new WidgetBuilder(layoutMain);
        // Without extras, the screen shows only the back button.
        if (getIntent().getExtras() != null) {
            String buttonName[] = {PersianTextShaper.shapeText("\u0627\u0639\u062a\u0628\u0627\u0631\u06cc"), PersianTextShaper.shapeText("\u062f\u0627\u0626\u0645\u06cc")};
            // Both option buttons share the buttonnumbers drawable and differ only in their shaped
            // labels.
            Drawable[] drawables = new Drawable[buttonName.length];
            for (int i = 0; i < drawables.length; i++) {
                drawables[i] = getResources().getDrawable(R.drawable.buttonnumbers_up);
            }
            Size btnSize = ClientUtils.scaleSize(Sizes.optionButton, metrics);
            builder2 = new WidgetBuilder(layoutMain);
            Button[] btn = builder2.addStringButtons(drawables, buttonName, "", AppSettings.getScale(), this, btnSize, metrics, ClientUtils.scaleWidth(5, metrics), ClientUtils.scaleWidth(7, metrics), typeFace);
            // Listeners are attached crosswise to label order: the second label gets
            // regularSimTouchListener and the first gets topUpSimTouchListener.
            btn[1].setOnTouchListener(regularSimTouchListener);
            btn[0].setOnTouchListener(topUpSimTouchListener);
        }
        // Builds a separate one-button row at the back-button size; element 0 of the returned
        // array is that back button.
        builder2.addButtonRowCentered(new Drawable[]{getResources().getDrawable(R.drawable.button_back_up)}, this, ClientUtils.scaleSize(Sizes.backButton, metrics), metrics, ClientUtils.scaleWidth(16, metrics), 0)[0].setOnTouchListener(backTouchListener);

    }
}

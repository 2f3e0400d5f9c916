/*
 * Lets the user pick a top-up type and returns it to the caller rather than opening a screen. Each
 * choice puts TOPUP_TYP_CODE ("20", "43" or "19") into an intent, sets result code 18 and
 * finishes; cancelSelection sets -100. The CMD byte in the launching extras decides whether two or
 * three options appear. Without extras, only the back button appears.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import com.aldaria.client.R;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeToUpTypeActivity extends BaseActivity {
    /**
     * The digits in these names match the codes set by hideSmsButton (20), startIdleTimer (43) and
     * selectTopUp19 (19).
     */
    private View.OnTouchListener topUp20TouchListener = new ToUpTypeNormalTouchListener(this);
    private View.OnTouchListener topUp43TouchListener = new ToUpTypeGprsTouchListener(this);
    private View.OnTouchListener topUp19TouchListener = new ToUpTypeWizardTouchListener(this);
    private View.OnTouchListener backTouchListener = new ToUpTypeBackTouchListener(this);

    // Cancels the selection and closes the screen.
    static void cancelSelection(ChargeToUpTypeActivity activity) {
        try {
            // -100 marks a cancel, apart from the 18 that every choice uses. Exceptions from
            // setResult or finish are printed and swallowed.
            activity.setResult(-100);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSmsButton() {
        Bundle bundle = new Bundle();
        Intent chargeBuyActivityIntent = new Intent(this, ChargeBuyTopUpActivity.class);
        bundle.putString("TOPUP_TYP_CODE", "20");
        chargeBuyActivityIntent.putExtras(bundle);
        // ChargeBuyTopUpActivity is not started; the caller gets this intent in onActivityResult
        // and reads code "20" from it.
        setResult(18, chargeBuyActivityIntent);
        finish();
    }

    public final void startIdleTimer() {
        Bundle bundle = new Bundle();
        Intent chargeBuyActivityIntent = new Intent(this, ChargeBuyTopUpActivity.class);
        // Differs from hideSmsButton only in the code, "43"; the result code is still 18.
        bundle.putString("TOPUP_TYP_CODE", "43");
        chargeBuyActivityIntent.putExtras(bundle);
        setResult(18, chargeBuyActivityIntent);
        finish();
    }

    public final void selectTopUp19() {
        Bundle bundle = new Bundle();
        Intent chargeBuyActivityIntent = new Intent(this, ChargeBuyTopUpActivity.class);
        // Code "19", again under result code 18.
        bundle.putString("TOPUP_TYP_CODE", "19");
        chargeBuyActivityIntent.putExtras(bundle);
        setResult(18, chargeBuyActivityIntent);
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
        WidgetBuilder builder2 = new WidgetBuilder(layoutMain);
        // Read once and tested twice below; with no extras, no option buttons are built.
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 != null) {

            builder2 = new WidgetBuilder(layoutMain);
            Drawable[] drawables;
            // Bundle.getByte returns 0 when CMD is missing, so that case takes the three-button
            // branch. (byte) 0xa0 is -96, and a stored -96 selects two buttons.
            if (bundle2.getByte("CMD") == (byte) 0xa0) {
                drawables = new Drawable[]{
                        getResources().getDrawable(R.drawable.chargebuy_normal_up),
                        getResources().getDrawable(R.drawable.chargebuy_wizard_up)
                };
            } else {
                drawables = new Drawable[]{
                        getResources().getDrawable(R.drawable.chargebuy_normal_up),
                        getResources().getDrawable(R.drawable.chargebuy_wizard_up),
                        getResources().getDrawable(R.drawable.chargebuy_gprs_up)
                };
            }

            Size btnSize = ClientUtils.scaleSize(Sizes.optionButton, metrics);
            builder2 = new WidgetBuilder(layoutMain);
            Button[] btns = builder2.addButtonRowCentered(drawables, this, btnSize, metrics, ClientUtils.scaleWidth(4, metrics), ClientUtils.scaleWidth(5, metrics));
            // The test must repeat so the listeners match the drawables. In the two-button case
            // btns[2] does not exist, and using it would throw ArrayIndexOutOfBoundsException.
            if (bundle2.getByte("CMD") == (byte) 0xa0) {
                btns[0].setOnTouchListener(topUp20TouchListener);
                // The wizard drawable is at index 1 in both arrays, so topUp19TouchListener stays
                // on the second button whichever branch ran.
                btns[1].setOnTouchListener(topUp19TouchListener);
            } else {
                btns[0].setOnTouchListener(topUp20TouchListener);
                btns[1].setOnTouchListener(topUp19TouchListener);
                btns[2].setOnTouchListener(topUp43TouchListener);
            }

        }
        // Added last on every path, as a separate one-button row sized by Sizes.backButton.
        builder2.addButtonRowCentered(new Drawable[]{getResources().getDrawable(R.drawable.button_back_up)}, this, ClientUtils.scaleSize(Sizes.backButton, metrics), metrics, ClientUtils.scaleWidth(16, metrics), 0)[0].setOnTouchListener(backTouchListener);

    }
}

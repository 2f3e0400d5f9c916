/*
 * Shows a three-button list that leads on to two purchase screens. hideSmsButton opens
 * ChargeBuyActivity and startIdleTimer opens ChargeBuyTopUpActivity, both with plain
 * startActivity, so this screen stays underneath and gets no result back. closeScreen just
 * finishes it.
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

public class ChargePanelSelectTypeActivity extends BaseActivity {

    /**
     * Built with this activity at construction; onCreate attaches them to the buttons by index.
     */
    private View.OnTouchListener buyTouchListener = new SelectTypeNormalChargeTouchListener(this);
    private View.OnTouchListener topUpTouchListener = new SelectTypeTopUpTouchListener(this);
    private View.OnTouchListener backTouchListener = new SelectTypeBackTouchListener(this);

    public final void hideSmsButton() {
        Intent chargeBuyActivityIntent = new Intent(this, ChargeBuyActivity.class);
        // Started without a request code, so this launch sends nothing back to onActivityResult.
        startActivity(chargeBuyActivityIntent);
    }

    public final void startIdleTimer() {
        Intent chargeBuyActivityIntent = new Intent(this, ChargeBuyTopUpActivity.class);
        // Launched the same way as in hideSmsButton, but opens the top-up purchase screen.
        startActivity(chargeBuyActivityIntent);
    }

    public final void closeScreen() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        // One inherited receiver is registered for both SMS broadcast actions.
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0647 \u062f\u0648\u0631\u0648\u0634 \u0645\u0639\u0645\u0648\u0644\u06cc \u0648 \u0634\u0627\u0631\u0698 \u0628\u0631 \u062e\u0637 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0634\u0627\u0631\u0698 \u0646\u0645\u0627\u06cc\u06cc\u062f");

        WidgetBuilder builder = new WidgetBuilder(layoutMain);

        Drawable[] drawables = {
                getResources().getDrawable(R.drawable.normal_charge_up),
                getResources().getDrawable(R.drawable.topup_charge_up),
                getResources().getDrawable(R.drawable.list_back_up)
        };
        // Button size is Sizes.listButton scaled to the current display metrics.
        Size btnSize = ClientUtils.scaleSize(Sizes.listButton, metrics);
        WidgetBuilder builder2 = new WidgetBuilder(layoutMain);
        // Buttons come back in drawable order: normal_charge at 0, topup_charge at 1 and back at
        // 2. The three listener assignments below rely on that order.
        Button[] btns = builder2.addButtonRowCentered(drawables, this, btnSize, metrics, ClientUtils.scaleWidth(4, metrics), ClientUtils.scaleWidth(5, metrics));
        btns[0].setOnTouchListener(buyTouchListener);
        btns[1].setOnTouchListener(topUpTouchListener);
        btns[2].setOnTouchListener(backTouchListener);
    }
}

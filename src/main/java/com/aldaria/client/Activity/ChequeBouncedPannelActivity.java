/*
 * Shows a three-button list for bounced cheques. hideSmsButton opens BouncedChequeReportActivity
 * and startIdleTimer opens BouncedCheckCostActivity, both with plain startActivity.
 * closeWithResult finishes with result code 1. onActivityResult forwards the extras of any result
 * coded 12 to DisableCardActivity; otherwise it finishes when the request code was 0.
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
import com.aldaria.client.dto.OrderSummary;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeBouncedPannelActivity extends BaseActivity {
    /**
     * Created with the activity; onCreate fills it with the display size.
     */
    private OrderSummary bouncedChequeInfo = new OrderSummary();
    private View.OnTouchListener reportTouchListener = new ChequeBouncedReportTouchListener(this);
    private View.OnTouchListener costTouchListener = new ChequeBouncedListTouchListener(this);
    private View.OnTouchListener backTouchListener = new ChequeBouncedBackTouchListener(this);

    public final void hideSmsButton() {
        Intent bouncedChequeReportActivityIntent = new Intent(this, BouncedChequeReportActivity.class);
        // No request code is used, so this screen stays open under the report.
        startActivity(bouncedChequeReportActivityIntent);
    }

    public final void startIdleTimer() {
        Intent bouncedCheckCostActivity = new Intent(this, BouncedCheckCostActivity.class);
        startActivity(bouncedCheckCostActivity);
    }

    public final void closeWithResult() {
        // Result code 1 goes to whichever screen started this one for a result.
        setResult(1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 12 is checked before the request code. data must then be non-null, since
        // getExtras is called on it directly.
        if (resultCode == 12) {
            Bundle bundle = data.getExtras();
            // A result intent without extras is ignored, and this screen stays open.
            if (bundle != null) {
                Intent disableCardActivityIntent = new Intent(this, DisableCardActivity.class);
                disableCardActivityIntent.putExtras(bundle);
                startActivity(disableCardActivityIntent);
            }
        } else if (requestCode == 0)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0648\u062c\u0648\u062f\u06cc \u062d\u0633\u0627\u0628 \u062c\u0627\u0645 \u0686\u06a9 \u0628\u0631\u06af\u0634\u062a\u06cc \u062e\u0648\u062f \u0631\u0627 \u062a\u0627\u0645\u06cc\u0646 \u06a9\u0646\u06cc\u062f\u060c \u0647\u0645\u0686\u0646\u06cc\u0646 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u06af\u0632\u0627\u0631\u0634 \u0686\u06a9 \u0628\u0631\u06af\u0634\u062a\u06cc \u062a\u0627\u0645\u06cc\u0646 \u0645\u0648\u062c\u0648\u062f\u06cc \u0634\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f");
        // Width and height in pixels are stored as decimal strings in the total and discount
        // fields; a 1080 by 1920 display gives "1080" and "1920".
        this.bouncedChequeInfo.setTotal("" + metrics.widthPixels);
        this.bouncedChequeInfo.setDiscount("" + metrics.heightPixels);
        Drawable[] drawables = {
                getResources().getDrawable(R.drawable.t_list_bouncedcheque_up),
                getResources().getDrawable(R.drawable.t_list_cheque_report_up),
                getResources().getDrawable(R.drawable.list_back_up)
        };
        Size btnSize = ClientUtils.scaleSize(Sizes.listButton, metrics);
        WidgetBuilder builder2 = new WidgetBuilder(layoutMain);
        // Buttons come back in drawable order: the bouncedcheque drawable at 0 gets
        // costTouchListener, and the cheque_report drawable at 1 gets reportTouchListener.
        Button[] btn = builder2.addButtonRowCentered(drawables, this, btnSize, metrics, ClientUtils.scaleWidth(4, metrics), ClientUtils.scaleWidth(5, metrics));

        btn[0].setOnTouchListener(costTouchListener);
        btn[1].setOnTouchListener(reportTouchListener);
        btn[2].setOnTouchListener(backTouchListener);


    }
}

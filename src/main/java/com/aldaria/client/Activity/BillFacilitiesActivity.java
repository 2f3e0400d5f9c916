/*
 * Presents a menu of seven image buttons, each wired to its own touch listener, and starts the
 * screens those listeners choose. onCreate registers smsReceiver for two broadcast actions, sets
 * the help text and builds the button row. The listener objects are built with this activity, and
 * the static helpers and public final methods start the target activities. hideSmsButton builds a
 * short SMS packet and passes it to ProgressDialogActivity, which is started for a result.
 * finishWithResult returns 1 to the caller.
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
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BillFacilitiesActivity extends BaseActivity
{
	/**
	 * Each listener is created at field initialisation and holds this activity, so it can call the
	 * methods below.
	 */
	private View.OnTouchListener facilityUpdateListener = new BillFacilitiesUpdateTouchListener(this);
    private View.OnTouchListener billPaymentListener = new BillFacilitiesBillPaymentTouchListener(this);
    private View.OnTouchListener facilityPaymentListener = new BillFacilitiesFacilitiesPaymentTouchListener(this);
    private View.OnTouchListener favoritesListener =new BillFacilitiesFavoritesTouchListener(this); 
    private View.OnTouchListener backListener=new BillFacilitiesBackTouchListener(this);
    private View.OnTouchListener regularFacilitiesListener=new BillFacilitiesRegularTouchListener(this);
    private View.OnTouchListener nonRegularListener=new BillFacilitiesNonRegularTouchListener(this);

    /**
     * Static and taking the activity, so the listener classes can start this screen through it.
     */
    static void openRegularFacilitiesPayment(BillFacilitiesActivity activity)
    {
        activity.startActivity(new Intent(activity, RegularFacilitiesPaymentActivity.class));
    }

    static void openDelRegularFacilities(BillFacilitiesActivity activity)
    {
        activity.startActivity(new Intent(activity, DelRegularFacilitiesActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        setHelpMessage("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u062f\u0631\u064a\u0627\u0641\u062a\u064a \u0627\u0632 \u0628\u0627\u0646\u06a9 \u0646\u0645\u0648\u0646\u0647"
      		     +"  \u0648 \u0642\u0628\u0648\u0636 \u062e\u0648\u062f \u0631\u0627 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0645\u0627\u064a\u064a\u062f. \u062c\u0647\u062a \u0641\u0631\u0627\u062e\u0648\u0627\u0646\u06cc \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u0627\u0632 \u06af\u0632\u06cc\u0646\u0647 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u062c\u0647\u062a \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0628\u0647 \u0645\u0646\u0638\u0648\u0631 \u0627\u0646\u062c\u0627\u0645 \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0627\u0642\u0633\u0627\u0637\u060c \u06af\u0632\u06cc\u0646\u0647 \u06cc \u0645\u0631\u0628\u0648\u0637\u0647  \u0648 \u062c\u0647\u062a \u0644\u063a\u0648 \u0622\u0646 \u06af\u0632\u06cc\u0646\u0647 \u06cc \u0644\u063a\u0648 \u0628\u0627\u0632\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f. "
      		     +"\u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u06cc\u0646\u0647 \u06cc \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0645\u06cc\u062a\u0648\u0627\u06cc\u0646\u062f \u0644\u06cc\u0633\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627\u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
         
        // set property for buttons
        Drawable[] d;
        WidgetBuilder wb=new WidgetBuilder(layoutMain); 
        // Drawable order fixes button order; index 6 is the back button, matching the wiring of b
        // below.
        d=new Drawable[7]; 
        d[0] = getResources().getDrawable(R.drawable.t_list_billpayment_up);
        d[1] = getResources().getDrawable(R.drawable.list_update_facilities_up);
        d[2] = getResources().getDrawable(R.drawable.t_list_facilitiespayment_up);
        d[3] = getResources().getDrawable(R.drawable.t_list_facilitiespayment_regular_up);
        d[4] = getResources().getDrawable(R.drawable.t_list_non_facilitiespayment_regular_up);
        d[5] = getResources().getDrawable(R.drawable.favorites_facilities_up);

        d[6] = getResources().getDrawable(R.drawable.list_back_up);
        Size s = ClientUtils.scaleSize(Sizes.listButton, outMetrics); 
        // Buttons come back in the same order as d, which the listener assignments rely on.
        Button []b=new WidgetBuilder(layoutMain).addButtonRowCentered(d,this , s, outMetrics, ClientUtils.scaleHeight(4, outMetrics), ClientUtils.scaleHeight(5, outMetrics));
        b[0].setOnTouchListener(billPaymentListener);
        b[1].setOnTouchListener(facilityUpdateListener);
        b[2].setOnTouchListener(facilityPaymentListener);
        b[3].setOnTouchListener(regularFacilitiesListener);
        b[4].setOnTouchListener(nonRegularListener); 
        b[5].setOnTouchListener(favoritesListener);
        b[6].setOnTouchListener(backListener);
        
    }

    public final void hideSmsButton()
    {
        try
        {
            // A short packet built from constant arguments and the configured host.
            byte[] response = SmsPacketBuilder.buildShortPacket(
                                              (byte) 52,
                                              AppSettings.getHost(),
                                              (byte) -1,
                                              "1111111111");

            // A null packet means no progress screen is started.
            if(response!=null)
            {
                Bundle extras = new Bundle();
                // The packet bytes go under "smsMessage" and the waiting text shown to the user
                // under "message".
                extras.putByteArray("smsMessage", response); 
                extras.putString("message", " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");

                Intent intent = new Intent(this, com.aldaria.client.Activity.ProgressDialogActivity.class);
                intent.putExtras(extras);
                // Started with request code 0, so the result comes back to this activity.
                startActivityForResult(intent, 0);
            }
        } 
        catch(Exception ex) 
        {
            ex.printStackTrace();
        }
    }

    public final void startIdleTimer()
    {
        // Starts BillPaymentActivity with no extras.
        Intent intent = new Intent(this, com.aldaria.client.Activity.BillPaymentActivity.class);
        startActivity(intent);
    }

    public final void openFacilityPayment()
    {
        Intent intent = new Intent(this, com.aldaria.client.Activity.FacilityPaymentActivity.class);
        startActivity(intent);
    }

    public final void openFavorites()
    {
        Bundle parameter = new Bundle();
        // The byte 1 under "TYPE" is the only extra FavoritesAccountsActivity receives here.
        parameter.putByte("TYPE", (byte)1);
        Intent intent = new Intent(this, com.aldaria.client.Activity.FavoritesAccountsActivity.class);
        intent.putExtras(parameter);
        startActivity(intent);
    }

    public final void finishWithResult()
    {
        // The result is set before finish so the caller receives 1.
        setResult(1);
        finish();
    }

}

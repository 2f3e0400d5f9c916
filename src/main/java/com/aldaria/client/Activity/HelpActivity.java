/*
 * Shows a help screen whose text arrives in the "help" intent extra, shaped for display, together
 * with a back button. While building the view, onCreate computes a font scale from the display
 * metrics and stores it through AppSettings.setScale. Other screens read that shared value back
 * through AppSettings.getScale. Leaving through goBack returns result -100.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class HelpActivity extends BaseActivity { 

	/**
	 * This field holds the font size computed in onCreate and stays 0 until then.
	 */
	float scale = 0.0F;
	private View.OnTouchListener	touchListener			= new HelpBackTouchListener(this);	 
	
	/**
	 * Closes the help screen with result -100.
	 */
	static void goBack(HelpActivity activity) {
		try {
			activity.setResult(-100);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		 // Both action strings are routed to the inherited smsReceiver.
		 registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		 registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		 
		 DisplayMetrics		metrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metrics);

		WidgetBuilder wb = new WidgetBuilder(layoutMain);
        LinearLayout[] layout = wb.addLayoutsCentered(new Drawable[] { getResources().getDrawable(R.drawable.back_help) }, this,
				ClientUtils.scaleSize(Sizes.SIZE_27, metrics), 
				metrics);
       
        WidgetBuilder layoutHelp = new WidgetBuilder(layout[0]);
        Size helpTextSize = ClientUtils.scaleSize(Sizes.SIZE_10, metrics);
        // The scale is stored globally as well as in this field, so views built afterwards with
        // AppSettings.getScale use this value.
        scale = ClientUtils.getFontSize(metrics);
        AppSettings.setScale(scale);
        final TextView[] view = layoutHelp.addTextViews(new Drawable[1], this,
				helpTextSize, ClientUtils.scaleWidth(12, metrics), ClientUtils.scaleHeight(31, metrics),
				Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"), AppSettings.getScale(), 5, 0xff000000);
				// Multi-line display is turned on so long help text wraps instead of staying on
				// one line.
				view[0].setSingleLine(false);
                
				Bundle extras = getIntent().getExtras();
				// Without extras the text view stays empty.
				if (extras!=null) {
					String texthelp = extras.getString("help");
		    		view[0].setText(PersianTextShaper.shapeText(texthelp));
				}
		// The button bar is nested inside the help layout, so the back button sits within the help
		// background.
		LinearLayout[] layoutButtons = layoutHelp.addLayoutsPadded(new Drawable[1], this,
					ClientUtils.scaleSize(Sizes.BUTTON_BAR, metrics), 0, 0, 0);
					
		(new WidgetBuilder(layoutButtons[0])).addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up) }, this,
				ClientUtils.scaleSize(Sizes.BACK_BUTTON, metrics), ClientUtils.scaleWidth(70, metrics),ClientUtils.scaleHeight(-1, metrics),0)[0].setOnTouchListener(touchListener);
	}

	

}

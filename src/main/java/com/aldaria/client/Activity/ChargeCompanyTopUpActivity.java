/*
 * Lets the user choose a charge company and returns the choice to the caller. onCreate builds one
 * button per entry of companyNames, a list chosen from the CMD and COMPANYCODE extras, and always
 * adds a back button. The shared touch listener shades all company buttons together on press, and
 * on a release inside the pressed button's padding box calls setSoundOffButton, which returns the
 * button text as the result and finishes. cancelCompanySelection finishes with result -100.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import com.aldaria.client.R;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.cache.CacheCleaner;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeCompanyTopUpActivity extends BaseActivity {
	
	/**
	 * Set only in onCreate when extras exist; the touch listener reads its length to know how many
	 * buttons follow the first child of layoutMain.
	 */
	String[] companyNames;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0645\u0648\u0631\u062f \u0646\u064a\u0627\u0632 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u064a\u064a\u062f. \u0645\u0628\u0627\u0644\u063a \u0628\u0647 \u0631\u064a\u0627\u0644 \u0627\u0633\u062a");
		WidgetBuilder builder = new WidgetBuilder(layoutMain);

		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			
			// A Java byte is signed, so a command of 156 arrives as -100;
			// ClientUtils.toUnsignedByte is applied before comparing with 156.
			byte Command = extras.getByte("CMD");
			String Code = extras.getString("COMPANYCODE");
			CacheCleaner cl = new CacheCleaner();
			if(ClientUtils.toUnsignedByte(Command) == 156){
				// COMPANYCODE must be present when CMD is 156, since Code.equals would throw on
				// null; "20" gives two names and any other code gives one.
				if(Code.equals("20")){
					companyNames = new String[]{PersianTextShaper.shapeText("همراه اول"),
												PersianTextShaper.shapeText("ایرانسل")};
				}
				else{
					companyNames = new String[]{PersianTextShaper.shapeText("ایرانسل")};
				}
				cl.clean();
			}
			else
				companyNames = new String[]{PersianTextShaper.shapeText("ایرانسل")};
			
			cl.clean();
			// One drawable per name makes the button count equal companyNames.length, which the
			// listener's loops rely on.
			Drawable[] d = new Drawable[companyNames.length];
			for (int i = 0; i < d.length; i++)
				d[i] = getResources().getDrawable(R.drawable.buttonnumbers_up);
			Size mySize = ClientUtils.scaleSize(Sizes.NUMBER_BUTTON, dm);
			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
			builder =  new WidgetBuilder(layoutMain);		
			Button b[] = builder.addStringButtons(d,
					companyNames, "",AppSettings.getScale(),this, mySize, dm,
					ClientUtils.scaleHeight(5,dm),ClientUtils.scaleHeight(5,dm), 
					face);
			
			
			for (int i = 0; i < d.length; i++){
				b[i].setOnTouchListener(companyTouchListener);
			}
		}
		
		// The back button is added whether or not extras were present, so without extras it is the
		// only button.
		Button b[] = builder.addButtonRowCentered(new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up)},
				this, ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm),
				dm,
				ClientUtils.scaleHeight(16,dm),0);
		b[0].setOnTouchListener(backTouchListener);
    }
    
    public final void setSoundOffButton(View v){
		Bundle b = new Bundle();		
		Intent i = new Intent(this, ChargeBuyTopUpActivity.class);		
		// The result carries the pressed button's shaped text under COMPANY_TYPE.
		b.putString("COMPANY_TYPE",((Button)v).getText().toString());		
		i.putExtras(b);
		// RESULT_FIRST_USER is 1, so the result code is 19.
		setResult(RESULT_FIRST_USER + 18, i); 
		finish();				
	}

	// Closes the screen without a selection.
	void cancelCompanySelection() {
		try {
			// -100 is the result reported when no company is chosen.
			setResult(-100);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private View.OnTouchListener companyTouchListener = new View.OnTouchListener() {
		
		// Holds the text of the button pressed at ACTION_DOWN; one field is shared by every button
		// using this listener.
		String Company;	
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
				case MotionEvent.ACTION_DOWN:{
					// The company buttons follow the button bar that BaseActivity puts first in
					// layoutMain; all of them change background together.
					for(int i = 0; i < companyNames.length; i++)
						((Button)layoutMain.getChildAt(i + 1)).setBackgroundResource(R.drawable.buttonnumbers_down);
					// Recorded so that ACTION_UP can confirm it is finishing the same press.
					Company = ((Button)v).getText().toString();
					break;
				}
				case MotionEvent.ACTION_CANCEL:{
					for(int i = 0; i < companyNames.length; i++)
						((Button)layoutMain.getChildAt(i + 1)).setBackgroundResource(R.drawable.buttonnumbers_up);
					break;
				}
				case MotionEvent.ACTION_UP:{
					
					for(int i = 0; i < companyNames.length; i++)
						((Button)layoutMain.getChildAt(i + 1)).setBackgroundResource(R.drawable.buttonnumbers_up);
					
					// The release counts only when it lands inside the button's bounds minus its
					// padding; otherwise the buttons are just restored.
					if( !(event.getX() < v.getPaddingLeft() || 
							event.getX() > v.getWidth() - v.getPaddingRight() ||
							event.getY() < v.getPaddingTop() ||
							event.getY() > v.getHeight() - v.getPaddingBottom() 
						)
					) {
						// The selection fires only if the released button's text matches the text
						// recorded at press.
						if(((Button)v).getText().toString().equals(Company)){							
							setSoundOffButton(v);
							
						}
					}
					break;
				}
			}
			// Consuming every event keeps the rest of the gesture coming to this listener.
			return true;
		}
	};
	private View.OnTouchListener backTouchListener = new ChargeCompanyTopUpBackTouchListener(this);
}

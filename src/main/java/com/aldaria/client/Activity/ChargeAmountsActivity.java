/*
 * Builds a screen of buttons for picking a top-up amount and hands the picked label back to the
 * caller. The amount list comes from the COMPANYCODE and CMD extras of the launching intent;
 * without extras only the back button is shown. Each amount button gets the shared
 * amountTouchListener and the back button gets backTouchListener. setSoundOffButton returns the
 * chosen label under CHARGE_AMOUNT with result code 5, which ChargeBuyActivity reads, and
 * cancelSelection returns -100.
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
import com.aldaria.client.cache.CacheCleaner;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChargeAmountsActivity extends BaseActivity {
	
	/**
	 * Both listeners are built at field initialisation with this activity, so they exist before
	 * onCreate wires them to buttons.
	 */
	private View.OnTouchListener amountTouchListener=new ChargeAmountsNumberListener(this);
	private View.OnTouchListener backTouchListener=new ChargeAmountsBackListener(this);

	//Event Handlers
	void cancelSelection()
	{
		try
		{
			// ChargeBuyActivity.onActivityResult acts only on codes 0, 3, 4 and 5, so -100 leaves
			// that form unchanged.
			setResult(-100);
			finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * v must be a Button, since its visible text becomes the CHARGE_AMOUNT value; for example a
	 * button labelled 50000 returns result 5 with CHARGE_AMOUNT "50000".
	 */
	public final void setSoundOffButton(View v) {
		Bundle b=new Bundle();
		Intent i=new Intent(this,ChargeBuyActivity.class);
		b.putString("CHARGE_AMOUNT",((Button)v).getText().toString());
		i.putExtras(b);
		setResult(5, i);
		finish();				
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerReceiver(smsReceiver,new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));		
		registerReceiver(smsReceiver,new IntentFilter("com.aldaria.READ_DATA_SMS"));		

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		setHelpMessage("\u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0645\u0648\u0631\u062f \u0646\u064a\u0627\u0632 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u064a\u064a\u062f. \u0645\u0628\u0627\u0644\u063a \u0628\u0647 \u0631\u064a\u0627\u0644 \u0627\u0633\u062a");
		
		WidgetBuilder wlayoutbuilderMain=new WidgetBuilder(layoutMain);
		
		Bundle b=getIntent().getExtras();

		if(b!=null)
		{
			byte cmd=b.getByte("CMD");
			String compCode=b.getString("COMPANYCODE");			
	    	String[] theValues;
	    	CacheCleaner cleaner=new CacheCleaner();
	    	
			// The checks run in order: "091" wins over everything, then CMD 156, then the other
			// codes. ChargeBuyActivity sends CMD 40 and, for example, COMPANYCODE "932", which
			// falls through to four buttons from 20000 to 200000.
			if(compCode.equals("091"))
			{
				theValues=new String[] { "10000","20000","50000","100000","200000","500000","1000000"};
			}
			else
			{
				// A Java byte spans -128 to 127 and could never equal 156, so the unsigned form is
				// compared.
				if(ClientUtils.toUnsignedByte(cmd)==156)
				{
					theValues=new String[] { "10000","20000","50000","100000","200000"};
				}
				else
				{
					if(compCode.equals("920"))
					{
						theValues=new String[] { "20000","50000","100000","200000","500000"};
					}
					else
					{
						if(compCode.equals("932"))
						{
					    	theValues=new String[] { "20000","50000","100000","200000"};
						}
						else
						{
							if(compCode.equals("931"))
							{
						    	theValues=new String[] { "50000","100000","200000","300000","400000","500000"};
							}
							else
							{
						    	theValues=new String[] { "10000","20000","50000","100000","200000"};
							}
						}
					}
					
				}
			}
			
			
			
			
			cleaner.clean();
			
			// One background drawable per value keeps the drawable and label arrays the same
			// length for addStringButtons.
			Drawable[] resId=new Drawable[theValues.length];
			Button[] theButtons;
			for(int n=0;n<resId.length;n++)
			{
				resId[n]=(Drawable)getResources().getDrawable(R.drawable.buttonnumbers_up);
			}
			Size theSize=ClientUtils.scaleSize(Sizes.amountButton, displaymetrics);
			Typeface face= Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
			wlayoutbuilderMain=new WidgetBuilder(layoutMain);
			theButtons=wlayoutbuilderMain.addStringButtons(resId, theValues, "", AppSettings.getScale(), this, theSize, displaymetrics, 0, ClientUtils.scaleHeight(5, displaymetrics), face);
						
			// Indexes theButtons by resId.length, so addStringButtons must return at least one
			// button per value.
			for(int n=0;n<resId.length;n++)
			{
				theButtons[n].setOnTouchListener(amountTouchListener);
			}
		}
		
		//Back button
		Drawable[] moreResId=new Drawable[] { 
				 (Drawable)getResources().getDrawable(R.drawable.button_back_up)
		}; 
		
		Size theMoreSize=ClientUtils.scaleSize(Sizes.backButton, displaymetrics);
		
		
		// When there were no extras this still uses the builder created at the top of onCreate, so
		// the back button always appears.
		Button[] moreHorizontalButtons= wlayoutbuilderMain.addButtonRowCentered(moreResId, this,theMoreSize,displaymetrics,ClientUtils.scaleHeight(16, displaymetrics),0);
		
		moreHorizontalButtons[0].setOnTouchListener(backTouchListener);

	}

}

/*
 * Builds a receipt screen for one stored record, looked up through the "archiveID" intent extra,
 * and lays it out through WidgetBuilder in nested linear layouts. onCreate first registers the
 * inherited smsReceiver and sets the help text. It then adds a background container, and every
 * later block is added to that container. Three blocks depend on the record: the name and detail
 * lines, the 24-character title split into groups across two rows with an "IR " prefix, and a
 * date/time line. They are built only when extras exist. A back button is added last in every
 * case, and its touch listener is the field created with this activity.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.DetailDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.TransferRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class GetIBANRecieptActivity extends BaseActivity {
	
	/**
	 * The listener is given this activity so it can act on it; onCreate attaches it to the back
	 * button as its last step.
	 */
	private View.OnTouchListener	touchListener	= new GetIBANReceiptBackTouchListener(this);
	
	/**
	 * Closes the receipt, returning result 1 while the SMS button is shown.
	 */
	static void goBack(GetIBANRecieptActivity activity) {
		// Exceptions are printed and swallowed, so a failure while closing does not propagate to
		// the caller.
		try {
			// Result 1 is set only when the SMS button is visible; otherwise the activity
			// finishes with whatever result it already has.
			if (activity.smsButton.isShown()) {
				activity.setResult(1);
			}
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Both action strings are routed to the same inherited smsReceiver, so either
	        // broadcast reaches it while this activity stays registered.
	        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
			registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

	        DisplayMetrics metrics = new DisplayMetrics();
	        
	        // These metrics feed every scaleSize, scaleWidth and scaleHeight call below, so they
	        // must be filled before any layout is built.
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        
	        /**
			 * help message of this screen
	         */
			String helpSms= "\u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u062d\u0633\u0627\u0628 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f. \u0647\u0645\u0686\u0646\u064a\u0646 "
					+"\u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062a\u0648\u0633\u0637 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062f\u0631 \u067e\u0627\u064a\u0627\u0646 \u0635\u0641\u062d\u0647 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a";
			setHelpMessage(helpSms);
			
	        // addLayouts returns an array; element 0 is the background container that every later
	        // block and the back button are added to.
	        LinearLayout[] layoutBase = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.back_getibanreciept) }, this,
					ClientUtils.scaleSize(Sizes.SIZE_130, metrics), ClientUtils.scaleHeight(-60, metrics),metrics);
	
	        WidgetBuilder layout = new WidgetBuilder(layoutBase[0]);
			Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
			ClientUtils.scaleSize(Sizes.SIZE_30, metrics);
		
			LinearLayout[] layoutBase1 = layout.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_46, metrics), 
					ClientUtils.scaleWidth(5, metrics), ClientUtils.scaleHeight(25, metrics),0);
			
			layout = new WidgetBuilder(layoutBase1[0]);
			Drawable[] drawables = new Drawable[3];
		
			Size []sizes = new Size[drawables.length];
			Size size;
			Configuration config = getResources().getConfiguration();
			// Large screens use a base width of 142 and other screens 170, both 35 high, before
			// scaling to the display.
			if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				size = new Size(142,35);
			} else {
				size = new Size(170,35);
			}
			// All three text views in this block get the same scaled size.
			for (int i = 0; i < drawables.length; i++) {
				sizes[i] =ClientUtils.scaleSize(size,metrics); 
			}
			
			// The array has four slots, but only the first three are used in this block; the
			// fourth stays 0 until the four-group title row sets all four.
			int[]xOffsets =   new int[4];
			xOffsets[0]=ClientUtils.scaleHeight(-10, metrics);
			xOffsets[1]=ClientUtils.scaleHeight(-17, metrics);
			xOffsets[2]=ClientUtils.scaleHeight(-16, metrics);
			
			
			 TextView textViews[] = layout.addTextViewsArrayTyped(drawables, this, sizes,0,xOffsets, 
					 typeface,AppSettings.getScale(),Gravity.FILL_HORIZONTAL);
				textViews[0].setGravity(Gravity.CENTER);
				textViews[1].setGravity(Gravity.CENTER);
				textViews[2].setGravity(Gravity.CENTER);
				
				// The detail line gets size 19 on large screens and 14 elsewhere, in the default
				// unit of setTextSize.
				if ((config.screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE){
					textViews[2].setTextSize(19);
				}else{
					textViews[2].setTextSize(14);
				}
  
			 
			 
			 Bundle  extras =  getIntent().getExtras();
			 // All record-dependent content is built only inside this branch; without extras the
			 // screen shows just the empty first block and the back button.
			 if (extras!=null) {
				 
				 DetailDao recieptDao = new DetailDao(this);
				 // Bundle.getInt returns 0 when "archiveID" is absent, so that id is then passed
				 // to readDetail.
				 TransferRecord reciept = recieptDao.readDetail(extras.getInt("archiveID"));
				 
				 
				 // The first view shows the name after normalizeDecimal and shaping, and the
				 // second shows the raw name.
				 textViews[0].setText(PersianTextShaper.shapeText(ClientUtils.normalizeDecimal(reciept.getName())));
				 textViews[1].setText(reciept.getName());
				 textViews[2].setText(PersianTextShaper.shapeText(reciept.getDetail()).trim());
				 
				 layout = new WidgetBuilder(layoutBase[0]);
					
					ClientUtils.scaleSize(Sizes.SIZE_18, metrics);
					ClientUtils.scaleSize(Sizes.SIZE_52, metrics);
					
				 layout = new WidgetBuilder(layoutBase[0]);
					
				 LinearLayout[] layoutBase3 = layout.addLayoutsPadded(new Drawable[1], this, 
							ClientUtils.scaleSize(Sizes.SIZE_18, metrics), ClientUtils.scaleWidth(29, metrics),0,0);
				 
				 // Each of the four views gets the same size, scaled from 45x35.
				 layout = new WidgetBuilder(layoutBase3[0]);
				 drawables = new Drawable[4];
				 sizes = new Size[drawables.length];
				 for (int i = 0; i < drawables.length; i++) {
						sizes[i] =ClientUtils.scaleSize(new Size(45,35),metrics); 
				 }
				 
				 xOffsets[0]=ClientUtils.scaleHeight(0, metrics);
				 xOffsets[1]=ClientUtils.scaleHeight(0, metrics);
				 xOffsets[2]=ClientUtils.scaleHeight(0, metrics);
				 xOffsets[3]=ClientUtils.scaleHeight(0, metrics);
				 
				 
				 textViews = layout.addTextViewsArrayGravity(drawables, this, sizes,ClientUtils.scaleHeight(-9, metrics),xOffsets, 
						 AppSettings.getScale(),Gravity.CENTER);
				 
				 
				 // The title is cut at fixed offsets: 0-2 after "IR ", then 2-6, 6-10 and 10-14
				 // here, and 14-18, 18-22 and 22-24 in the next row. This covers 24 characters in
				 // groups of 2,4,4,4,4,4,2, and substring throws StringIndexOutOfBoundsException
				 // if the title is shorter.
				 textViews[0].setText("IR "+reciept.getTitle().substring(0, 2));
				 textViews[1].setText(reciept.getTitle().substring(2, 6));
				 textViews[2].setText(reciept.getTitle().substring(6, 10));
				 textViews[3].setText(reciept.getTitle().substring(10, 14));
				 
				 layout = new WidgetBuilder(layoutBase[0]);
					
					layoutBase3 = layout.addLayoutsPadded(new Drawable[1], this, 
							ClientUtils.scaleSize(Sizes.SIZE_18, metrics), ClientUtils.scaleWidth(54, metrics),0,0);
					
				 layout = new WidgetBuilder(layoutBase3[0]);
				 // This row reuses the sizes array from the four-view row, where every entry is
				 // 45x35 scaled, and it reuses the xOffsets array with only the third entry
				 // changed to -7.
				 drawables = new Drawable[3];
				 
				 xOffsets[0]=ClientUtils.scaleHeight(0, metrics);
				 xOffsets[1]=ClientUtils.scaleHeight(0, metrics);
				 xOffsets[2]=ClientUtils.scaleHeight(-7, metrics);
				
				
				 textViews = layout.addTextViewsArrayGravity(drawables, this, sizes,ClientUtils.scaleHeight(-9, metrics),xOffsets, 
						 AppSettings.getScale(),Gravity.CENTER);
				 
				 
				 textViews[0].setText(reciept.getTitle().substring(14, 18));
				 textViews[1].setText(reciept.getTitle().substring(18, 22));
				 textViews[2].setText(reciept.getTitle().substring(22, 24));
				 textViews[2].setGravity(Gravity.CENTER);
			
				 
				 layout = new WidgetBuilder(layoutBase[0]);
					drawables = new Drawable[1];
					ClientUtils.scaleSize(Sizes.SIZE_20, metrics);
					LinearLayout[] layoutBase2 = layout.addLayoutsVertical(new Drawable[1], this, 
							ClientUtils.scaleSize(Sizes.SIZE_90, metrics), ClientUtils.scaleWidth(5, metrics),ClientUtils.scaleHeight(40, metrics),0);
					
					layout = new WidgetBuilder(layoutBase2[0]);
					drawables = new Drawable[1];
					// Fresh one-slot arrays are created so their lengths match the single drawable
					// of this date block.
					sizes = new Size[drawables.length];
					xOffsets = new int[drawables.length];
					sizes[0] =ClientUtils.scaleSize(new Size(132,35),metrics) ;
					xOffsets[0]=ClientUtils.scaleHeight(-9, metrics);
					
					 textViews = layout.addTextViewsArrayTyped(drawables, this, sizes,ClientUtils.scaleHeight(0, metrics),xOffsets, 
								typeface, AppSettings.getScale(),
								Gravity.FILL);

					 // The date/time line is built from the record's status and note through
					 // formatDateTimeRange.
					 textViews[0].setText(ClientUtils.formatDateTimeRange(reciept.getStatus(),reciept.getNote()));
					 
					 
					 layout = new WidgetBuilder(layoutBase[0]);
						ClientUtils.scaleSize(Sizes.SIZE_30, metrics);
						ClientUtils.scaleSize(Sizes.SIZE_52, metrics);
						
					 // The DAO is opened only inside this branch, so it is closed here after its
					 // last use.
					 recieptDao.close();
			 	} 
	        
	        // The back button is added whether or not extras exist; only the first button returned
	        // by addButtonRowPair gets the touch listener.
	        new WidgetBuilder(layoutBase[0]).addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up) }, this,
					ClientUtils.scaleSize(Sizes.BACK_BUTTON, metrics), ClientUtils.scaleWidth(70, metrics),ClientUtils.scaleHeight(-3, metrics),0)[0].setOnTouchListener(touchListener);
				     return;
	 }
}

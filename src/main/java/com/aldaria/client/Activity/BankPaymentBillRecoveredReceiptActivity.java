/*
 * Builds a receipt screen that shows one stored record. onCreate registers the inherited
 * smsReceiver for two broadcast actions and lays out a background panel inside layoutMain with
 * WidgetBuilder. When the launching intent carries extras, it loads a record by the "archiveID"
 * key through ServiceRecordDao and writes its fields into nine labels; code fields for detail and
 * status are turned into text with switch tables. A bill icon is added only when BillIconMapper
 * returns an id for the title. The back button, wired to backTouchListener, is added whether or
 * not a record was shown.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.cache.BillIconMapper;
import com.aldaria.client.dao.ServiceRecordDao;
import com.aldaria.client.dto.AccountRecord;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentBillRecoveredReceiptActivity extends BaseActivity {
	
	/**
	 * Created with this activity during field initialization, before onCreate runs; onCreate
	 * attaches it to the back button as its last step.
	 */
	private View.OnTouchListener backTouchListener	     = new BankPaymentBillRecoveredReceiptBackListener(this);
	private Typeface typeface;                                   
	
	com.aldaria.client.data.DatabaseAccess dataHelper;

	// Sets result 1 when the help view is showing, then closes the screen
	static void goBack(BankPaymentBillRecoveredReceiptActivity activity) {
		try {
			// setResult is called only when layoutMain is on screen; otherwise finish() hands the
			// caller the default cancelled result.
			if (activity.layoutMain.isShown()) {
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
    	
    	dataHelper = new com.aldaria.client.data.DatabaseAccess(this, false);
		
    	// Both actions are routed to the same smsReceiver inherited from BaseActivity.
    	registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        
    	// Loaded once here and applied in bold (style 1) to all nine record labels below.
    	typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
    	
		// These metrics feed every scale call below, which turns the fixed design sizes into
		// pixels for this display.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		setHelpMessage("رسید غیر فعالسازی قبض را در این صفحه مشاهده می نمایید");
		
		LinearLayout subLayoutMain, ls;
		WidgetBuilder wbMain = new WidgetBuilder(layoutMain);
		LinearLayout tempLayout[];
		
		// One background drawable gives one panel. tempLayout[0] then becomes the parent of the
		// header, the record column, the icon frame and the back button.
		tempLayout = wbMain.addLayouts(new Drawable[] {
				getResources().getDrawable(R.drawable.deactive_bill_receipt)
		},
		this,
		scaleSize(new Size(226, 250),dm),
		scaleHeight(-50,dm),
		dm);
		
		subLayoutMain = tempLayout[0];
		
		// ====================================== Header =============================================//
		WidgetBuilder wb = new WidgetBuilder(subLayoutMain);
		// The drawable array holds one null entry, so a single container is requested without a
		// background image.
		subLayoutMain = wb.addLayoutsPadded(new Drawable[1], 
			    			 this, 
			    			 scaleSize(new Size(230, 74), dm), 
			    			 0, 
			    			 scaleHeight(10,dm), 
			    			 0)[0];

		wb = new WidgetBuilder(subLayoutMain);
		scaleSize(new Size(142, 35), dm);
		Size headerSizes[] = new Size[2];
		for (int i = 0; i < 3; i++) {
			headerSizes[0] = scaleSize(new Size(142, 35), dm);
			headerSizes[1] = scaleSize(new Size(60, 35), dm);
		}
    	// Two header text views are added, 142 and 60 design units wide. No text is set on them
    	// here.
    	wb.addTextViewsArrayB(new Drawable[2], 
    		 this,
    		 headerSizes,
	    	   scaleToScreen(11,dm),
	    	   scaleHeight(6,dm),
	    	   new int[]{
	    		 scaleToScreen(10,dm),
	    		 scaleToScreen(10,dm)     			 
	    	    },
	    	   AppSettings.getScale());
	    //====================================== Account Record ====================================//
    	
    	Bundle extras = getIntent().getExtras();
    	// Without extras, no record is loaded, so only the background, the header and the back
    	// button appear.
    	if (extras != null) {
    		
    		ServiceRecordDao SrvRecDao = new ServiceRecordDao(this);
    		// The record is read once by the integer archiveID extra. If the key is missing,
    		// getInt returns 0.
    		AccountRecord SrvRecord = SrvRecDao.loadRecord(extras.getInt("archiveID"));
    		
    		wb = new WidgetBuilder(tempLayout[0]);
    		ls = wb.addLayoutsVertical(new Drawable[1],
    				  this, 
    				  scaleSize(new Size(215, 220),dm), 
    				  scaleToScreen(8,dm), 
    				  scaleHeight(-50,dm),
    				  0)[0];
    				
    		wb = new WidgetBuilder(ls);
    		// Nine labels are created in the order the fields are filled below: name, header,
    		// title, service type, remark, due status, note date, footer amount and date range.
    		TextView labels[] = wb.addTextViewsArrayCentered(new Drawable[9], 
    								 this, 
    								 new Size[] {
    										 	scaleSize(new Size(130, 35), dm),
    										 	scaleSize(new Size(130, 35), dm),
    										 	scaleSize(new Size(130, 35), dm),
    										 	scaleSize(new Size(130, 35), dm),
    										 	scaleSize(new Size(130, 35), dm),
    										 	scaleSize(new Size(130, 35), dm),
    								 			scaleSize(new Size(130, 35), dm),
    								 			scaleSize(new Size(130, 35), dm),
    								 			scaleSize(new Size(130, 35), dm)
    								 			}, 
    								 scaleHeight(00,dm),
    								 new int[] {
										 	scaleHeight(-14,dm),
										 	scaleHeight(-15,dm),
										 	scaleHeight(-15,dm),
										 	scaleHeight(-15,dm),
										 	scaleHeight(-15,dm),
										 	scaleHeight(-13,dm),
							    			scaleHeight(-13,dm),
							    			scaleHeight(-13,dm),
							    			scaleHeight(-17,dm)										 			 
								 },
    								 AppSettings.getScale());
    		
    		labels[0].setTypeface(typeface, 1);
    		labels[1].setTypeface(typeface, 1);
    		labels[2].setTypeface(typeface, 1);
    		labels[3].setTypeface(typeface, 1);
    		labels[4].setTypeface(typeface, 1);
    		labels[5].setTypeface(typeface, 1);
    		labels[6].setTypeface(typeface, 1);
    		labels[7].setTypeface(typeface, 1);
    		labels[8].setTypeface(typeface, 1);
    		
    		labels[0].setGravity(Gravity.FILL);
			labels[1].setGravity(Gravity.FILL);
			labels[2].setGravity(Gravity.FILL);
			labels[3].setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			labels[4].setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			labels[5].setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			// A note of "000000" shows the unlimited text centred. Any other note is formatted as
			// a date and uses FILL, matching the text chosen below.
			labels[6].setGravity( 
			SrvRecord.getNote().trim().equals("000000") ? 
				Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL :
				Gravity.FILL
			);
			// An empty footer after trim shows the unlimited text centred. Otherwise the formatted
			// amount fills the label.
			labels[7].setGravity( 
			SrvRecord.getFooter().trim().equals("") ? 
				Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL :
				Gravity.FILL
			);
			labels[8].setGravity(Gravity.FILL);
    		    		
    		labels[0].setText(SrvRecord.getName());
    		labels[1].setText(SrvRecord.getHeader());
    		labels[2].setText(SrvRecord.getTitle());
    		
    		CharSequence serviceTypeTitle = "";
    		// getDetail must parse as a short. Codes 6, 7 and any value not listed leave the title
    		// empty. A non-numeric detail throws NumberFormatException out of onCreate.
    		switch(Short.parseShort(SrvRecord.getDetail())){
    			case 0 : serviceTypeTitle = getString(R.string.others); break;
    			case 1 : serviceTypeTitle = getString(R.string.water); break;
    			case 2 : serviceTypeTitle = getString(R.string.electric); break;
    			case 3 : serviceTypeTitle = getString(R.string.gas); break;
    			case 4 : serviceTypeTitle = getString(R.string.phone); break;
    			case 5 : serviceTypeTitle = getString(R.string.mobile); break;
    			case 8 : serviceTypeTitle = getString(R.string.mayoralty); break;
    			case 9 : serviceTypeTitle = getString(R.string.public2); break;
    		}
    		labels[3].setText(serviceTypeTitle);
    		labels[4].setText(ClientUtils.latinToPersian(SrvRecord.getRemark()));
			// The remark is set 5 units smaller than the app scale; for example, a scale of 18
			// gives size 13.
			labels[4].setTextSize(AppSettings.getScale() - 5);
    		
    		CharSequence billDueStatusTitle = "";
    		// The status is parsed as hexadecimal and then reparsed as a decimal short. So status
    		// "A" becomes 10 and selects the ten-days text, while "10" becomes 16, matches no
    		// case, and leaves the label empty.
    		switch(Short.parseShort(String.valueOf(Integer.parseInt(SrvRecord.getStatus(), 16)))){
	    		case 0 : billDueStatusTitle = "روز آخر مهلت قبض"; break;
	    		case 1 : billDueStatusTitle = "به محض اعلام بدهکاری"; break;
	    		case 5 : billDueStatusTitle = "5 روز پیش از مهلت قبض"; break;
	    		case 10 : billDueStatusTitle = "10 روز پیش از مهلت قبض"; break;
    		}
			
			labels[5].setText(billDueStatusTitle);
			labels[5].setTextSize(AppSettings.getScale() - 3);
			
			labels[6].setText(SrvRecord.getNote().trim().equals("000000") ? 
					getString(R.string.unlimited) : 
		        	ClientUtils.formatShortDate(SrvRecord.getNote())
		    );
	    	labels[7].setText(SrvRecord.getFooter().trim().equals("") ? 
	    			getString(R.string.unlimited) : 
		        	ClientUtils.formatAmount(SrvRecord.getFooter())
	        );
    		
	    	// The tag and extra fields are combined into one date-time range string for the last
	    	// label.
	    	String dateTime = ClientUtils.formatDateTimeRange(SrvRecord.getTag(), SrvRecord.getExtra());
    		labels[8].setText(dateTime);
    		
    		BillIconMapper bim = new BillIconMapper();
    		
    		int imgID = bim.getBillIcon(SrvRecord.getTitle());
    		
    		// The DAO is released once every field and the icon title have been read, before any
    		// further views are built.
    		SrvRecDao.release();

    		// A negative id skips the icon frame entirely. Only ids of 0 or more are passed to
    		// getDrawable.
    		if(imgID >= 0){
    			wb = new WidgetBuilder(tempLayout[0]);
    			Size iconFrameSize = scaleSize(Sizes.billIconFrame,dm);
    			// The vertical offset is minus the frame's own scaled height, so the frame is
    			// pulled up by exactly its size.
    			ls = (LinearLayout)wb.addLayoutsVertical(new Drawable[1],
					 this, 
					 iconFrameSize,
					 scaleToScreen(60,dm),
					 -iconFrameSize.height,
					 0)[0];

    			wb = new WidgetBuilder(ls);
    			wb.addImageViewRow(new Drawable[] {
    					getResources().getDrawable(imgID)
    				 },
    				 this, 
    				 scaleSize(Sizes.billIcon,dm),	    	
    				 scaleHeight(26,dm),
    				 scaleToScreen(40,dm));
    		}
    			    		
    	}
    	//====================================== Back Button =====================================//
    	wb = new WidgetBuilder(tempLayout[0]);
    	// Added outside the extras check, so the button exists even when no record was loaded. The
    	// touch listener is the one created at field initialization.
    	wb.addButtonRowAt(new Drawable[] {getResources().getDrawable(R.drawable.button_back_up)},
		  this,
		  scaleSize(Sizes.button,dm),	    	
		  scaleToScreen(70,dm),
		  scaleHeight(-35,dm),
		  scaleHeight(70,dm))[0].setOnTouchListener(backTouchListener);
    	
    }

}

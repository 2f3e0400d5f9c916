/*
 * Shows a stored cheque-inquiry reply, looked up by the archiveID extra, in nine text boxes with a
 * single back button below them. Each box shows one field of the ChequeRecord, formatted as an
 * amount, a date, status text or a date-time range. If the intent has no extras, the boxes stay
 * empty and no database is opened. closePage decides, based on smsButton, whether the calling page
 * also closes.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;
import static com.aldaria.client.layout.Sizes.chequeReceiptBackSize;
import static com.aldaria.client.layout.Sizes.chequeReceiptFormSize;
import static com.aldaria.client.layout.Sizes.footerButtonSize;
import static com.aldaria.client.layout.Sizes.footerLayoutSize;
import static com.aldaria.client.layout.Sizes.receiptLabelSize;
import static com.aldaria.client.layout.Sizes.receiptWarningLabelSize;
import static com.aldaria.client.layout.Sizes.receiptWarningRectSize;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.ContactDao;
import com.aldaria.client.dto.ChequeRecord;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeInquiryRecieptActivity extends BaseActivity {
	/**
	 * Given this activity, so the back button can reach closePage.
	 */
	private View.OnTouchListener backTouchListener = new ChequeInquiryRecieptBackTouchListener(this);

	void closePage() {
		try {
			// Returning result 1 makes ChequeInquiryActivity finish as well, but only while
			// smsButton is shown.
			if (smsButton.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		IntentFilter smsfilter = new IntentFilter("com.aldaria.RECIVE_DATA_SMS");
   		IntentFilter smsbodyfilter = new IntentFilter("com.aldaria.READ_DATA_SMS");
   		registerReceiver(smsReceiver, smsfilter);
   		registerReceiver(smsReceiver, smsbodyfilter);
   		DisplayMetrics dm = new DisplayMetrics();
       	this.getWindowManager().getDefaultDisplay().getMetrics(dm);
       	//Set notification for this page
   		String notifyMessage="\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0631\u0633\u06cc\u062f \u0686\u06a9 \u0635\u0627\u062f\u0631\u0647 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u0626\u06cc\u062f .";
   		setHelpMessage(notifyMessage);
   		
   	    Size backSize=chequeReceiptBackSize;
        LinearLayout layouts[] = new WidgetBuilder(layoutMain)
        .addLayouts(new Drawable[]{
        		this.getResources().getDrawable(R.drawable.back_cheque_inquiry_reciept),
        },
	   	this,scaleSize(backSize, dm),scaleHeight(-60, dm),dm); 
        WidgetBuilder insideForm = new WidgetBuilder(layouts[0]);
        // Base radius is 2 when density is below 1 and 4 otherwise, before height scaling.
        int raduis = dm.density < 1 ? 2 : 4;
        int raduisLayout[] = new int[1];
        raduisLayout[0] = scaleHeight(raduis, dm);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");                                 
        Size labelSize= scaleSize(receiptLabelSize, dm);
        LinearLayout []insideLayout =insideForm.addLayoutsVertical(new Drawable[1],this,scaleSize(chequeReceiptFormSize, dm),scaleToScreen(7, dm),scaleHeight(28, dm),0 );
        
        WidgetBuilder mainForm = new WidgetBuilder(insideLayout[0]);
	
		// One box per displayed value, each with a base size of 140 by 35 before scaling.
		com.aldaria.client.layout.Size rectSizes[] = new com.aldaria.client.layout.Size[9];
		for (int i = 0; i < 9; i++) {
			rectSizes[i] = scaleSize(new Size(140,35), dm);
		}

		// Vertical offsets: the first box -10, the second -17, the rest -16, all scaled to the
		// screen height.
		int []vertical = new int[9];
		vertical[0]= scaleHeight(-10, dm);
		vertical[1]= scaleHeight(-17, dm);
		vertical[2]= scaleHeight(-16, dm);
		vertical[3]= scaleHeight(-16, dm);
		vertical[4]= scaleHeight(-16, dm);
		vertical[5]= scaleHeight(-16, dm);
		vertical[6]= scaleHeight(-16, dm);
		vertical[7]= vertical[6];
		vertical[8]= vertical[6];
		TextView []rectangles =mainForm.addTextViewsArrayTyped(new Drawable[9],this,rectSizes,0,vertical,tf,AppSettings.getScale(),7);
		
		Bundle recData = this.getIntent().getExtras();
	
		if(recData!=null){
			ContactDao db = new ContactDao(this);
			// contact is used without a null check, so archiveID must name an existing record.
			ChequeRecord contact =  db.readContact(recData.getInt("archiveID"));
			
			rectangles[0].setGravity(Gravity.FILL);
			rectangles[1].setGravity(Gravity.FILL);
			rectangles[2].setGravity(Gravity.FILL);
			rectangles[3].setGravity(Gravity.FILL);
			rectangles[4].setGravity(Gravity.FILL);
			// Only the status box, index 5, is centered; the others use FILL.
			rectangles[5].setGravity(Gravity.CENTER);
			rectangles[6].setGravity(Gravity.FILL);
			rectangles[7].setGravity(Gravity.FILL);
			rectangles[8].setGravity(Gravity.FILL);
		
			
			rectangles[0].setText(ClientUtils.normalizeDecimal(contact.getName()));
			
			rectangles[1].setText(contact.getTitle());
			rectangles[2].setText(contact.getAddress());
			rectangles[3].setText(ClientUtils.formatAmount(contact.getPhone()));
			rectangles[4].setText(ClientUtils.formatDate(contact.getEmail()));
			rectangles[5].setText(PersianTextShaper.shapeText(ClientUtils.getStatusText(contact.getStatusCode())));
			// A trimmed value of "000000" leaves this box blank instead of being formatted as a
			// date.
			if(contact.getCity().trim().equals("000000"))
				rectangles[6].setText("");
			else
			rectangles[6].setText(ClientUtils.formatDate(contact.getCity()));
			rectangles[7].setText(ClientUtils.formatAmount(contact.getRegion()));
			// Note and remark are combined into one range string in the last box.
			rectangles[8].setText(ClientUtils.formatDateTimeRange(contact.getNote(), contact.getRemark()));
			// The database is closed only on this branch, after all nine boxes are filled.
			db.close();
		
		}
		WidgetBuilder warningForm = new WidgetBuilder(layouts[0]);
		Size warningLabel= receiptWarningLabelSize;
		Size warningRectSize = receiptWarningRectSize;
		
		warningRectSize = scaleSize(warningRectSize, dm);
		warningLabel = scaleSize(warningLabel, dm);
		Size backQuery = footerLayoutSize;
		warningForm = new WidgetBuilder(layouts[0]);
		LinearLayout[] substrLayout = warningForm.addLayoutsPadded(new Drawable[1], this, scaleSize(backQuery, dm),scaleToScreen(9, dm),scaleHeight(-1, dm),0);
		warningForm = new WidgetBuilder(substrLayout[0]);
		// The second drawable is null, so only buttons[0] gets a listener.
		Button[] buttons = warningForm.addButtonRowPair(new Drawable[]{
        		 this.getResources().getDrawable(R.drawable.button_back_up),
        		 null
		},this,scaleSize(footerButtonSize, dm),scaleToScreen(55, dm),0,0);
		buttons[0].setOnTouchListener(backTouchListener);
	}

}

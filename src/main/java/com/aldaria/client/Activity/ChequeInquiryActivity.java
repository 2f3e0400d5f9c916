/*
 * Builds a cheque-inquiry form, checks its input and sends it as a binary SMS request. The form
 * has an account field filled only from an account picker, a series field, a serial field and a
 * two-digit suffix field. showAccountList opens the picker with request code 11, and
 * onActivityResult copies the returned account type and number back into the form. sendInquiry
 * either opens a message page with the first failing check or starts ProgressDialogActivity with
 * the packed request under request code 0. onCreate must run before any handler, because it
 * creates inputFields, dateFields and buttons.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.getFontSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;
import static com.aldaria.client.layout.Sizes.accountFieldSize;
import static com.aldaria.client.layout.Sizes.chequeInquiryBackSize;
import static com.aldaria.client.layout.Sizes.chequeInquiryButtonBackSize;
import static com.aldaria.client.layout.Sizes.chequeInquiryLabelSize;
import static com.aldaria.client.layout.Sizes.footerButtonSize;
import static com.aldaria.client.layout.Sizes.footerLayoutSize;
import static com.aldaria.client.layout.Sizes.posX;
import static com.aldaria.client.layout.Sizes.raduisSize;
import static com.aldaria.client.layout.Sizes.searchButtonSize;
import static com.aldaria.client.layout.Sizes.serialFieldSize;
import static com.aldaria.client.layout.Sizes.serialSuffixSize;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.R;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class ChequeInquiryActivity extends BaseActivity {
	/**
	 * After onCreate this holds the footer pair, back at 0 and send at 1; onResume indexes 1, so
	 * it must not be left holding the one-element search-button array assigned earlier.
	 */
	Button[] buttons = null;
	/**
	 * Index 0 is the account number, 1 the series, 2 the serial, in the order addEditTextsArray
	 * creates them.
	 */
	EditText[] inputFields ;
	/**
	 * Holds one two-digit field whose text sendInquiry appends to the serial.
	 */
	EditText[] dateFields;
	private View.OnTouchListener searchTouchListener = new ChequeInquirySearchTouchListener(this);
	private View.OnTouchListener backTouchListener = new ChequeInquiryBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new ChequeInquirySendTouchListener(this);
	/**
	 * Comes from the ACC_TYPE extra returned by the picker and goes into the packet header; it
	 * stays 0 until an account is picked.
	 */
	public byte accountType;

	/**
	 * Loads accounts into SharedStrings first. If the cache is still empty, a message page opens
	 * instead of the list, so the user is never shown an empty picker.
	 */
	void showAccountList() {
		// The DAO is released straight after loading, so the check below reads only what
		// loadAllSettings left in SharedStrings.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(this);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(this, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(this, AccountListActivity.class);
			// Command byte 18 is also the command passed to SmsPacketBuilder in sendInquiry, so
			// the list opens for this same inquiry type.
			bundle.putByte("CMD", (byte) 18);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Both branches use request code 11, but onActivityResult reads data back only when the
		// result code is 11.
		startActivityForResult(intent, 11);
	}

	/**
	 * Finishes without setting a result, so the page that opened this one gets no result code from
	 * it.
	 */
	void closePage() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in a fixed order: account number, then series, then serial. Only the first
	 * failure puts its message in the bundle, and any failure stops the send.
	 */
	void sendInquiry() {
		boolean isValid = true;
		String accountNumber = inputFields[0].getText().toString().trim();
		String seri = inputFields[1].getText().toString().trim();
		// The serial sent is the serial text followed by the suffix text, e.g. "123456" and "07"
		// give "12345607", at most 6 + 2 = 8 digits.
		String serial = inputFields[2].getText().toString().trim() + dateFields[0].getText().toString().trim();
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			isValid = false;
		} else if (seri != null && seri.length() != 0) {
			if (serial == null || serial.length() == 0) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
				isValid = false;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
			isValid = false;
		}
		// On failure only the message page opens; the form keeps its text so the user can correct
		// it.
		if (!isValid) {
			intent.putExtras(bundle);
			startActivity(intent);
		}
		if (isValid) {
			// message header, then 6 bytes for the series and 8 bytes for the serial
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) 18, AppSettings.getHost(), accountType, accountNumber);
			// Total length is the header plus 14 bytes; for example, a 20-byte header gives a
			// 34-byte message, with the series at offset 20 and the serial at offset 26.
			byte[] smsMessage = new byte[header.length + 6 + 8];
			System.arraycopy(header, 0, smsMessage, 0, header.length);
			int offset = header.length;
			// padWithZeros widths must produce at least as many packed bytes as are copied here (6
			// and 8). A shorter array makes arraycopy throw IndexOutOfBoundsException.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(seri, 6)), 0, smsMessage, offset, 6);
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(serial, 8)), 0, smsMessage, offset + 6, 8);
			Bundle progressBundle = new Bundle();
			progressBundle.putByteArray("smsMessage", smsMessage);
			progressBundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			// Request code 0 marks this as the progress dialog, so onActivityResult finishes this
			// page when the dialog returns result 0.
			startActivityForResult(progressIntent, 0);
		}
	}
	
	/**
	 * A result code of 11 must come with a non-null Intent, because its extras are read without
	 * checking it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1, and 0 from the progress dialog (request code 0), close this page. That
		// covers a finished progress dialog and a receipt page that returns 1.
		if (resultCode == 1 ||(requestCode == 0 && resultCode == 0)) {
			finish();
		}
		else if (resultCode == 11) {
			Bundle recData = data.getExtras();
			if(recData!=null){
				// Bundle.getByte returns 0 when ACC_TYPE is missing, so the header then carries
				// type 0.
				accountType = recData.getByte("ACC_TYPE");
				inputFields[0].setText(recData.getString("ACC_NUM"));
			}
		}
	    
	  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
   		super.onCreate(savedInstanceState);
   		// Both broadcast actions are delivered to the same smsReceiver.
   		IntentFilter smsfilter = new IntentFilter("com.aldaria.RECIVE_DATA_SMS");
   		IntentFilter smsbodyfilter = new IntentFilter("com.aldaria.READ_DATA_SMS");
   		registerReceiver(smsReceiver, smsfilter);
   		registerReceiver(smsReceiver, smsbodyfilter);
   		DisplayMetrics dm = new DisplayMetrics();
       	this.getWindowManager().getDefaultDisplay().getMetrics(dm);
       	
       	//Set notification for this page
   		String notifyMessage="\u062f\u0631\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06cc\u0643 \u0628\u0631\u06af \u0686\u0643 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f";
   		setHelpMessage(notifyMessage);
   		
        Size backSize= chequeInquiryBackSize;
        
        // layouts[0] is the background panel; the field column and the footer are both built
        // inside it.
        LinearLayout layouts[] = new WidgetBuilder(layoutMain)
        .addLayouts(new Drawable[]{
        		 this.getResources().getDrawable(R.drawable.back_cheque_inquiry),
        },
	   	this,scaleSizeWithClamp(backSize, dm),scaleHeight(-60, dm),dm); 
        WidgetBuilder insideForm = new WidgetBuilder(layouts[0]);
        int raduis = scaleHeight(raduisSize, dm);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");                                
        int c = Color.rgb(147, 0, 0);
        
        // A single vertical layout inside the panel holds the three fields, the search button and
        // the suffix field.
        LinearLayout []insideLayout =insideForm.addLayoutsVertical(new Drawable[1],this,scaleSizeWithClamp(posX, dm),scaleToScreen(3, dm),scaleHeight(35, dm),0 );
        
        WidgetBuilder mainForm = new WidgetBuilder(insideLayout[0]);

		Size[] fieldSizes = new Size[3];
		fieldSizes[0] = scaleSizeWithClamp(accountFieldSize, dm);
		fieldSizes[1] = scaleSizeWithClamp(serialFieldSize, dm);
		// Series and serial share one scaled size.
		fieldSizes[2] = fieldSizes[1];
		inputFields = mainForm.addEditTextsArray(new Drawable[3],this,fieldSizes,
	    		 scaleToScreen(-2, dm),scaleHeight(-8, dm),scaleHeight(-10, dm),AppSettings.getScale());


		InputFilter[] filterArray = new InputFilter[1]; 
		// Account numbers are limited to 10 digits.
		filterArray[0] = new InputFilter.LengthFilter(10); 
		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER); 
		inputFields[0] .setTypeface(tf, Typeface.BOLD); 
		inputFields[0].setFilters(filterArray);
		// Not focusable, so the account number can only be set by the picker result in
		// onActivityResult.
		inputFields[0] .setFocusable(false);
		
		
		filterArray = new InputFilter[1]; 
		// One 6-digit filter array is shared by series and serial; 6 matches the series width
		// padded in sendInquiry.
		filterArray[0] = new InputFilter.LengthFilter(6); 
		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER); 
		inputFields[1] .setTypeface(tf, Typeface.BOLD); 
		inputFields[1].setFilters(filterArray);
		
		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER); 
		inputFields[2] .setTypeface(tf, Typeface.BOLD); 
		inputFields[2].setFilters(filterArray);
		// Focus moves from the serial to the suffix field, which receives this id further down.
		inputFields[2].setNextFocusDownId(R.id.serial_id);
		
		WidgetBuilder subForm = new WidgetBuilder(insideLayout[0]);
		buttons = subForm.addButtonRowPair(new Drawable[]{
        		 this.getResources().getDrawable(R.drawable.button_search_up),
		},this,scaleSize(searchButtonSize, dm),scaleToScreen(120, dm),-scaleHeight(77, dm),0);
		buttons[0].setOnTouchListener(searchTouchListener);

		// Cleared so the same field can later hold the footer pair; the search button keeps its
		// listener through the view itself.
		buttons = null;
		Size searchSize= serialSuffixSize;
		int inputSize = (int) getFontSize(dm);
		dateFields = subForm.addEditTexts(new Drawable[1],this,scaleSize(searchSize, dm),scaleToScreen(84, dm),scaleHeight(20, dm),0,inputSize);
		
		// The watcher is given 6, the same as the serial's length limit, and the suffix field.
		inputFields[2].addTextChangedListener(new AutoFocusWatcher(6, dateFields[0]));
		
		filterArray = new InputFilter[1]; 
		// The suffix takes 2 digits, so the serial plus suffix fits the 8-digit width sent.
		filterArray[0] = new InputFilter.LengthFilter(2); 
		dateFields[0].setInputType(InputType.TYPE_CLASS_NUMBER); 
		dateFields[0] .setTypeface(tf, Typeface.BOLD); 
		dateFields[0].setFilters(filterArray);
		dateFields[0].setId(R.id.serial_id);
		// Focus then goes to the send button, which is given date_id below.
		dateFields[0].setNextFocusDownId(R.id.date_id);
	
		
		WidgetBuilder dataForm = new WidgetBuilder(layouts[0]);
		Size labelSize= chequeInquiryLabelSize;
		int labelHeight = 20;
		Size size =scaleSizeWithClamp(labelSize, dm);
		if (dm.heightPixels > dm.widthPixels) {
			labelHeight = size.height;

		} else {
			labelHeight = scaleHeight(size.height, dm);
		}
		c = Color.rgb(0, 0, 120);
		
		labelSize = 	 chequeInquiryButtonBackSize;
		Size buttonBackSize = 	scaleSizeWithClamp(labelSize, dm);
		dataForm = new WidgetBuilder(layouts[0]);
		LinearLayout[] substrLayout = dataForm.addLayoutsPadded(new Drawable[1], this, scaleSize(footerLayoutSize, dm),scaleToScreen(9, dm),scaleHeight(-4, dm),0);
		
		dataForm = new WidgetBuilder(substrLayout[0]);
		buttons = dataForm.addButtonRowPair(new Drawable[]{
        		 this.getResources().getDrawable(R.drawable.button_back_up),
        		 this.getResources().getDrawable(R.drawable.button_send_up)
		},this,scaleSize(footerButtonSize, dm),scaleToScreen(9, dm),
       		 0,scaleToScreen(10, dm));
		// Back and send are wired separately; send is the button that onResume re-enables.
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
		buttons[1].setId(R.id.date_id);
		// Focusable in touch mode so the focus chain from the suffix field can land on the send
		// button.
		buttons[1].setFocusable(true);
		buttons[1].setFocusableInTouchMode(true);
	}

	/**
	 * Re-enables send each time the page comes back to the foreground.
	 */
	@Override
	public void onResume() {

		super.onResume();
		buttons[1].setEnabled(true);
	}
}

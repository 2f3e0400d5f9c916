/*
 * Collects a cheque's series and serial number and sends an inquiry about its assignment as an SMS
 * packet. onCreate builds the form: three numeric fields from one builder call, a separate
 * two-digit field, and a back/send button pair whose touch listeners are objects given this
 * activity. sendInquiry reads the fields and then does one of two things: it shows an error
 * through MessageActivity, or it hands the built packet to ProgressDialogActivity.
 * onActivityResult then uses the result code either to close the form or to store the account
 * type.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class InquiryProvidedChequeActivity extends BaseActivity{
	/**
	 * Holds one field limited to two digits; its text is appended to the six-digit serial field to
	 * make the eight-character serial.
	 */
	EditText[] dateInputs;
	/**
	 * Three fields built in one call: index 0 is the series and index 1 the first six serial
	 * digits, while index 2 gets no input type or filter here.
	 */
	EditText[] serialInputs;
	/**
	 * After onCreate, index 0 is the back button and index 1 the send button; onResume depends on
	 * index 1 existing.
	 */
	Button[] buttons = null;
	private View.OnTouchListener backTouchListener =new InquiryProvidedChequeBackTouchListener(this);
	private View.OnTouchListener sendTouchListener =new InquiryProvidedChequeSendTouchListener(this);
	/**
	 * Filled from the ACC_TYPE extra when a child activity returns result code 10 or 13.
	 */
	public byte accountType;
	private TextWatcher focusWatcher =new InquiryProvidedChequeAmountWatcher(this);
	
	/**
	 * Takes the activity as an argument instead of using this; any exception from finish is
	 * printed and not rethrown.
	 */
	static void finishActivity(InquiryProvidedChequeActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Validates the cheque series and serial, then sends the inquiry as an SMS
	static void sendInquiry(InquiryProvidedChequeActivity activity) {
		boolean valid = true;
		String series = activity.serialInputs[0].getText().toString().trim();
		// The serial is the six-digit field followed by the two-digit field, e.g. 123456 and 78
		// give 12345678, which passes the length-8 check below; 12345 and 78 give seven characters
		// and fail.
		String serial = activity.serialInputs[1].getText().toString().trim() + activity.dateInputs[0].getText().toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle b = new Bundle();
		b.putInt("archiveID", -1);
		// The serial is checked only when the series has at least four characters, so a bad series
		// reports just the series error; the length filter caps the series at six.
		if (series != null && series.length() >= 4) {
			if (serial == null || serial.length() != 8) {
				b.putString("message", PersianTextShaper.shapeText("شماره سريال اشتباه است"));
				valid = false;
			}
		} else {
			b.putString("message", PersianTextShaper.shapeText("شماره سري اشتباه است"));
			valid = false;
		}
		// On failure MessageActivity opens with archiveID -1 and the shaped error text, and
		// nothing is sent.
		if (!valid) {
			intent.putExtras(b);
			activity.startActivity(intent);
		}
		if (valid) {
			// The packet is built from the configured host plus series and serial; if the builder
			// returns null, neither an error nor a progress screen is shown.
			byte[] smsMessage = SmsPacketBuilder.buildZeroPaddedPacket(AppSettings.getHost(), series, serial);
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message", " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0; the progress screen's result code is handled in
				// onActivityResult.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Codes 0 and 1 close this form; 10 and 13 only update accountType and keep it open; any
		// other code is ignored.
		if ((resultCode == 1)||(resultCode == 0)) {
			finish();

		}else if(resultCode == 10){
			Bundle b = data.getExtras();
			if (b != null) {
				this.accountType = b.getByte("ACC_TYPE");
			}
		}else if(resultCode == 13){
			Bundle b = data.getExtras();
			if (b != null) {
				this.accountType = b.getByte("ACC_TYPE");
			}
		}
		
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The same smsReceiver is registered under two filters, one per SMS broadcast action.
        registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("با ورود اطلاعات چک می توانید درخواست مشاهده مشخصات واگذاری آنرا صادر نمائید .");
       
      //Background------------------------------------------------------------------------------------
        LinearLayout LL[] = new WidgetBuilder(layoutMain).addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.provided_cheque_form)}, this,ClientUtils.scaleSizeWithClamp(Sizes.CHEQUE_FORM, metrics), ClientUtils.scaleHeight(-60, metrics), metrics);
        WidgetBuilder back = new WidgetBuilder(LL[0]);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        LinearLayout LLT[] = back.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSizeWithClamp(Sizes.SIZE_56, metrics),ClientUtils.scaleToScreen(3, metrics), ClientUtils.scaleHeight(35, metrics), 0);
      //-----------------------------------------------------------------------------------------------
        WidgetBuilder Ltexts = new WidgetBuilder(LLT[0]);
        // The series field and the third field share one scaled Size object; the middle field gets
        // its own object of the same size.
        Size seriesSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_205, metrics);
        serialInputs = Ltexts.addEditTextsArray(new Drawable[3], this, new Size[] {seriesSize,ClientUtils.scaleSizeWithClamp(Sizes.SIZE_205, metrics),seriesSize} , ClientUtils.scaleToScreen(-2, metrics), ClientUtils.scaleHeight(2, metrics), ClientUtils.scaleHeight(-5, metrics), AppSettings.getScale());
        // Both serial fields get a six-character limit from the same array instance; slot 0 is set
        // again before the second field uses it.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(6);
        
        serialInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
    	serialInputs[0].setTypeface(font, Typeface.BOLD);
    	serialInputs[0].setFilters(FilterArray);
    	
    	FilterArray[0] = new InputFilter.LengthFilter(6);
        serialInputs[1].setInputType(InputType.TYPE_CLASS_NUMBER);
    	serialInputs[1].setTypeface(font, Typeface.BOLD);
    	serialInputs[1].setFilters(FilterArray);
    	// Moving focus down from the six-digit field goes to the view with serial_id, which the
    	// two-digit field receives below.
    	serialInputs[1].setNextFocusDownId(R.id.serial_id);
        //-----------------------------------------------------------------------------------------------	
        WidgetBuilder Lvalues = new WidgetBuilder(LLT[0]);
        buttons = Lvalues.addButtonRowAt(new Drawable[] { null}, this, ClientUtils.scaleSize(Sizes.SIZE_5, metrics), ClientUtils.scaleToScreen(120, metrics), -ClientUtils.scaleHeight(77, metrics), 0);
        buttons = null;
        
        dateInputs = Lvalues.addEditTexts(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_52, metrics), ClientUtils.scaleToScreen(103, metrics), ClientUtils.scaleHeight(-8, metrics), 0, ClientUtils.getFontSize(metrics));
        
        // AutoFocusWatcher gets the same 6 as the length filter, with the two-digit field as its
        // target.
        serialInputs[1].addTextChangedListener(new AutoFocusWatcher(6, dateInputs[0]));
        FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(2);
        dateInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        dateInputs[0].setTypeface(font, Typeface.BOLD);
        dateInputs[0].setFilters(FilterArray);
        
        dateInputs[0].setId(R.id.serial_id);
        
        LL = new WidgetBuilder(LL[0]).addLayoutsPadded(new Drawable[] { null }, this, ClientUtils.scaleSize(Sizes.BUTTON_BAR, metrics), ClientUtils.scaleToScreen(9, metrics), ClientUtils.scaleHeight(-4, metrics), 0);

        // Order matters: index 0 is back and index 1 is send, matching the listeners and the id
        // set next.
        buttons = new WidgetBuilder(LL[0]).addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_send_up) }, this, ClientUtils.scaleSize(Sizes.BUTTON, metrics), ClientUtils.scaleToScreen(9, metrics), 0, ClientUtils.scaleToScreen(10, metrics));
        buttons[0].setOnTouchListener(backTouchListener); 
        buttons[1].setOnTouchListener(sendTouchListener);
       
        buttons[1].setId(R.id.date_id);
        // Making send focusable also in touch mode lets it take focus as the date_id view.
        buttons[1].setFocusable(true);
        buttons[1].setFocusableInTouchMode(true);
        //---------------------------------------------------------------------------------
 	}
	@Override
	public void onResume(){
		super.onResume();
		// Runs after onCreate and on every return to the foreground, setting the send button
		// enabled again.
		buttons[1].setEnabled(true);
		
		
	}
	
}

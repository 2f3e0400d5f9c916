/*
 * Presents a report form over a scaled background image, with two numeric fields, three radio
 * options and back and send buttons. sendReportRequest reads the checked option to pick request
 * type 1, 2 or 3 and validates the matching field. It then either opens MessageActivity with a
 * shaped error or builds an SMS byte message and hands it to ProgressDialogActivity for result.
 * onActivityResult closes the form on result 0, and on result 2 takes an account type and number
 * from the returned extras. The radio group and margins are static and shared by all instances.
 */
package com.aldaria.client.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class BankPaymentReportActivity extends BaseActivity{
	/**
	 * Index 0 is the tracking number field, capped at 12 digits, and index 1 is the mobile field,
	 * capped at 11; both are created in onCreate.
	 */
	EditText				inputFields[];
	private RadioButton		firstRadio;
	private RadioButton		secondRadio;
	private RadioButton		thirdRadio;
	/**
	 * The first two children of radioGroup; whichever is checked decides the request type, and if
	 * neither is checked, type 3 is sent.
	 */
	RadioButton				trackingNumberRadio;
	RadioButton				accountRadio;
	private RadioButton		thirdOptionRadio;
	/**
	 * Static, so it outlives this activity and is replaced by each new instance's onCreate.
	 */
	public static RadioGroup			radioGroup;
	/**
	 * Set in onCreate according to the screen size class and applied as radio button margins.
	 */
	public static int				firstTopMargin;
	public static int				secondTopMargin;
	public static int				thirdTopMargin;
	public static int				sideMargin;
	/**
	 * Filled in onCreate with the back and send buttons; lifecycle order runs onCreate before
	 * onResume reads this field.
	 */
	Button					buttons[]				=	null;
	public static Context appContext = null;
	
	/**
	 * Zero until a result code 2 supplies ACC_TYPE; it goes into the SMS header as the account
	 * type.
	 */
	byte accountType;
	
	private View.OnTouchListener backTouchListener = new BankPaymentReportBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new BankPaymentReportSendTouchListener(this);
	
	static void closeActivity(BankPaymentReportActivity activity) {
		// Any exception from finish is printed and swallowed rather than passed to the caller.
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Validates the selected input and sends the report request as an SMS through the progress dialog
	static void sendReportRequest(BankPaymentReportActivity activity) {
		// Stays true unless the value is exactly "0" in the last check below.
		boolean codeValid = true;
		String inputValue = "";
		int requestType;
		// Type 1 reads the tracking field, type 2 reads the mobile field, and type 3 keeps the
		// empty value.
		if (activity.trackingNumberRadio.isChecked()) {
			inputValue = String.valueOf(activity.inputFields[0].getText());
			requestType = 1;
		} else if (activity.accountRadio.isChecked()) {
			inputValue = String.valueOf(activity.inputFields[1].getText());
			requestType = 2;
		} else {
			requestType = 3;
		}
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		// Every MessageActivity bundle in this method carries archiveID -1 alongside the message
		// text.
		bundle.putInt("archiveID", -1);
		boolean inputValid;
		if (requestType == 1) {
			// Type 1 needs a non-empty value whose trimmed length is at most 12 and which is not
			// "0": "000123" passes, "0" fails.
			if (!inputValue.equals("") && inputValue.trim().length() <= 12 && !inputValue.trim().equals("0")) {
				inputValid = true;
			} else {
				bundle.putString("message", PersianTextShaper.shapeText("شماره پیگیری را به صورت صحیح وارد نمائید"));
				inputValid = false;
			}
		} else if (requestType == 2) {
			// Type 2 needs a trimmed length of 6 to 13: "12345" fails and "12345678901" passes.
			// The field's own filter stops typing at 11.
			if (!inputValue.equals("") && inputValue.trim().length() >= 6 && inputValue.trim().length() <= 13) {
				inputValid = true;
			} else {
				bundle.putString("message", PersianTextShaper.shapeText("شماره همراه را به صورت صحیح وارد نمائید "));
				inputValid = false;
			}
		} else {
			inputValid = true;
		}
		// Invalid input only opens the error screen; the block below is skipped, so nothing is
		// sent.
		if (!inputValid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (inputValid) {
			TableConfig request = new TableConfig();
			String requestTypeText = String.valueOf(requestType);
			request.setKey(inputValue);
			Intent typeIntent = new Intent(activity, MessageActivity.class);
			Bundle typeBundle = new Bundle();
			typeBundle.putInt("archiveID", -1);
			boolean typeValid;
			if (requestTypeText.equals("")) {
				typeBundle.putString("message", PersianTextShaper.shapeText("نوع درخواست وارد نشده است"));
				typeValid = false;
			} else {
				typeValid = true;
			}
			if (!typeValid) {
				typeIntent.putExtras(typeBundle);
				activity.startActivity(typeIntent);
			}
			if (typeValid) {
				Intent codeIntent = new Intent(activity, MessageActivity.class);
				Bundle codeBundle = new Bundle();
				codeBundle.putInt("archiveID", -1);
				if (inputValue.equals("0")) {
					codeBundle.putString("message", PersianTextShaper.shapeText("کد رهگيری صحيح نمی باشد"));
					codeValid = false;
				}
				if (!codeValid) {
					codeIntent.putExtras(codeBundle);
					activity.startActivity(codeIntent);
				}
				if (codeValid) {
					try {
						byte selectedAccountType = activity.accountType;
						// The header is built from the constant 122, the host from app settings,
						// the selected account type and a fixed ten-character string.
						byte[] header = SmsPacketBuilder.buildShortPacket((byte) 122, AppSettings.getHost(), selectedAccountType,
								"1111111111");
						// Message layout: header, 1 byte request type, 12 bytes search value
						byte[] smsMessage = new byte[header.length + 1 + 12];
						// For a header of length h the array holds h + 13 bytes: the type sits at
						// index h and the value at h + 1 through h + 12.
						System.arraycopy(header, 0, smsMessage, 0, header.length);
						int offset = header.length;
						// The type text is padded to one character and only its first byte is
						// copied, so "3" becomes a single byte.
						System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(requestTypeText, 1)), 0, smsMessage, offset, 1);
						// Exactly 12 bytes are copied, and for type 3 the empty value is padded
						// first. If the converted array were shorter, arraycopy would throw, the
						// catch below would only print it, and no progress screen would open.
						System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(inputValue, 12)), 0, smsMessage,
								offset + 1, 12);
						Bundle progressBundle = new Bundle();
						progressBundle.putByteArray("smsMessage", smsMessage);
						progressBundle.putString("message",
								" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
						Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
						progressIntent.putExtras(progressBundle);
						// Request code 0; the progress screen's result comes back through
						// onActivityResult.
						activity.startActivityForResult(progressIntent, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 0, the same value as the platform's cancelled code, closes the form.
		if(resultCode == 0){
			finish();
		}
		else if(resultCode == 2){
			// Result code 2 expects a non-null data intent; if its extras are missing, the form
			// stays unchanged.
			Bundle bundle			= data.getExtras();
			if(bundle					!= null){
				accountType			= bundle.getByte("ACC_TYPE");
				// The returned number goes into the tracking field at index 0.
				inputFields[0]		.setText(bundle.getString("ACC_NUM"));
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		appContext = getApplicationContext();
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("در این قسمت می توانید با ارسال شماره پیگیری، شماره همراه یا انتخاب گزینه دریافت آخرین اطلاعات، اطلاعات مربوط به شارژ خودکار را دریافت نمایید.");

		
		LinearLayout radioLayouts				[];
		LinearLayout layouts					[];
		LinearLayout inpLayouts					[];
		LinearLayout buttonLayouts              [];
		WidgetBuilder columnBuilder;
		WidgetBuilder radioLayoutBuilder;

		Drawable formMainLayout[] = {getResources().getDrawable(R.drawable.report_bank_payment2)};
		
			// Large screens get scaled top margins of 18, 10 and 10 for the three radios. Other
			// sizes use 17 for the first radio and 0 for the rest. Both cases use a scaled side
			// margin of 10.
			if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
			{
				firstTopMargin			=	ClientUtils.scaleHeight(18,metrics);
				secondTopMargin			=	ClientUtils.scaleHeight(10,metrics);
				thirdTopMargin			=	ClientUtils.scaleHeight(10,metrics);
				sideMargin			=	ClientUtils.scaleToScreen(10,metrics);
			}
			else
			{
				firstTopMargin			=	ClientUtils.scaleHeight(17,metrics);
				secondTopMargin			=	0;
				thirdTopMargin			=	0;
				sideMargin			=	ClientUtils.scaleToScreen(10,metrics);
			}
			// One layout carries the form background, sized from 210 by 134 units and offset by a
			// scaled -60.
			layouts = new WidgetBuilder(layoutMain).addLayouts(
					formMainLayout, this, 
					ClientUtils.scaleSize(new Size(210,134),metrics), ClientUtils.scaleHeight(-60, metrics), metrics);
			
			WidgetBuilder rowBuilder = new WidgetBuilder(layouts[0]);
			Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
			layouts[0].setOnTouchListener(new BankPaymentReportTouchListener(this));

			inpLayouts = rowBuilder.addLayoutsVertical(new Drawable[1], this, 
				 ClientUtils.scaleSize(new Size(150,78),metrics),ClientUtils.scaleToScreen(3, metrics), ClientUtils.scaleHeight(33, metrics),0);
			// The code below expects at least two fields back and indexes 0 and 1; sizes are
			// scaled by the metrics and the text size follows the app scale.
			inputFields = (new WidgetBuilder(inpLayouts[0])).addEditTexts(new Drawable[2], this,ClientUtils.scaleSize(new Size(150,35),metrics),ClientUtils.scaleToScreen(1, metrics),ClientUtils.scaleHeight(-3, metrics),ClientUtils.scaleHeight(-8, metrics),AppSettings.getScale());
			//	Tracking number input inputFields[0]	is number and
			//	mobile number input inputFields[1]	is number
			InputFilter[] FilterArray	= new InputFilter[1];
			// Twelve characters matches the 12-byte value slot in the SMS and the type 1 length
			// rule.
			FilterArray[0]				= new InputFilter.LengthFilter(12);
			inputFields[0].setFilters(FilterArray);
			inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputFields[0].setTypeface(typeface, Typeface.BOLD);
			// By default tracking number can be provided by user
			inputFields[0].setFocusable(true);
			FilterArray					= new InputFilter[1];
			// Eleven characters, so typing never reaches the type 2 upper bound of 13.
			FilterArray[0]				= new InputFilter.LengthFilter(11);
			inputFields[1].setFilters(FilterArray);
			inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
			//By default mobile number can not be provided by user
			inputFields[1].setEnabled(false);
			inputFields[1].setTypeface(typeface, Typeface.BOLD);
			
			columnBuilder = new WidgetBuilder(layouts[0]);

			Drawable[] dft = new Drawable[1];
			radioLayouts = columnBuilder.addLayoutsVertical(dft , this, ClientUtils.scaleSize(Sizes.radioGroupSize,metrics), ClientUtils.scaleToScreen(30, metrics),ClientUtils.scaleHeight(-95, metrics),ClientUtils.scaleHeight(45, metrics));
			
			firstRadio	=new RadioButton(this);
			secondRadio	=new RadioButton(this);
			thirdRadio	=new RadioButton(this);
			
			radioGroup	=new RadioGroup(this);
			radioGroup.addView(firstRadio);
			radioGroup.addView(secondRadio);
			radioGroup.addView(thirdRadio);
			radioGroup.setOrientation(RadioGroup.VERTICAL);
			radioGroup.setGravity(Gravity.RIGHT);

			LinearLayout.LayoutParams params;
			
			trackingNumberRadio=(RadioButton)radioGroup.getChildAt(0);
			// RadioGroup.addView assigns RadioGroup.LayoutParams, a subclass of
			// LinearLayout.LayoutParams, so this cast holds.
			params=(LinearLayout.LayoutParams)trackingNumberRadio.getLayoutParams();
			params.topMargin		=	firstTopMargin;
			params.rightMargin		=	sideMargin;
			params.gravity      	=	Gravity.RIGHT;
			trackingNumberRadio.setLayoutParams(params);
			// Checked by default, matching the enabled tracking field and the disabled mobile
			// field.
			trackingNumberRadio.setChecked(true);
			
			accountRadio=(RadioButton)radioGroup.getChildAt(1);
			accountRadio.setChecked(false);
			params=(LinearLayout.LayoutParams)accountRadio.getLayoutParams();
			params.rightMargin		=	sideMargin;
			params.topMargin		=	secondTopMargin;
			params.gravity      	=	Gravity.RIGHT;
			accountRadio.setLayoutParams(params);
			
			thirdOptionRadio=(RadioButton)radioGroup.getChildAt(2);
			thirdOptionRadio.setChecked(false);
			params=(LinearLayout.LayoutParams)accountRadio.getLayoutParams();
			params.topMargin=thirdTopMargin;
			params.gravity=Gravity.RIGHT;
			thirdOptionRadio.setLayoutParams(params);
			
			radioLayouts[0].addView(radioGroup);
			// Attached after the initial checked states are set, so those setChecked calls do not
			// reach the listener.
			radioGroup.setOnCheckedChangeListener(new BankPaymentReportRadioListener(this));
			buttonLayouts = columnBuilder.addLayoutsPadded(dft , this, ClientUtils.scaleSize(Sizes.radioGroupSize,metrics),ClientUtils.scaleToScreen(4, metrics),ClientUtils.scaleHeight(-18, metrics),0);
			
			WidgetBuilder linearLayouthBuilder = new WidgetBuilder(buttonLayouts[0]);
			Drawable[] bottomFormButtonDraws = {
					getResources().getDrawable(R.drawable.button_back_up),
					getResources().getDrawable(R.drawable.button_send_up)
			};
			Size buttonSize = ClientUtils.scaleSize(Sizes.backSendSize,metrics);
			// Back is bound at index 0 and send at index 1, following the drawable order.
			buttons = linearLayouthBuilder.addButtonRowPair(bottomFormButtonDraws, this, buttonSize, ClientUtils.scaleToScreen(13, metrics), ClientUtils.scaleHeight(10, metrics), ClientUtils.scaleToScreen(10, metrics));
			buttons[0].setOnTouchListener(backTouchListener);
			buttons[1].setOnTouchListener(sendTouchListener);	
	}

	@Override
	public void onResume() {
		super.onResume();
		// Enables send on every resume; the length check skips this when fewer than two buttons
		// exist.
		if(buttons.length > 1)
			buttons[1].setEnabled(true);
	}

	@Override
	public void onDestroy() {
		// Clears the static group only when this instance created it, so destroying an older
		// instance does not wipe a newer instance's group.
		if (radioGroup != null && radioGroup.getContext() == this)
			radioGroup = null;
		super.onDestroy();
	}
	
}

/*
 * Shows a form for entering a cheque's series number and serial number, checks their lengths, and
 * sends them as an SMS request packet. onCreate builds three numeric fields: the series field, a
 * six-digit serial field and a two-digit suffix field. It then builds a back/send button pair and
 * chains keyboard focus from the serial field to the suffix field and on to the send button.
 * sendChequeInfo either opens MessageActivity with an error or starts ProgressDialogActivity for a
 * result carrying the packet. onActivityResult then closes the form or stores the returned account
 * type.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.PersianTextShaper.shapeText;
import static com.aldaria.client.layout.ClientUtils.getFontSize;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class EditChequeInfoActivity extends BaseActivity{
	Context context;
	/**
	 * numberFields[0] is the series, numberFields[1] the six-digit part of the serial, and
	 * serialFields[0] its two-digit suffix. All are created in onCreate, so sendChequeInfo depends
	 * on onCreate having run.
	 */
	EditText [] serialFields,numberFields;
	/**
	 * Changed only by result codes 10 and 13 in onActivityResult; until then it keeps the byte
	 * default of 0.
	 */
	public byte accType;
	
	/**
	 * After onCreate this holds the back/send pair, and onResume relies on index 1 being the send
	 * button.
	 */
	Button[] buttons=null;

	private View.OnTouchListener backListener = new EditChequeInfoBackListener(this);
	
	private View.OnTouchListener sendListener = new EditChequeInfoSendListener(this);
	
	private TextWatcher numberWatcher = new EditChequeInfoAmountWatcher(this);

	/**
	 * finish() is wrapped so that any exception it raises is printed instead of escaping to the
	 * caller.
	 */
	void closeForm() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Validates the series and serial numbers, then sends the request through the progress dialog
	void sendChequeInfo() {
		String series = numberFields[0].getText().toString().trim();
		// The serial is the six-digit field followed by the suffix field, so "123456" and "78"
		// give "12345678". The length filters cap these fields at 6 and 2 characters, so the check
		// below passes only when both are full.
		String serial = numberFields[1].getText().toString().trim() + serialFields[0].getText().toString().trim();
		Intent messageIntent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid;
		// The series is checked first, so when both values are short only the series message is
		// shown.
		if (series != null && series.length() >= 4) {
			if (serial != null && serial.length() >= 8) {
				valid = true;
			} else {
				bundle.putString("message",
						shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
				valid = false;
			}
		} else {
			bundle.putString("message",
					shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
			valid = false;
		}
		// An invalid entry only shows the message screen with archiveID -1, and no packet is
		// built.
		if (!valid) {
			messageIntent.putExtras(bundle);
			startActivity(messageIntent);
		}
		if (valid) {
			// The packet is built from the host stored in AppSettings plus the series and combined
			// serial, with the flag set to true. If the builder returns null, nothing is sent and
			// no message is shown.
			byte[] smsMessage = SmsPacketBuilder.buildFlaggedSizePacket(AppSettings.getHost(), series, serial, true);
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0; the progress screen's result code decides in onActivityResult
				// whether this form closes.
				startActivityForResult(progressIntent, 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 0 and 1 both close the form. Codes 10 and 13 only copy ACC_TYPE from the
		// extras, and any other code leaves the form open unchanged.
		if(resultCode == 1)
			finish();
		else if(resultCode == 0)
			finish();
		else if(resultCode == 10){
			Bundle bundle = data.getExtras();
			if( bundle != null ){
				accType = bundle.getByte("ACC_TYPE");
			}
		}
		else if(resultCode == 13){
			Bundle bundle = data.getExtras();
			if( bundle != null ){
				accType = bundle.getByte("ACC_TYPE");
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same receiver is registered for two broadcast actions, so either action reaches it.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		context=getApplicationContext();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		String helpMessage = "\u062f\u0631 \u0627\u06cc\u0646 \u0641\u0631\u0645 \u062c\u0647\u062a \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0631 \u0645\u0628\u0644\u063a \u0648 \u06cc\u0627 \u062a\u0627\u0631\u06cc\u062e \u0686\u06a9 \u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0686\u06a9 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f." ;
		setHelpMessage(helpMessage);
		// Adds one background layout carrying the cheque-edit image to the main layout. Every
		// later widget is placed inside layouts[0] or its children.
		LinearLayout[] layouts = new WidgetBuilder(layoutMain)
		.addLayouts(new Drawable[] {getResources().getDrawable(R.drawable.cheque_edit_form)},this, scaleSizeWithClamp(Sizes.SIZE_27, metrics), scaleHeight(-60, metrics) , metrics);

		// Touches on the background area go to a listener built with this activity.
		layouts[0].setOnTouchListener(new EditChequeInfoHideKeyboardListener(this));
		WidgetBuilder mainLayoutBuilder = new WidgetBuilder(layouts[0]);
		Size logoBackSize = scaleSizeWithClamp(Sizes.SIZE_9, metrics);
		Typeface layoutFont = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		int darkFontColor = Color.rgb(147, 0, 0);
		
		LinearLayout[] vLayoutMain = mainLayoutBuilder.addLayoutsVertical(new Drawable[1], 
				this, 
				scaleSizeWithClamp(Sizes.SIZE_56, metrics), 
				scaleToScreen(3, metrics), 
				scaleHeight(35, metrics),
				0);
		
		WidgetBuilder vBuilderMain = new WidgetBuilder(vLayoutMain[0]);
		
		Size sizeEditText = scaleSizeWithClamp(Sizes.SIZE_150, metrics);
		numberFields = vBuilderMain.addEditTextsArray(new Drawable[2], 
				this, 
				new Size[]{sizeEditText,scaleSizeWithClamp(Sizes.SIZE_205, metrics)},
				scaleToScreen(2, metrics), 
				scaleHeight(0, metrics),
				scaleHeight(0, metrics), AppSettings.getScale());
		
		// The series field accepts only digits, up to the length in this filter.
		InputFilter[] nFilterArray = {new InputFilter.LengthFilter(4)};
		numberFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		numberFields[0].setTypeface(layoutFont,Typeface.BOLD);
		numberFields[0].setFilters(nFilterArray);
		nFilterArray[0] = new InputFilter.LengthFilter(6);
		numberFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		numberFields[1].setTypeface(layoutFont,Typeface.BOLD);
		numberFields[1].setFilters(nFilterArray);
		// Pressing next on the six-digit field moves focus to the view with id serial_id, which is
		// assigned to the suffix field below.
		numberFields[1].setNextFocusDownId(R.id.serial_id);
				
		WidgetBuilder buttonPanelBuilder = new WidgetBuilder(vLayoutMain[0]);
		
		// this button row is built only for its place in the layout and then dropped
		buttons = buttonPanelBuilder.addButtonRowAt(new Drawable[1], 
				this, 
				scaleSize(Sizes.SIZE_5, metrics), 
				scaleToScreen(120, metrics), 
				-scaleHeight(77, metrics), 
				0);
		buttons = null;
		
		
		serialFields = buttonPanelBuilder.addEditTexts(new Drawable[2], 
				this, 
				scaleSize(Sizes.SIZE_52, metrics), 
				scaleToScreen(108, metrics), 
				scaleHeight(18, metrics), 
				0,
				getFontSize(metrics));
		
		// The watcher gets the count 6 and the suffix field, which matches the six-character limit
		// on this field.
		numberFields[1].addTextChangedListener(new AutoFocusWatcher(6, serialFields[0]));
		InputFilter[] sFilterArray = {new InputFilter.LengthFilter(2)};
		serialFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		serialFields[0].setTypeface(layoutFont,Typeface.BOLD);
		serialFields[0].setFilters(sFilterArray);
		// This id must be set for the focus link from numberFields[1] to resolve. In the same way,
		// IR2_id points this field's next focus at the send button set up at the end of onCreate.
		serialFields[0].setId(R.id.serial_id);
		serialFields[0].setNextFocusDownId(R.id.IR2_id);
		
		WidgetBuilder buttonPanel = new WidgetBuilder(layouts[0]);
		Size spaceSize = scaleSizeWithClamp(Sizes.SIZE_52, metrics);
		int space = 0;
		if (metrics.heightPixels > metrics.widthPixels)
			space = spaceSize.height;
		else
			space = scaleHeight(spaceSize.height, metrics);
		LinearLayout[] buttonPanelLayout = buttonPanel.addLayoutsPadded(new Drawable[1], 
				this, 
				scaleSize(Sizes.buttonPanel, metrics), 
				scaleToScreen(9, metrics), 
				scaleHeight(-4, metrics),
				0);
		
		WidgetBuilder buttonPanelBuilder2 = new WidgetBuilder(buttonPanelLayout[0]);
		
		
		buttons = buttonPanelBuilder2.addButtonRowPair(new Drawable[]{
				getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up)}, 
				this, 
				scaleSize(Sizes.buttonPair, metrics), 
				scaleToScreen(9, metrics), 
				0, 
				scaleToScreen(10, metrics));

		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(sendListener);
		// Giving the send button IR2_id and making it focusable in touch mode lets focus move from
		// the suffix field onto it.
		buttons[1].setId(R.id.IR2_id);
		buttons[1].setFocusable(true);
		buttons[1].setFocusableInTouchMode(true);
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The send button is re-enabled each time the screen returns to the foreground, for
		// example after the progress screen finishes without closing this form.
		buttons[1].setEnabled(true);
	}

}

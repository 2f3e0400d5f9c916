/*
 * Collects a cheque series number and a serial number split into a six-digit part and a two-digit
 * suffix, checks them, and either opens MessageActivity with an error text or hands an SMS packet
 * to ProgressDialogActivity. The touch listeners created in the fields call the static
 * closeActivity and sendRequest helpers, which read the activity's input arrays directly, so
 * onCreate must have built serialInputs, suffixInputs and buttons before any touch arrives. The
 * progress screen's result comes back through onActivityResult, which either closes this screen or
 * stores an account type byte. onResume re-enables the send button each time the screen comes to
 * the front.
 */
package com.aldaria.client.Activity;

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
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DeleteChequeActivity extends BaseActivity {

	/**
	 * Index 0 holds the series number, capped at four digits; index 1 holds the first six digits
	 * of the serial. Both are read by sendRequest.
	 */
	EditText[] serialInputs;
	Button[] buttons;
	/**
	 * The listener objects get this activity so they can call the static helpers below; they are
	 * built at field initialisation, before onCreate has laid out any widget.
	 */
	private View.OnTouchListener backTouchListener = new DeleteChequeBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new DeleteChequeSendTouchListener(this);
	private TextWatcher inputWatcher = new DeleteChequeAmountFormatWatcher(this);
	/**
	 * Only index 0 is used: the two-digit serial suffix, which sendRequest appends to
	 * serialInputs[1].
	 */
	EditText suffixInputs[];
	Context appContext;
	/**
	 * Filled from the ACC_TYPE extra when the progress screen returns result code 10 or 13.
	 */
	public byte accountType;

	public DeleteChequeActivity() {
		buttons = null;
	}

	// Called by the back touch listener.
	static void closeActivity(DeleteChequeActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Called by the send touch listener: validates the input and sends the request.
	static void sendRequest(DeleteChequeActivity activity) {
		// valid starts true and any failed check clears it and stores its own error text in
		// bundle; because the checks are nested, at most one message is stored.
		boolean valid = true;
		String seriesNo = activity.serialInputs[0].getText().toString().trim();
		// the serial is the six-digit part followed by the two-digit suffix
		String serialNo = activity.serialInputs[1].getText().toString().trim()
				+ activity.suffixInputs[0].getText().toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		// The bundle is only used on the error path, so archiveID -1 goes along with each error
		// message.
		bundle.putInt("archiveID", -1);
		// Checks run in order: both fields non-empty, then series length at least four, then
		// combined serial at least eight. Example: series "1234" and serial part "123456" with an
		// empty suffix give "123456", length 6, so the serial error is stored; with suffix "78" it
		// becomes "12345678" and passes. The input filters cap the fields at 4, 6 and 2 digits, so
		// passing means exactly those lengths.
		if (!seriesNo.trim().equals("") && !serialNo.trim().equals("")) {
			if (seriesNo != null && seriesNo.length() >= 4) {
				if (serialNo == null || serialNo.length() < 8) {
					bundle.putString("message", PersianTextShaper.shapeText(
							"\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
					valid = false;
				}
			} else {
				bundle.putString("message", PersianTextShaper.shapeText(
						"\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
				valid = false;
			}
		} else {
			bundle.putString("message", PersianTextShaper.shapeText(
					"\u0648\u0631\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u062c\u0628\u0627\u0631\u06cc \u0627\u0644\u0632\u0627\u0645\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f ."));
			valid = false;
		}
		// On failure MessageActivity is started with the stored message and nothing is sent.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		// If buildFlaggedSizePacket returns null, nothing is sent and no message is shown.
		if (valid) {
			// The packet is built from AppSettings.getHost(), the series and the eight-digit
			// serial, with the last flag false.
			byte[] smsMessage = SmsPacketBuilder.buildFlaggedSizePacket(AppSettings.getHost(), seriesNo, serialNo, false);
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0; onActivityResult closes this form when the progress screen
				// returns result 0 or 1.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 0 and 1 close the form; 10 and 13 only refresh accountType and leave the
		// form open. Any other code is ignored.
		if (resultCode == 1 || resultCode == 0) {
			finish();
		} else if (resultCode == 10) {
			Bundle extras = data.getExtras();
			if (extras != null)
				accountType = extras.getByte("ACC_TYPE");
		} else if (resultCode == 13) {
			Bundle extras = data.getExtras();
			if (extras != null)
				accountType = extras.getByte("ACC_TYPE");
		}
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The same receiver is registered for two intent actions, so it gets both broadcasts while
		// this activity is registered.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		appContext = getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("  در این قسمت شماره سری و سریال چک مورد نظر برای عملیات حذف را وارد نمائید .");
		WidgetBuilder widgetbuilder = new WidgetBuilder(layoutMain);
		// A single background layout using the cheque deletion form drawable; every later row is
		// added inside layoutLogin[0].
		LinearLayout layoutLogin[] = widgetbuilder.addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.cheque_del_form) },
				this, ClientUtils.scaleSizeWithClamp(Sizes.formSize, dm),
				ClientUtils.scaleHeight(-60, dm), dm);
		// A touch listener is attached to the whole form background, not to any single field.
		layoutLogin[0].setOnTouchListener(new DeleteChequeHideKeyboardTouchListener(this));
		widgetbuilder = new WidgetBuilder(layoutLogin[0]);
		ClientUtils.scaleSizeWithClamp(Sizes.headerSize, dm);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		Color.rgb(147, 0, 0);
		LinearLayout layout[] = widgetbuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSizeWithClamp(Sizes.SIZE_56, dm), ClientUtils.scaleToScreen(3, dm),
				ClientUtils.scaleHeight(35, dm), 0);
		int inputPadding = ClientUtils.scaleHeight(0, dm);
		int x = ClientUtils.scaleHeight(0, dm);
		// Two edit fields, sized for the series and the serial part, are placed side by side in
		// the first vertical row.
		serialInputs = (new WidgetBuilder(layout[0])).addEditTextsArray(new Drawable[2], this, new Size[] {
				ClientUtils.scaleSizeWithClamp(Sizes.SIZE_150, dm), ClientUtils.scaleSizeWithClamp(Sizes.serialSuffixSize, dm) },
				ClientUtils.scaleToScreen(2, dm), inputPadding, x, AppSettings.getScale());
		InputFilter inputfilter[] = { new InputFilter.LengthFilter(4) };
		serialInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		serialInputs[0].setTypeface(tf, 1);
		serialInputs[0].setFilters(inputfilter);
		// The same one-slot filter array is refilled with a six-digit limit for the serial field.
		inputfilter[0] = new InputFilter.LengthFilter(6);
		serialInputs[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		serialInputs[1].setTypeface(tf, 1);
		serialInputs[1].setFilters(inputfilter);
		// Focus order: serial part, then the suffix field, which receives R.id.serial_id below,
		// then the send button, which receives R.id.IR2_id.
		serialInputs[1].setNextFocusDownId(R.id.serial_id);
		widgetbuilder = new WidgetBuilder(layout[0]);
		Drawable Send[] = new Drawable[1];
		buttons = widgetbuilder.addButtonRowAt(Send, this, ClientUtils.scaleSize(Sizes.SIZE_5, dm),
				ClientUtils.scaleToScreen(120, dm), -ClientUtils.scaleHeight(77, dm), 0);
 		buttons = null;
		inputPadding = ClientUtils.scaleHeight(18, dm);
		Drawable emptyDrawables[] = new Drawable[2];
		// The suffix row; only suffixInputs[0] is configured and read.
		suffixInputs = widgetbuilder.addEditTexts(emptyDrawables, this,
				ClientUtils.scaleSize(Sizes.SIZE_52, dm), ClientUtils.scaleToScreen(108, dm), inputPadding, 0,
				ClientUtils.getFontSize(dm));
		// AutoFocusWatcher is given the length 6 and the suffix field, matching the serial part's
		// six-digit filter.
		serialInputs[1].addTextChangedListener(new AutoFocusWatcher(6, suffixInputs[0]));
		inputfilter = (new InputFilter[] { new InputFilter.LengthFilter(2) });
		suffixInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		suffixInputs[0].setTypeface(tf, 1);
		suffixInputs[0].setFilters(inputfilter);
		suffixInputs[0].setId(R.id.serial_id);
		suffixInputs[0].setNextFocusDownId(R.id.IR2_id);
		widgetbuilder = new WidgetBuilder(layoutLogin[0]);
		Size buttonSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_24, dm);
		if (dm.heightPixels > dm.widthPixels) {
			int height = buttonSize.height;
		} else {
			ClientUtils.scaleHeight(buttonSize.height, dm);
		}
		LinearLayout layoutBottom[] = (new WidgetBuilder(layoutLogin[0])).addLayoutsPadded(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.rowSize, dm), ClientUtils.scaleToScreen(9, dm),
				ClientUtils.scaleHeight(-4, dm), 0);
		LinearLayout linearlayout2 = layoutBottom[0];
		widgetbuilder = new WidgetBuilder(linearlayout2);
		emptyDrawables = (new Drawable[] { getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up) });
		buttonSize = ClientUtils.scaleSize(Sizes.buttonSize, dm);
		inputPadding = ClientUtils.scaleToScreen(9, dm);
		x = 0;
		int y = ClientUtils.scaleToScreen(10, dm);
		// Index 0 is back and index 1 is send, following the drawable order; this assignment
		// replaces any earlier value in buttons.
		buttons = widgetbuilder.addButtonRowPair(emptyDrawables, this, buttonSize, inputPadding, x, y);
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
		// The id lets the suffix field's next-focus-down target reach the send button, and
		// focusable-in-touch-mode lets that focus land on it.
		buttons[1].setId(R.id.IR2_id);
		buttons[1].setFocusable(true);
		buttons[1].setFocusableInTouchMode(true);
	}

	public void onResume() {
		super.onResume();
		// Runs on every resume, so the send button is usable again after returning from the
		// progress or message screen.
		buttons[1].setEnabled(true);
	}

}

/*
 * Displays the account number passed in ACC_NUM as a read-only field and, on send, builds an SMS
 * packet from the host setting, the account type from ACC_TYPE and the tail of the account number,
 * then starts ProgressDialogActivity with it. Touch listeners call the static closeActivity and
 * sendRequest helpers, so accountType and accountNumber must be set in onCreate before send is
 * pressed. Returning from the progress screen always closes this activity, and onResume re-enables
 * the send button.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DisableCardActivity extends BaseActivity {

	/**
	 * Both are copied from the starting intent's extras in onCreate and keep their defaults, 0 and
	 * null, if there are none.
	 */
	byte accountType;
	String accountNumber;
	Button buttons[];
	private EditText accountNumberInputs[];
	private View.OnTouchListener backTouchListener = new DisableCardBackListener(this);
	private View.OnTouchListener sendTouchListener = new DisableCardSendListener(this);

	public DisableCardActivity() {
		buttons = null;
	}

	// Called by the back touch listener.
	static void closeActivity(DisableCardActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Called by the send touch listener: sends the disable request for the account.
	static void sendRequest(DisableCardActivity activity) {
		String userCode = AppSettings.getHost();
		// Drops the first six characters; accountNumber must be non-null and at least six
		// characters long or substring throws. Example: "1234567890123456" gives "7890123456".
		String accountSuffix = activity.accountNumber.substring(6);
		// Built with the type byte 16, the host from AppSettings, the account type and the suffix;
		// if it returns null nothing is started and no message is shown.
		byte[] smsMessage = SmsPacketBuilder.buildShortPacket((byte) 16, userCode, activity.accountType, accountSuffix);
		if (smsMessage != null) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("smsMessage", smsMessage);
			bundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent intent = new Intent(activity, ProgressDialogActivity.class);
			intent.putExtras(bundle);
			// Request code 0 is the only one this activity uses.
			activity.startActivityForResult(intent, 0);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes on any result from request 0, whether the send succeeded or not; resultCode is
		// not examined.
		if (requestCode == 0)
			finish();
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0622\u0644\u0641\u0627 \u0643\u0627\u0631\u062a \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0633\u0631\u0642\u062a \u064a\u0627 \u0645\u0641\u0642\u0648\u062f \u0634\u062f\u0646 \u0643\u0627\u0631\u062a \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u064a\u0646 \u062e\u062f\u0645\u062a \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u062c\u0644\u0648\u064a \u0632\u064a\u0627\u0646\u0647\u0627\u064a \u0627\u062d\u062a\u0645\u0627\u0644\u064a \u0631\u0627 \u0628\u06af\u064a\u0631\u064a\u062f. \u0628\u0631\u0627\u064a \u0631\u0641\u0639 \u0645\u0633\u062f\u0648\u062f\u064a \u0628\u0627\u064a\u062f \u0628\u0647 \u0628\u0627\u0646\u0643 \u0645\u0631\u0627\u062c\u0639\u0647 \u0646\u0645\u0627\u064a\u064a\u062f. \u0627\u0632 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062a\u0627\u064a\u064a\u062f \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0643\u0646\u064a\u062f. \u062f\u0631 \u063a\u064a\u0631 \u0627\u064a\u0646\u0635\u0648\u0631\u062a \u062f\u0648\u0628\u0627\u0631\u0647 \u0639\u0645\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f");
		WidgetBuilder widgetbuilder = new WidgetBuilder(layoutMain);
		LinearLayout layoutPrimary[] = widgetbuilder.addLayouts(
				new Drawable[] { getResources().getDrawable(R.drawable.back_disabel_card) }, this,
				ClientUtils.scaleSize(Sizes.SIZE_38, dm),
				ClientUtils.scaleHeight(-60, dm), dm);
		widgetbuilder = new WidgetBuilder(layoutPrimary[0]);
		Drawable dummyDrawables[] = new Drawable[2];
		Size titleSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_20, dm);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		int hintColor = Color.rgb(147, 0, 0);
		Color.rgb(0, 0, 120);
		// Two text views without drawables, drawn in the BYEKAN font and tinted with the dark red
		// hintColor.
		widgetbuilder.addTextViews(dummyDrawables, this, titleSize, 0, 0, tf, AppSettings.getScale(), 1, hintColor);
		widgetbuilder = new WidgetBuilder(layoutPrimary[0]);
		dummyDrawables = new Drawable[1];
		Size accountInputSize = ClientUtils.scaleSize(Sizes.SIZE_200, dm);
		int accountInputY = ClientUtils.scaleToScreen(12, dm);
		int accountInputX = ClientUtils.scaleHeight(-4, dm);
		int accountInputPadding = 0;
		accountNumberInputs = widgetbuilder.addEditTexts(dummyDrawables, this, accountInputSize, accountInputY,
				accountInputX, accountInputPadding, AppSettings.getScale());
		(new InputFilter[1])[0] = new android.text.InputFilter.LengthFilter(8);
		// Not focusable, so the account number is shown but cannot be edited.
		accountNumberInputs[0].setFocusable(false);
		accountNumberInputs[0].setGravity(1);
		accountNumberInputs[0].setTypeface(tf, 1);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			accountType = extras.getByte("ACC_TYPE");
			accountNumber = extras.getString("ACC_NUM");
			// Shown grouped by four characters, while the raw accountNumber is kept for
			// sendRequest.
			accountNumberInputs[0].setText(ClientUtils.groupByFour(accountNumber));
		}
		widgetbuilder = new WidgetBuilder(layoutPrimary[0]);
		ClientUtils.scaleSizeWithClamp(Sizes.SIZE_20, dm);
		widgetbuilder = new WidgetBuilder(layoutPrimary[0]);
		ClientUtils.scaleSizeWithClamp(Sizes.SIZE_20, dm);
		// The button row is placed inside the primary layout with scaled offsets.
		LinearLayout layoutBottom[] = widgetbuilder.addLayoutsPadded(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.rowSize, dm), ClientUtils.scaleToScreen(-10, dm),
				ClientUtils.scaleHeight(98, dm), 0);
		LinearLayout linearlayout2 = layoutBottom[0];
		widgetbuilder = new WidgetBuilder(linearlayout2);
		Drawable drawables[] = (new Drawable[] { getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up) });
		Size buttonSize = ClientUtils.scaleSize(Sizes.buttonSize, dm);
		int x = ClientUtils.scaleToScreen(30, dm);
		int y = 0;
		int z = ClientUtils.scaleToScreen(10, dm);
		// Index 0 is back and index 1 is send, following the drawable order.
		buttons = widgetbuilder.addButtonRowPair(drawables, this, buttonSize, x, y, z);
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	public void onResume() {
		super.onResume();
		// Runs after onCreate has filled buttons and re-enables send each time the screen returns
		// to the front, for example after the progress screen.
		buttons[1].setEnabled(true);
	}

}

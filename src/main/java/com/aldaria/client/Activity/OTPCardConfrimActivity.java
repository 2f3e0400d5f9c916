/*
 * Shows a confirmation screen for a card request parsed from the "OTPConfirm" intent extra, then
 * packs the confirmed fields into a binary SMS payload. onCreate parses the text through
 * OTPCardConfrimDAO into confirmData, fills six text views from it, and wires the back and send
 * buttons to touch listeners built with this activity. sendRequest reads confirmData, so it needs
 * onCreate to have run first. It builds the packet and starts ProgressDialogActivity for a result.
 * onActivityResult closes this screen when that screen returns code 0, and onResume re-enables the
 * send button.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.R;
import com.aldaria.client.dao.OTPCardConfrimDAO;
import com.aldaria.client.dto.StatementRecord;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class OTPCardConfrimActivity extends BaseActivity {
	/**
	 * Set once in onCreate from the parsed extra; both the text views and sendRequest read their
	 * values from it.
	 */
	StatementRecord confirmData;
	private float density = 0;
	/**
	 * Index 0 is back and index 1 is send, following the drawable order in onCreate; it stays null
	 * until addButtonRowPair returns, which is why onResume checks it.
	 */
	Button[] buttons = null;
	/**
	 * Both listeners are built with this activity during field initialisation, before onCreate
	 * runs.
	 */
	private View.OnTouchListener backListener = new OTPCardConfirmBackTouchListener(this);

	private View.OnTouchListener sendListener = new OTPCardConfirmSendTouchListener(this);

	// Builds the confirmation SMS payload and hands it to the progress screen for sending.
	void sendRequest() {
		byte accountIndex = confirmData.getLevel();
		String userId = AppSettings.getHost();
		// Drops the first six characters of the branch string, so that string must be at least six
		// characters long or substring throws; the remainder is zero-padded into a 10-byte field
		// below.
		String cardSuffix = confirmData.getBranch().substring(6);
		String reference = confirmData.getReference();
		String balance = confirmData.getBalance();
		String pin = confirmData.getAmount();
		String expiry = confirmData.getDate();
		String time = ClientUtils.normalizeMobileNumber(confirmData.getTime());
		// The header carries command byte 82, the host value, the account index from getLevel and
		// the reference; every field after it is appended behind header.length.
		byte[] header = SmsPacketBuilder.buildShortPacket((byte) 82, userId, accountIndex, reference);
		// Sized as header, then a 10-byte card field, a length byte and the balance, a length byte
		// and the pin, a 4-byte expiry, and a 10-byte time slot (11 - 1). For a header of H bytes,
		// balance "50000" and pin "1234", that is H + 10 + 1 + 5 + 1 + 4 + 4 + 10 = H + 35 bytes.
		byte[] message = new byte[header.length + 10 + 1 + balance.length() + 1 + pin.length() + 4 + 11 - 1];
		System.arraycopy(header, 0, message, 0, header.length);
		int offset = header.length;
		// The copy always reads exactly 10 bytes, so the padded suffix must convert to at least 10
		// bytes or arraycopy throws.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(cardSuffix, 10)), 0, message, offset, 10);
		offset += 10;
		// The length prefix is a single byte, so a balance longer than 127 characters is stored as
		// a negative value.
		message[offset] = (byte) balance.length();
		offset++;
		balance.length();
		// The copy length is taken from the string length, so toByteArray must give one byte per
		// character or the copy overruns or truncates.
		System.arraycopy(ClientUtils.toByteArray(balance), 0, message, offset, balance.length());
		offset += balance.length();
		message[offset] = (byte) pin.length();
		offset++;
		pin.length();
		System.arraycopy(ClientUtils.toByteArray(pin), 0, message, offset, pin.length());
		offset += pin.length();
		// The expiry goes into a fixed 4-byte field; offset is not advanced here, so the time copy
		// below adds the 4 itself.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(expiry, 4)), 0, message, offset, 4);
		byte[] timeBytes = ClientUtils.toByteArray(time);
		// The time fills the last 10 bytes of the array; a normalized value longer than 10 bytes
		// makes arraycopy throw, and a shorter one leaves trailing zero bytes.
		System.arraycopy(timeBytes, 0, message, offset + 4, timeBytes.length);
		Bundle bundle = new Bundle();
		// The progress screen receives the raw payload under "smsMessage" and a status text under
		// "message".
		bundle.putByteArray("smsMessage", message);
		bundle.putString("message",
				" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
		Intent intent = new Intent(this, ProgressDialogActivity.class);
		intent.putExtras(bundle);
		// Request code 0; the outcome is handled in onActivityResult below.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code keeps this screen open, and onResume then makes the send button
		// usable again.
		if (resultCode == 0)
			finish();
	}

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0627\u0632 \u062c\u0645\u0644\u0647 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a\u060c \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0648 \u0645\u0628\u0644\u063a \u060c\u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f . \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0635\u062f\u0648\u0631 \u062d\u0648\u0627\u0644\u0647\u060c \u067e\u06cc\u0627\u0645\u06a9\u06cc \u062d\u0627\u0648\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0648\u0631\u062f \u0646\u06cc\u0627\u0632 \u062c\u0647\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u0648\u062c\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u062e\u0648\u062f\u067e\u0631\u062f\u0627\u0632 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0648 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0635\u0627\u062d\u0628 \u062d\u0633\u0627\u0628 \u067e\u06cc\u0627\u0645\u06a9 \u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0639\u062f\u0645 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u064a\u0646\u0647 \u06af\u0631\u062f\u0634 \u0622\u062e\u0631 \u062d\u0633\u0627\u0628 \u0648 \u06a9\u0646\u062a\u0631\u0644 \u06a9\u0633\u0631 \u06a9\u0627\u0631\u0645\u0632\u062f\u060c \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u062d\u0648\u0627\u0644\u0647 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f");
		// Layout nesting: a front panel on layoutMain, an inner vertical panel for the text rows,
		// and a separate button panel, both inside front_panel[0].
		LinearLayout[] front_panel = (new WidgetBuilder(layoutMain)).addLayouts(
				new Drawable[] { getResources().getDrawable(
						R.drawable.otp_card_resp) }, this,
				ClientUtils.scaleSize(Sizes.SIZE_27, dm), ClientUtils.scaleHeight(-60, dm), dm);

		LinearLayout[] inner_panel = (new WidgetBuilder(front_panel[0])).addLayoutsVertical(new Drawable[1], this , ClientUtils.scaleSize(Sizes.SIZE_27, dm), 0, ClientUtils.scaleHeight(27, dm), 0);
		WidgetBuilder wb = new WidgetBuilder(inner_panel[0]);
		Size[] buttonSizes;

		Size baseSize = new Size(190, 35);
		Size size = ClientUtils.scaleSize(baseSize, dm);
		
		int offsetX = ClientUtils.scaleToScreen(8, dm);

		int[] offy;
		TextView[] textViews;
		Bundle extras = getIntent().getExtras();
		String content="";
		// Without extras, content stays empty; with extras but no "OTPConfirm" key, getString
		// returns null. Either value is passed to parseCardConfirm as it is.
		if (extras != null)
			content = extras.getString("OTPConfirm");
		OTPCardConfrimDAO cardStatement = new OTPCardConfrimDAO(this);
		confirmData=cardStatement.parseCardConfirm(content);
		
		wb = new WidgetBuilder(inner_panel[0]);
		// Only the array length matters: six empty slots yield six text views, one per field
		// below, each shifted vertically by the matching offy entry.
		Drawable[] srcs = new Drawable[6];
		buttonSizes = new Size[srcs.length];

		offy = new int[srcs.length];
		offy[0] = ClientUtils.scaleHeight(-2, dm);
		offy[1] = ClientUtils.scaleHeight(-2, dm);
		offy[2] = ClientUtils.scaleHeight(-3, dm);
		offy[3] = ClientUtils.scaleHeight(-3, dm);
		offy[4] = ClientUtils.scaleHeight(-3, dm);
		offy[5] = ClientUtils.scaleHeight(-4, dm);

		Typeface byekan = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");

		textViews = wb.addTextViewsOffsetsB(srcs, this, size, offsetX,
				ClientUtils.scaleHeight(3, dm), offy, AppSettings.getScale());

		for (int i = 0; i < 6; i++) {
			buttonSizes[i] = ClientUtils.scaleSize(new Size(145, 35), dm);
		}

		// Only the branch text goes through PersianTextShaper. Balance and account go through
		// formatAmount, and reference, currency and time are shown as returned.
		textViews[0].setTypeface(byekan, Typeface.BOLD);
		textViews[0].setGravity(119);
		textViews[0].setText(PersianTextShaper.shapeText(confirmData.getBranch()));
		
		textViews[1].setGravity(119);
		textViews[1].setTypeface(byekan, Typeface.BOLD);
		textViews[1].setText(confirmData.getReference());
		
		textViews[2].setGravity(119);
		textViews[2].setTypeface(byekan, Typeface.BOLD);
		textViews[2].setText(confirmData.getCurrency());
		textViews[3].setGravity(119);
		textViews[3].setTypeface(byekan, Typeface.BOLD);
		textViews[3].setText(ClientUtils.formatAmount(confirmData.getBalance()));
		textViews[4].setGravity(119);
		textViews[4].setTypeface(byekan, Typeface.BOLD);
		textViews[4].setText(ClientUtils.formatAmount(confirmData.getAccount()));
		
		textViews[5].setGravity(119);
		textViews[5].setTypeface(byekan, Typeface.BOLD);
		textViews[5].setText(confirmData.getTime());
		
		
		//Button Panel ********************************************************************************************************
		LinearLayout[] button_panel = (new WidgetBuilder(front_panel[0]))
				.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_16, dm),
						ClientUtils.scaleToScreen(15, dm), ClientUtils
								.scaleHeight(-56, dm), 0);

		wb = new WidgetBuilder(button_panel[0]);
		
		srcs = new Drawable[2];
		srcs[0] = getResources().getDrawable(R.drawable.button_back_up);
		srcs[1] = getResources().getDrawable(R.drawable.button_send_up);
		
		 // The order of srcs puts back at index 0 and send at index 1, matching the listener
		 // wiring below.
		 buttons = wb.addButtonRowPair(srcs, this, ClientUtils
				.scaleSize(Sizes.button, dm), ClientUtils.scaleToScreen(9, dm),
				0,ClientUtils.scaleToScreen(10, dm));
		
		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(sendListener);
	}
	
	/**
	 * Re-enables the send button each time the screen resumes, for instance after the progress
	 * screen returns a nonzero code; the checks guard against buttons not having been built.
	 */
	public void onResume() {
		super.onResume();
		if (buttons != null) {
			if (buttons.length > 1) {
				buttons[1].setEnabled(true);
			}
		}

	}

}

/*
 * Lets the user pick or type a card number and sends a report request for it as a byte packet.
 * onCreate builds the input field with search, back and send buttons and registers the inherited
 * smsReceiver for two broadcast actions. openAccountList loads settings, then shows a message when
 * SharedStrings is empty or opens AccountListActivity, both with request code 12; onActivityResult
 * copies a picked account's type and number back into the field. sendRequest validates the number,
 * builds an SmsPacketBuilder header followed by the number padded to 19 characters, and hands the
 * bytes to ProgressDialogActivity with request code 0, whose result 0 closes this screen.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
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

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeReportAccountActivity extends BaseActivity {
	/**
	 * First holds the search button, then is reassigned to the back and send pair; onResume relies
	 * on index 1 being send.
	 */
	Button[] buttons = null;
	EditText[] accountNumberInputs;
	/**
	 * Set from the picker's ACC_TYPE and used as the packet type byte; it stays 0 when the number
	 * is typed by hand.
	 */
	byte accountType = 0;

	private View.OnTouchListener searchTouchListener = new ChequeReportAccountSearchTouchListener(this);
	private View.OnTouchListener backTouchListener = new ChequeReportAccountBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new ChequeReportAccountSendTouchListener(this);

	void openAccountList() {
		// The DAO is released straight after loading, and the emptiness check below runs only
		// after this load.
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
			bundle.putByte("CMD", (byte) 16);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Both branches use request code 12, so the message screen is launched the same way as the
		// picker.
		startActivityForResult(intent, 12);
	}

	void goBack() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Validates the trimmed input and either shows an error through MessageActivity or builds and
	 * hands off the request packet.
	 */
	void sendRequest() {
		boolean isValid = false;
		String cardNumber = accountNumberInputs[0].getText().toString().trim();
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// An empty entry gets the first message; a non-empty number without the fixed prefix gets
		// the second, for example "5022" fails the prefix check.
		if (cardNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
		} else if (!cardNumber.startsWith("610433")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
		} else {
			isValid = true;
		}
		// Invalid input only shows the message, with archiveID -1, and nothing is sent.
		if (!isValid) {
			intent.putExtras(bundle);
			startActivity(intent);
		}
		if (isValid) {
			try {
				byte type = accountType;
				// Header from a fixed command byte, the host from AppSettings, the selected
				// account type and a fixed ten-character string.
				byte[] header = SmsPacketBuilder.buildShortPacket((byte) 62, AppSettings.getHost(), type, "2222222222");
				// message body: header followed by the card number padded to 19 bytes
				byte[] smsMessage = new byte[header.length + 19];
				// The header goes first so the number starts at offset header.length; with a
				// 20-byte header, for example, the number fills bytes 20 to 38 of a 39-byte
				// message.
				System.arraycopy(header, 0, smsMessage, 0, header.length);
				int length = header.length;
				// toByteArray must return at least 19 bytes or arraycopy throws; that exception is
				// caught by the handler below.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(cardNumber, 19)), 0, smsMessage, length, 19);
				Bundle smsBundle = new Bundle();
				smsBundle.putByteArray("smsMessage", smsMessage);
				smsBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
				progressIntent.putExtras(smsBundle);
				// Request code 0 ties this screen to the finish branch in onActivityResult.
				startActivityForResult(progressIntent, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 from the progress screen (request code 0) closes this screen; a cancelled
		// picker leaves it open.
		if (requestCode == 0 && resultCode == 0x0) {
			finish();
		} else if (resultCode == 0xC) {
			Bundle b = data.getExtras();
			if (b != null) {
				accountType = b.getByte("ACC_TYPE");
				accountNumberInputs[0].setText(b.getString("ACC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same receiver is registered for both actions.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0644\u06cc\u0633\u062a \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u062e\u0648\u062f\u060c \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0627\u0631\u062a\u0647\u0627 \u0634\u062f\u0647 \u0648 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0631\u0645\u0627\u064a\u064a\u062f \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f \u0633\u067e\u0633 \u062f\u06a9\u0645\u0647 \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0628\u0641\u0634\u0627\u0631\u06cc\u062f. ");
		LinearLayout[] bgLayout = new WidgetBuilder(layoutMain).addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.back_reporter) }, ChequeReportAccountActivity.this, ClientUtils.scaleSize(
				new Size(210, 126), dm), ClientUtils.scaleHeight(-60, dm), dm);
		WidgetBuilder innerLayoutInner = new WidgetBuilder(bgLayout[0]);

		Size textViewSize = ClientUtils.scaleSize(Sizes.REPORT_TEXT, dm);

		final Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		LinearLayout[] accountLayout = innerLayoutInner.addLayouts(new Drawable[] { null }, ChequeReportAccountActivity.this, ClientUtils.scaleSize(Sizes.ACCOUNT_PANEL, dm), ClientUtils.scaleHeight(-170,
				dm), dm);

		WidgetBuilder innerLayout = new WidgetBuilder(accountLayout[0]);
		accountNumberInputs = innerLayout.addEditTexts(new Drawable[] { null }, ChequeReportAccountActivity.this, ClientUtils.scaleSize(new Size(140, 35), dm), ClientUtils.scaleToScreen(11, dm), ClientUtils.scaleHeight(-4, dm),
				ClientUtils.scaleHeight(0, dm), AppSettings.getScale());
		// The 19-character limit matches the width the number is padded to in the packet.
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(19);
		accountNumberInputs[0].setFilters(fArray);

		// Numeric keyboard only; the prefix check in sendRequest still runs on whatever is typed.
		accountNumberInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		accountNumberInputs[0].setTypeface(boldFont, Typeface.BOLD);

		// Search button
		buttons = new WidgetBuilder(accountLayout[0]).addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_search_up) }, ChequeReportAccountActivity.this, ClientUtils.scaleSize(Sizes.SEARCH_BUTTON, dm),
				ClientUtils.scaleToScreen(159, dm), ClientUtils.scaleHeight(-29, dm), 0x00);
		
		buttons[0].setOnTouchListener(searchTouchListener);
		// The search button keeps its listener; the field is then reused for the bottom pair.
		buttons = null;

		new WidgetBuilder(accountLayout[0]);
		ClientUtils.scaleSize(Sizes.CARD_LABEL, dm);
		
		LinearLayout[] sendLayouts = new WidgetBuilder(bgLayout[0]).addLayoutsPadded(new Drawable[] { null }, ChequeReportAccountActivity.this,
				ClientUtils.scaleSize(Sizes.REPORT_BOTTOM_BAR, dm), ClientUtils.scaleToScreen(4, dm), ClientUtils.scaleHeight(-6, dm), 0x00);
		WidgetBuilder buttonLayout = new WidgetBuilder(sendLayouts[0]);
		// Two drawables give two buttons: back at index 0 and send at index 1.
		buttons = buttonLayout.addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_send_up) },
				ChequeReportAccountActivity.this, ClientUtils.scaleSize(Sizes.BUTTON, dm), ClientUtils.scaleToScreen(13, dm), ClientUtils.scaleHeight(5, dm),
				ClientUtils.scaleToScreen(10, dm));

		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables send whenever the screen returns to the foreground; onCreate runs first, so
		// buttons already holds the bottom pair.
		buttons[1].setEnabled(true);
	}
	
}

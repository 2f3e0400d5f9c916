/*
 * Runs the screen that asks for a card number and an account number and sends a request to detach
 * that account from that card as an SMS packet. The card field is filled from a card list and the
 * account field and accountType from a sub-account list, both through onActivityResult.
 * sendRequest checks both fields and builds the packet from accountType, the account number and a
 * 19-byte card slot. It then hands the packet to ProgressDialogActivity, and a cancelled progress
 * screen closes this one too. The static helpers take the activity as an argument and read its
 * inputFields and accountType directly.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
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
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ConnectionFlags;
import com.aldaria.client.dto.ConfigHolder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class ChequeDisconnectFromCardActivity extends BaseActivity {
	/**
	 * Index 0 holds the card number and index 1 the account number; both are created in onCreate,
	 * so the static helpers need onCreate to have run first.
	 */
	EditText inputFields[];
	/**
	 * Set only by a sub-account list result; if none came back it keeps the byte default of 0, and
	 * sendRequest still puts that value in the packet.
	 */
	byte accountType;
	/**
	 * After onCreate this ends up holding the back and send buttons, not the search buttons,
	 * because it is reassigned; onResume relies on that.
	 */
	Button buttons[] = null;
	/**
	 * Each listener is built with this activity when the activity object is constructed, before
	 * onCreate attaches them to buttons.
	 */
	private View.OnTouchListener searchTouchListener = new ChequeDisconnectFromCardSearchTouchListener(
			this);
	private View.OnTouchListener searchAltTouchListener = new ChequeDisconnectFromCardSecondSearchTouchListener(
			this);
	private View.OnTouchListener backTouchListener = new ChequeDisconnectFromCardBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new ChequeDisconnectFromCardSendTouchListener(this);

	// Opens the card list, or a message when no account data is stored yet
	static void openCardList(ChequeDisconnectFromCardActivity activity) {
		// The settings are loaded and the DAO released before the SharedStrings.isEmpty test, so
		// that test sees the freshly loaded data.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			// CMD and isDestinationAccount are passed to the list as they stand; request code 12
			// is used for the card list.
			bundle.putByte("CMD", (byte) 16);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 12);
	}

	// Opens the sub-account list of the entered card
	static void openSubAccountList(ChequeDisconnectFromCardActivity activity) {
		Bundle bundle = new Bundle();
		Intent intent;
		// A card field with fewer than six characters shows a message instead of trying to load
		// sub-accounts.
		if (activity.inputFields[0].getText().toString().trim().length() >= 6) {
			String cardNumber = activity.inputFields[0].getText().toString().trim();
			ConfigHolder subAccountLoader = new ConfigHolder(activity);
			// substring(6) drops the first six characters of the card number; the trimmed field
			// is known to hold at least six characters here.
			subAccountLoader.saveValue(cardNumber.substring(6));
			subAccountLoader.release();
			// When the online flag is set, only a message screen is shown; the sub-account list
			// opens only when it is clear.
			if (ConnectionFlags.getOnline()) {
				intent = new Intent(activity, MessageActivity.class);
				bundle.putInt("archiveID", -1);
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a \u060c\u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
			} else {
				intent = new Intent(activity, AccountListActivity.class);
				bundle.putByte("CMD", (byte) 63);
				bundle.putByte("CALLER_CARD", (byte) 22);
			}
		} else {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0641\u0631\u0639\u06cc \u06a9\u0627\u0631\u062a\u060c \u0627\u0628\u062a\u062f\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"));
		}
		intent.putExtras(bundle);
		// Every branch ends up here with request code 22, whether it opens a message or the list.
		activity.startActivityForResult(intent, 22);
	}

	/**
	 * Closes the screen; any exception thrown by finish is printed and swallowed.
	 */
	static void goBack(ChequeDisconnectFromCardActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Validates the input and sends the disconnect request as SMS
	static void sendRequest(ChequeDisconnectFromCardActivity activity) {
		// Stays false unless every check passes; the branches stop at the first failing check.
		boolean valid = false;
		String cardNumber = activity.inputFields[0].getText().toString().trim();
		String accountNumber = activity.inputFields[1].getText().toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// For example, an empty card field gives the first message, a card not starting with the
		// six-digit prefix gives the second, and a good card with an empty account field gives the
		// third.
		if (cardNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
		} else if (!cardNumber.startsWith("610433")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
		} else if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
		} else {
			valid = true;
		}
		// On failure the message screen is started without a request code, so no result comes back
		// for it.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			try {
				byte type = activity.accountType;
				// The header is built from the fixed command byte, the host from AppSettings,
				// accountType and the account number.
				byte[] header = SmsPacketBuilder.buildShortPacket((byte) 120, AppSettings.getHost(), type, accountNumber);
				// The packet is the header plus 19 bytes; for a 30-byte header the array is 49
				// long and the card slot fills indexes 30 to 48.
				byte[] smsMessage = new byte[header.length + 19];
				System.arraycopy(header, 0, smsMessage, 0, header.length);
				int length = header.length;
				// padWithZeros widens the card number to 19 characters to fill the fixed slot; the
				// input filter on inputFields[0] caps entry at 19, so the copy of 19 bytes matches
				// the field width.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(cardNumber, 19)), 0, smsMessage, length, 19);
				Bundle smsBundle = new Bundle();
				smsBundle.putByteArray("smsMessage", smsMessage);
				smsBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(smsBundle);
				// Request code 0 ties this to the cancel check in onActivityResult; any exception
				// while building the packet is only printed and nothing is sent.
				activity.startActivityForResult(progressIntent, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Results are told apart by resultCode, not reqCode, except for the cancel check: 12 fills
		// the card field and 22 fills the account field and accountType.
		super.onActivityResult(reqCode, resultCode, data);
		// A cancelled progress screen (request code 0) closes this activity as well; a cancelled
		// list or message screen leaves it open.
		if (reqCode == 0 && resultCode == RESULT_CANCELED)
			finish();
		else if (resultCode == 12) {
			// A missing extras bundle leaves the field unchanged.
			Bundle b = data.getExtras();
			if (b != null) {
				inputFields[0].setText(b.getString("ACC_NUM"));
			}
		} else if (resultCode == 22) {
			Bundle b = data.getExtras();
			if (b != null) {
				// The type is kept so the next sendRequest puts it into the packet alongside the
				// chosen account number.
				accountType = b.getByte("ACC_TYPE");
				inputFields[1].setText((b.getString("ACC_NUM")));
			}
		}
	}

	/**
	 * Builds the whole layout in code: a background panel, a panel with the two input fields, a
	 * search panel with two buttons, and a navigation row with back and send.
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The same inherited smsReceiver is registered for two broadcast actions, so it receives
		// both.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));
		// Screen metrics drive every ClientUtils scaling call below, so they are read before any
		// widget is built.
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		LinearLayout backGround[];
		Typeface tf;
		setHelpMessage("\u0628\u0631\u0627\u06cc \u0627\u0646\u0641\u0635\u0627\u0644 \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0627\u0632 \u06a9\u0627\u0631\u062a\u060c \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0627\u0648\u0644\u06cc\u0646 \u06a9\u0644\u06cc\u062f \u0628\u0647 \u0634\u06a9\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0644\u06cc\u0633\u062a \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f \u0648 \u06a9\u0627\u0631\u062a\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u06cc \u06a9\u0647 \u0642\u0635\u062f \u0627\u0646\u0641\u0635\u0627\u0644 \u0622\u0646\u0631\u0627 \u0627\u0632 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u062f\u0627\u0631\u06cc\u062f \u062f\u0648\u0645\u06cc\u0646 \u06a9\u0644\u06cc\u062f \u0628\u0647 \u0634\u06a9\u0644 \u062e\u0627\u0646\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f \u0648 \u062d\u0633\u0627\u0628 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0622\u0646\u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.");
		WidgetBuilder baseBuilder = new WidgetBuilder(layoutMain);

		// One background layout is created from the single drawable; backGround[0] is the parent
		// for every later panel.
		backGround = baseBuilder.addLayouts(
				new Drawable[] { getResources().getDrawable(
						R.drawable.backnoconction) }, this, ClientUtils.scaleSize(
						new Size(210, 134), metrics), ClientUtils
						.scaleHeight(-60, metrics), metrics);
		WidgetBuilder backGroundBuilder = new WidgetBuilder(backGround[0]);
		float fontsize = 0;
		fontsize = ClientUtils.scaleToScreen(Sizes.inputFontSize, metrics);
		// This font is loaded from the app assets and applied in bold, style 1, to both input
		// fields.
		tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		Color.rgb(147, 0, 0);
		LinearLayout t1[];
		t1 = backGroundBuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSize(new Size(150, 78), metrics),
				ClientUtils.scaleToScreen(3, metrics), ClientUtils.scaleHeight(33, metrics), 0);
		// Two drawables give two edit texts inside the first panel, matching the two indexes used
		// elsewhere.
		inputFields = new WidgetBuilder(t1[0]).addEditTexts(new Drawable[2], this,
				ClientUtils.scaleSize(new Size(150, 35), metrics), ClientUtils
						.scaleToScreen(5, metrics), ClientUtils.scaleHeight(0, metrics), ClientUtils
						.scaleHeight(-3, metrics), AppSettings.getScale());
		InputFilter[] FilterArray = new InputFilter[1];
		// Nineteen is the card slot width that sendRequest copies into the packet.
		FilterArray[0] = new InputFilter.LengthFilter(19);
		inputFields[0].setFilters(FilterArray);
		// 0x00000002 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
		inputFields[0].setInputType(0x00000002);
		inputFields[0].setTypeface(tf, 1);
		inputFields[0].setFocusable(true);
		FilterArray = new InputFilter[1];
		// Account numbers are limited to 10 characters; the account number itself goes to
		// SmsPacketBuilder, which sets its encoding.
		FilterArray[0] = new InputFilter.LengthFilter(10);
		inputFields[1].setFilters(FilterArray);
		inputFields[1].setInputType(0x00000002);
		inputFields[1].setTypeface(tf, 1);

		fontsize = 0;

		@SuppressWarnings("unused")
		WidgetBuilder buttonBuilder = new WidgetBuilder(backGround[0]);
		fontsize = ClientUtils.scaleHeight(Sizes.searchFontSize, metrics)
				+ ClientUtils.scaleHeight(Sizes.searchFontPadding, metrics);
		Color.rgb(0, 0, 120);
		LinearLayout l3[];
		l3 = new WidgetBuilder(backGround[0]).addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.searchPanelSize, metrics),
				ClientUtils.scaleToScreen(153, metrics), ClientUtils.scaleHeight(-72, metrics), 0);
		// Two search buttons share one drawable; the first opens the card list path and the second
		// the sub-account path through their listeners.
		buttons = new WidgetBuilder(l3[0]).addButtonRow(
				new Drawable[] {
						getResources().getDrawable(R.drawable.button_search_up),
						getResources().getDrawable(R.drawable.button_search_up) },
				this, ClientUtils.scaleSize(Sizes.searchButtonSize, metrics), ClientUtils
						.scaleHeight(11, metrics));

		buttons[0].setOnTouchListener(searchTouchListener);

		buttons[1].setOnTouchListener(searchAltTouchListener);
		// The search buttons stay reachable through their listeners, so the array can be dropped
		// before it is reused for the navigation row.
		buttons = null;
		fontsize = 0;

		@SuppressWarnings("unused")
		WidgetBuilder navigationbuilder = new WidgetBuilder(t1[0]);
		fontsize = ClientUtils.scaleHeight(Sizes.navigationFontSize, metrics);
		Color.rgb(0, 0, 120);

		WidgetBuilder backback = new WidgetBuilder(backGround[0]);

		l3 = backback.addLayoutsPadded(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.navigationPanelSize, metrics),
				ClientUtils.scaleToScreen(4, metrics), ClientUtils.scaleHeight(-12, metrics), 0);
		// Index 0 is the back button and index 1 the send button, in the order of the drawables.
		buttons = new WidgetBuilder(l3[0])
				.addButtonRowPair(new Drawable[] {
						getResources().getDrawable(R.drawable.button_back_up),
						getResources().getDrawable(R.drawable.button_send_up) },
						this, ClientUtils.scaleSize(Sizes.navigationButtonSize, metrics), ClientUtils.scaleToScreen(13, metrics), ClientUtils.scaleHeight(1, metrics), ClientUtils.scaleToScreen(10, metrics));
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	/**
	 * Runs each time the screen comes to the front, including when the progress or message screens
	 * return.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The length check guards against the array being null, which is the state between the
		// search and navigation rows, before buttons[1] is set to enabled.
		if (buttons != null && buttons.length > 1)
			buttons[1].setEnabled(true);
	}

}

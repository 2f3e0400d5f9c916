/*
 * Builds a screen where the user types a contract number of up to 18 digits and sends it as an SMS
 * request. The screen also has buttons to pick a number from a list, search, go back, or send.
 * onCreate lays out the widgets and attaches four touch listeners, each constructed with this
 * activity, to the buttons it creates. The static helpers start MessageActivity,
 * AccountListActivity or ProgressDialogActivity. onActivityResult either writes a picked number
 * back into the shared inputs field or closes the screen, depending on the request code and result
 * code.
 */
package com.aldaria.client.Activity;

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
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.DisplayConfig;
import com.aldaria.client.dto.SessionHolder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class DelRegularFacilitiesActivity extends BaseActivity {
	/**
	 * Filled in onCreate. Index 0 is the contract-number field: sendRequest reads it and
	 * onActivityResult writes it.
	 */
	EditText[] inputs;

	private byte flag = 0;
	/**
	 * Reused as a holder for each button row built in onCreate. After onCreate it refers to the
	 * last row built, which onResume inspects.
	 */
	Button[] buttons = null;
	/**
	 * Listener objects are created at field initialisation with this activity, and each is
	 * attached to one button in onCreate.
	 */
	private View.OnTouchListener favoritesListener = new DelRegularFacilitiesFavoritesTouchListener(
			this);
	private View.OnTouchListener searchListener = new DelRegularFacilitiesSearchTouchListener(
			this);
	private View.OnTouchListener backListener = new DelRegularFacilitiesBackTouchListener(
			this);
	private View.OnTouchListener sendListener = new DelRegularFacilitiesSendTouchListener(
			this);

	/**
	 * When DisplayConfig.isEnabled() is true, shows a fixed shaped message in MessageActivity with
	 * archiveID -1. Otherwise opens AccountListActivity with CMD -3 and CALLER 3.
	 */
	static void showFavoriteFacilities(DelRegularFacilitiesActivity activity) {
		Bundle bundle = new Bundle();
		Intent intent;
		if (DisplayConfig.isEnabled()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u064a\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) -3);
			bundle.putByte("CALLER", (byte) 3);
		}
		intent.putExtras(bundle);
		// Request code 17 means a cancel from the opened screen does not finish this one (see
		// onActivityResult).
		activity.startActivityForResult(intent, 17);
	}

	/**
	 * Same flow as showFavoriteFacilities but driven by SessionHolder; the message screen is
	 * shown when it is empty.
	 */
	static void showUpdatedFacilities(DelRegularFacilitiesActivity activity) {
		Bundle bundle = new Bundle();
		Intent intent;
		if (SessionHolder.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u064a\u0633\u062a. \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u0642\u0633\u0637/\u0642\u0631\u0636  \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u064a\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			// Unlike the favorites path, only CMD 53 is sent, with no CALLER extra.
			bundle.putByte("CMD", (byte) 53);
		}
		intent.putExtras(bundle);
		// Request code 17 again, so cancelling the list or message keeps this screen open.
		activity.startActivityForResult(intent, 17);
	}

	static void goBack(DelRegularFacilitiesActivity activity) {
		try {
			// Exceptions from finish are printed, not rethrown.
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty trimmed number shows a shaped error through MessageActivity without waiting for a
	 * result. A non-empty number is packed into an SMS payload and handed to
	 * ProgressDialogActivity with request code 0.
	 */
	static void sendRequest(DelRegularFacilitiesActivity activity) {
		// Used as a flag: 0 means no number was entered, 1 means the request can be built.
		int valid = 0;
		String contractNumber = activity.inputs[0].getText().toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		if (contractNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
		} else {
			valid = 1;
		}
		if (valid == 0) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid != 0) {
			try {
				// message header followed by the contract number in 18 bytes
				byte[] header = SmsPacketBuilder.buildShortPacket((byte) 58, AppSettings.getHost(), (byte) 9,
						"3333333333");
				// The buffer is the header length plus 18 bytes. For example, a 20-byte header
				// gives a 38-byte payload with the number at offsets 20 to 37.
				byte[] smsMessage = new byte[header.length + 18];
				System.arraycopy(header, 0, smsMessage, 0, header.length);
				int length = header.length;
				// The number is padded with zeros to 18 characters, then exactly 18 bytes are
				// copied. If the conversion yields fewer than 18 bytes, arraycopy throws and the
				// catch below prints it.
				System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(contractNumber, 18)), 0,
						smsMessage, length, 18);
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				// The payload goes under "smsMessage" and the waiting text under "message".
				// Because the request code is 0, a cancel from the progress screen finishes this
				// activity.
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				activity.startActivityForResult(progressIntent, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancel from any request other than 17 (for example the progress dialog's 0) closes
		// this screen. A cancel from the 17 pickers leaves it open.
		if (resultCode == RESULT_CANCELED && requestCode != 17) {
			finish();
		}else if (resultCode == 14) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				inputs[0].setText( bundle.getString("FAC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter if_data = new IntentFilter("com.aldaria.RECIVE_DATA_SMS");
		// The same smsReceiver is registered for both action strings.
		registerReceiver(smsReceiver, if_data);
		IntentFilter if_data_sms = new IntentFilter("com.aldaria.READ_DATA_SMS");
		registerReceiver(smsReceiver, if_data_sms);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u0628\u0631\u0627\u064a \u0644\u063a\u0648 \u0628\u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u0638\u0645 \u0627\u0642\u0633\u0627\u0637\u060c \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f\u060c \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u0642\u0631\u0627\u0631\u062f\u0627\u062f \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f   ");

		// Background section with this screen's drawable. Its first layout hosts the input, button
		// and favorites sections built below.
		LinearLayout[] mainLayouts = (new WidgetBuilder(this.layoutMain))
				.addLayouts(new Drawable[] { getResources().getDrawable(
						R.drawable.delegularfacilities) }, this,
						ClientUtils.scaleSize(Sizes.SIZE_27, dm),
						ClientUtils.scaleHeight(-60, dm), dm);
		WidgetBuilder mainLayout2 = new WidgetBuilder(mainLayouts[0]);

		com.aldaria.client.layout.Size pictureSize = ClientUtils.scaleSize(
				Sizes.SIZE_30, dm);
		Typeface fontBYEKAN = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF"); // load font
		int tfColor = Color.rgb(147, 0, 0);// brown

		LinearLayout[] inputsLayoutMain = mainLayout2.addLayouts(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.SIZE_12, dm),
				ClientUtils.scaleHeight(-145, dm), dm);

		// One empty drawable slot gives a single edit text, stored as inputs[0].
		inputs = (new WidgetBuilder(inputsLayoutMain[0])).addEditTexts(
				new Drawable[1],
				this,
				ClientUtils.scaleSizeWithClamp(Sizes.SIZE_25, dm),
				ClientUtils.scaleToScreen(10, dm),
				ClientUtils.scaleHeight(-7, dm),
				ClientUtils.scaleHeight(0, dm), AppSettings.getScale());
		InputFilter[] fArray = new InputFilter[1];
		// The 18-character limit matches the 18 bytes sendRequest reserves for the number. The
		// input type limits entry to digits.
		fArray[0] = new InputFilter.LengthFilter(18);
		inputs[0].setFilters(fArray);
		inputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputs[0]
				.setTypeface(
						Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"),
						Typeface.BOLD);

		// Search button row. Only index 0 receives a listener.
		buttons = new WidgetBuilder(inputsLayoutMain[0]).addButtonRowPair(new Drawable[] { getResources()
				.getDrawable(R.drawable.button_search_up) }, this,
				ClientUtils.scaleSize(Sizes.searchButton, dm),
				ClientUtils.scaleToScreen(130, dm),
				ClientUtils.scaleHeight(-Sizes.SIZE_25.height + 7, dm), 0);
		buttons[0].setOnTouchListener(searchListener);
		// Cleared before the field takes the next row.
		buttons = null;

		WidgetBuilder inputsLayout2 = new WidgetBuilder(inputsLayoutMain[0]);
		com.aldaria.client.layout.Size labelSize = ClientUtils.scaleSizeWithClamp(
				Sizes.SIZE_20, dm);
		int labelColor = Color.rgb(0, 0, 120);

		LinearLayout[] buttonsMain = (new WidgetBuilder(mainLayouts[0]))
				.addLayoutsPadded(new Drawable[1], this,
						ClientUtils.scaleSize(Sizes.SIZE_12, dm),
						ClientUtils.scaleToScreen(4, dm),
						LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		// Back and send row. Index 0 is back and index 1 is send, matching the drawable order.
		buttons = new WidgetBuilder(buttonsMain[0])
				.addButtonRowPair(
						new Drawable[] {
								getResources().getDrawable(
										R.drawable.button_back_up),
								getResources().getDrawable(
										R.drawable.button_send_up) },

						this,
						ClientUtils.scaleSize(Sizes.backSendButtons, dm),
						ClientUtils.scaleToScreen(13, dm),
						ClientUtils.scaleHeight(0, dm),
						ClientUtils.scaleToScreen(10, dm));

		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(sendListener);
		buttons = null;
		
		// Vertical section that holds the favorites button.
		LinearLayout[] favoriteLayoutMain = (new WidgetBuilder(mainLayouts[0]))
				.addLayoutsVertical(new Drawable[1], this,
						ClientUtils.scaleSize(Sizes.SIZE_75, dm),
						ClientUtils.scaleToScreen(102, dm),
						ClientUtils.scaleHeight(-81, dm), 0);
		buttons = new WidgetBuilder(favoriteLayoutMain[0])
				.addButtonRowPair(
						new Drawable[] { getResources().getDrawable(
								R.drawable.favorites_up) }, this,
						ClientUtils.scaleSize(Sizes.favoritesButton, dm), 0, 0, 0);
		// buttons is left holding this row, which onResume checks.
		buttons[0].setOnTouchListener(favoritesListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the second button only when the row last stored in buttons has more than one
		// entry.
		if (buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

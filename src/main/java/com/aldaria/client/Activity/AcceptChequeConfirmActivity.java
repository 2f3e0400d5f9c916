/*
 * A cheque form screen that lays out its input fields in onCreate and checks them in sendRequest.
 * If a check fails, MessageActivity shows an error; if all pass, the fields go into an SMS packet
 * and ProgressDialogActivity is started for a result. The static helpers take an activity instance
 * and work on its fields, so those fields must already exist, which happens in onCreate.
 * onActivityResult closes the screen for result codes 0 and 1, and fills fields and accountType
 * from the extras of result codes 10 and 13.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class AcceptChequeConfirmActivity extends BaseActivity {

	/**
	 * accountFields holds, by index, the account number, series, first serial part, date and
	 * amount. suffixFields[0] holds the last two serial digits. mobileFields[0] is read as the
	 * national code in sendRequest.
	 */
	EditText[] accountFields,  suffixFields,  mobileFields;
	CheckBox checkBox;
	/**
	 * First holds the search button, then is reassigned to the back/send pair; onResume relies on
	 * that final pair.
	 */
	Button[] buttons = null;
	private View.OnTouchListener searchTouchListener = new AcceptChequeConfirmSearchListener(this);
	private View.OnTouchListener backTouchListener = new AcceptChequeConfirmBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new AcceptChequeConfirmSendTouchListener(this);
	private TextWatcher dateWatcher=new AcceptChequeDateTextWatcher(this);
	private TextWatcher amountWatcher=new AcceptChequeAmountTextWatcher(this);
	/**
	 * Set from the ACC_TYPE extra in onActivityResult and passed into the SMS packet.
	 */
	public byte accountType;

	// Shows the account list, or a message when no accounts are stored
	static void openAccountList(AcceptChequeConfirmActivity activity) {
		// Settings are loaded and the DAO is released before the SharedStrings.isEmpty check that
		// picks the branch.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			// The same archiveID value of -1 is used for every MessageActivity started in this
			// class.
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 12);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Both branches use request code 10, but onActivityResult branches only on resultCode.
		activity.startActivityForResult(intent, 10);
	}

	/**
	 * Any exception from finish is only printed, so the caller never sees a failure.
	 */
	static void closeActivity(AcceptChequeConfirmActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Validates the cheque fields and sends the request as an SMS message
	static void sendRequest(AcceptChequeConfirmActivity activity) {
		String accountNumber = activity.accountFields[0].getText().toString().trim();
		String series = activity.accountFields[1].getText().toString().trim();
		// The serial is the six-digit part plus the two-digit suffix, e.g. "123456" + "78" gives
		// "12345678", the 8 characters required below.
		String serial = activity.accountFields[2].getText().toString().trim() + activity.suffixFields[0].getText().toString().trim();
		// Non-digits are stripped, so a grouped entry such as "1,250,000" becomes "1250000".
		String amount = activity.accountFields[4].getText().toString().trim().replaceAll("[^\\d]", "");
		String nationalCode = String.valueOf(activity.mobileFields[0].getText());
		// Slashes are removed, so an 8-character entry with two slashes leaves the 6 digits the
		// check below requires.
		String date = activity.accountFields[3].getText().toString().trim().replaceAll("[/]", "");
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// The nested checks run in this order: account number present, series of at least 4,
		// serial of exactly 8, date, amount, then national code. The first failure stores its
		// message and sets valid to 0.
		int valid = 1;
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = 0;
		} else if (series != null && series.length() >= 4) {
			if (serial != null && serial.length() == 8) {
				// Both values are parsed as integers, so the date passes only when it is not
				// numerically greater than ClientUtils.getCurrentShamsiDate().
				if (date.trim().length() == 6 && Integer.parseInt(ClientUtils.getCurrentShamsiDate()) >= Integer.parseInt(date)) {
					// At most 15 digits keeps Long.parseLong within range; an all-zero entry such
					// as "000" parses to 0 and is rejected.
					if (amount != null && amount.length() != 0 && amount.length() <= 15 && Long.parseLong(amount) != 0L) {
						// Only the trimmed length is checked; the untrimmed nationalCode is what
						// goes into the packet.
						if (nationalCode == null || nationalCode.equals("") || nationalCode.trim().length() != 10) {
							bundle.putString("message",
									PersianTextShaper.shapeText("\u06a9\u062f \u0645\u0644\u06cc \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f ."));
							valid = 0;
						}
					} else {
						bundle.putString("message",
								PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
						valid = 0;
					}
				} else {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u062a\u0627\u0631\u064a\u062e \u0686\u06a9 \u0628\u0627\u064a\u062f \u06a9\u0648\u0686\u06a9\u062a\u0631 \u0645\u0633\u0627\u0648\u064a \u062a\u0627\u0631\u064a\u062e \u0631\u0648\u0632 \u0648 \u0628\u0632\u0631\u06af\u062a\u0631 \u0645\u0633\u0627\u0648\u064a \u062a\u0627\u0631\u064a\u062e \u062a\u062e\u0635\u064a\u0635 \u0628\u0627\u0634\u062f"));
					valid = 0;
				}
			} else {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
				valid = 0;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
			valid = 0;
		}
		// This runs after the chain, even when valid is already 0, and replaces any earlier
		// message. An empty date skips it but has already failed the 6-digit test.
		if (!date.trim().equals("") && !ClientUtils.isValidDate(date)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = 0;
		}
		// Exactly one of the two outcomes follows: the error screen, or building and sending the
		// packet.
		if (valid == 0) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid != 0) {
			// The checkbox state is sent as a boolean along with the cleaned field values.
			byte[] smsMessage = SmsPacketBuilder.buildStatusPacket(AppSettings.getHost(), activity.accountType,
					accountNumber, series, serial, date, amount, nationalCode, activity.checkBox.isChecked(), (short) 1);
			// When the builder returns null, no screen is started and no message is shown.
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0; a result code of 0 or 1 from this screen closes the form in
				// onActivityResult.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 is Activity.RESULT_CANCELED, so backing out of a child started for a
		// result also finishes this form. RESULT_OK (-1) matches no branch.
		if (resultCode == 1
				|| resultCode == 0) {
			AcceptChequeConfirmActivity.this.finish();
		} else if (resultCode == 10) {
			Bundle b = data.getExtras();
			if (b != null) {
				// The picked account number fills the disabled account field, and its type is kept
				// for the packet.
				accountType = b.getByte("ACC_TYPE");
				accountFields[0].setText(b.getString("ACC_NUM"));
			}
		} else if (resultCode == 13) {
			Bundle b = data.getExtras();
			if (b != null) {
				accountType = b.getByte("ACC_TYPE");
				// Result code 13 writes the ACC_NUM extra into index 3, the date field, and also
				// updates accountType.
				accountFields[3].setText(b.getString("ACC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inherited smsReceiver is registered once for each of two actions.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		// These metrics feed every ClientUtils scaling call below, so sizes and offsets follow the
		// device display.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0648\u062f\u0646 \u0645\u0634\u062e\u0635\u0627\u062a \u0686\u06a9 \u06cc\u06a9\u06cc \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062c\u0627\u0645 \u062e\u0648\u062f \u0648 \u06a9\u062f \u0645\u0644\u06cc \u0630\u06cc\u0646\u0641\u0639 \u0639\u0644\u0627\u0648\u0647 \u0628\u0631 \u062a\u0627\u06cc\u06cc\u062f \u0686\u06a9 \u0622\u0646 \u0631\u0627 \u0648\u0627\u06af\u0630\u0627\u0631 \u0646\u0645\u0627\u0626\u06cc\u062f.");
		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		// The form background layout; later widgets are built into llMain[0] or into layouts
		// nested in it.
		LinearLayout llMain[] = builder.addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.accept_confirm_form2)}, this,
				ClientUtils.scaleSize(Sizes.acceptChequeForm,dm), ClientUtils.scaleHeight(-60,dm), dm);
		builder = new WidgetBuilder(llMain[0]);

		// The scaled copy of Sizes.chequeFormArea is not used; the shared constant stays as it is.
		ClientUtils.scaleSizeWithClamp(Sizes.chequeFormArea, dm);
		// The font asset is loaded once and applied in bold to every text field.
		Typeface tf2=Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		LinearLayout[] llttt = builder.addLayoutsVertical(new Drawable[]{null}, this, ClientUtils.scaleSize(new Size(180, 122), dm),
				ClientUtils.scaleToScreen(7,dm), ClientUtils.scaleHeight(35,dm), 0);
		builder = new WidgetBuilder(llttt[0]);
		Size fieldSize = ClientUtils.scaleSize(new Size(110, 35), dm);
		// Five fields of one scaled size, created in the order of the indices used by sendRequest
		// and onActivityResult.
		accountFields = builder.addEditTextsArray( new Drawable[]{null,null,null,null,null}, this, new Size[]{
				fieldSize, fieldSize,
				fieldSize, fieldSize,
				fieldSize}, ClientUtils.scaleToScreen(-1,dm),
				ClientUtils.scaleHeight(-10,dm), ClientUtils.scaleHeight(-13,dm), AppSettings.getScale());
        InputFilter FilterArray[];
        FilterArray = new InputFilter[1];
        // The account number is limited to 10 digits and disabled for typing; its text is set from
        // the account list result in onActivityResult.
        FilterArray[0] = new InputFilter.LengthFilter(10);
        accountFields[0].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        accountFields[0].setTypeface(tf2, Typeface.BOLD);
        accountFields[0].setFilters(FilterArray);
        accountFields[0].setEnabled(false);
        accountFields[0].setTextColor(Color.BLACK);

        FilterArray = new InputFilter[1];
        // The series allows up to 6 digits; sendRequest requires at least 4.
        FilterArray[0] = new InputFilter.LengthFilter(6);
        accountFields[1].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        accountFields[1].setTypeface(tf2, Typeface.BOLD);
        accountFields[1].setFilters(FilterArray);

		FilterArray = new InputFilter[1];
		// The first serial part allows 6 digits, which combine with the 2-digit suffix to make the
		// 8 required.
		FilterArray[0] = new InputFilter.LengthFilter(6);
        accountFields[2].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        accountFields[2].setTypeface(tf2, Typeface.BOLD);
        accountFields[2].setFilters(FilterArray);
        accountFields[2].setNextFocusDownId(R.id.serial_id);
        accountFields[2].setId(R.id.IR3_id);
        // This second call replaces the earlier next-focus target with IR4_id, the id given to
        // suffixFields[0].
        accountFields[2].setNextFocusDownId(R.id.IR4_id);

        FilterArray = new InputFilter[1];
        // The date allows 8 characters, room for 6 digits plus two slashes; sendRequest removes
        // the slashes.
        FilterArray[0] = new InputFilter.LengthFilter(8);
        accountFields[3].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        accountFields[3].setTypeface(tf2, Typeface.BOLD);
        accountFields[3].addTextChangedListener(dateWatcher);
        accountFields[3].setFilters(FilterArray);
        accountFields[3].setId(R.id.date_id);
        
        FilterArray = new InputFilter[1];
        // The amount allows 19 characters, leaving room for the separators that sendRequest strips
        // before its 15-digit limit.
        FilterArray[0] = new InputFilter.LengthFilter(19);
        accountFields[4].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        accountFields[4].setTypeface(tf2, Typeface.BOLD);
        accountFields[4].addTextChangedListener(amountWatcher);
        accountFields[4].setFilters(FilterArray);
		
		builder = new WidgetBuilder(llMain[0]);
		LinearLayout[] llSearch = builder.addLayoutsVertical(new Drawable[]{null}, this, ClientUtils.scaleSize(new Size(60, 35), dm),
				ClientUtils.scaleToScreen(125,dm), ClientUtils.scaleHeight(-130,dm), 0);
		builder = new WidgetBuilder(llSearch[0]);
		Drawable[] searchDrawables = new Drawable[] { getResources().getDrawable(R.drawable.button_search_up) };
		Size searchSize = ClientUtils.scaleSize(Sizes.searchButton, dm);
		ClientUtils.scaleHeight(122, dm);
		ClientUtils.scaleToScreen(120, dm);
		// buttons[0] here is the search button, wired before buttons is reassigned to the bottom
		// pair.
		buttons = builder.addButtonRowAt(searchDrawables, this,
				searchSize, ClientUtils.scaleToScreen(20, dm), ClientUtils.scaleHeight(5, dm), 0);
		buttons[0].setOnTouchListener(searchTouchListener);
		
		builder = new WidgetBuilder(llttt[0]);
		// The suffix field sits in the same vertical layout as the five main fields.
		suffixFields = builder.addEditTexts(new Drawable[]{null}, this, ClientUtils.scaleSize(new Size(60, 35), dm),
				ClientUtils.scaleToScreen(100,dm), ClientUtils.scaleHeight(-78,dm),
					0, AppSettings.getScale());
		
		
		// The count 6 matches the 6-character filter on the first serial part.
		accountFields[2].addTextChangedListener(new AutoFocusWatcher(6,suffixFields[0]));
		
		
		FilterArray = new InputFilter[1];
        // Two digits: together with the six in accountFields[2] they give the 8-digit serial.
        FilterArray[0] = new InputFilter.LengthFilter(2);// max numbers
        suffixFields[0].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        suffixFields[0].setTypeface(tf2, Typeface.BOLD);
        suffixFields[0].setFilters(FilterArray);
        suffixFields[0].setId(R.id.IR4_id);
        suffixFields[0].setNextFocusDownId(R.id.date_id);
        suffixFields[0].addTextChangedListener(new AutoFocusWatcher(4, null,accountFields[2]));
       
		builder = new WidgetBuilder(llMain[0]);
		builder.addLayoutsVertical(new Drawable[]{null}, this, ClientUtils.scaleSize(Sizes.smallLabel,dm), ClientUtils.scaleToScreen(104,dm),
				ClientUtils.scaleHeight(-14,dm), 0);
		
		builder = new WidgetBuilder(llMain[0]);
		builder.addLayoutsVertical(new Drawable[]{null}, this, ClientUtils.scaleSize(new Size(55, 35), dm),
				ClientUtils.scaleToScreen(80,dm), ClientUtils.scaleHeight(-120,dm), 0);
		
		builder = new WidgetBuilder(llMain[0]);
		llttt = builder.addLayoutsVertical(new Drawable[]{null}, this, ClientUtils.scaleSize(new Size(150, 50), dm), ClientUtils.scaleToScreen(9,dm),
				ClientUtils.scaleHeight(110,dm), 0);
		builder = new WidgetBuilder(llttt[0]);
		Drawable[] mobileDrawables = new Drawable[]{null};
		// The only field in this layout; sendRequest reads it as the national code.
		mobileFields = builder.addEditTextsArray(mobileDrawables, this, new Size[]{ClientUtils.scaleSize(new Size(150, 35),dm)},
				ClientUtils.scaleToScreen(-1,dm), ClientUtils.scaleHeight(8,dm), ClientUtils.scaleHeight(-15,dm), AppSettings.getScale());
		FilterArray = new InputFilter[1];
        // Allows 11 digits, but sendRequest accepts exactly 10 after trimming.
        FilterArray[0] = new InputFilter.LengthFilter(11);// max numbers
        mobileFields[0].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        mobileFields[0].setTypeface(tf2, Typeface.BOLD);
        mobileFields[0].setFilters(FilterArray);
        mobileFields[0].setId(R.id.mobile_id);

        
        
		builder = new WidgetBuilder(llMain[0]);
		llttt = builder.addLayoutsVertical(mobileDrawables, this, ClientUtils.scaleSize(new Size(230, 18),dm), ClientUtils.scaleToScreen(20,dm),
				ClientUtils.scaleHeight(-15,dm), 0);
		builder = new WidgetBuilder(llttt[0]);
		// A single checkbox, checked by default; sendRequest passes its state into the packet.
		CheckBox sayadCheckbox[] = builder.addCheckBoxes(this, ClientUtils.scaleSize(new Size(18, 17),dm),
				ClientUtils.scaleToScreen(190,dm), ClientUtils.scaleHeight(2,dm), 0, 1);
		sayadCheckbox[0].setEnabled(true);
		sayadCheckbox[0].setChecked(true);
		checkBox = sayadCheckbox[0];
		sayadCheckbox[0].setOnClickListener(new AcceptChequeCheckListener(
				this));

		builder = new WidgetBuilder(llMain[0]);
		// Bottom bar for the back and send buttons, with a padding of 30.
		LinearLayout[] llbottom = builder.addLayoutsPadded(new Drawable[] { null }, this, ClientUtils.scaleSize(Sizes.bottomBar,dm),
				ClientUtils.scaleToScreen(14,dm), ClientUtils.scaleHeight(10,dm), 30);

		builder = new WidgetBuilder(llbottom[0]);
		// buttons is reassigned: index 0 is back and index 1 is send.
		buttons = builder.addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up) }, this, ClientUtils.scaleSize(Sizes.bottomButtons, dm),
				ClientUtils.scaleToScreen(9, dm), 0, ClientUtils.scaleToScreen(10, dm));
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The guard allows for buttons not being the two-button pair; once onCreate has run, index
		// 1 is the send button, which is re-enabled on every resume.
		if (buttons != null && buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

/*
 * Shows cheque details in eight text views and sends them as an SMS request. The details arrive as
 * a string in the "requestChequeConfirmation" extra and are parsed into an ApplicationRecord by
 * ChequeConfirmationConfirmDAO.parseRecord. sendRequest reads the views back and validates them.
 * On an error it opens MessageActivity with a message; otherwise it builds a packet with
 * SmsPacketBuilder and starts ProgressDialogActivity for a result. onActivityResult then closes
 * the screen, or fills the source or destination account view from a returned pick. fieldViews and
 * chequeData are set in onCreate, so both must exist before sendRequest or onActivityResult runs.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.R;
import com.aldaria.client.dao.ChequeConfirmationConfirmDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ApplicationRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

/**
 * This activity shows the cheque info passed in the "requestChequeConfirmation" extra
 * and sends the confirmation request by SMS when the user presses the send button.
 */

public class ChequeConfirmationConfirmActivity extends BaseActivity {

	/**
	 * Created with this activity as its argument and attached to buttons[1], the send button, in
	 * onCreate.
	 */
	private android.view.View.OnTouchListener sendTouchListener = new ChequeConfirmationConfirmSendTouchListener(this);

	/**
	 * to handle touch events of the back button.
	 */

	private android.view.View.OnTouchListener backTouchListener = new ChequeConfirmationConfirmBackTouchListener(this);
	/**
	 * Attached to fieldViews[3] before its text is set, so the watcher also receives the initial
	 * destination value from the parsed record.
	 */
	private android.text.TextWatcher accountTextWatcher = new ChequeConfirmationConfirmDateWatcher(this);
	private TextWatcher amountTextWatcher = new ChequeConfirmationConfirmAmountWatcher(this);
	/**
	 * Views by index, as sendRequest reads them: 0 account, 1 series, 2 serial, 3 destination, 4
	 * amount, 5 note; 6 and 7 are display-only.
	 */
	TextView[] fieldViews;
	Button[] buttons;
	/**
	 * Overwritten by the "ACC_TYPE" extra on both result 10 and result 13, so it holds the type of
	 * the most recent account pick.
	 */
	public byte accountType;

	/**
	 * sendRequest takes the status code and the enabled flag from this record, not from the views.
	 */
	ApplicationRecord chequeData ;

	/*
	 * checks the entered fields; shows a message when one is missing, else sends the request by SMS
	 */
	static void sendRequest(ChequeConfirmationConfirmActivity activity) {
		// valid starts true and any failed check clears it. All messages use one "message" key, so
		// a later failure replaces an earlier one: with an empty account and an empty amount, only
		// the amount message is shown.
		boolean valid = true;
		byte chequeType = activity.chequeData.getStatusCode();
		String accountNumber = activity.fieldViews[0].getText().toString().trim();
		String seriesNumber = activity.fieldViews[1].getText().toString().trim();
		String serialNumber = activity.fieldViews[2].getText().toString().trim();
		// Slashes are removed, so "12/345/6" becomes "123456".
		String destinationAccount = activity.fieldViews[3].getText().toString().trim().replaceAll("[/]", "");
		// Every non-digit is removed, so "1,250,000" becomes "1250000", while "abc" becomes "" and
		// fails the amount check below.
		String amount = activity.fieldViews[4].getText().toString().trim().replaceAll("[^\\d]", "");
		String noteText = String.valueOf(activity.fieldViews[5].getText());
		// The flag is turned into text here and back into a boolean by the equals("true")
		// comparison in the packet call.
		String enabledText = String.valueOf(activity.chequeData.isEnabled());
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// The account is checked first. The serial is checked only when the series is non-empty,
		// and an empty series reports the series message without looking at the serial.
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (seriesNumber != null && seriesNumber.length() != 0) {
			if (serialNumber == null || serialNumber.length() == 0) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
				valid = false;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u064a \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"));
			valid = false;
		}
		// These checks run whether or not the first group failed, so their messages override any
		// message set above.
		if (destinationAccount.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (amount == null || amount.length() == 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		}
		// On failure the message screen opens and this activity stays open for correction.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			// The packet uses the configured host, the record's status code, the cleaned strings,
			// the flag and the fixed short value 2.
			byte[] smsMessage = SmsPacketBuilder.buildStatusPacket(AppSettings.getHost(), chequeType,
					accountNumber, seriesNumber, serialNumber, destinationAccount, amount, noteText,
					enabledText.equals("true"), (short) 2);
			// If the builder returns null, nothing is started and no message is shown.
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// The request code is 0, but onActivityResult branches only on resultCode.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}

	/**
	 * A failure inside finish is caught and printed, not thrown.
	 */
	static void closeActivity(ChequeConfirmationConfirmActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 0 is Activity.RESULT_CANCELED, so a cancelled child closes this screen just as result 1
		// does.
		if (resultCode == 1 || resultCode == 0) {
			this.finish();
		} else if (resultCode == 10) {
			Bundle extra = intent.getExtras();
			if (extra != null) {
				this.accountType = extra.getByte("ACC_TYPE");
				fieldViews[0].setText(extra.getString("ACC_NUM"));
			}
		}
		else if (resultCode == 13) {
			Bundle extra = intent.getExtras();
			if (extra != null) {
				this.accountType = extra.getByte("ACC_TYPE");
				fieldViews[3].setText(extra.getString("ACC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		this.setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0686\u06a9 \u0648\u0627\u06af\u0630\u0627\u0631 \u0634\u062f\u0647 \u062c\u0647\u062a \u0627\u062f\u0627\u0645\u0647 \u0639\u0645\u0644\u06cc\u0627\u062a \u062f\u06a9\u0645\u0647 \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f .");
		WidgetBuilder layoutMainBuildr = new WidgetBuilder(layoutMain);

		/*
		 * creating object of type LinearLayout
		 */
		LinearLayout[] mainlayout = layoutMainBuildr
				.addLayouts(new Drawable[] { this.getResources().getDrawable(R.drawable.confirmation_confirm_cheque2) }, this,
						ClientUtils.scaleSize(Sizes.chequeConfirmBackground, metrics), ClientUtils.scaleHeight(-60, metrics), metrics);

		/*
		 * creating object of type LinearLayout
		 */
		Size w = ClientUtils.scaleSize(new Size(224, 230), metrics);
		LinearLayout[] builderLayout = new WidgetBuilder(mainlayout[0]).addLayoutsVertical(new Drawable[1], this, w,
				ClientUtils.scaleToScreen(3, metrics), ClientUtils.scaleHeight(30, metrics), ClientUtils.scaleHeight(-15, metrics));

		/*
		 * creating object of type WidgetBuilder
		 */
		WidgetBuilder builderBuilder = new WidgetBuilder(builderLayout[0]);
		w = ClientUtils.scaleSize(new Size(224, 35), metrics);

		// Eight views: the first three use a -10 offset and the remaining five use -12, each
		// scaled by screen height.
		fieldViews = builderBuilder.addTextViewsOffsetsB(new Drawable[8], this, w, ClientUtils.scaleToScreen(5, metrics), ClientUtils.scaleHeight(0, metrics), new int[] {
				ClientUtils.scaleHeight(-10, metrics), ClientUtils.scaleHeight(-10, metrics), ClientUtils.scaleHeight(-10, metrics),
				ClientUtils.scaleHeight(-12, metrics), ClientUtils.scaleHeight(-12, metrics), ClientUtils.scaleHeight(-12, metrics),
				ClientUtils.scaleHeight(-12, metrics), ClientUtils.scaleHeight(-12, metrics) }, AppSettings.getScale());

		Bundle ex = this.getIntent().getExtras();
		// With no extras, userData stays as an empty string when it is passed to parseRecord.
		String userData = "";
		if (ex != null) {
			userData = ex.getString("requestChequeConfirmation");
		}
		new ChequeConfirmationConfirmDAO(this);
		chequeData = ChequeConfirmationConfirmDAO.parseRecord(userData);
		Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/BYEKAN.TTF");
		fieldViews[0].setTypeface(typeFace, Typeface.BOLD);
		// Views 0 to 5 take record fields by position: the amount view gets getEmail through
		// formatAmount, and sendRequest strips that formatting back to digits.
		fieldViews[0].setText(chequeData.getCode());
		fieldViews[0].setGravity(Gravity.FILL);
		InputFilter[] lengthFilters = { new InputFilter.LengthFilter(6) };
		fieldViews[1].setTypeface(typeFace, Typeface.BOLD);
		fieldViews[1].setText(ClientUtils.normalizeDecimal(chequeData.getName()));
		fieldViews[1].setGravity(Gravity.FILL);
		fieldViews[2].setTypeface(typeFace, Typeface.BOLD);
		fieldViews[2].setText(chequeData.getTitle());
		fieldViews[2].setGravity(Gravity.FILL);
		fieldViews[3].setTypeface(typeFace, Typeface.BOLD);
		fieldViews[3].addTextChangedListener(accountTextWatcher);
		fieldViews[3].setText(chequeData.getPhone());
		fieldViews[3].setGravity(Gravity.FILL);
		fieldViews[4].setTypeface(typeFace, Typeface.BOLD);
		fieldViews[4].setText(ClientUtils.formatAmount(chequeData.getEmail()));
		fieldViews[4].setGravity(Gravity.FILL);
		fieldViews[5].setTypeface(typeFace, Typeface.BOLD);
		fieldViews[5].setText(chequeData.getCity());
		fieldViews[5].setGravity(Gravity.FILL);

		fieldViews[6].setTypeface(typeFace, Typeface.BOLD);
		// The record's address value is converted to a string, shaped, and centered in view 6.
		fieldViews[6].setText(PersianTextShaper.shapeText(String.valueOf(chequeData.getAddress())));
		fieldViews[6].setGravity(Gravity.CENTER);

		fieldViews[7].setTypeface(typeFace, Typeface.BOLD);

		// View 7 shows one of two string resources, chosen by the record's enabled flag.
		fieldViews[7].setText(chequeData.isEnabled() ? this.getString(R.string.has) : this.getString(R.string.has_not));
		fieldViews[7].setGravity(Gravity.CENTER);
		/*
		 * creating object of type LinearLayout
		 */
		LinearLayout[] buttonlayout = new WidgetBuilder(mainlayout[0]).addLayoutsPadded(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.buttonBar, metrics), ClientUtils.scaleToScreen(14, metrics), ClientUtils.scaleHeight(-27, metrics), 0);

		/*
		 * creating object of type Button
		 */
		WidgetBuilder bl = new WidgetBuilder(buttonlayout[0]);
		buttons = bl.addButtonRowPair(
				new Drawable[] { this.getResources().getDrawable(R.drawable.button_back_up),
						this.getResources().getDrawable(R.drawable.button_send_up) },
				this, ClientUtils.scaleSize(Sizes.button, metrics), ClientUtils.scaleToScreen(9, metrics), 0, ClientUtils.scaleToScreen(10, metrics));
		/*
		 * back button closes the activity, send button sends the request
		 */
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
		buttons = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Index 1 is touched only when the array is present and holds at least two buttons.
		if (buttons != null && buttons.length > 1) {
			buttons[1].setEnabled(true);
		}

	}
}

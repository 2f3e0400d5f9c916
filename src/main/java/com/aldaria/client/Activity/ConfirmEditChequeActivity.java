/*
 * Shows a cheque-edit confirmation form in which only the date and the amount can be changed. The
 * form is filled from the string passed in the intent under requestEditChequeConfirmation, which
 * is parsed into chequeInfo. onCreate builds the fields and a back/send pair through
 * WidgetBuilder. The static sendEditRequest checks the date and amount in a fixed order: on the
 * first failure it shows that message in MessageActivity, and on success it builds an SMS packet
 * and starts ProgressDialogActivity for a result. onActivityResult either finishes the form or, on
 * result code 2, replaces the account number and type used by the next send.
 */
package com.aldaria.client.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.aldaria.client.R;
import com.aldaria.client.dao.OtpDetailDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ExtendedRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class ConfirmEditChequeActivity extends BaseActivity {

	Button[] buttons = null;
	/**
	 * Indexes 0–3 hold the account number, cheque number, date and amount, in the order
	 * sendEditRequest reads them.
	 */
	EditText[] chequeFields;
	private byte statusCode = 0;
	/**
	 * Starts as chequeInfo.getKind() in onCreate and is overwritten directly on result code 2; it
	 * is always the type that gets sent.
	 */
	private byte accountType;

	private View.OnTouchListener backTouchListener = new ConfirmEditChequeBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new ConfirmEditChequeSendTouchListener(this);
	private TextWatcher amountWatcher = new ChequeAmountFormatWatcher(this);
	private TextWatcher dateWatcher = new ChequeDateFormatWatcher(this);
	ExtendedRecord chequeInfo;
	Context appContext ;

	static {
		// Runs once when the class is initialised, before any instance exists.
		System.loadLibrary("iconv");
	}

	/**
	 * Any exception from finish() is printed and swallowed.
	 */
	static void closeActivity(ConfirmEditChequeActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*	Validate the entered date and amount, then send the edit request SMS	*/
	static void sendEditRequest(ConfirmEditChequeActivity activity) {
		String accountNumber = activity.chequeFields[0].getText().toString().trim();
		String chequeNumber = activity.chequeFields[1].getText().toString().trim();
		// Slashes are removed, so 99/01/15 becomes 990115, the six-character form that the date
		// check below requires.
		String chequeDate = activity.chequeFields[2].getText().toString().replaceAll("[/]", "").trim();
		// Grouping commas are removed before the amount is parsed as a long.
		String chequeAmount = activity.chequeFields[3].getText().toString().replaceAll("[,]", "").trim();
		String referenceCode = activity.chequeInfo.getName();
		byte accountType = activity.accountType;
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		// -1 is passed as archiveID to MessageActivity with each validation message.
		bundle.putInt("archiveID", -1);
		boolean isValid = true;
		// Checks run in order and the first failure picks the message: empty date, invalid date,
		// empty amount, then the combined date and amount rule.
		if (chequeDate.trim().equals("")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0644\u0637\u0641\u0627 \u062a\u0627\u0631\u06cc\u062e \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f ."));
			isValid = false;
		} else if (!ClientUtils.isValidDate(chequeDate)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			isValid = false;
		} else if (chequeAmount.trim().equals("")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0644\u0637\u0641\u0627 \u0645\u0628\u0644\u063a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f ."));
			isValid = false;
		} else if (chequeDate.trim().length() == 6 && Integer.parseInt(ClientUtils.getCurrentShamsiDate()) >= Integer.parseInt(chequeDate)) {
			// Rejects a zero amount or one longer than 15 digits; for example, 000 parses to 0 and
			// is refused.
			if (Long.parseLong(chequeAmount) == 0L || chequeAmount.trim().length() > 15) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
				isValid = false;
			}
		} else {
			// Reached when the stripped date is not six characters or is later than today.
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u064a\u062e \u0686\u06a9 \u0628\u0627\u064a\u062f \u06a9\u0648\u0686\u06a9\u062a\u0631 \u0645\u0633\u0627\u0648\u064a \u062a\u0627\u0631\u064a\u062e \u0631\u0648\u0632 \u0648 \u0628\u0632\u0631\u06af\u062a\u0631 \u0645\u0633\u0627\u0648\u064a \u062a\u0627\u0631\u064a\u062e \u062a\u062e\u0635\u064a\u0635 \u0628\u0627\u0634\u062f"));
			isValid = false;
		}
		// On failure MessageActivity shows the chosen message and no packet is built.
		if (!isValid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (isValid) {
			// true marks an edit; the delete screen sends the same fields in the same order with
			// false.
			byte[] smsMessage = SmsPacketBuilder.buildBoolPacket(accountType, referenceCode, AppSettings.getHost(),
					accountNumber, chequeNumber, chequeAmount, chequeDate, true);
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0; onActivityResult does not check it.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 0 equals Activity.RESULT_CANCELED, so a progress screen that ends without setting a
		// result also finishes this form.
		if (resultCode == 0){
			finish();		
		}else if (resultCode == 2) {
			// Result code 2 needs a non-null data intent carrying ACC_TYPE and ACC_NUM.
			Bundle activityBundle = data.getExtras();

			if (null != activityBundle) {
				// There is no chosen flag here: the new type simply replaces the parsed one for
				// the next send.
				accountType = activityBundle.getByte("ACC_TYPE");				
				chequeFields[0].setText(activityBundle.getString("ACC_NUM"));
			}
		}
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The inherited smsReceiver is registered once for each of the three actions.
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_EDIT_CHEQUE_CONFIRMATION_SMS"));

		/*	determine screen's properties	*/
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("در این فرم شما می توانید اطلاعات مبلغ و تاریخ چک را تغییر دهید.");	/*	Set dynamic content of help pane */
		appContext = this.getApplicationContext();
		Bundle activityBundle = this.getIntent().getExtras();
		chequeInfo = new ExtendedRecord();

		String editChequeDataMessage = "";
		if (null != activityBundle) {
			editChequeDataMessage = activityBundle.getString("requestEditChequeConfirmation");
		}
		
		/*	Separate given string and insert data to the chequeInfo object	*/
		new OtpDetailDAO(this);
		// true here; the delete screen passes false.
		chequeInfo = OtpDetailDAO.parseOtpDetail(editChequeDataMessage, true);		
		
		// The default account type comes from the parsed message until result code 2 replaces it.
		accountType = chequeInfo.getKind();
		/* Action Bar Contents */
		WidgetBuilder headerWidgetsBuilder = new WidgetBuilder(this.layoutMain);
		Drawable[] headerDrawables = new Drawable[1]; 
		headerDrawables[0] = this.getResources().getDrawable(R.drawable.confirm_edit_cheque);
		Size actionBarBox = ClientUtils.scaleSize(Sizes.HEADER_BOX, dm);
		/*	ratio of the height-scaled header to the fully scaled one	*/
		float ratio = ((float) ClientUtils.scaleSizeWithClamp(Sizes.HEADER_BOX, dm).height) / actionBarBox.height;
		// The header box and ratio are computed before this call, and ratio is used below to zero
		// the button bar padding whenever it is not exactly 1.
		LinearLayout[] layouts = headerWidgetsBuilder.addLayouts(headerDrawables, 
				this, 		
				actionBarBox, 
				ClientUtils.scaleHeight(-60, dm), dm);
		/*	Hide keyboard when screen touched	*/
		layouts[0].setOnTouchListener(new ConfirmEditChequeHideKeyboardTouchListener(this));
		WidgetBuilder[] widgetsBuilder = new WidgetBuilder[1];
		widgetsBuilder[0] = new WidgetBuilder(layouts[0]);

		Drawable[] drawables;		
		LinearLayout[] findLayouts;

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		InputFilter[] FilterArray1 = new InputFilter[1];

		drawables = new Drawable[1];
		Size rectDim = ClientUtils.scaleSize(Sizes.FIELDS_PANEL, dm);		
		int myPadding = ClientUtils.scaleToScreen(3, dm);
		findLayouts = widgetsBuilder[0].addLayoutsVertical(drawables, 
				this, 
				rectDim, 
				myPadding, 
				ClientUtils.scaleHeight(35, dm), 
				0);
		drawables = new Drawable[4];
		rectDim = ClientUtils.scaleSize(Sizes.FIELD, dm);
		chequeFields = new WidgetBuilder(findLayouts[0]).addEditTexts(drawables, 
				this, 
				rectDim, 
				ClientUtils.scaleToScreen(5, dm), 
				ClientUtils.scaleHeight(0, dm), 
				ClientUtils.scaleHeight(-5, dm), 
				AppSettings.getScale());

		// The account and cheque number fields are unfocusable and disabled, so only the date and
		// amount can change.
		chequeFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[0].setTypeface(tf, Typeface.BOLD);
		chequeFields[0].setFocusable(false);
		chequeFields[0].setText(chequeInfo.getCode());
		chequeFields[0].setEnabled(false);
		FilterArray1[0] = new InputFilter.LengthFilter(13);

		chequeFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[1].setTypeface(tf, Typeface.BOLD);
		chequeFields[1].setFilters(FilterArray1);
		chequeFields[1].setText(chequeInfo.getTitle());
		chequeFields[1].setFocusable(false);
		chequeFields[1].setEnabled(false);
		InputFilter[] FilterArray2 = new InputFilter[1];
		// 8 characters fit a date with slashes such as 99/01/15, which sendEditRequest strips to
		// the six characters it accepts.
		FilterArray2[0] = new InputFilter.LengthFilter(8);

		chequeFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[2].setTypeface(tf, Typeface.BOLD);
		chequeFields[2].setFilters(FilterArray2);
		// Attached before setText, so the parsed date is formatted by the watcher too; the field
		// stays enabled and focusable for editing.
		chequeFields[2].addTextChangedListener(dateWatcher);
		chequeFields[2].setText(chequeInfo.getLabel());

		InputFilter[] FilterArray3 = new InputFilter[1];
		// A 15-digit amount grouped by thousands has four commas, so 19 characters fit the
		// 15-digit limit that sendEditRequest enforces.
		FilterArray3[0] = new InputFilter.LengthFilter(19);
		chequeFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[3].setTypeface(tf, Typeface.BOLD);
		chequeFields[3].setFilters(FilterArray3);
		chequeFields[3].setFocusable(true);
		// Attached before setText, so the parsed amount passes through the watcher.
		chequeFields[3].addTextChangedListener(amountWatcher);
		chequeFields[3].setText(chequeInfo.getHint());		
		/* 
		 * 	Add Line3 to Main Layout 
		 */	
		widgetsBuilder = new WidgetBuilder[1];
		widgetsBuilder[0] = new WidgetBuilder(layouts[0]);
		drawables = new Drawable[1];
		rectDim = ClientUtils.scaleSize(Sizes.EDIT_BUTTON_BAR , dm);					
		int padding = ClientUtils.clampAndScale(6, dm);
		// Any difference between clamped and plain header scaling removes this padding entirely.
		if(ratio != 1f)
			padding = 0;

		findLayouts =widgetsBuilder [0].addLayoutsPadded(drawables, this, 
				rectDim, 
				ClientUtils.scaleToScreen(9, dm), padding, 0);
		/*
		 * 	Add buttons to main layout 
		 */	
		drawables = new Drawable[2];
		drawables[0] = getResources().getDrawable(R.drawable.button_back_up);
		drawables[1] = getResources().getDrawable(R.drawable.button_send_up);
		rectDim = ClientUtils.scaleSize(Sizes.BUTTON, dm);
		padding = ClientUtils.scaleToScreen(9, dm);
		int leftPadding = ClientUtils.scaleHeight(0, dm);
		int rightPadding = ClientUtils.scaleToScreen(25, dm);
		// Two drawables give back at index 0 and send at index 1.
		buttons = new WidgetBuilder(findLayouts[0]).addButtonRowPair(drawables, this, 
				rectDim, padding, leftPadding, rightPadding);
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Re-enables send whenever the form returns to the foreground, such as after a failed
		// check in MessageActivity or a result-code-2 return.
		if (null != buttons && buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

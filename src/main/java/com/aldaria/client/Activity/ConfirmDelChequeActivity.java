/*
 * Shows a read-only form confirming a cheque deletion. The form is filled from the string passed
 * in the launching intent under requestDeleteChequeConfirmation, which OtpDetailDAO.parseOtpDetail
 * turns into chequeInfo. onCreate uses WidgetBuilder to build a header, four cheque fields, two
 * extra display fields and a back/send button pair, and hands both buttons listener objects that
 * hold this activity. The static sendDeleteRequest reads the cheque fields back by index, builds
 * an SMS packet and starts ProgressDialogActivity for a result. onActivityResult then either
 * finishes the form or, on result code 2, swaps in another account number and type for the next
 * send.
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
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

public class ConfirmDelChequeActivity extends BaseActivity{	
	private byte statusCode = 0;
	/**
	 * Account type taken from the result-code-2 extras; sendDeleteRequest sends it only once
	 * accountTypeChosen is true, and sends chequeInfo.getKind() before that.
	 */
	private byte accountType;
	/**
	 * Set only in onActivityResult and never reset, so after the first result code 2 every later
	 * send uses accountType.
	 */
	private boolean accountTypeChosen = false;
	/**
	 * Replaced in onCreate by the parsed message; its getName() value is sent as the reference
	 * code.
	 */
	ExtendedRecord chequeInfo;
	/**
	 * Index 0 is back and index 1 is send; it stays null until onCreate builds the button row.
	 */
	Button[] buttons = null;

	/**
	 * Field initialisers run before onCreate, so these four objects receive the activity before
	 * any view or chequeFields exists.
	 */
	private View.OnTouchListener backTouchListener = new ConfirmDelChequeBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new ConfirmDelChequeSendTouchListener(this);
	private TextWatcher amountWatcher = new ConfirmDelChequeAmountWatcher(this);
	private TextWatcher dateWatcher = new ConfirmDelChequeDateWatcher(this);
	/**
	 * Index 0 holds the account number (from getCode()), 1 the cheque number (getTitle()), 2 the
	 * date (getLabel()) and 3 the amount (getHint()); sendDeleteRequest relies on this order.
	 */
	EditText[] chequeFields;
	/**
	 * Display-only pair filled from getDetail() and getRemark(); this class never reads it back.
	 */
	private EditText[] extraFields;

	static {
		// Runs once when the class is initialised, before any instance exists; a failed load stops
		// the class from initialising.
		System.loadLibrary("iconv");
	}

	/**
	 * Any exception thrown by finish() is printed and swallowed, so the caller never sees it.
	 */
	static void closeActivity(ConfirmDelChequeActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*	Build the delete request SMS and hand it to the progress screen	*/
	static void sendDeleteRequest(ConfirmDelChequeActivity activity) {
		// Field 0 holds getCode() from onCreate, or the ACC_NUM value after result code 2.
		String accountNumber = activity.chequeFields[0].getText().toString().trim();
		String chequeNumber = activity.chequeFields[1].getText().toString().trim();
		// Slashes are removed, so a displayed 99/01/15 is sent as 990115.
		String chequeDate = activity.chequeFields[2].getText().toString().replaceAll("[/]", "").trim();
		// Grouping commas are removed, so 1,250,000 becomes 1250000; no date or amount check is
		// made, because all four fields are disabled and hold only what parsing produced.
		String chequeAmount = activity.chequeFields[3].getText().toString().replaceAll("[,]", "").trim();
		// The reference code comes from the parsed message, not from the screen. The account type
		// does too, unless another account came back with result code 2.
		String referenceCode = activity.chequeInfo.getName();
		// The final false is the only argument that separates this request from the edit screen's,
		// which passes true in the same position. A null packet means nothing is started and no
		// message is shown.
		byte[] smsMessage = SmsPacketBuilder.buildBoolPacket(
				activity.accountTypeChosen ? activity.accountType : activity.chequeInfo.getKind(), referenceCode,
				AppSettings.getHost(), accountNumber, chequeNumber, chequeAmount, chequeDate, false);
		if (smsMessage != null) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("smsMessage", smsMessage);
			// Bundle keys smsMessage and message are what ProgressDialogActivity receives: the
			// packet and the text it displays while sending.
			bundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent intent = new Intent(activity, ProgressDialogActivity.class);
			intent.putExtras(bundle);
			// Request code 0; the outcome arrives in onActivityResult, which does not look at
			// requestCode.
			activity.startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 0 is the value of Activity.RESULT_CANCELED, so a progress screen that closes without
		// setting a result also finishes this form.
		if (resultCode == 0){
			finish();		
		}else if (resultCode == 2) {
			// Result code 2 needs a non-null data intent; its extras carry ACC_TYPE and ACC_NUM.
			Bundle activityBundle = data.getExtras();
			if (null != activityBundle) {
				accountType = activityBundle.getByte("ACC_TYPE");
				accountTypeChosen = true;
				chequeFields[0].setText(activityBundle.getString("ACC_NUM"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The inherited smsReceiver is registered three times, once for each broadcast action.
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_DELETE_CHEQUE_CONFIRMATION_SMS"));

		/*	determine screen's properties	*/
		DisplayMetrics dm = new DisplayMetrics();
		// These metrics feed every ClientUtils scaling call below.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("در این قسمت شما می توانید مشخصات چک مورد نظر را جهت انجام عملیات حذف تایید نمائید .");	/*	Set dynamic content of help pane */

		Bundle activityBundle = this.getIntent().getExtras();
		// Placeholder that parseOtpDetail's result replaces a few lines later.
		chequeInfo = new ExtendedRecord();

		// The empty default is kept when the intent has no extras; a bundle that lacks the key
		// still gives null from getString.
		String deleteChequeDataMessage = "";
		if (null != activityBundle) {
			deleteChequeDataMessage = activityBundle.getString("requestDeleteChequeConfirmation");	
		}

		// The new instance is not kept; the parse below is a static call.
		new OtpDetailDAO(this);

		// false here; the edit screen passes true for its own message.
		chequeInfo = OtpDetailDAO.parseOtpDetail(deleteChequeDataMessage, false);


		/* Action Bar Contents */
		WidgetBuilder headerWidgetsBuilder = new WidgetBuilder(this.layoutMain);
		Drawable[] headerDrawables = new Drawable[1]; 
		headerDrawables[0] = this.getResources().getDrawable(R.drawable.confirm_del_cheque);
		int padding = 0;
		Size actionBarBox = ClientUtils.scaleSize(Sizes.DEL_CHEQUE_HEADER_BOX, dm); 
		int usableHeight = ClientUtils.scaleSizeWithClamp(Sizes.HEADER_BOX, dm).height;
		int usedHeight = actionBarBox.height;

		// layouts[0] under the header is the container that each later panel is added to.
		LinearLayout[] layouts = headerWidgetsBuilder.addLayouts(headerDrawables, 
				this, 		
				actionBarBox, 
				ClientUtils.scaleHeight(-60, dm), dm);

		WidgetBuilder[] widgetsBuilder = new WidgetBuilder[1];
		widgetsBuilder[0] = new WidgetBuilder(layouts[0]);

		Drawable[] drawables;
		LinearLayout[] findLayouts;

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		InputFilter[] FilterArray1 = new InputFilter[1];

		drawables = new Drawable[1];
		Size rectDim = ClientUtils.scaleSize(Sizes.FIELDS_PANEL , dm);		
		int myPadding = ClientUtils.scaleToScreen(3, dm);
		// One vertical panel sized FIELDS_PANEL holds the four cheque fields.
		findLayouts = widgetsBuilder[0].addLayoutsVertical(drawables, 
				this, 
				rectDim, 
				myPadding, 
				ClientUtils.scaleHeight(20, dm), 
				-5);
		drawables = new Drawable[4];
		rectDim = ClientUtils.scaleSize(Sizes.FIELD, dm);
		// Four null drawables give four EditTexts in order, matching the indexes that
		// sendDeleteRequest reads.
		chequeFields = new WidgetBuilder(findLayouts[0]).addEditTexts(drawables, 
				this, 
				rectDim, 
				ClientUtils.scaleToScreen(4, dm), 
				ClientUtils.scaleHeight(12, dm), 
				ClientUtils.scaleHeight(-10, dm), 
				AppSettings.getScale());

		chequeFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[0].setTypeface(tf, Typeface.BOLD);
		// Each cheque field is made both unfocusable and disabled; the explicit single text colour
		// stops the disabled state from switching to the default disabled colour.
		chequeFields[0].setFocusable(false);
		chequeFields[0].setText(chequeInfo.getCode());
		chequeFields[0].setTextColor(Color.BLACK);
		chequeFields[0].setEnabled(false);
		// Built here but applied to field 1; LengthFilter also runs on setText, so a longer cheque
		// number from the message is cut to 13 characters.
		FilterArray1[0] = new InputFilter.LengthFilter(13);

		chequeFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[1].setTypeface(tf, Typeface.BOLD);
		chequeFields[1].setFilters(FilterArray1);
		chequeFields[1].setText(chequeInfo.getTitle());
		chequeFields[1].setFocusable(false);
		chequeFields[1].setTextColor(Color.BLACK);
		chequeFields[1].setEnabled(false);
		InputFilter[] FilterArray2 = new InputFilter[1];
		FilterArray2[0] = new InputFilter.LengthFilter(13);

		chequeFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[2].setTypeface(tf, Typeface.BOLD);
		chequeFields[2].setFilters(FilterArray2);
		// Attached before setText, so the parsed date also passes through the watcher.
		chequeFields[2].addTextChangedListener(dateWatcher);
		chequeFields[2].setFocusable(false);
		chequeFields[2].setEnabled(false);
		chequeFields[2].setTextColor(Color.BLACK);
		chequeFields[2].setText(chequeInfo.getLabel());

		InputFilter[] FilterArray3 = new InputFilter[1];
		FilterArray3[0] = new InputFilter.LengthFilter(19);
		chequeFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		chequeFields[3].setTypeface(tf, Typeface.BOLD);
		chequeFields[3].setFilters(FilterArray3);
		chequeFields[3].setFocusable(false);
		chequeFields[3].setEnabled(false);        
		// Attached before setText, so the parsed amount is also processed by the watcher.
		chequeFields[3].addTextChangedListener(amountWatcher);
		chequeFields[3].setTextColor(Color.BLACK);
		chequeFields[3].setText(chequeInfo.getHint());

		{
			/* Insert extra info layout */
			widgetsBuilder = new WidgetBuilder[1];
			widgetsBuilder[0] = new WidgetBuilder(layouts[0]);
			drawables = new Drawable[1];
			// Second panel, 150×70 before scaling, for the two small display fields.
			rectDim = ClientUtils.scaleSize(new Size(150,70), dm);		
			myPadding = ClientUtils.scaleToScreen(9, dm);
			findLayouts = widgetsBuilder[0].addLayoutsVertical(drawables, this, 
					rectDim, myPadding, 
					ClientUtils.scaleHeight(0, dm), 0);				
			drawables = new Drawable[2];
			rectDim = ClientUtils.scaleSize(Sizes.SMALL_FIELD, dm);
			extraFields = new WidgetBuilder(findLayouts[0]).addEditTexts(drawables, 
					this, 
					rectDim, 
					ClientUtils.scaleToScreen(-1, dm),
					ClientUtils.scaleHeight(18, dm), 
					ClientUtils.scaleHeight(-12, dm), 
					AppSettings.getScale());

			InputFilter[] FilterArray4 = new InputFilter[1];
			FilterArray4[0] = new InputFilter.LengthFilter(11);
			extraFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			extraFields[0].setTypeface(tf, Typeface.BOLD);
			extraFields[0].setFilters(FilterArray4);
			extraFields[0].setGravity(Gravity.CENTER);
			extraFields[0].setFocusable(false);
			extraFields[0].setEnabled(false);
			extraFields[0].setTextColor(Color.BLACK);
			// The detail value is shaped by PersianTextShaper before display; the remark below is
			// shown as parsed.
			extraFields[0].setText(PersianTextShaper.shapeText(String.valueOf(chequeInfo.getDetail())));

			InputFilter[] FilterArray5 = new InputFilter[1];
			FilterArray5[0] = new InputFilter.LengthFilter(10);
			extraFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
			extraFields[1].setTypeface(tf, Typeface.BOLD);
			extraFields[1].setFilters(FilterArray5);
			extraFields[1].setGravity(Gravity.FILL);
			extraFields[1].setFocusable(false);
			extraFields[1].setEnabled(false);
			extraFields[1].setTextColor(Color.BLACK);
			extraFields[1].setText(chequeInfo.getRemark());
		}
		/* 
		 * 	Add Line2 to Main Layout 
		 */	
		widgetsBuilder = new WidgetBuilder[1];
		widgetsBuilder[0] = new WidgetBuilder(layouts[0]);
		drawables = new Drawable[1];
		rectDim = ClientUtils.scaleSize(Sizes.DEL_BUTTON_BAR , dm);					
		myPadding = ClientUtils.clampAndScale(6 , dm);									
		findLayouts =widgetsBuilder [0].addLayoutsPadded(drawables, this, 
				rectDim, 
				ClientUtils.scaleToScreen(9, dm), myPadding, 0);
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

		// Two drawables give two buttons in order: back first, then send.
		buttons = new WidgetBuilder(findLayouts[0]).addButtonRowPair(drawables, this, 
				rectDim, padding, leftPadding, rightPadding);

		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);		
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Re-enables send each time the form returns to the foreground, for example after the
		// progress screen comes back with result code 2.
		if (null != buttons && buttons.length > 1)
			buttons[1].setEnabled(true);
	}
}

/*
 * Shows one saved bill-payment record read from the launching intent and lets the user change its
 * expiry date, maximum amount and payment time before sending the change as an SMS packet.
 * onCreate parses the record into chargeDto, builds seven input fields (the first five read-only,
 * the last two editable) and attaches touch listeners and text watchers built around this
 * activity. sendEditRequest and openPaymentTypes are static and reach the activity's fields
 * through the instance passed in, so onCreate must have run first. The static payTimeCode is
 * shared state: onCreate seeds it from the record, onActivityResult replaces it with the picked
 * code, and sendEditRequest sends it.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.getFontSize;
import static com.aldaria.client.layout.ClientUtils.normalizeDecimal;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aldaria.client.R;
import com.aldaria.client.dao.ProductRecordDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.PaymentRecord;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentBillRecoveredEditConfirmSecondActivity extends BaseActivity {
	private Typeface typeface;
	/**
	 * Parsed record; its getters supply the bill number (detail), bill type (status), pay time
	 * code (note), expiry (header), maximum amount (footer), tag, title, code and remark used
	 * below.
	 */
	PaymentRecord chargeDto;
	private View.OnTouchListener backTouchListener = new BankPaymentBillRecoveredEditConfirmSecondBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new BankPaymentBillRecoveredEditConfirmSecondSendListener(this);
	private View.OnTouchListener searchTouchListener = new BankPaymentBillRecoveredEditConfirmSecondSearchListener(this);
	Button[] buttons = null;
	EditText[] inputFields;
	/**
	 * One-element array handed to addImageViewRow while still empty; slot 0 is filled later by the
	 * status switch in onCreate.
	 */
	private Drawable[] billIcon = new Drawable[1];
	ImageView[] billIconViews = null;
	DatabaseAccess confirmData;
	/**
	 * Static, so the value is shared by every instance of this screen; it holds the pay time code
	 * as a hexadecimal string.
	 */
	public static String payTimeCode;

	// Validates the entered expiry date and sends the edit request by SMS
	static void sendEditRequest(BankPaymentBillRecoveredEditConfirmSecondActivity activity) {
		String billNumber = activity.chargeDto.getDetail();
		String billType = activity.chargeDto.getStatus();
		String payTime = payTimeCode;
		// Separators are removed before sending: slashes from the date field and commas from the
		// amount field.
		String expiryDate = String.valueOf(activity.inputFields[5].getText()).replaceAll("/", "");
		String maxAmount = String.valueOf(activity.inputFields[6].getText()).replaceAll(",", "");
		String tag = activity.chargeDto.getTag();
		// The expiry check compares integers, so the entry must be numerically greater than the
		// first six characters of the current Shamsi date.
		String today = ClientUtils.substringRange(ClientUtils.getCurrentShamsiDate(), 0, 6);
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid = true;
		// An empty expiry skips the check and is sent empty; isNumeric runs first so parseInt
		// never sees non-digits, and LengthFilter(8) keeps the parsed value inside int range.
		if (!expiryDate.trim().equals("")
				&& (!ClientUtils.isNumeric(expiryDate) || Integer.parseInt(expiryDate) <= Integer.parseInt(today) || expiryDate.equals("0"))) {
			bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
			valid = false;
		}
		// An invalid date opens MessageActivity with archiveID -1 and nothing is sent.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			// If the builder returns null, no screen opens and the request is silently dropped.
			byte[] smsMessage = SmsPacketBuilder.buildCodedPacket((byte) -106, activity.chargeDto.getCode(), activity.chargeDto.getTitle(),
					AppSettings.getHost(), billNumber, billType, payTime, expiryDate, maxAmount, tag);
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0 matters: onActivityResult closes this screen when that request
				// returns result 0.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}

	/**
	 * Opens the pay time picker; onActivityResult handles its answer by result code 24 and does
	 * not check the request code.
	 */
	static void openPaymentTypes(BankPaymentBillRecoveredEditConfirmSecondActivity activity) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, PaymentTypeActivity.class);
		bundle.putByte("CMD", (byte) 124);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 24);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		confirmData= new DatabaseAccess(this,false);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("در این فرم جزییات اطلاعات شماره قبض یا کد رهگیری که انتخاب نموده اید " +
		"را مشاهده می کنید." +
		"میتوانید مقادیر تاریخ انقضای خدمت سقف مبلغ پرداخت و زمان پرداخت را اصلاح نمایید");

        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		// layoutImg[0] is the parent of every later row container, so all rows are placed relative
		// to this image layout.
		LinearLayout[] layoutImg = (new WidgetBuilder(layoutMain))
		.addLayouts(new Drawable[] {getResources().getDrawable(R.drawable.edit_bill_confirm)}, this,
		scaleSize(Sizes.formImage, metrics), scaleHeight(-55, metrics), metrics);

		LinearLayout[] layoutInner1 = (new WidgetBuilder(layoutImg[0])).addLayoutsPadded(new Drawable[1], this,
		scaleSize(new Size(230, 230),metrics), 0, scaleHeight(-100, metrics), 0);

		WidgetBuilder builderRows = new WidgetBuilder(layoutInner1[0]);

		Size editSize = scaleSize(new Size(142, 35),metrics);
		int inputFontSize = scaleToScreen(11, metrics);
		Size[] rowBillDetailSizes = new Size[2];
		for (int i = 0; i < 3; i++) {
			rowBillDetailSizes[0] = scaleSize(new Size(142, 35),metrics);
			rowBillDetailSizes[1] = scaleSize(new Size(60, 35),metrics);
		}

		String record = "";
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			record = bundle.getString("R_B_P_EditBillConfirm_2");
		}
		new ProductRecordDao(this);
		chargeDto = ProductRecordDao.parseRecord(record);
		// Assigns the static field, because the local of the same name is declared further down; a
		// send with no picker visit therefore uses the record's original code.
		payTimeCode = chargeDto.getNote();


		LinearLayout[] layoutInner2 = new WidgetBuilder(layoutImg[0])
		.addLayoutsVertical(new Drawable[1], this,
		scaleSize(new Size(210, 230), metrics), -5, scaleHeight(-105, metrics), scaleHeight(-8, metrics));


		WidgetBuilder builders = new WidgetBuilder(layoutInner2[0]);
		int[] fieldOffsets = new int[]{scaleHeight(-10, metrics),
		              scaleHeight(-10, metrics),
		              scaleHeight(-11, metrics),
		              scaleHeight(-11, metrics),
		              scaleHeight(-12, metrics),
		              scaleHeight(-11, metrics),
		              scaleHeight(-11, metrics)
		                  };
		// Fields 0–4 only display record data and are disabled; fields 5 and 6 are the only ones
		// the user can edit and the only ones sendEditRequest reads.
		inputFields = builders.addEditTexts(new Drawable[7], this, scaleSize(new Size(110, 35), metrics),
		scaleToScreen(9, metrics),        scaleHeight(0, metrics),
		scaleHeight(-11, metrics),     getFontSize(metrics));


		inputFields[0].setGravity(Gravity.FILL);
		inputFields[0].setTypeface(typeface, Typeface.BOLD);
		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[0].setFocusable(false);
		inputFields[0].setEnabled(false);
		inputFields[0].setText(chargeDto.getTitle());
		inputFields[0].setTextColor(Color.BLACK);

		inputFields[1].setGravity(Gravity.CENTER);
		inputFields[1].setTypeface(typeface, Typeface.BOLD);
		inputFields[1].setFocusable(false);
		inputFields[1].setEnabled(false);
		inputFields[1].setText(chargeDto.getTag());
		inputFields[1].setTextColor(Color.BLACK);


		inputFields[2].setGravity(Gravity.FILL);
		inputFields[2].setTypeface(typeface, Typeface.BOLD);
		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[2].setFocusable(false);
		inputFields[2].setEnabled(false);
		// The bill number passes through normalizeDecimal before display, while sendEditRequest
		// sends the raw getDetail value.
		String billNum = normalizeDecimal(chargeDto.getDetail());
		inputFields[2].setText(billNum);
		inputFields[2].setTextColor(Color.BLACK);

		inputFields[3].setGravity(Gravity.CENTER);
		inputFields[3].setTypeface(typeface, Typeface.NORMAL);
		inputFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		// Text sizes for fields 3 and 4 are taken from the app-wide scale setting, not from the
		// display metrics used elsewhere.
		inputFields[3].setTextSize(AppSettings.getScale() -5.0F);
		inputFields[3].setFocusable(false);
		inputFields[3].setEnabled(false);

		inputFields[3].setText(PersianTextShaper.shapeText(chargeDto.getRemark()));

		inputFields[3].setTextColor(Color.BLACK);

		inputFields[4].setGravity(Gravity.CENTER);
		inputFields[4].setTypeface(typeface, Typeface.NORMAL);
		inputFields[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[4].setTextSize(AppSettings.getScale() -3.0F );
		inputFields[4].setFocusable(false);
		inputFields[4].setEnabled(false);
		String payTime = "";
		// This local variable hides the static payTimeCode. It holds the payment time code from the
		// record's note, which is parsed as hexadecimal here; for example "0A" gives 10. A value that
		// is not hexadecimal throws NumberFormatException.
		String payTimeCode = chargeDto.getNote();
		// The cast keeps the low 16 bits, so only codes 0, 1, 5 and 10 get a label and any other
		// value leaves the field empty.
		switch ((short) Integer.parseInt(payTimeCode, 16)) {
			case 0:
				payTime = "روز آخر مهلت قبض";
			break;
			case 1:
				payTime = "به محض اعلام بدهکاری";
				break;
			case 5:
				payTime = "5 روز پیش از مهلت قبض";
				break;
			case 10:
				payTime = "10 روز پیش از مهلت قبض";
				break;
			default:
				payTime = "";
				break;
		}
		inputFields[4].setText(payTime);
		inputFields[4].setTextColor(Color.BLACK);

		InputFilter[] filterArrayDate = new InputFilter[1];
		filterArrayDate[0] = new InputFilter.LengthFilter(8);
		inputFields[5].setFilters(filterArrayDate);
		inputFields[5].setGravity(Gravity.FILL);
		inputFields[5].setTypeface(typeface, Typeface.BOLD);
		inputFields[5].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[5].setFocusable(true);
		// A header of "000000" means no expiry is set and shows an empty field; anything else is
		// shown through formatShortDate.
		inputFields[5].setText(chargeDto.getHeader().trim().equals("000000") ? "" : ClientUtils.formatShortDate(chargeDto.getHeader()));
		// dateWatcher is already non-null here even though it is declared below onCreate, because
		// field initializers run when the activity is constructed.
		inputFields[5].addTextChangedListener(dateWatcher);
		inputFields[5].setTextColor(Color.BLACK);

		InputFilter[] filterArrayAmount = new InputFilter[1];
		filterArrayAmount[0] = new InputFilter.LengthFilter(15);
		inputFields[6].setFilters(filterArrayAmount);
		inputFields[6].setGravity(Gravity.FILL);
		inputFields[6].setTypeface(typeface, Typeface.BOLD);
		inputFields[6].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[6].setFocusable(true);
		// An empty footer shows nothing; otherwise formatAmount formats it, and sendEditRequest
		// strips commas again on send.
		inputFields[6].setText(chargeDto.getFooter().trim().equals("")? "":ClientUtils.formatAmount(chargeDto.getFooter()));
		inputFields[6].addTextChangedListener(amountWatcher);
		inputFields[6].setTextColor(Color.BLACK);

		Size rightArrow = scaleSize(Sizes.rightArrow, metrics);
		int width;
		// In portrait the scaled arrow height is used as is; in landscape it is scaled a second
		// time with scaleHeight, and the result sets the row's vertical offset.
		if( metrics.heightPixels > metrics.widthPixels){
			width = rightArrow.height;
		}else{
			width = scaleHeight(rightArrow.height, metrics);
		}
		LinearLayout[] layoutInner3 = new WidgetBuilder(layoutImg[0]).addLayoutsVertical(new Drawable[1], this, scaleSize(Sizes.searchRowLayout, metrics), scaleToScreen(127, metrics), (-(width) + scaleHeight(-25, metrics)), -5);
		// Only the first of these three buttons is visible and it opens the picker through
		// searchTouchListener; the other two stay invisible.
		buttons = (new WidgetBuilder(layoutInner3[0]))
		.addButtonRow(new Drawable[] {
		getResources().getDrawable(R.drawable.button_search_up),
		getResources().getDrawable(R.drawable.button_barcode_up),
		getResources().getDrawable(R.drawable.button_search_up)}, this,
		scaleSize(Sizes.searchButton,metrics), scaleHeight(4,metrics));
		buttons[0].setOnTouchListener(searchTouchListener);
		buttons[1].setVisibility(View.INVISIBLE);
		buttons[2].setVisibility(View.INVISIBLE);


		final int scale = scaleToScreen(50, metrics);
		Size rowBillIconSize = scaleSize(Sizes.billIcon, metrics);
		// This local hides the field until the next assignment copies it across.
		ImageView[] billIconViews = new WidgetBuilder(layoutImg[0]).addImageViewRow(billIcon, this, rowBillIconSize, -35, scale);
		
		this.billIconViews = billIconViews;
		// The icon is chosen by parsing status as a short, so a non-numeric status throws
		// NumberFormatException; codes 6, 7 and any unlisted value clear the background.
		billIcon[0] = null;
        
		// put bill icon
        switch (Short.parseShort(chargeDto.getStatus())) {
	
		case 0:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_others);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		case 1:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_water);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		case 2:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_electric);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		case 3:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_gaz);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		case 4:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_phone);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		case 5:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_mobile);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		case 8:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_mayoralty);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		case 9:
			billIcon[0] = getResources().getDrawable(R.drawable.bill_public2);
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
			break;
		
			default:
				billIcon[0] = null;
			billIconViews[0].setBackgroundDrawable(billIcon[0]);
		
				break;
		}



		LinearLayout[] layoutInner4 = (new WidgetBuilder(layoutImg[0])).addLayoutsPadded(new Drawable[1], this,
		scaleSize(Sizes.bottomRowLayout,metrics), scaleToScreen(15, metrics), scaleHeight(10, metrics), 0);
		// Reassigning buttons drops the search row from the field (its listener stays attached),
		// so from here buttons[1] is the send button.
		buttons = (new WidgetBuilder(layoutInner4[0]))
		.addButtonRowPair(new Drawable[] {
		getResources().getDrawable(R.drawable.button_back_up),
		getResources().getDrawable(R.drawable.button_send_up)}, this,
		scaleSize(Sizes.navButton,metrics), scaleToScreen(9, metrics), 0, scaleToScreen(10, metrics));
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result 0 from the progress screen (request code 0) closes this screen; the pay time
		// picker left with Back leaves it open.
		if (requestCode == 0 && resultCode == 0){
			finish();
		} else if (resultCode == 24) {
			short resultS = 0;
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				resultS = bundle.getShort("payTimeCode");
				switch (resultS) {
				case 0:
					inputFields[4].setText("روز آخر مهلت قبض");
					break;
				case 1:
					inputFields[4].setText("به محض اعلام بدهکاری");
					break;
				case 5:
					inputFields[4].setText("5 روز پیش از مهلت قبض");
					break;
				case 10:
					inputFields[4].setText("10 روز پیش از مهلت قبض");
					break;
				default:
					// An unknown code disables the field but keeps its old text, while payTimeCode
					// below is still replaced with the new code.
					inputFields[4].setEnabled(false);
					break;
				}

				// The code is stored as a hexadecimal string, so 10 becomes "a", the form of the
				// record's note that sendEditRequest sends as the payment time.
				payTimeCode = Integer.toHexString(bundle.getShort("payTimeCode"));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the send button each time the screen returns to the foreground; the length
		// check protects against a shorter array.
		if (buttons != null && buttons.length > 1)
			buttons[1].setEnabled(true);
	}

	private TextWatcher dateWatcher = new BankPaymentBillRecoveredEditConfirmSecondSlashAmountWatcher(this);
	private TextWatcher amountWatcher = new BankPaymentBillRecoveredEditConfirmSecondCommaAmountWatcher(this);
}

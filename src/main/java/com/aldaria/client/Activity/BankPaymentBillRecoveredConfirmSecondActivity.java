/*
 * Shows one saved bill-payment record, passed as a string in the launching intent's extras, and
 * builds an SMS request from it. onCreate parses that string into the bill field, fills seven
 * read-only text views, picks an icon from the bill type, and wires a back and a send button to
 * touch listeners. sendBillRequest is static and reads the bill field of the activity it is given,
 * so it needs onCreate to have run. It starts ProgressDialogActivity for a result, and
 * onActivityResult closes this screen when that result code is 0.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.ProductRecordDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.PaymentRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class BankPaymentBillRecoveredConfirmSecondActivity extends BaseActivity {
	/**
	 * Stays null until onCreate builds the button pair; onResume checks for that before using it.
	 */
	Button[] buttons = null;
	TextView[] textViews;
	ImageView[] icons = null;
	/**
	 * Single slot holding the type icon that onCreate chooses from the bill status.
	 */
	private Drawable[] iconDrawables = new Drawable[1];
	PaymentRecord bill;
	DatabaseAccess dialogHelper;
	private Typeface face;

	/**
	 * Both listeners are built during field initialisation and are given this activity, before
	 * onCreate has set any view or the bill.
	 */
	private View.OnTouchListener backButtonOnTouchListener = new BankPaymentBillRecoveredConfirmSecondBackTouchListener(this);
	private View.OnTouchListener sendButtonOnTouchListener = new BankPaymentBillRecoveredConfirmSecondSendTouchListener(this);

	public BankPaymentBillRecoveredConfirmSecondActivity() {
	}

	// Builds the SMS request for the selected bill and hands it to the progress dialog for sending.
	static void sendBillRequest(BankPaymentBillRecoveredConfirmSecondActivity activity) {
		// Each record field is passed to the packet builder in a fixed order; the note is sent in
		// the position named code.
		String detail = activity.bill.getDetail();
		String status = activity.bill.getStatus();
		String code = activity.bill.getNote();
		String header = activity.bill.getHeader();
		String footer = activity.bill.getFooter();
		String tag = activity.bill.getTag();
		// The packet is built with command byte -112 plus the configured host. A null packet means
		// no intent is started and the screen stays as it is.
		byte[] smsMessage = SmsPacketBuilder.buildCodedPacket((byte) -112, activity.bill.getCode(), activity.bill.getTitle(),
				AppSettings.getHost(), detail, status, code, header, footer, tag);
		if (smsMessage != null) {
			Bundle bundle = new Bundle();
			// The packet goes under the key smsMessage and the wait text under message, both in
			// the one bundle attached to the intent.
			bundle.putByteArray("smsMessage", smsMessage);
			bundle.putString("message",
					" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
			Intent intent = new Intent(activity, ProgressDialogActivity.class);
			intent.putExtras(bundle);
			// Request code 0 is not checked on return, because onActivityResult looks only at the
			// result code.
			activity.startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 is Activity.RESULT_CANCELED, so only that outcome closes this screen; any
		// other result leaves it open.
		if (resultCode == 0) {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogHelper = new DatabaseAccess(this,false);
		DisplayMetrics metrics = new DisplayMetrics();
		// These metrics are the input to every scaleSize, scaleHeight and scaleToScreen call
		// below, so sizes follow the device display.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("در این فرم جزییات اطلاعات شماره قبض یا کد رهگیری که انتخاب نموده اید را مشاهده می کنید.");
		face = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		
		// lls[0] is the background panel. The detail column, icon row and button row are later
		// added to it as children, in that order.
		LinearLayout[] lls = new WidgetBuilder(layoutMain)
				.addLayouts(
						new Drawable[] { getResources().getDrawable(
								R.drawable.deactive_bill_confirm) },
						this,
						ClientUtils
								.scaleSize(Sizes.BILL_CONFIRM_BACKGROUND,
										metrics),
						ClientUtils.scaleHeight(
								-55, metrics), metrics);

		LinearLayout[] ll1 = new WidgetBuilder(lls[0])
				.addLayoutsPadded(new Drawable[1], this,
						ClientUtils.scaleSize(new Size(230, 230),
								metrics), 0, ClientUtils.scaleHeight(
								-100, metrics), 0);
		@SuppressWarnings("unused")
		WidgetBuilder wb12 = new WidgetBuilder(ll1[0]);
		final Size s3 = ClientUtils.scaleSize(new Size(142, 35), metrics);

		final int t1 = ClientUtils.scaleToScreen(-9 + 20, metrics);
		// Seven vertical offsets, one for each text view that addTextViewsOffsetsC creates, in the
		// same order as indexes 0 to 6.
		final int[] t3 = { ClientUtils.scaleHeight(-10, metrics),
				ClientUtils.scaleHeight(-10, metrics), ClientUtils.scaleHeight(-11, metrics), ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-12, metrics), ClientUtils.scaleHeight(-11, metrics), ClientUtils.scaleHeight(-11, metrics) };

		Size[] t4 = new Size[2];
		for (int i = 0; i < 3; i++) {
			t4[0] = ClientUtils.scaleSize(new Size(
					142, 35),
		
					metrics);
			t4[1] = ClientUtils.scaleSize(new Size(60, 35),
			
					metrics);
		}

		// With no extras, record stays the empty string and that is what parseRecord receives.
		Bundle bundle = getIntent().getExtras();
		String record = "";
		if (bundle != null) {
			record = bundle.getString("R_B_P_BillConfirm_2");
		}
		new ProductRecordDao(this);
		// Every field set below reads from bill, so the parsed record must be non-null with
		// non-null fields for onCreate to finish.
		bill = ProductRecordDao.parseRecord(record);

		LinearLayout[] ll2 = new WidgetBuilder(lls[0])
				.addLayoutsVertical(new Drawable[1], this,
						ClientUtils.scaleSize(
								new Size(210, 230), metrics), 0,
						ClientUtils.scaleHeight(
								-105, metrics), ClientUtils
								.scaleHeight(-8,
										metrics));

		WidgetBuilder wb1 = new WidgetBuilder(ll2[0]);

		// Returns the seven views filled below: title, tag, detail, remark, notify time, header
		// date and footer amount.
		textViews = wb1.addTextViewsOffsetsC(

		new Drawable[7], this, ClientUtils.scaleSize(
				new Size(110, 35), metrics),
				ClientUtils.scaleToScreen(9, metrics), ClientUtils.scaleHeight(0, metrics),
				t3, ClientUtils
						.getFontSize(metrics));

		textViews[0].setGravity(Gravity.FILL);
		textViews[0].setTypeface(face, Typeface.BOLD);
		textViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		textViews[0].setFocusable(false);
		textViews[0].setEnabled(false);
		textViews[0].setText(bill.getTitle());
		textViews[0].setTextColor(Color.BLACK);

		textViews[1].setGravity(Gravity.CENTER);
		textViews[1].setTypeface(face, Typeface.BOLD);
		textViews[1].setFocusable(false);
		textViews[1].setEnabled(false);
		textViews[1].setText(bill.getTag());
		textViews[1].setTextColor(Color.BLACK);

		textViews[2].setGravity(Gravity.FILL);
		textViews[2].setTypeface(face, Typeface.BOLD);
		textViews[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		textViews[2].setFocusable(false);
		textViews[2].setEnabled(false);
		// The detail value is passed through normalizeDecimal before display and is not shown raw.
		textViews[2].setText(ClientUtils
				.normalizeDecimal(bill
						.getDetail()));
		textViews[2].setTextColor(Color.BLACK);

		textViews[3].setGravity(Gravity.CENTER);
		textViews[3].setTypeface(face, Typeface.NORMAL);
		textViews[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		// The remark is drawn smaller than the global scale, 5 below it, and the notify text at 4
		// is 3 below it.
		textViews[3].setTextSize(AppSettings.getScale() - 5f);
		textViews[3].setFocusable(false);
		textViews[3].setEnabled(false);
		// The remark goes through PersianTextShaper before display, while the other fields are set
		// as stored.
		textViews[3].setText(PersianTextShaper.shapeText(bill.getRemark()));
		textViews[3].setTextColor(Color.BLACK);

		textViews[4].setGravity(Gravity.CENTER);
		textViews[4].setTypeface(face, Typeface.NORMAL);
		textViews[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		textViews[4].setTextSize(AppSettings.getScale() - 3 );
		String notifyText;
		// The payment time code is the record's note, read as hexadecimal as sendBillRequest sends
		// it, so "A" gives 10. A non-hexadecimal note throws NumberFormatException and aborts onCreate.
		switch ((short) Integer.parseInt(bill.getNote(), 16)) {
		case 0:
			notifyText = "روز آخر مهلت قبض";
			break;
		case 1:
			notifyText = "به محض اعلام بدهکاری";
			break;
		case 5:
			notifyText = "5 روز پیش از مهلت قبض";
			break;
		case 10:
			notifyText = "10 روز پیش از مهلت قبض";
			break;
		default:
			notifyText = "";
			break;
		}
		textViews[4].setText(notifyText);
		// A header that is "000000" after trimming shows the unlimited string centred. Any other
		// header is shown through formatShortDate with fill gravity.
		textViews[5].setGravity(bill.getHeader().trim().equals("000000")?Gravity.CENTER:Gravity.FILL);
		textViews[5].setTypeface(face, Typeface.BOLD);
		textViews[5].setInputType(InputType.TYPE_CLASS_NUMBER);
		textViews[5].setFocusable(true);
		textViews[5].setText(bill.getHeader().trim().equals("000000")?getString(R.string.unlimited):ClientUtils
						.formatShortDate(bill
								.getHeader()));
		textViews[5].setTextColor(Color.BLACK);
		
		// A blank footer, after trimming, shows the unlimited string centred. Otherwise the footer
		// is shown through formatAmount.
		textViews[6].setGravity(bill.getFooter().trim().equals("")?Gravity.CENTER:Gravity.FILL);
		textViews[6].setTypeface(face, Typeface.BOLD);
		textViews[6].setInputType(InputType.TYPE_CLASS_NUMBER);
		textViews[6].setFocusable(true);
		textViews[6].setText(bill.getFooter().trim().equals("")?getString(R.string.unlimited):ClientUtils
						.formatAmount(bill
								.getFooter()));
		textViews[6].setTextColor(Color.BLACK);
		final int rb = ClientUtils.scaleToScreen(50,
				metrics);
		Size s4 = ClientUtils.scaleSize(Sizes.BILL_ICON,
				metrics);

		WidgetBuilder wb22 = new WidgetBuilder(
				lls[0]);

		// The slot is cleared so the icon row is created without an image. The switch below then
		// sets the background on icons[0].
		iconDrawables[0] = null;

		// The row must exist before the status switch, because every branch of that switch writes
		// to icons[0]. A status that is not a decimal number throws from Short.parseShort there.
		icons = wb22
				.addImageViewRow(iconDrawables, this, s4,
						ClientUtils.scaleHeight(-55,
								metrics), rb);
		
		
		// The status holds the bill type and is parsed as decimal. Codes 6 and 7 and any
		// unlisted value clear the icon background.
		switch (Short.parseShort(bill.getStatus())) {
		case 0:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_others
					);	
			icons[0].setBackgroundDrawable(iconDrawables[0]);
			break;
		case 1:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_water
					
					);	
			icons[0].setBackgroundDrawable(iconDrawables[0]);

			break;
		case 2:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_electric
					);	
			icons[0].setBackgroundDrawable(iconDrawables[0]);
			break;
		case 3:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_gaz

					);	
			icons[0].setBackgroundDrawable(iconDrawables[0]);
			break;
		case 4:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_phone

					);	
			icons[0].setBackgroundDrawable(iconDrawables[0]);
			break;
		case 5:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_mobile

					);	
			icons[0].setBackgroundDrawable(iconDrawables[0]);
			break;
		case 8:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_mayoralty

					);
			icons[0].setBackgroundDrawable(iconDrawables[0]);
			break;
		case 9:
			iconDrawables[0] = getResources().getDrawable(
					R.drawable.bill_public2
					);	
			icons[0].setBackgroundDrawable(iconDrawables[0]);
			break;		
					
		default:
			iconDrawables[0] = null;
			icons[0].setBackgroundDrawable(iconDrawables[0]);
		}

	

		// Holds the back and send buttons below the details, using the scaled BUTTON_ROW size and
		// padding.
		LinearLayout[] ll3 = new WidgetBuilder(
				lls[0]).addLayoutsPadded(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.BUTTON_ROW,
						metrics), ClientUtils
						.scaleToScreen(15, metrics),
				ClientUtils
						.scaleHeight(10, metrics),
				0);

		WidgetBuilder wb2 = new WidgetBuilder(ll3[0]);

		// Index 0 is the back button and index 1 the send button, matching the two listeners
		// attached below.
		buttons = wb2.addButtonRowPair(

		new Drawable[] {
				getResources().getDrawable(
						R.drawable.button_back_up), 
						getResources().getDrawable(
								R.drawable.button_send_up)},

				this, ClientUtils.scaleSize(Sizes.BUTTON,
						metrics), ClientUtils
						.scaleToScreen(50 - 41,
								metrics), 0,
				ClientUtils
						.scaleToScreen(
								10,
								metrics));

		buttons[0]
				.setOnTouchListener(backButtonOnTouchListener);
		buttons[1]
				.setOnTouchListener(sendButtonOnTouchListener);
		
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Each time the screen resumes, such as on return from the progress dialog, the send
		// button is set enabled again. The checks skip this when the array is missing or has fewer
		// than two buttons.
		if(buttons!=null)
			if(buttons.length>1)
				buttons[1].setEnabled(true);
		
	}
}

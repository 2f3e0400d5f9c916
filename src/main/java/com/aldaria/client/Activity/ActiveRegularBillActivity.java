/*
 * Lets the user set up automatic payment of a bill from a chosen account: an account is picked
 * from a list, a bill id is typed or scanned, a pay time is chosen from a list, and an optional
 * date and amount limit are entered. onCreate builds five input fields, the bill icon and the
 * buttons, and registers the inherited smsReceiver. Each touch listener and text watcher is
 * created with this activity as its argument. Child screens report back through onActivityResult
 * by result code, which fills the fields and the accountType, billId and static payTimeCode state
 * that sendRequest later reads. sendRequest checks the fields and packs them into a byte packet
 * that is handed to the progress screen for sending.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class ActiveRegularBillActivity extends BaseActivity {

	/**
	 * The first 13 characters of the last scanned code; onActivityResult copies it into fields[1]
	 * only after showBillIcon accepted it.
	 */
	private String billId = null;
	/**
	 * Five inputs, in order: account number, bill id, pay time label, date, amount limit;
	 * sendRequest reads them by these indexes.
	 */
	EditText[] fields;
	private byte billType = 0;

	private boolean ready = true;

	/**
	 * Copy of billType taken in showBillIcon; sendRequest reads it when it checks the bill id.
	 */
	byte savedBillType;

	/**
	 * Holds the search, barcode and search-again row until onCreate replaces it with the back and
	 * send pair, so after onCreate index 1 is the send button.
	 */
	Button[] buttons = null;
	/**
	 * Single slot shared with the image row, so showBillIcon can swap the icon in images[0].
	 */
	Drawable[] drawables = new Drawable[1];

	ImageView[] images = null;

	private OnTouchListener searchTouchListener = new ActiveRegularBillSearchTouchListener(
			this);

	private OnTouchListener barcodeTouchListener = new ActiveRegularBillBarcodeTouchListener(
			this);

	private OnTouchListener backTouchListener = new ActiveRegularBillTouchListener(
			this);

	private OnTouchListener sendTouchListener = new ActiveBillSendTouchListener(
			this);

	private TextWatcher receiptIdWatcher = new BillCodeWatcher(this);

	private TextWatcher amountWatcher = new AmountFormatWatcher(this);

	private OnTouchListener searchAgainTouchListener = new SearchTouchListener(
			this);

	private TextWatcher dateWatcher = new SlashFormatWatcher(this);

	/**
	 * Loads settings first so SharedStrings reflects stored account data; with none, a message
	 * screen tells the user to update accounts in settings instead of showing an empty list.
	 */
	void showAccountList() {
		ConnectionCheckDAO dao = new ConnectionCheckDAO(this);
		dao.loadAllSettings();
		dao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(this, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		} else {
			intent = new Intent(this, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 10);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Both branches use request code 2; an account list result comes back with result code 2,
		// handled in onActivityResult.
		startActivityForResult(intent, 2);
	}

	void openBarcodeScanner() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(this, CameraTestActivity.class);
		intent.putExtras(bundle);
		// The scanner reports a code with result code 0xf.
		startActivityForResult(intent, 15);
	}

	void close() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Validation runs top down and stops at the first failing check, so the message screen shows
	 * one error at a time; only when every check passes is the packet built.
	 */
	void sendRequest() {
		boolean valid = true;
		String accNum = fields[0].getText().toString().trim();
		String receiptId = fields[1].getText().toString().trim();
		String billTypeText = String.valueOf(savedBillType);
		String payTime;
		// The pay time field is not focusable and is filled only from the payment type screen, so
		// an empty field means no choice was made and the static payTimeCode is ignored.
		if (String.valueOf(fields[2].getText()).equals(""))
			payTime = "";
		else
			payTime = payTimeCode;
		// Slashes added by the date watcher are removed, e.g. "02/03/15" becomes "020315", which
		// fits the 6-byte date slot.
		String date = fields[3].getText().toString().trim().replaceAll("[/]", "");
		// Any separators are removed, e.g. "1,250,000" becomes "1250000"; an empty amount is
		// allowed and later sent as length 0.
		String amount = fields[4].getText().toString().trim().replaceAll("[^\\d]", "");

		Intent messageIntent = new Intent(this, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);

		if (accNum.length() == 0) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
			valid = false;
		} else if (receiptId.equals("")) {
			bundle.putString("message", PersianTextShaper.shapeText("شناسه قبض را وارد نمائید"));
			valid = false;
		} else if (receiptId.trim().length() >= 6 && receiptId.trim().length() <= 13) {
			if (billTypeText.equals("")) {
				bundle.putString("message", PersianTextShaper.shapeText("شناسه قبض معتبر نمی باشد"));
				valid = false;
			} else if (payTime != null && !payTime.equals("")) {
				// The date is optional: each check applies only to a non-empty value, and values
				// of 1 to 5 digits are rejected even when the validity check passes.
				if (!date.trim().equals("") && !ClientUtils.isValidDate(date)) {
					bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
					valid = false;
				} else if (date.length() > 0 && date.length() < 6) {
					bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
					valid = false;
				} else if (!date.trim().equals("") && ClientUtils.isNotAfterToday(date)) {
					bundle.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));
					valid = false;
				} else if (amount.equals("0")) {
					bundle.putString("message", PersianTextShaper.shapeText("سقف مبلغ برداشت صحیح نمی باشد"));
					valid = false;
				}
			} else {
				bundle.putString("message", PersianTextShaper.shapeText("زمان پرداخت وارد نشده است"));
				valid = false;
			}
		} else {
			bundle.putString("message", PersianTextShaper.shapeText("شناسه قبض معتبر نمی باشد"));
			valid = false;
		}

		if (!valid) {
			messageIntent.putExtras(bundle);
			startActivity(messageIntent);
		}
		if (valid) {
			// header, receipt id (13), pay time code (1), date (6), amount length (1) and amount digits
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) 124, AppSettings.getHost(), accountType, accNum);
			// Every offset below is relative to the header length h: bill id at h..h+12, pay time
			// at h+13, date at h+14..h+19, amount length at h+20, digits from h+21.
			byte[] message = new byte[header.length + 1 + 10 + 13 + 1 + 6 + 1 + amount.length()];
			System.arraycopy(header, 0, message, 0, header.length);
			int offset = header.length;
			// The bill id is padded to 13 characters with ClientUtils.padWithZeros so it always
			// fills its slot exactly.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(receiptId, 13)), 0, message, offset, 13);
			offset += 13;
			// Validation has already ensured payTime is not empty, so it holds a code from the
			// payment type screen, e.g. "5" is stored as byte 5.
			message[offset] = (byte) Integer.parseInt(payTime);
			offset += 1;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(date, 6)), 0, message, offset, 6);
			offset += 6;
			// With no amount the length byte is 0 and no digits follow; otherwise, e.g. "250000"
			// writes 6 at h+20 and the six digit bytes at h+21..h+26.
			if (amount.equals("")) {
				message[offset] = 0;
			} else {
				message[offset] = (byte) amount.length();
				offset++;
				System.arraycopy(ClientUtils.toByteArray(amount), 0, message, offset, amount.length());
			}

			Bundle progressBundle = new Bundle();
			progressBundle.putByteArray("smsMessage", message);
			progressBundle.putString("message", " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
			Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			// Request code 0 matters: onActivityResult finishes this form when this screen returns
			// result code 0.
			startActivityForResult(progressIntent, 0);
		}
	}

	/**
	 * Uses the same command byte 124 as the packet; the choice comes back with result code 0x18
	 * (24).
	 */
	void showPaymentTypes() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(this, PaymentTypeActivity.class);
		bundle.putByte("CMD", (byte) 124);
		intent.putExtras(bundle);
		startActivityForResult(intent, 24);
	}

	void showBillIcon(String bc1) {
		// The twelfth character of the bill id selects the type, e.g. "1234567890123" has '2' at
		// index 11 and shows the electric icon; a non-digit there makes Byte.parseByte throw.
		billType = Byte.parseByte((bc1.substring(11, 12)));
		savedBillType = billType;

		switch (billType) {
		case 0:
			drawables[0] = getResources()
					.getDrawable(R.drawable.bill_others);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		case 1:
			drawables[0] = getResources()
					.getDrawable(R.drawable.bill_water);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		case 2:
			drawables[0] = getResources()
					.getDrawable(
							R.drawable.bill_electric);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		case 3:
			drawables[0] = getResources()
					.getDrawable(R.drawable.bill_gaz);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		case 4:
			drawables[0] = getResources()
					.getDrawable(
							R.drawable.bill_phone);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		case 5:
			drawables[0] = getResources()
					.getDrawable(
							R.drawable.bill_mobile);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		// Types 6, 7 and 8 share one icon.
		case 6:
		case 7:
		case 8:
			drawables[0] = getResources()
					.getDrawable(
							R.drawable.bill_mayoralty);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		case 9:
			drawables[0] = getResources()
					.getDrawable(
							R.drawable.bill_public2);
			images[0].setBackgroundDrawable(drawables[0]);
			break;
		// Any other value clears the icon.
		default:
			drawables[0] = null;
			images[0].setBackgroundDrawable(drawables[0]);
		}
	}

	/**
	 * Set from the account list result and passed into the packet header; until an account is
	 * picked it stays 0.
	 */
	byte accountType;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1, and 0 from the progress screen (request code 0), close this form. Code 2
		// returns an account, 0xf a scanned code, and 0x18 a pay time selection.
		if (resultCode == 0x1 || (requestCode == 0 && resultCode == 0x0)) {
			finish();
		} else if (resultCode == 0x2) {
			// getExtras is called on data without a null check, so these result codes expect an
			// Intent to be returned.
			Bundle b = data.getExtras();
			if (b != null) {
				accountType = b.getByte("ACC_TYPE");
				fields[0].setText(b.getString("ACC_NUM"));
				fields[0].setText(b.getString("ACC_NUM"));
			}
		} else if (resultCode == 0xf) {
			Bundle b = data.getExtras();
			if (b != null) {
				String scannedCode = b.getString("SCANNED_CODE");
				try {
					// A code shorter than 13 characters makes substring throw; that case and a
					// non-digit type character both end in the invalid-bill message below, leaving
					// fields[1] unchanged.
					billId = scannedCode.substring(0, 13);
					showBillIcon(billId);
				} catch (Exception ex) {

					Intent messageIntent = new Intent(this,
							MessageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("archiveID", -1);
					bundle.putString("message", PersianTextShaper.shapeText("اطلاعات قبض معتبر نمی باشد"));

					messageIntent.putExtras(bundle);
					startActivityForResult(messageIntent, 2);

					return;
				}
				fields[1].setText(billId);
			}
		} else if (resultCode == 0x18) {
			Bundle b = data.getExtras();

			if (b != null) {
				// Codes 0, 1, 5 and 10 each get a Persian label; any other code disables the field
				// and leaves its text as it was.
				switch (b.getShort("payTimeCode")) {
				case 0:
					fields[2].setText("روز آخر مهلت قبض");
					break;
				case 1:
					fields[2].setText("به محض اعلام بدهکاری");
					break;
				case 5:
					fields[2].setText("5 روز پیش از مهلت قبض");
					break;
				case 10:
					fields[2].setText("10 روز پیش از مهلت قبض");
					break;
				default:
					fields[2].setEnabled(false);
					break;
				}
				// Stored whatever the code was, in a static field, so the value survives this
				// instance and is read by sendRequest.
				payTimeCode = String.valueOf(b.getShort("payTimeCode"));
			}
		}
	}

	/**
	 * Static and shared by every instance; sendRequest reads it only when fields[2] has text.
	 */
	public static String payTimeCode = "";

	static {
		// Loads the native library when the class is first used, before any instance exists.
		System.loadLibrary("iconv");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same inherited receiver is registered for two actions, so it receives both incoming
		// and read data SMS broadcasts.
		this.registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		String helpMsg = "در این فرم شما می توانید با وارد کردن اطلاعات مورد نظر ، قبض خود را به صورت خودکار و در بازه زمانی دلخواه از حساب مورد نظرتان پرداخت نمائید .";
		setHelpMessage(helpMsg);

		WidgetBuilder main = new WidgetBuilder(layoutMain);

		LinearLayout[] forms = main
				.addLayouts(
						new Drawable[] {
								getResources()
										.getDrawable(
												R.drawable.act_regular_bill_form) },
						this, ClientUtils.scaleSize(Sizes.form, metrics),
						ClientUtils.scaleHeight(-60, metrics), metrics);

		// Ratio of the clamped form height to the unclamped one; a value of exactly 1 means no
		// clamping took place, and the bottom bar then gets extra top padding.
		float scale = (float) ClientUtils.scaleSizeWithClamp(Sizes.form, metrics).height
				/ ClientUtils.scaleSize(Sizes.form, metrics).height;

		WidgetBuilder main2 = new WidgetBuilder(forms[0]);
		LinearLayout forms2[];

		Typeface font = Typeface
				.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		forms2 = main2.addLayoutsVertical(new Drawable[1], this, ClientUtils
				.scaleSize(Sizes.inputArea, metrics), ClientUtils.scaleToScreen(3,
				metrics), ClientUtils.scaleHeight(30, metrics), 0);

		fields = new WidgetBuilder(forms2[0]).addEditTexts(
				new Drawable[5],
				this,
				ClientUtils.scaleSize(Sizes.inputField, metrics),
				ClientUtils.scaleToScreen(0, metrics),
				ClientUtils.scaleHeight(-8, metrics),
				ClientUtils.scaleHeight(-12, metrics), AppSettings.getScale());
		fields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		fields[0].setTypeface(font, Typeface.BOLD);
		// The account number cannot be typed; it is only set from the account list result.
		fields[0].setFocusable(false);
		// Bill ids are at most 13 digits, matching the 13-byte slot in the packet.
		InputFilter[] fr1 = { new LengthFilter(13) };

		fields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		fields[1].setTypeface(font, Typeface.BOLD);
		fields[1].setFilters(fr1);
		fields[1].addTextChangedListener(receiptIdWatcher);

		InputFilter[] fr2 = { new LengthFilter(50) };

		fields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		fields[2].setTypeface(font, Typeface.BOLD);
		fields[2].setFilters(fr2);
		fields[2].setTextSize(AppSettings.getScale() - 2);
		fields[2].setGravity(Gravity.CENTER | Gravity.RIGHT);
		// Not focusable because its text is a label chosen on the payment type screen, not a typed
		// value.
		fields[2].setFocusable(false);

		// Allows up to 8 characters, e.g. "02/03/15" with the slashes inserted by the date
		// watcher.
		InputFilter[] fr3 = { new LengthFilter(8) };

		fields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		fields[3].setTypeface(font, Typeface.BOLD);
		fields[3].addTextChangedListener(dateWatcher);
		fields[3].setFilters(fr3);
		fields[3].setId(R.id.date_id);

		InputFilter[] fr4 = { new LengthFilter(15) };

		fields[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		fields[4].setTypeface(font, Typeface.BOLD);
		fields[4].addTextChangedListener(amountWatcher);
		fields[4].setFilters(fr4);

		Size s = ClientUtils.scaleSize(Sizes.buttonColumnOffset, metrics);

		int scaleHeight;

		// In portrait the offset height is used as it is; in landscape it is scaled again to the
		// screen height.
		if (metrics.heightPixels > metrics.widthPixels)
			scaleHeight = s.height;
		else
			scaleHeight = ClientUtils.scaleHeight(s.height, metrics);

		LinearLayout layoutCenter2[] = new WidgetBuilder(forms[0])
				.addLayoutsVertical(new Drawable[1], this, ClientUtils
						.scaleSize(Sizes.buttonColumn, metrics), ClientUtils
						.scaleToScreen(132, metrics), -scaleHeight
						+ ClientUtils.scaleHeight(0, metrics), -5);

		int imageImtop = ClientUtils.scaleToScreen(50, metrics);

		Size rawImageSize = ClientUtils.scaleSize(Sizes.billIcon, metrics);

		// Starts empty so no bill icon is shown until showBillIcon picks one.
		drawables[0] = null;
		images = new WidgetBuilder(forms[0]).addImageViewRow(
				drawables, this, rawImageSize, 20, imageImtop);

		buttons = new WidgetBuilder(layoutCenter2[0]).addButtonRow(
				new Drawable[] {
						getResources().getDrawable(
								R.drawable.button_search_up),
						getResources().getDrawable(
								R.drawable.button_barcode_up),
						getResources().getDrawable(
								R.drawable.button_search_up) },
				this,
				ClientUtils.scaleSize(Sizes.iconButton, metrics),
				ClientUtils.scaleHeight(4, metrics));
		buttons[0].setOnTouchListener(searchTouchListener);
		buttons[1].setOnTouchListener(barcodeTouchListener);
		buttons[2].setOnTouchListener(searchAgainTouchListener);

		// The barcode button still has its listener but starts hidden.
		buttons[1].setVisibility(View.INVISIBLE);

		WidgetBuilder layoutHelper;
		LinearLayout[] layouts;

		layoutHelper = new WidgetBuilder(forms[0]);
		layouts = layoutHelper.addLayoutsPadded(
				new Drawable[] { null },
				this,
				ClientUtils.scaleSize(Sizes.bottomBar, metrics),
				ClientUtils.scaleToScreen(9, metrics),
				scale == 1 ? ClientUtils.clampAndScale(6, metrics) : 0, 0);

		layoutHelper = new WidgetBuilder(layouts[0]);
		// Replaces the first button row in the buttons field; the back and send listeners below
		// attach to this pair.
		buttons = layoutHelper.addButtonRowPair(
				new Drawable[] {
						getResources().getDrawable(
								R.drawable.button_back_up),
						getResources().getDrawable(
								R.drawable.button_send_up) },
				this,
				ClientUtils.scaleSize(Sizes.bottomButton, metrics),
				ClientUtils.scaleToScreen(9, metrics),
				ClientUtils.scaleHeight(1, metrics),
				ClientUtils.scaleToScreen(25, metrics));

		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the send button each time the form comes back to the foreground, e.g. after
		// the progress or message screen.
		if ((buttons != null) && (buttons.length > 1))
			buttons[1].setEnabled(true);
	}
}

/*
 * Shows a charge record parsed from an intent extra and lets the user edit its expiry date,
 * monthly limit and, in one layout, its amount, then validates those values and packs them into an
 * SMS byte packet. onCreate parses the extra through ContractRecordDao into chargeInfo, sets
 * isPermanent from its status, and builds either two or three input fields from that flag.
 * sendChargeRequest later reads the same inputs by index, so the field order in onCreate and the
 * index reads must stay in step. Invalid input opens MessageActivity; valid input opens
 * ProgressDialogActivity for a result, and a result code of 0 closes this screen.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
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
import android.widget.TextView;

import com.aldaria.client.dao.ContractRecordDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.TableConfig;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentChargeRecoveredConfrimSecondActivity extends BaseActivity {
	/**
	 * Built in onCreate. Index 2 holds the type text that sendChargeRequest compares to choose its
	 * validation branch.
	 */
	TextView labels[];

	/**
	 * Holds two fields when isPermanent is false ([0] date, [1] monthly limit) and three when it
	 * is true ([0] amount, [1] date, [2] monthly limit). Any change to this order must be mirrored
	 * in sendChargeRequest.
	 */
	EditText inputs[];

	/**
	 * Stays null until onCreate builds the button row, which is why onResume checks it.
	 */
	Button buttons[] = null;

	private Typeface tf;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity.RESULT_CANCELED is 0. The request code is not checked, so any activity started
		// for a result that returns 0 closes this screen.
		if (resultCode == 0) {
			finish();
		}
	}

	/**
	 * The listeners and watchers are created during construction, before onCreate runs, so labels,
	 * inputs and chargeInfo are still null at that point.
	 */
	private View.OnTouchListener backTouchListener = new BankPaymentChargeRecoveredConfrimSecondBackListener(this);

	private View.OnTouchListener sendTouchListener = new BankPaymentChargeRecoveredConfrimSecondSendListener(this);

	private TextWatcher amountWatcher = new BankPaymentChargeRecoveredConfrimSecondAmountWatcher(this);

	/**
	 * Attached to the date field in both layouts.
	 */
	private TextWatcher dateWatcher = new BankPaymentChargeRecoveredConfrimSecondSlashAmountWatcher(this);

	/**
	 * Attached only to the amount field of the three-field layout.
	 */
	private TextWatcher cardWatcher = new BankPaymentChargeRecoveredConfrimSecondCommaAmountWatcher(this);

	/**
	 * Parsed once in onCreate. Its getters feed both the displayed labels and the fields of the
	 * SMS packet.
	 */
	com.aldaria.client.dto.InvoiceRecord chargeInfo;

	com.aldaria.client.data.DatabaseAccess progressHelper;

	TableConfig paymentRequest;

	/**
	 * A boxed Boolean that is unboxed in sendChargeRequest, so onCreate must set it before the
	 * send button can be used.
	 */
	Boolean isPermanent;

	// Validates the edited values; on error shows a message, otherwise builds the SMS request and starts the progress dialog
	static void sendChargeRequest(BankPaymentChargeRecoveredConfrimSecondActivity activity) {
		String expireDate = "";
		String referenceNumber = activity.chargeInfo.getRemark();
		String status = activity.chargeInfo.getStatus();
		String note = activity.chargeInfo.getNote();
		String footer = activity.chargeInfo.getFooter();
		String code = activity.chargeInfo.getDetail();
		String monthlyLimit;
		String amount;
		// Without isPermanent the amount comes from the record and cannot be edited. Slashes are
		// stripped from the date, so "12/34/56" becomes "123456".
		if (!activity.isPermanent) {
			amount = activity.chargeInfo.getHeader();
			expireDate = activity.inputs[0].getText().toString().trim().replaceAll("[/]", "");
			if (!activity.inputs[1].getText().toString().trim().equals("")) {
				// Every non-digit is removed, so "1,500,000" becomes "1500000".
				monthlyLimit = activity.inputs[1].getText().toString().replaceAll("[^\\d]", "").trim();
			} else {
				monthlyLimit = "";
			}
		} else {
			// In this layout the amount is editable and is cleaned the same way as the limit.
			amount = activity.inputs[0].getText().toString().replaceAll("[^\\d]", "").trim();
			if (!activity.inputs[1].getText().toString().trim().equals("")) {
				expireDate = activity.inputs[1].getText().toString().trim().replaceAll("[/]", "");
			}
			if (!activity.inputs[2].getText().toString().trim().equals("")) {
				monthlyLimit = activity.inputs[2].getText().toString().replaceAll("[^\\d]", "").trim();
			} else {
				monthlyLimit = "";
			}
		}
		// An empty amount becomes "0", so the later Long.parseLong calls do not fail and the zero
		// checks reject it.
		if (amount.equals("")) {
			amount = "0";
		}
		// Only the first six characters of the current date are kept. They are compared
		// numerically with the six-digit expiry, so any expiry equal to or earlier than today is
		// rejected.
		String today = ClientUtils.substringRange(ClientUtils.getCurrentShamsiDate(), 0, 6);
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// Later checks can overwrite the "message" entry, so when several checks fail, the last
		// one decides the text shown.
		boolean valid = true;
		// The labels[2] text is chosen from the record status in onCreate. When it differs from
		// this fixed string, the amount must be non-zero and lie between 10000 and 500000
		// inclusive.
		if (!activity.labels[2].getText().toString()
				.equals("\u062f\u0627\u0626\u0645\u06cc")) {
			if (amount.equals("0")) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
				valid = false;
			} else if (!expireDate.equals("") && Integer.parseInt(expireDate) <= Integer.parseInt(today)) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
				valid = false;
			}
			// Runs even after an earlier failure. An amount of "0" also fails this range.
			long amountValue = Long.parseLong(amount);
			// For example, 9999 is rejected and 10000 passes.
			if (amountValue < 10000 || amountValue > 500000) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
				valid = false;
			}
		} else if (expireDate.length() > 0 && expireDate.length() < 6) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (expireDate.length() > 0 && !expireDate.equals("")
				&& Integer.parseInt(expireDate) <= Integer.parseInt(today)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (expireDate.equals("0")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = false;
		}
		// The limit checks apply in both branches. A limit of "0" is rejected, and a non-empty
		// limit must be at least the amount: a limit of 50000 with an amount of 100000 fails.
		if (monthlyLimit.equals("0")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0633\u0642\u0641 \u0628\u0631\u062f\u0627\u0634\u062a \u0645\u0627\u0647\u06cc\u0627\u0646\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (!monthlyLimit.trim().equals("") && Long.parseLong(monthlyLimit) < Long.parseLong(amount)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0642\u0627\u0628\u0644 \u0628\u0631\u062f\u0627\u0634\u062a \u0645\u0627\u0647\u064a\u0627\u0646\u0647 \u0628\u0627\u064a\u0633\u062a\u064a \u0627\u0632 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0628\u0632\u0631\u06af\u062a\u0631 \u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (!expireDate.equals("")) {
			if (Integer.parseInt(expireDate) <= Integer.parseInt(today)) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
				valid = false;
			} else if (!ClientUtils.isValidDate(expireDate)) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
				valid = false;
			}
		}
		// On failure the message screen is shown and no packet is built.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			byte recordType = activity.chargeInfo.getCode();
			String title = activity.chargeInfo.getTitle();
			// The header is built from the fixed type byte -88, the configured host, the record
			// code and the title.
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) -88, AppSettings.getHost(), recordType, title);
			// The size is computed from the field widths and both variable lengths. With amount
			// "150000" and an empty limit it comes to header.length + 52 bytes.
			byte[] message = new byte[header.length + 12 + 12 + 1 + 1 + 10 + 1 + amount.length() + 3 + 6
					+ monthlyLimit.length()];
			System.arraycopy(header, 0, message, 0, header.length);
			int offset = header.length;
			// Exactly 12 bytes are copied from the padWithZeros result, so the converted reference
			// must yield at least 12 bytes. The status, note, code and date fields follow the same
			// rule with their own widths.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(referenceNumber, 12)), 0, message, offset, 12);
			offset += 12;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(status, 1)), 0, message, offset, 1);
			offset += 1;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(note, 1)), 0, message, offset, 1);
			offset += 1;
			// Ten bytes of the footer are copied as they are, so toByteArray(footer) must yield at
			// least 10 bytes or arraycopy throws.
			System.arraycopy(ClientUtils.toByteArray(footer), 0, message, offset, 10);
			offset += 10;
			// A one-byte length prefix comes before the variable-length amount digits.
			message[offset] = (byte) amount.length();
			offset++;
			System.arraycopy(ClientUtils.toByteArray(amount), 0, message, offset, amount.length());
			offset += amount.length();
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(code, 3)), 0, message, offset, 3);
			offset += 3;
			// An empty expiry date is still sent through padWithZeros with width 6.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(expireDate, 6)), 0, message, offset, 6);
			offset += 6;
			// A single zero byte marks an absent limit. The offset is not advanced after it.
			if (monthlyLimit.equals("")) {
				message[offset] = 0;
			} else {
				// length-prefixed monthly limit
				message[offset] = (byte) monthlyLimit.length();
				offset++;
				System.arraycopy(ClientUtils.toByteArray(monthlyLimit), 0, message, offset, monthlyLimit.length());
			}
			Bundle progressBundle = new Bundle();
			// The packet travels as the "smsMessage" extra. Request code 0 routes the result back
			// to onActivityResult.
			progressBundle.putByteArray("smsMessage", message);
			progressBundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			activity.startActivityForResult(progressIntent, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		progressHelper = new DatabaseAccess(this, false);
		paymentRequest = new TableConfig();

		// These display metrics are passed to every ClientUtils scaling call below, so sizes and
		// offsets follow the screen.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("در این فرم جزییات اطلاعات شماره پیگیری  یا شماره همراهی که انتخاب نموده اید را مشاهده می کنید.میتوانید مقادیر تاریخ انقضای خدمت سقف برداشت ماهیانه و مبلغ شارژ را اصلاح نمایید");
		// The font is loaded once and applied to every label and input.
		tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		Size imageWidth2 = ClientUtils.scaleSize(Sizes.CHARGE_CONFIRM_IMAGE, metrics);

		// Each new WidgetBuilder wraps the layout created by the previous step: first the image
		// layout, then an inner padded layout, then the form and the button bar.
		WidgetBuilder upperBuilder = new WidgetBuilder(layoutMain);
		Drawable[] d = new Drawable[1];
		d[0] = getResources()
				.getDrawable(R.drawable.charge_recovered_bank_payment_confirm2);
		LinearLayout[] layouts = upperBuilder.addLayouts(d, this, imageWidth2,
				ClientUtils.scaleHeight(-55, metrics), metrics);

		int dummy = ClientUtils.scaleHeight(-100, metrics);
		Size imageWidth3 = ClientUtils.scaleSize(new Size(230, 230), metrics);

		upperBuilder = new WidgetBuilder(layouts[0]);

		LinearLayout[] innerLayouts = upperBuilder.addLayoutsPadded(new Drawable[1], this,
				imageWidth3, 0, dummy, 0);

		upperBuilder = new WidgetBuilder(innerLayouts[0]);

		Size width = ClientUtils.scaleSize(new Size(142, 35), metrics);
		int height = ClientUtils.scaleToScreen(11, metrics);

		Size[] sizes = new Size[2];
		for (int i = 0; i < 3; i++) {
			int index = 0;
			sizes[index++] = ClientUtils
					.scaleSize(new Size(142, 35), metrics);
			sizes[index] = ClientUtils.scaleSize(new Size(60, 35), metrics);

		}

		Bundle extras = getIntent().getExtras();
		String chargeMessage;
		// Without extras an empty string is parsed.
		chargeMessage = (extras != null) ? extras
				.getString("R_B_P_ChargeConfirm_2") : "";

		ContractRecordDao confirmDao = new ContractRecordDao(this);

		chargeInfo = confirmDao.parseRecord(chargeMessage);

		// A status of "0" selects the three-field layout with an editable amount.
		isPermanent = chargeInfo.getStatus().equals("0") ? true : false;

		upperBuilder = new WidgetBuilder(layouts[0]);

		LinearLayout[] formLayouts = upperBuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSize(new Size(210, 230), metrics), 0,
				ClientUtils.scaleHeight(-105, metrics),
				ClientUtils.scaleHeight(-8, metrics));

		upperBuilder = new WidgetBuilder(formLayouts[0]);

		Drawable[] d2 = new Drawable[8];

		int[] offset = { 
				ClientUtils.scaleHeight(-10, metrics),
				ClientUtils.scaleHeight(-10, metrics), 
				ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-11, metrics), 
				ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-12, metrics),
				ClientUtils.scaleHeight(-11, metrics),
				ClientUtils.scaleHeight(-11, metrics) };

		// Eight label slots are created from the eight null drawables and eight offsets; indices 0
		// to 5 are filled below.
		labels = upperBuilder.addTextViewsOffsetsC(d2, this, ClientUtils
				.scaleSize(new Size(110, 35), metrics), ClientUtils
				.scaleToScreen(9, metrics), ClientUtils.scaleHeight(-0, metrics),
				offset, ClientUtils.getFontSize(metrics));

		labels[0].setGravity(Gravity.FILL);
		labels[0].setTypeface(tf, Typeface.BOLD);
		labels[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		String serverString = chargeInfo.getTitle();
		labels[0].setText(serverString);

		labels[1].setGravity(Gravity.CENTER);
		labels[1].setTypeface(tf, Typeface.BOLD);
		labels[1].setText("ایرانسل");

		labels[2].setGravity(Gravity.CENTER);
		labels[2].setTypeface(tf, Typeface.BOLD);
		labels[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		// This text is what sendChargeRequest compares against when it chooses its amount rules.
		if (chargeInfo.getStatus().equals("0")) {
			labels[2].setText("اعتباری");

		} else {
			labels[2].setText("دائمی");

		}

		labels[3].setGravity(Gravity.CENTER);
		labels[3].setTypeface(tf, Typeface.BOLD);
		labels[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		// A note of "0" shows an empty label when the status is "1" and the first text otherwise;
		// any other note shows the second text.
		if (chargeInfo.getNote().equals("0")) {
			if (chargeInfo.getStatus().equals("1")) {
				labels[3].setText("");
			} else {
				labels[3].setText("عادی");
			}
		} else {
			labels[3].setText("شگفت انگیز");
		}

		labels[4].setGravity(Gravity.FILL);
		labels[4].setTypeface(tf, Typeface.BOLD);
		labels[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		serverString = chargeInfo.getFooter();
		// The footer is shown through normalizeDecimal with a "0" prefix.
		labels[4].setText("0"
				+ ClientUtils.normalizeDecimal(serverString));

		// The amount label is filled only in the two-field layout, where the amount cannot be
		// edited. A header of "0" shows as empty.
		if (!isPermanent) {
			labels[5].setGravity(Gravity.FILL);
			labels[5].setTypeface(tf, Typeface.BOLD);
			labels[5].setInputType(InputType.TYPE_CLASS_NUMBER);
			serverString = chargeInfo.getHeader().trim();
			if (!serverString.equals("0")) {
				labels[5].setText(ClientUtils.formatAmount(chargeInfo.getHeader()));
			} else {
				labels[5].setText("");
			}
		}

		if (!isPermanent) {
			upperBuilder = new WidgetBuilder(formLayouts[0]);

			Drawable[] d3 = new Drawable[2];
			Size[] sizes1 = new Size[2];
			for (int i = 0; i < 2; i++) {
				sizes1[i] = ClientUtils.scaleSize(Sizes.EDIT_TEXT, metrics);
			}

			dummy = ClientUtils.scaleHeight(-58, metrics);
			int step = ClientUtils.scaleToScreen(5, metrics);
			int[] offset1 = { ClientUtils.scaleHeight(-8, metrics),
					ClientUtils.scaleHeight(-11, metrics) };
			inputs = upperBuilder.addEditTextsArrayOffsets(d3, this, sizes1,
					step, dummy, offset1, AppSettings.getScale());

			final InputFilter[] fa_c1 = {
					new InputFilter.LengthFilter(8),
			};

			inputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputs[0].setTypeface(tf, Typeface.BOLD);
			inputs[0].addTextChangedListener(dateWatcher);
			// The limit of 8 leaves room for slashes around six digits.
			inputs[0].setFilters(fa_c1);
			// A tag of "000000" counts as no date and leaves the field empty.
			if (!chargeInfo.getTag().equals("000000")) {
				inputs[0].setText(chargeInfo.getTag());
			}

			final InputFilter[] fa_c2 = {
					new InputFilter.LengthFilter(15),
			};

			inputs[1].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputs[1].setTypeface(tf, Typeface.BOLD);
			inputs[1].addTextChangedListener(amountWatcher);
			inputs[1].setFilters(fa_c2);
			// A stored limit prefills the field, and its watcher runs on setText.
			if (chargeInfo.getExtra().length() != 0) {
				inputs[1].setText(chargeInfo.getExtra());
			}
		} else {
			upperBuilder = new WidgetBuilder(formLayouts[0]);

			Drawable[] d3 = new Drawable[3];
			Size[] sizes1 = new Size[3];
			for (int i = 0; i < 3; i++) {
				sizes1[i] = ClientUtils.scaleSize(Sizes.EDIT_TEXT, metrics);
			}

			dummy = ClientUtils.scaleHeight(-82, metrics);
			int step = ClientUtils.scaleToScreen(5, metrics);
			int[] offset1 = { ClientUtils.scaleHeight(-8, metrics),
					ClientUtils.scaleHeight(-11, metrics),
					ClientUtils.scaleHeight(-11, metrics) };
			inputs = upperBuilder.addEditTextsArrayOffsets(d3, this, sizes1,
					step, dummy, offset1, AppSettings.getScale());

			// 13 characters include any separators that the amount watcher inserts.
			final InputFilter[] fa_c3 = {
					new InputFilter.LengthFilter(13),
			};

			inputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputs[0].setTypeface(tf, Typeface.BOLD);
			inputs[0].addTextChangedListener(cardWatcher);
			inputs[0].setFilters(fa_c3);
			// The amount field is always prefilled from the record header.
			inputs[0].setText(chargeInfo.getHeader());

			final InputFilter[] fa_c1 = {
					new InputFilter.LengthFilter(8),
			};

			inputs[1].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputs[1].setTypeface(tf, Typeface.BOLD);
			inputs[1].addTextChangedListener(dateWatcher);
			inputs[1].setFilters(fa_c1);
			if (!chargeInfo.getTag().equals("000000")) {
				inputs[1].setText(chargeInfo.getTag());
			}

			final InputFilter[] fa_c2 = {
					new InputFilter.LengthFilter(15),
			};

			inputs[2].setInputType(InputType.TYPE_CLASS_NUMBER);
			inputs[2].setTypeface(tf, Typeface.BOLD);
			inputs[2].addTextChangedListener(amountWatcher);
			inputs[2].setFilters(fa_c2);
			if (chargeInfo.getExtra().length() != 0) {
				inputs[2].setText(chargeInfo.getExtra());
			}
		}

		upperBuilder = new WidgetBuilder(layouts[0]);

		Size imageWidth = ClientUtils.scaleSize(Sizes.BUTTON_BAR, metrics);
		height = ClientUtils.scaleToScreen(15, metrics);

		dummy = ClientUtils.scaleHeight(-24, metrics);

		layouts = upperBuilder.addLayoutsPadded(new Drawable[1], this,
				imageWidth, height, dummy, 0);

		upperBuilder = new WidgetBuilder(layouts[0]);

		Drawable[] d1 = new Drawable[2];

		d1[0] = getResources().getDrawable(R.drawable.button_back_up);
		d1[1] = getResources().getDrawable(R.drawable.button_send_up);

		imageWidth = ClientUtils.scaleSize(Sizes.BUTTON, metrics);
		int otherWidth = ClientUtils.scaleToScreen(9, metrics);

		dummy = 0;

		height = ClientUtils.scaleToScreen(10, metrics);

		// Button [0] gets the back drawable and listener, and button [1] gets the send ones.
		buttons = upperBuilder.addButtonRowPair(d1, this, imageWidth,
				otherWidth, dummy, height);
		buttons[0].setOnTouchListener(backTouchListener);
		buttons[1].setOnTouchListener(sendTouchListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables send every time the screen returns to the foreground, for example after
		// MessageActivity closes.
		if (buttons != null && buttons.length > 1) {
			buttons[1].setEnabled(true);
		}
	}
}

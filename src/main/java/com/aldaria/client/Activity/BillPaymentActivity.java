/*
 * Collects an account number, bill ID, payment ID and amount for a bill payment, checks them
 * against each other, and passes a binary SMS packet to a progress screen for sending. Fields are
 * filled by typing, by picking an account in another activity, or by scanning a barcode whose
 * first 26 characters split into a 13-character bill ID and a 13-character payment ID. Results
 * from those activities come back through onActivityResult, which writes into the shared editTexts
 * array and updates billType, billTypeCode and the bill icon. Static helpers that take the
 * activity as a parameter expose its private actions to other classes. onCreate creates editTexts,
 * icons and the buttons, so it must run before any helper touches them.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

import net.sourceforge.zbar.ImageScanner;

public class BillPaymentActivity extends BaseActivity {

    /**
     * Account type returned by the account list together with the account number; sendPayment
     * writes it into the SMS header.
     */
    byte accountType;

    /**
     * Four fields in this order: account number, bill ID, payment ID, amount. The array is created
     * in onCreate and is null before it.
     */
    EditText[] editTexts;

	/**
	 * Type digit read from index 11 of the bill ID by setBillType; sendPayment requires the bill
	 * ID's check digit part to equal it, and it stays 0 until setBillType runs.
	 */
	byte billType;

	private String billId = null;

	/**
	 * Set by fillAmount and by a scan; after a scan its leading zeros are stripped.
	 */
	private String paymentId = null;

	private String extraCode = null;

	/**
	 * Holds the same digit as billType; sendPayment accepts only values 0 to 9.
	 */
	byte billTypeCode = 0;

	boolean initialized = true;

	/**
	 * Holds the search and barcode buttons first, then the back and pay buttons once onCreate
	 * reassigns it; onResume relies on index 1 being the pay button.
	 */
	Button[] searchBarcodeButtons = null;

	/**
	 * One-element array shared with the icon row: setBillType replaces element 0 and sets it as
	 * the background of icons[0].
	 */
	Drawable[] billIcons = new Drawable[1];

	ImageView[] icons = null;

	RadioGroup typeGroup;

	RadioGroup optionGroup;

	RadioButton selectedRadio;

    RadioButton radioFirst;

    RadioButton radioSecond;

    RadioButton radioThird;

    RadioButton radioFourth;

    RadioButton radioFifth;

	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new BillPaymentRadioListener(this);

	private View.OnTouchListener searchListener = new BillPaymentSearchTouchListener(this);

	private View.OnTouchListener barcodeListener = new BillPaymentBarcodeTouchListener(this);

	/**
	 * These static bridges let other classes reach the private fillAmount and setBillType.
	 */
	static void applyPaymentId(BillPaymentActivity activity, String paymentId) {
		activity.fillAmount(paymentId);
	}

	static void applyBillId(BillPaymentActivity activity, String billId) {
		activity.setBillType(billId);
	}

	/**
	 * Loads all settings through the DAO and releases it before checking for stored accounts. It
	 * then opens either an error message or the account list, both with request code 2; an account
	 * picked there returns with result code 2.
	 */
	static void openAccountList(BillPaymentActivity activity) {
		ConnectionCheckDAO dao = new ConnectionCheckDAO(activity);
		dao.loadAllSettings();
		dao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			// no stored accounts: ask the user to update them in the settings
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 10);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * A scanned code returns with result code 15, which onActivityResult splits into bill ID and
	 * payment ID.
	 */
	static void openBarcodeScanner(BillPaymentActivity activity) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, CameraTestActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 15);
	}

	/**
	 * Returns false after clearing the flag, whatever the flag held before.
	 */
	static boolean clearInitialized(BillPaymentActivity activity) {
		activity.initialized = false;
		return false;
	}

	/**
	 * An exception from finish is printed and not rethrown.
	 */
	static void closeActivity(BillPaymentActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The checks run in a fixed order and stop at the first failure, which opens a message screen
	 * with that error. Only when every check passes is the packet built and sent through the
	 * progress screen. Commas are stripped from the amount first, so "125,000" becomes "125000".
	 */
	static void sendPayment(BillPaymentActivity activity) {
		String accountNumber = activity.editTexts[0].getText().toString().trim();
		String billCode = activity.editTexts[1].getText().toString().trim();
		String paymentCode = activity.editTexts[2].getText().toString().trim();
		String amount = activity.editTexts[3].getText().toString().replaceAll("[,]", "").trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// short bill IDs are padded to 13 digits before validation
		String paddedBillCode;
		// A bill ID of 6 to 12 characters is padded to 13. One of exactly 13 characters is kept as
		// it is, and lengths outside 6 to 13 fall through unchanged and are rejected below.
		if (billCode.length() >= 6 && billCode.length() < 13) {
			paddedBillCode = ClientUtils.padWithZeros(billCode, 13);
		} else {
			paddedBillCode = billCode;
		}
		boolean valid;
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		} else if (paddedBillCode.length() >= 6 && paddedBillCode.length() <= 13) {
			// The check digit part must match the type digit taken from index 11 by setBillType.
			// The ID as a whole must also pass isValidNationalId.
			if (ClientUtils.getCheckDigitPart(paddedBillCode) == activity.billType
					&& ClientUtils.isValidNationalId(paddedBillCode)) {
				if (paymentCode.length() <= 0) {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
					valid = false;
				} else if (amount.length() <= 0) {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
					valid = false;
				} else if (amount.length() > 15) {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
					valid = false;
				} else {
					// Every earlier check has passed by this point, so the amount is non-empty and
					// at most 15 characters.
					long amountValue = Long.parseLong(amount);
					String billDigits = ClientUtils.normalizeDecimal(paddedBillCode);
					String paymentDigits = ClientUtils.normalizeDecimal(paymentCode);
					// Worked example: amount 125000 gives thousands "125". A payment ID of
					// "12540015" then leaves "40015" after those three digits, so length is 5.
					String thousands = String.valueOf(amountValue / 1000L);
					// digits of the payment ID after the amount part
					int length = paymentDigits.substring(thousands.length()).length();
					boolean paymentIdValid;
					// A remainder of exactly 4 digits is always rejected. With 5 digits, the
					// payment ID minus its last digit ("1254001") must pass isValidNationalId.
					// Next, the bill digits followed by the payment digits must pass it. Finally,
					// the payment ID must start with the thousands text "125".
					if (length == 4) {
						paymentIdValid = false;
					} else if (length == 5 && !ClientUtils.isValidNationalId(
							paymentDigits.substring(0, paymentDigits.length() - 1))) {
						paymentIdValid = false;
					} else if (!ClientUtils.isValidNationalId(billDigits + paymentDigits)) {
						paymentIdValid = false;
					} else {
						paymentIdValid = paymentDigits.startsWith(thousands);
					}
					if (!paymentIdValid) {
						bundle.putString("message",
								PersianTextShaper.shapeText("\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
						valid = false;
					} else if (activity.billTypeCode >= 0 && activity.billTypeCode <= 9) {
						// Second cross-check: the payment ID without its last five digits, times
						// 1000, must equal the amount text exactly. For example, "12540015" gives
						// 125 * 1000 = "125000". Payment IDs of five digits or fewer skip this
						// check.
						if (amount.length() > 0 && paymentCode.length() > 5
								&& !String.valueOf(Long.parseLong(paymentCode.substring(0, paymentCode.length() - 5)) * 1000L).equals(amount)) {
							bundle.putString("message",
									PersianTextShaper.shapeText("\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u064a\u0627 \u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
							valid = false;
						} else {
							valid = true;
						}
					} else {
						bundle.putString("message",
								PersianTextShaper.shapeText("\u0646\u0648\u0639 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
						valid = false;
					}
				}
			} else {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
				valid = false;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u062d\u062f\u0627\u0642\u0644 \u0634\u0634 \u0648 \u062d\u062f\u0627\u0643\u062b\u0631 \u0633\u064a\u0632\u062f\u0647 \u0631\u0642\u0645 \u0627\u0633\u062a"));
			valid = false;
		}
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			// header, 13-byte bill ID, 13-byte payment ID, amount length, amount
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) 10, AppSettings.getHost(), activity.accountType, accountNumber);
			// For amount "125000" the packet is the header length plus 13 + 13 + 1 + 6 bytes.
			byte[] message = new byte[header.length + 13 + 13 + 1 + amount.length()];
			System.arraycopy(header, 0, message, 0, header.length);
			int offset = header.length;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(billCode, 13)), 0, message, offset, 13);
			offset += 13;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(paymentCode, 13)), 0, message, offset, 13);
			offset += 13;
			// A single byte holds the amount length, which the 15-character limit keeps small; for
			// "125000" it is 6.
			message[offset] = (byte) amount.length();
			System.arraycopy(ClientUtils.toByteArray(amount), 0, message, offset + 1, amount.length());
			Bundle smsBundle = new Bundle();
			smsBundle.putByteArray("smsMessage", message);
			smsBundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
			progressIntent.putExtras(smsBundle);
			// Request code 0 ties this to onActivityResult, where result code 0 from the progress
			// screen finishes this activity.
			activity.startActivityForResult(progressIntent, 0);
		}
	}

	/**
	 * Also stores the raw payment ID. Example: "12540015" / 100000 = 125, and 125 * 1000 = 125000
	 * is shown with no separators. Leading zeros parse away, and non-digit text throws
	 * NumberFormatException to the caller.
	 */
	private void fillAmount(String paymentId) {
		this.paymentId = paymentId;
		// the amount in thousands is the payment ID without its last five digits
		long b = Long.parseLong(paymentId) / 100000L * 1000L;
		editTexts[3].setText("" + b);

	}

	private void setBillType(String billId) {
		// Parses the single character at index 11 as the type digit. For "1234567890123" that
		// digit is 2 and the electricity icon is chosen. An ID shorter than 12 characters, or a
		// non-digit there, throws before any icon changes.
		billTypeCode = Byte.parseByte(billId.substring(11, 12));
		billType = billTypeCode;
		switch (billTypeCode) {
		case 0:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_others);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		case 1:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_water);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		// Electricity
		case 2:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_electric);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		// Gas
		case 3:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_gaz);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		// Phone
		case 4:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_phone);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		// Mobile
		case 5:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_mobile);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		// Mayoralty
		case 6:
		// Codes 6, 7 and 8 share one icon.
		case 7:
		case 8:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_mayoralty);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		// public
		case 9:
			billIcons[0] = getResources().getDrawable(R.drawable.bill_public2);
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		default:
			billIcons[0] = null;
			icons[0].setBackgroundDrawable(billIcons[0]);
			break;
		}
	}

	private View.OnFocusChangeListener focusListener = new BillPaymentFocusChangeListener(this);

	private TextWatcher billCodeWatcher = new BillPaymentBankLogoWatcher(this);

	private TextWatcher paymentIDWatcher = new BillPaymentTextWatcher(this);

	private TextWatcher amountWatcher = new BillPaymentAmountTextWatcher(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 from the progress screen (request code 0) closes this screen, result code 2
		// carries the chosen account, and result code 15 carries a scanned barcode. For codes 2 and
		// 15 the data intent must not be null.
		if (requestCode == 0 && resultCode == 0)
			this.finish();
		else if (resultCode == 2) {
			// Field 0 and accountType are updated together; a result without extras leaves both
			// unchanged.
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				accountType = bundle.getByte("ACC_TYPE");
				editTexts[0].setText(bundle.getString("ACC_NUM"));
			}
		} else if (resultCode == 15) {
			// complete forms
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String barcode = bundle.getString("SCANNED_CODE");
				try {
					// A barcode shorter than 26 characters, a non-digit payment ID or a bad type
					// digit throws inside this block. The catch shows an error screen and returns
					// before fields 1 and 2 are set. Because fillAmount runs before setBillType,
					// the amount field may already hold the new value when setBillType fails.
					billId = barcode.substring(0, 13);
					paymentId = barcode.substring(13, 26);
					fillAmount(paymentId);
					setBillType(billId);

					// strip the leading zeros of the payment ID
					String str = paymentId;
					if (str == null) {
						paymentId = null;
					} else {
						// Counts leading '0' characters: "0000012540015" gives shift 5 and
						// "12540015". An all-zero ID strips down to an empty string.
						char[] value = str.toCharArray();
						int shift = 0;
						for (int i = 0; i < str.length(); i++) {
							if (value[i] != '0')
								break;
							shift++;
						}

						if (shift != 0) {
							paymentId = str.substring(shift);
						} else {
							paymentId = str;
						}
					}

				} catch (Exception e) {
					Intent i = new Intent(BillPaymentActivity.this, MessageActivity.class);
					Bundle b = new Bundle();
					b.putInt("archiveID", -1);
					b.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
					i.putExtras(b);

					// The error screen uses request code 2, so the result code it returns is
					// checked against the same branches above.
					BillPaymentActivity.this.startActivityForResult(i, 2);
					return;
				}

				// setText fires the text watchers attached to fields 1 and 2 in onCreate, just as
				// typing would.
				editTexts[1].setText(billId);
				editTexts[2].setText(paymentId);

			}
		}
		return;
	}

	static {
		// Runs once when the class initializes; if the library cannot be loaded, class
		// initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("iconv");
	}

	ImageScanner scanner;

	Camera camera;

	Handler handler;

	Runnable cameraTask = new BillPaymentAutoFocusRunnable(this);

	Camera.PreviewCallback previewCb = new BillPaymentBarcodeScanCallback(this);

	Camera.AutoFocusCallback autoFocusCB = new BillPaymentAutoFocusCallback(this);

	private View.OnTouchListener backTouchListener = new BillPaymentBackTouchListener(this);

	private View.OnTouchListener payTouchListener = new BillPaymentPayTouchListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same receiver is registered for both actions, so either broadcast reaches it.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		String help = "\u0628\u0631\u0627\u064a \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u0628\u0627 \u062a\u0643\u0645\u064a\u0644 \u0633\u0627\u064a\u0631 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0648\u0631\u062f \u0646\u064a\u0627\u0632 \u062c\u0647\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u0648 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0648\u0639 \u0642\u0628\u0636 \u067e\u0631\u062f\u0627\u062e\u062a\u064a \u0631\u0627 \u0645\u0644\u0627\u062d\u0638\u0647 \u062e\u0648\u0627\u0647\u064a\u062f \u0643\u0631\u062f.\u062f\u0631 \u0635\u0648\u0631\u062a \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u06af\u0648\u0634\u06cc \u0627\u0632 \u0628\u0627\u0631\u06a9\u062f\u062e\u0648\u0627\u0646 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u062f\u06a9\u0645\u0647 \u06cc \u0628\u0627\u0631\u06a9\u062f \u0628\u0631\u0627\u06cc \u062e\u0648\u0627\u0646\u062f\u0646 \u0645\u0634\u062e\u0635\u0627\u062a \u0642\u0628\u0636 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0631\u0627\u064a \u0627\u0646\u062c\u0627\u0645 \u0646\u0647\u0627\u064a\u064a \u067e\u0631\u062f\u0627\u062e\u062a \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f";
		setHelpMessage(help);
		WidgetBuilder mainBuilder = new WidgetBuilder(layoutMain);
		Drawable[] backgrounds = new Drawable[] { getResources().getDrawable(
				R.drawable.back_billpayment) };
		Size backgroundSize = ClientUtils.scaleSize(Sizes.BACKGROUND, metrics);
		// Ratio of the clamped background height to the plain scaled height. It is exactly 1.0
		// only when clamping changed nothing, which decides the bottom bar offset further down.
		float scaleHor = (float) ClientUtils.scaleSizeWithClamp(Sizes.BACKGROUND, metrics).height
				/ backgroundSize.height;
		LinearLayout[] br = mainBuilder.addLayouts(backgrounds, this,
				backgroundSize, ClientUtils.scaleHeight(-60, metrics), metrics);
		WidgetBuilder backgroundBuilder = new WidgetBuilder(br[0]);
		ClientUtils.scaleSize(Sizes.TOP_MARGIN, metrics);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/BYEKAN.TTF");
		InputFilter[] FilterArray = new InputFilter[1];
		int inputNumber = Color.rgb(147, 0, 0);
		LinearLayout[] inputLayouts = backgroundBuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.INPUT_PANEL, metrics),
				ClientUtils.scaleToScreen(3, metrics),
				ClientUtils.scaleHeight(30, metrics), Color.TRANSPARENT);
		// Creates the four fields referenced by index everywhere else in the class; their order
		// fixes the meaning of editTexts[0] to editTexts[3].
		editTexts = new WidgetBuilder(inputLayouts[0]).addEditTexts(
				new Drawable[4], this, ClientUtils
						.scaleSize(Sizes.EDIT_TEXT, metrics), ClientUtils.scaleToScreen(0, metrics),
				ClientUtils.scaleHeight(0, metrics), ClientUtils
						.scaleHeight(-10, metrics), AppSettings.getScale());

		// account number
		editTexts[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		editTexts[0].setTypeface(myTypeface, Typeface.BOLD);
		// Not focusable, so the account number arrives only from the account list result.
		editTexts[0].setFocusable(false);
		// This filter array is applied to the bill ID field; the account field gets no length
		// filter.
		FilterArray[0] = new InputFilter.LengthFilter(13);

		// bill ID
		editTexts[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		editTexts[1].setTypeface(myTypeface, Typeface.BOLD);

		editTexts[1].setFilters(FilterArray);
		editTexts[1].addTextChangedListener(billCodeWatcher);

		// payment ID
		InputFilter[] FilterArray1 = new InputFilter[1];
		// Thirteen characters matches the 13 bytes the payment ID takes in the packet.
		FilterArray1[0] = new InputFilter.LengthFilter(13);
		editTexts[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		editTexts[2].setTypeface(myTypeface, Typeface.BOLD);

		editTexts[2].setFilters(FilterArray1);
		editTexts[2].addTextChangedListener(paymentIDWatcher);

		// amount
		InputFilter[] FilterArray2 = new InputFilter[1];
		FilterArray2[0] = new InputFilter.LengthFilter(15);
		editTexts[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		editTexts[3].setTypeface(myTypeface, Typeface.BOLD);

		editTexts[3].setFilters(FilterArray2);
		editTexts[3].addTextChangedListener(amountWatcher);
		// Not focusable, so the amount comes from fillAmount rather than typing; its 15-character
		// filter matches the check in sendPayment.
		editTexts[3].setFocusable(false);

		new WidgetBuilder(br[0]);
		Size rightMarginSize = ClientUtils.scaleSize(Sizes.RIGHT_MARGIN, metrics);

		int marginRight;
		// In portrait the panel height is used as it is; in landscape it is scaled again by
		// scaleHeight. The result is subtracted from the button panel's offset.
		if (metrics.heightPixels > metrics.widthPixels) {
			marginRight = rightMarginSize.height;
		} else {
			marginRight = ClientUtils.scaleHeight(rightMarginSize.height, metrics);
		}
		ClientUtils.scaleSize(Sizes.BOTTOM_MARGIN, metrics);
		inputNumber = Color.rgb(0, 0, 120);
		LinearLayout[] buttonLayouts = new WidgetBuilder(br[0])
				.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(
						Sizes.BUTTON_PANEL, metrics),
						ClientUtils.scaleToScreen(132, metrics),
						-marginRight + ClientUtils.scaleHeight(5, metrics), Color.TRANSPARENT);

		int iconMargin = ClientUtils.scaleToScreen(60, metrics);
		Size s = ClientUtils.scaleSize(Sizes.BILL_ICON, metrics);
		WidgetBuilder iconBuilder = new WidgetBuilder(br[0]);
		billIcons[0] = null;
		// The icon row is built from billIcons, so icons[0] exists before setBillType sets its
		// background.
		icons = iconBuilder.addImageViewRow(billIcons, this, s, 0, iconMargin);
		searchBarcodeButtons = new WidgetBuilder(buttonLayouts[0]).addButtonRow(
				new Drawable[] {
						getResources()
								.getDrawable(R.drawable.button_search_up),
						getResources().getDrawable(R.drawable.button_barcode_up) },
				this,
				ClientUtils
						.scaleSize(Sizes.SMALL_BUTTON, metrics),
				ClientUtils
						.scaleHeight(4, metrics));
		// These listeners stay on the search and barcode buttons even after the field is
		// reassigned below.
		searchBarcodeButtons[0].setOnTouchListener(searchListener);
		searchBarcodeButtons[1].setOnTouchListener(barcodeListener);
		WidgetBuilder bottomBuilder = new WidgetBuilder(br[0]);
		Size bottomBarSize = ClientUtils.scaleSize(Sizes.BOTTOM_BAR, metrics);
		int bottomOffset = ClientUtils.scaleToScreen(6, metrics);
		// the offset is only applied when both scalings are equal
		int bottomMargin = scaleHor != 1.0F ? 0 : bottomOffset;
		LinearLayout[] bottomLayouts = bottomBuilder.addLayoutsPadded(
				new Drawable[1],
				this, bottomBarSize,
				ClientUtils.scaleToScreen(9, metrics),
				bottomMargin,
				Color.TRANSPARENT);
		// From here on the field refers to the back and pay buttons, not the search and barcode
		// pair.
		searchBarcodeButtons = new WidgetBuilder(bottomLayouts[0]).addButtonRowPair(
				new Drawable[] {
						getResources().getDrawable(R.drawable.button_back_up),
						getResources().getDrawable(R.drawable.button_pay_up) }, this,
				ClientUtils
						.scaleSize(Sizes.NAV_BUTTON, metrics),
				ClientUtils.scaleToScreen(9, metrics),
				ClientUtils.scaleHeight(1, metrics),
				ClientUtils
						.scaleToScreen(25, metrics));
		searchBarcodeButtons[0].setOnTouchListener(backTouchListener);
		searchBarcodeButtons[1].setOnTouchListener(payTouchListener);

	}

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the pay button each time the activity returns to the foreground. The length
        // check guards against a row with fewer than two buttons.
        if (searchBarcodeButtons != null && searchBarcodeButtons.length > 1) {
            searchBarcodeButtons[1].setEnabled(true);
        }
    }
}

/*
 * Collects the fields of a mobile top-up purchase paid from a bank account, validates them, and
 * packs them into a byte packet that is handed to ProgressDialogActivity for sending. Fields 0–3
 * are filled only from results of picker activities, which the static open* helpers start and
 * onActivityResult decodes into both visible labels and the code fields of the activity.
 * submitChargeRequest reads those labels and codes back, re-derives the codes, and either shows
 * MessageActivity with the first failing message or builds the packet. A result code of 0 or 1 for
 * the progress request closes the screen.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aldaria.client.R;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

import java.util.ArrayList;

/**
 * Single screen whose touch, click and text listeners are separate classes built with this
 * instance; the static helpers below take the activity explicitly and reach its package-private
 * fields and inputFields.
 */
public class ChargeBuyBankPaymentActivity extends BaseActivity {

	/**
	 * Code state shared between onActivityResult, which stores picker results here, and
	 * submitChargeRequest, which overwrites several of them before building the packet.
	 */
	String companyCode = "";
	String simCardTypeCode = "";
	String topUpTypeCode = "";
	String amount = "";
	String monthlyCeiling = "";
	String pendingText = "";
	/**
	 * Account type returned with the selected account (result code 3) and written into the packet
	 * header; stays 0 until an account is picked.
	 */
	byte accountType;

	private boolean initialized = false;

	/**
	 * Eight fields built in onCreate: 0 account, 1 company label, 2 SIM type label, 3 top-up type
	 * label, 4 mobile, 5 amount, 6 date, 7 monthly ceiling; the indexes are used throughout.
	 */
	EditText inputFields[];
	/**
	 * Five buttons beside the form: indexes 0–3 open pickers, 4 opens contacts; index 3 is hidden
	 * or shown by the SIM type result.
	 */
	private Button[] searchButtons = null;

	private boolean searchEnabled = false;

	/**
	 * Back button at index 0 and buy button at index 1; onResume re-enables index 1.
	 */
	Button[] bottomButtons = null;

	/**
	 * Listeners are created once, when the instance is constructed, each holding this activity;
	 * onCreate attaches them to the buttons and fields.
	 */
	private View.OnTouchListener accountSearchListener = new ChargeBuyBankPaymentSearchListener(
			this);
	private View.OnTouchListener topUpTypeListener = new ChargeBuyBankPaymentSearchTouchListener(
			this);
	private View.OnTouchListener operatorListener = new ChargeBuyBankPaymentSearchAltTouchListener(
			this);
	private View.OnTouchListener paymentTypeListener = new ChargeBuyBankPaymentSearchSecondTouchListener(
			this);
	private View.OnTouchListener simTypeListener = new ChargeBuyBankPaymentSearchThirdTouchListener(
			this);
	private View.OnTouchListener backListener = new ChargeBuyBankPaymentBackTouchListener(
			this);
	private View.OnTouchListener chargeBuyListener = new ChargeBuyBankPaymentPayTouchListener(
			this);

	private TextWatcher ceilingWatcher = new ChargeBuyBankPaymentCeilingWatcher(
			this);

	private TextWatcher amountWatcher = new ChargeBuyBankPaymentAmountWatcher(
			this);

	private TextWatcher dateWatcher = new ChargeBuyBankPaymentDateWatcher(this);

	private View.OnClickListener contactListener = new ContactClickListener(
			this);

	/**
	 * Loads settings through the DAO and releases it before testing SharedStrings, so the
	 * emptiness check sees freshly loaded data. Uses request code 6.
	 */
	static void openAccountList(ChargeBuyBankPaymentActivity activity) {
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// With no stored accounts, shows a message screen instead of the account list; the
		// startActivityForResult call below is shared by both branches.
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			// CMD 36 with isDestinationAccount false requests the source-account picker; a result
			// code of 3 carrying ACC_TYPE and ACC_NUM is what onActivityResult reads back.
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 36);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 6);
	}

	/**
	 * Sends the current companyCode under the key TYPECODE and uses request code 18.
	 */
	static void openTopUpTypeList(ChargeBuyBankPaymentActivity activity) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, ChargeToUpTypeActivity.class);
		bundle.putByte("CMD", (byte) -96);
		bundle.putString("TYPECODE", activity.companyCode);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 18);
	}

	/**
	 * Sends the current topUpTypeCode under the key COMPANYCODE and uses request code 19.
	 */
	static void openCompanyList(ChargeBuyBankPaymentActivity activity) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, ChargeCompanyTopUpActivity.class);
		bundle.putByte("CMD", (byte) -96);
		bundle.putString("COMPANYCODE", activity.topUpTypeCode);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 19);
	}

	/**
	 * Does nothing when companyCode is null, which can happen after a result bundle lacks
	 * MOB_OP_CODE, because Bundle.getString returns null for a missing key. Uses request code 5.
	 */
	static void openChargeAmounts(ChargeBuyBankPaymentActivity activity) {
		if (activity.companyCode != null) {
			Intent intent = new Intent(activity, ChargeAmountsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putByte("CMD", (byte) -100);
			bundle.putString("COMPANYCODE", activity.companyCode);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 5);
		}
	}

	/**
	 * Passes the current SIM type code so the picker can show it, and uses request code 23.
	 */
	static void openSimTypeList(ChargeBuyBankPaymentActivity activity) {
		Intent intent = new Intent(activity, ChargeSimTypeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putByte("CMD", (byte) -96);
		bundle.putString("SIMCARD_TYP_CODE", activity.simCardTypeCode);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 23);
	}

	/**
	 * Any exception thrown by finish is printed and swallowed, so the caller's touch handling
	 * continues.
	 */
	static void closeActivity(ChargeBuyBankPaymentActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every field, turns labels back into codes, then checks them in a fixed order; only the
	 * first failing check in the else-if chain sets the message, though the separate date check
	 * after it can replace that message. Codes derived here are written back into the activity
	 * fields, so they persist if validation fails.
	 */
	static void submitChargeRequest(ChargeBuyBankPaymentActivity activity) {
		String accountNumber = activity.inputFields[0].getText().toString().trim();
		String mobileNumber = activity.inputFields[4].getText().toString().trim();
		String simCardType = activity.inputFields[2].getText().toString();
		String topUpType = activity.inputFields[3].getText().toString();
		// Any non-empty company label sets the code to "936", replacing whatever the result
		// handler stored; an empty label keeps the stored code, and while that is still "" the
		// company check below fails.
		if (!activity.inputFields[1].getText().toString().equals("")) {
			activity.companyCode = "936";
		}
		// Keeps only digits and maps anything outside 10000–500000, or not parseable as an int, to
		// "0". Example: "25,000" becomes "25000" and passes; "5000" becomes "0" and is rejected
		// unless the SIM type is permanent.
		if (!activity.inputFields[5].getText().toString().equals("")) {
			activity.amount = activity.inputFields[5].getText().toString()
					.replaceAll("[^\\d]", "").trim();
			try {
				// Any value outside the range is stored as "0", and the amount check further down
				// treats "0" as invalid.
				if (Integer.parseInt(activity.amount) < 10000
						|| Integer.parseInt(activity.amount) > 500000) {
					activity.amount = "0";
				}
			} catch (NumberFormatException e) {
				activity.amount = "0";
			}
		} else {
			activity.amount = "0";
		}
		// Digits only; an empty field yields "", which means no ceiling and is sent as a zero
		// length byte.
		if (!activity.inputFields[7].getText().toString().trim().equals("")) {
			activity.monthlyCeiling = activity.inputFields[7].getText()
					.toString().replaceAll("[^\\d]", "").trim();
		} else {
			activity.monthlyCeiling = "";
		}
		// A non-empty SIM label maps to "0" when it equals one shaped literal and to "1" for any
		// other text, including the fallback label the result handler writes.
		if (!activity.inputFields[2].getText().toString().equals("")) {
			if (simCardType.equals(PersianTextShaper.shapeText("\u0627\u0639\u062a\u0628\u0627\u0631\u06cc"))) {
				simCardType = "0";
			} else {
				simCardType = "1";
			}
		}
		if (simCardType.equals("\u062f\u0627\u0626\u0645\u06cc")) {
			simCardType = "1";
		}
		// A non-empty top-up label maps to "0" or "1" the same way. An empty label with SIM type
		// "1" forces "0", and an empty label otherwise keeps the value last stored in
		// topUpTypeCode.
		if (!activity.inputFields[3].getText().toString().equals("")) {
			if (topUpType.equals(PersianTextShaper.shapeText("\u0639\u0627\u062f\u06cc"))) {
				activity.topUpTypeCode = "0";
			} else {
				activity.topUpTypeCode = "1";
			}
		} else if (activity.inputFields[3].getText().toString().equals("")
				&& simCardType.equals("1")) {
			activity.topUpTypeCode = "0";
		}
		// Only an entry of exactly 8 characters is used, with its slashes removed; for example
		// "14/05/20" becomes "140520". Anything else, empty or partially typed, becomes "000000",
		// which parses to 0, so the past-date check and the validity check below both skip it.
		String expiryDate;
		if (!activity.inputFields[6].getText().toString().equals("")
				&& String.valueOf(activity.inputFields[6].getText()).length() == 8) {
			expiryDate = activity.inputFields[6].getText().toString().trim()
					.replaceAll("[/]", "");
		} else {
			expiryDate = "000000";
		}
		String monthlyCeiling = activity.monthlyCeiling;
		String topUpTypeCode = activity.topUpTypeCode;
		String companyCode = activity.companyCode;
		String amount = activity.amount;
		Boolean isPermanent = activity.inputFields[2].getText().toString()
				.equals(PersianTextShaper.shapeText("\u062f\u0627\u0626\u0645\u06cc"));
		// The first six characters of the current date, compared as an integer with expiryDate, so
		// the two must share a digit layout; an expiry equal to today fails.
		String today = ClientUtils.substringRange(ClientUtils.getCurrentShamsiDate(), 0, 6);
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// Acts as a flag: 1 until any check fails, then 0.
		int valid = 1;
		// Both an empty and a wrong-length mobile number produce the same message, and exactly 11
		// characters are required.
		if (accountNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = 0;
		} else if (companyCode.equals("")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0631\u0643\u062a \u062e\u062f\u0645\u0627\u062a\u064a \u0645\u0634\u062e\u0635 \u0646\u0634\u062f\u0647 \u064a\u0627 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = 0;
		} else if (simCardType.equals("")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0646\u0648\u0639 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0645\u0634\u062e\u0635 \u0646\u0634\u062f\u0647 \u06cc\u0627 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = 0;
		} else if (topUpTypeCode.equals("") && !isPermanent) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0646\u0648\u0639 \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u0645\u0634\u062e\u0635 \u0646\u0634\u062f\u0647 \u06cc\u0627 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = 0;
		} else if (mobileNumber.equals("")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = 0;
		} else if (!mobileNumber.equals("") && mobileNumber.length() != 11) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = 0;
		} else if (!isPermanent && amount.equals("0")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = 0;
		} else if (expiryDate.length() > 0 && expiryDate.length() < 6) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = 0;
		} else if (expiryDate.equals("0")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = 0;
		} else if (monthlyCeiling.equals("0")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0633\u0642\u0641 \u0628\u0631\u062f\u0627\u0634\u062a \u0645\u0627\u0647\u06cc\u0627\u0646\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = 0;
		} else if (!monthlyCeiling.equals("")
				&& Long.parseLong(monthlyCeiling) < Long.parseLong(amount)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0642\u0627\u0628\u0644 \u0628\u0631\u062f\u0627\u0634\u062a \u0645\u0627\u0647\u064a\u0627\u0646\u0647 \u0628\u0627\u064a\u0633\u062a\u064a \u0627\u0632 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0628\u0632\u0631\u06af\u062a\u0631 \u0628\u0627\u0634\u062f"));
			valid = 0;
		} else if (Integer.parseInt(expiryDate) > 0
				&& Integer.parseInt(expiryDate) <= Integer.parseInt(today)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = 0;
		}
		// Runs after the chain, so an invalid date overrides whatever message the chain set;
		// ClientUtils.isValidDate decides the calendar validity of the six digits.
		if (!expiryDate.trim().equals("") && !expiryDate.trim().equals("000000")
				&& !ClientUtils.isValidDate(expiryDate)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = 0;
		}
		// On failure, the message screen is started without a result request, so this screen stays
		// open with its inputs intact.
		if (valid == 0) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid != 0) {
			String userId = AppSettings.getHost();
			byte accountType = activity.accountType;
			// The normalized mobile number must give at least 10 bytes, because exactly 10 are
			// copied into the packet below.
			String mobileDigits = ClientUtils.normalizeMobileNumber(mobileNumber);
			// The header carries command -96, the host setting, the account type and the account
			// number; the fields appended after it follow the layout in the comment below.
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) -96, userId,
					accountType, accountNumber);
			// header, company (3), sim type (1), top-up type (1), mobile (10),
			// amount length + amount, expiry date (6), ceiling length + ceiling
			byte[] packet = new byte[header.length + 3 + 1 + 1 + 10 + 1
					+ amount.length() + 6 + 1 + monthlyCeiling.length()];
			// The buffer size is fixed before any copy, so every part written must match the
			// lengths counted in its allocation. Example: amount "25000" with no ceiling gives
			// header + 3 + 1 + 1 + 10 + 1 + 5 + 6 + 1 + 0 = header + 28 bytes.
			System.arraycopy(header, 0, packet, 0, header.length);
			int offset = header.length;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(companyCode, 3)),
					0, packet, offset, 3);
			offset += 3;
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(simCardType, 1)),
					0, packet, offset, 1);
			offset += 1;
			// A blank top-up code is sent as "0" so the one-byte slot is always filled.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(
					topUpTypeCode.trim().length() == 0 ? "0" : topUpTypeCode, 1)),
					0, packet, offset, 1);
			offset += 1;
			System.arraycopy(ClientUtils.toByteArray(mobileDigits), 0, packet, offset, 10);
			offset += 10;
			amount.equals("0");
			// The amount is length-prefixed with a single byte, so the receiver can read an amount
			// of any length; "0" is sent as length 1 followed by "0".
			packet[offset] = (byte) amount.length();
			offset += 1;
			System.arraycopy(ClientUtils.toByteArray(amount), 0, packet, offset,
					amount.length());
			offset += amount.length();
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(expiryDate, 6)),
					0, packet, offset, 6);
			offset += 6;
			// Without a ceiling, only the zero length byte is written, and this fills the final
			// byte of the buffer.
			if (monthlyCeiling.equals("")) {
				packet[offset] = 0;
			} else {
				packet[offset] = (byte) monthlyCeiling.length();
				offset++;
				System.arraycopy(ClientUtils.toByteArray(monthlyCeiling), 0, packet,
						offset, monthlyCeiling.length());
			}
			// The packet and the waiting text go to ProgressDialogActivity under the keys
			// smsMessage and message.
			Bundle smsBundle = new Bundle();
			smsBundle.putByteArray("smsMessage", packet);
			smsBundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
			progressIntent.putExtras(smsBundle);
			// Request code 0. A result code of 0 or 1 from this request reaches the last branch
			// at the end of onActivityResult and closes this screen.
			activity.startActivityForResult(progressIntent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request 936219 is the contact pick; every other result is dispatched by its result code,
		// not by the request code that started it.
		if (requestCode == 936219) {
			if (resultCode == RESULT_OK) {
				// Reads the picked contact's ID and phone flag, then queries its phone rows; the
				// contact cursor is closed only after all of this finishes.
				Uri contactData = intent.getData();
				Cursor cursor = getContentResolver().query(contactData, null,
						null, null, null);
				String name = null;
				ArrayList<String> phones = new ArrayList<String>();
				if (cursor.moveToFirst()) {
					String id = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));
					String hasPhone = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// Only a flag of "1" is treated as having phone numbers; otherwise nothing
					// happens and no message is shown.
					if (hasPhone.equalsIgnoreCase("1")) {
						Cursor phones0 = getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ "=" + id, null, null);
						while (phones0.moveToNext()) {
							int phoneIdx = phones0
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
							int phoneNameIdx = phones0
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
							String phoneNum = phones0.getString(phoneIdx);
							name = phones0.getString(phoneNameIdx);
							// Normalizes each number by replacing "+98" with "0" and removing
							// spaces and dashes; for example "+98 12-34" becomes "01234". The
							// dialog title uses the display name from the last row read.
							phones.add(phoneNum.replace("+98", "0").replace(
									" ", "").replace("-", ""));
						}
						phones0.close();
						// No numbers gives a toast, one number fills the mobile field directly,
						// and several open a list dialog whose item listener receives the same
						// list to pick from.
						if (phones.size() == 0) {
							Toast.makeText(ChargeBuyBankPaymentActivity.this,
									"مخاطب فاقد شماره می باشد",
									Toast.LENGTH_SHORT).show();
						} else if (phones.size() == 1) {
							inputFields[4].setText(phones.get(0));
						} else {
							final AlertDialog.Builder builder = new AlertDialog.Builder(
									this);
							builder.setTitle(name);

							builder.setItems(
									phones.toArray(new String[phones.size()]),
									new ChargeBuyBankPaymentItemClickListener(
											this, phones));

							builder.show();
						}
					}
				}
				cursor.close();
			}
		} else if (resultCode != 1 && resultCode != 0) {
			// Result 3 stores the account type used in the packet header and shows the account
			// number.
			if (resultCode == 3) {
				Bundle bs = intent.getExtras();
				if (bs != null) {
					accountType = bs.getByte("ACC_TYPE");
					inputFields[0].setText(bs.getString("ACC_NUM"));
				}
			} else if (resultCode == 23) {
				Bundle bs = intent.getExtras();
				if (bs != null) {
					simCardTypeCode = bs.getString("SIMCARD_TYP_CODE");
					if (simCardTypeCode.equals("0")) {
						inputFields[2]
								.setText(PersianTextShaper
										.shapeText("دائمی"));

						searchButtons[3].setEnabled(false);
						searchButtons[3].setVisibility(View.INVISIBLE);

						inputFields[3].setText("");
						inputFields[3].setFocusableInTouchMode(false);
						inputFields[3].setFocusable(false);
						inputFields[5].setText("");
						inputFields[5].setFocusableInTouchMode(false);
						inputFields[5].setFocusable(false);
					} else if (simCardTypeCode.equals("1")) {
						inputFields[2]
								.setText(PersianTextShaper
										.shapeText("اعتباری"));

						searchButtons[3].setEnabled(true);
						searchButtons[3].setVisibility(View.VISIBLE);

						inputFields[5].setFocusableInTouchMode(true);
						inputFields[5].setFocusable(true);
					} else {
						inputFields[2]
								.setText(PersianTextShaper
										.shapeText("نامشخص"));
					}
				}
			} else if (resultCode == 4) {
				// Result 4 maps operator codes "935" and "091" to their labels and any other code
				// to a fallback label; submitChargeRequest later replaces companyCode whenever
				// this label is non-empty.
				Bundle bs = intent.getExtras();
				if (bs != null) {
					companyCode = bs.getString("MOB_OP_CODE");
					if (companyCode.equals("935")) {
						inputFields[1]
								.setText(PersianTextShaper
										.shapeText("ایرانسل"));
					} else if (companyCode.equals("091")) {
						inputFields[1]
								.setText(PersianTextShaper
										.shapeText("همراه اول"));
					} else {
						inputFields[1]
								.setText(PersianTextShaper
										.shapeText("نامشخص"));
					}
				}
			} else if (resultCode == 18) {
				Bundle bs = intent.getExtras();
				if (bs != null) {
					topUpTypeCode = bs.getString("TOPUP_TYP_CODE");
					// An unrecognised top-up code writes its fallback label into field 3.
					if (topUpTypeCode.equals("20")) {
						inputFields[3].setText(PersianTextShaper
								.shapeText("عادی"));
					} else if (topUpTypeCode.equals("19")) {
						inputFields[3].setText(PersianTextShaper
								.shapeText("شگفت انگیز"));
					} else if (topUpTypeCode.equals("43")) {
						inputFields[3].setText("GPRS");
					} else {
						inputFields[3].setText(PersianTextShaper
								.shapeText("نامشخص"));
					}
				}
			} else if (resultCode == 19) {
				Bundle bs = intent.getExtras();
				if (bs != null) {
					String $ccom = bs.getString("COMPANY_TYPE");
					inputFields[1]
							.setText(PersianTextShaper.shapeText($ccom));

				}
			}
		} else if (requestCode == 0) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same receiver is registered for two actions, so broadcasts with either action reach
		// it.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		setHelpMessage("\u0628\u0631\u0627\u064a \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0645\u0646\u0638\u0645 \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u060c\u067e\u0633 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0648 \u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0648 \u0646\u0648\u0639 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0648 \u0646\u0648\u0639 \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u060c \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647\u06cc \u06a9\u0647 \u0642\u0635\u062f \u0634\u0627\u0631\u0698 \u0622\u0646 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u0648\u0627\u0631\u062f \u0648 \u06cc\u0627 \u0627\u0632 \u0644\u06cc\u0633\u062a \u0645\u062e\u0627\u0637\u0628\u0627\u0646\u060c \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f. "
				+ "\u0647\u0645\u0686\u0646\u06cc\u0646 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0648 \u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u0642\u0636\u0627 \u0648 \u0633\u0642\u0641 \u0628\u0631\u062f\u0627\u0634\u062a \u0628\u0647 \u0635\u0648\u0631\u062a \u0645\u0627\u0647\u06cc\u0627\u0646\u0647 \u0631\u0627 \u062a\u0639\u06cc\u06cc\u0646 \u0646\u0645\u0627\u06cc\u06cc\u062f \u0648 \u0633\u067e\u0633 \u0643\u0644\u064a\u062f \u062e\u0631\u064a\u062f \u0631\u0627 \u0628\u0641\u0634\u0627\u0631\u06cc\u062f.");

		// Builds the form backdrop, then places inside it the eight-field column, the
		// search-button column and the footer. All sizes and offsets are scaled from the display
		// metrics, so the layout tracks the screen size.
		LinearLayout[] layoutMains = new WidgetBuilder(layoutMain)
				.addLayouts(new Drawable[] {
						getResources().getDrawable(R.drawable.charge_regular_form)
						}, this, ClientUtils.scaleSize(
								new Size(210, 230), metrics),
						ClientUtils.scaleHeight(-65, metrics), metrics);

		WidgetBuilder builderForm = new WidgetBuilder(layoutMains[0]);
		ClientUtils.scaleSizeWithClamp(Sizes.formSize, metrics);

		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		LinearLayout[] layoutContainers = builderForm.addLayoutsVertical(
				new Drawable[1], this,
				ClientUtils.scaleSize(new Size(120, 170), metrics),
				ClientUtils.scaleToScreen(3, metrics), ClientUtils
						.scaleHeight(26, metrics), ClientUtils.scaleHeight(-5,
						metrics));
		WidgetBuilder builderContainer = new WidgetBuilder(layoutContainers[0]);

		// The array holds eight null drawables, giving the fields no left images; its length, like
		// sizeArray and offsetArray, has to match the eight fields the code expects.
		Drawable[] left_drawables = new Drawable[8];

		Size[] sizeArray = new Size[8];
		for (int i = 0; i < 8; i++) {
			sizeArray[i] = ClientUtils.scaleSize(Sizes.keySize, metrics);
		}

		int[] offsetArray = new int[] {
				ClientUtils.scaleHeight(-12, metrics),
				ClientUtils.scaleHeight(-13, metrics),
				ClientUtils.scaleHeight(-14, metrics),
				ClientUtils.scaleHeight(-15, metrics),
				ClientUtils.scaleHeight(-13, metrics),
				ClientUtils.scaleHeight(-13, metrics),
				ClientUtils.scaleHeight(-14, metrics),
				ClientUtils.scaleHeight(-14, metrics) };

		// The returned array is indexed 0–7 below, and the static helpers and the result handler
		// depend on that same order.
		inputFields = builderContainer.addEditTextsArrayOffsets(left_drawables,
				this, sizeArray, ClientUtils.scaleToScreen(2, metrics),
				ClientUtils.scaleHeight(-5, metrics), offsetArray,
				AppSettings.getScale());

		// Fields 0–3 are disabled and not focusable, so the user cannot type into them; only
		// picker results fill them. Black text keeps them readable while disabled.
		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[0].setTypeface(type, Typeface.BOLD);
		inputFields[0].setFocusable(false);
		inputFields[0].setEnabled(false);
		inputFields[0].setTextColor(Color.BLACK);

		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[1].setTypeface(type, Typeface.BOLD);
		inputFields[1].setFocusable(false);
		inputFields[1].setEnabled(false);
		inputFields[1].setTextColor(Color.BLACK);

		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[2].setTypeface(type, Typeface.BOLD);
		inputFields[2].setFocusable(false);
		inputFields[2].setEnabled(false);
		inputFields[2].setTextColor(Color.BLACK);

		inputFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[3].setTypeface(type, Typeface.BOLD);
		inputFields[3].setEnabled(false);
		inputFields[3].setTextColor(Color.BLACK);
		inputFields[3].setFocusable(false);

		// Length filters: mobile 11, amount 13, date 8, ceiling 15. The 11 and 8 limits match the
		// exact lengths submitChargeRequest requires.
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(11);
		inputFields[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[4].setTypeface(type, Typeface.BOLD);
		inputFields[4].setFilters(fArray);

		InputFilter[] f0Array = new InputFilter[1];
		f0Array[0] = new InputFilter.LengthFilter(13);
		inputFields[5].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[5].setTypeface(type, Typeface.BOLD);
		inputFields[5].addTextChangedListener(amountWatcher);
		inputFields[5].setFilters(f0Array);

		InputFilter[] f1Array = new InputFilter[1];
		f1Array[0] = new InputFilter.LengthFilter(8);
		inputFields[6].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[6].setTypeface(type, Typeface.BOLD);
		inputFields[6].addTextChangedListener(dateWatcher);
		inputFields[6].setFilters(f1Array);

		InputFilter[] f2Array = new InputFilter[1];
		f2Array[0] = new InputFilter.LengthFilter(15);
		inputFields[7].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[7].setTypeface(type, Typeface.BOLD);
		inputFields[7].addTextChangedListener(ceilingWatcher);
		inputFields[7].setFilters(f2Array);

		WidgetBuilder builderHeader = new WidgetBuilder(layoutMains[0]);
		Size headerSize = ClientUtils
				.scaleSizeWithClamp(Sizes.headerSize, metrics);
		if (metrics.heightPixels > metrics.widthPixels) {
			headerSize.height = headerSize.height;
		} else {
			ClientUtils.scaleHeight(headerSize.height, metrics);
		}
		ClientUtils.scaleSizeWithClamp(Sizes.footerSize, metrics);

		// Search buttons sit in their own vertical layout over the form, with a negative offset
		// that lines them up beside fields 0–3 and 4.
		WidgetBuilder builderSearchButtons = new WidgetBuilder(layoutMains[0]);
		LinearLayout[] layoutSearchButtons = builderSearchButtons
				.addLayoutsVertical(
						new Drawable[1],
						this,
						ClientUtils.scaleSizeWithClamp(new Size(25, 132), metrics),
						ClientUtils.scaleToScreen(110, metrics),
						ClientUtils.scaleHeight(-170, metrics),
						ClientUtils.scaleHeight(2, metrics));
		WidgetBuilder builderButtons = new WidgetBuilder(layoutSearchButtons[0]);

		Drawable[] rightDrawablesRow1 = {
				getResources().getDrawable(R.drawable.button_search_up),
				getResources().getDrawable(R.drawable.button_search_up),
				getResources().getDrawable(R.drawable.button_search_up),
				getResources().getDrawable(R.drawable.button_search_up),
				getResources().getDrawable(R.drawable.button_contact) };
		Size rightButtonSize = ClientUtils
				.scaleSize(new Size(20, 17), metrics);
		int rightButtonWidth = ClientUtils.scaleHeight(4, metrics);

		searchButtons = builderButtons.addButtonRowAt(rightDrawablesRow1, this,
				rightButtonSize, 0, ClientUtils.scaleHeight(4, metrics),
				rightButtonWidth);

		// Button 1 gets operatorListener and button 3 gets topUpTypeListener. Button 3 is the one
		// the SIM type result hides, and button 4 uses a click listener instead of a touch
		// listener.
		searchButtons[0].setOnTouchListener(accountSearchListener);
		searchButtons[1].setOnTouchListener(operatorListener);
		searchButtons[2].setOnTouchListener(simTypeListener);
		searchButtons[3].setOnTouchListener(topUpTypeListener);
		searchButtons[4].setOnClickListener(contactListener);

		WidgetBuilder builderFooter = new WidgetBuilder(layoutMains[0]);
		// The footer holds the back and buy buttons, whose touch listeners are attached just
		// below.
		LinearLayout[] footerlayout = builderFooter.addLayoutsPadded(
				new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.bottomPanelSize, metrics),
				ClientUtils.scaleToScreen(9, metrics),
				ClientUtils.scaleHeight(45, metrics), 0);

		WidgetBuilder builder0 = new WidgetBuilder(footerlayout[0]);
		Drawable[] leftDrawables = { getResources().getDrawable(
				R.drawable.button_back_up),
				getResources().getDrawable(
						R.drawable.button_chargebuy_up) };
		bottomButtons = builder0.addButtonRowPair(leftDrawables, this,
				ClientUtils.scaleSize(Sizes.backButtonSize, metrics),
				ClientUtils.scaleToScreen(9, metrics),
				ClientUtils.scaleToScreen(0, metrics),
				ClientUtils.scaleToScreen(10, metrics));

		bottomButtons[0].setOnTouchListener(backListener);
		bottomButtons[1].setOnTouchListener(chargeBuyListener);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Turns the buy button back on each time the activity resumes, for example after the
		// message or progress screen closes. The null and length check covers a resume before
		// onCreate has built the buttons.
		if (bottomButtons != null && bottomButtons.length > 1) {
			bottomButtons[1].setEnabled(true);
		}
	}
}

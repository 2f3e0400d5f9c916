/*
 * Builds a form for a transfer to a sheba number that is sent as a data SMS: a source account
 * chosen from a list, a payment id of up to 18 digits, a 24-character sheba typed across seven
 * boxes, a date and an amount. onCreate lays out the widgets with screen-scaled sizes and attaches
 * listener objects that each receive the activity; the static helpers likewise take the activity
 * and work on its package-visible fields. Both list screens are started with request code 20, and
 * onActivityResult writes results with code 20 into the source account and results with code 22
 * into the sheba boxes. sendTransfer validates the form and either shows the last error found in a
 * message screen or packs the fields into a byte message handed to a progress screen; result code
 * 0 from that screen closes this form. The bank-code database opened in onCreate is released in
 * onDestroy.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.R;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dao.KeyValueDao;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class PayaTransferActivity extends BaseActivity {

	/**
	 * Index 0 is the source account number, which can only be filled from the account list because
	 * the field is not focusable; index 1 is the payment id, capped at 18 digits by its length
	 * filter.
	 */
	EditText[] accountFields;
	/**
	 * Index 0 holds the date (up to 8 characters, with slashes stripped before use) and index 1
	 * the amount (up to 11 characters, with non-digits stripped before use).
	 */
	EditText[] dateAmountFields;
	/**
	 * The first four sheba boxes, 2, 4, 4 and 4 characters wide by their length filters; together
	 * with ibanSuffixFields they hold the 24 characters that sendTransfer reads in order and
	 * onActivityResult writes.
	 */
	EditText[] ibanPrefixFields;
	/**
	 * The last three sheba boxes, 4, 4 and 2 characters wide, covering positions 14 to 23 of the
	 * sheba.
	 */
	EditText[] ibanSuffixFields;

	/**
	 * Set by sendTransfer to "1" when bankValidator finds the bank code taken from the sheba,
	 * otherwise to "0".
	 */
	String shebaFlag;
	/**
	 * Account type of the chosen source account, set from a result with code 20 and written into
	 * the message header by sendTransfer.
	 */
	byte srcAccType;
	/**
	 * Reused during onCreate: it first holds the search and favorites buttons, is then cleared,
	 * and is finally left holding the back and send buttons, whose index 1 onResume depends on.
	 */
	Button[] actionButtons = null;

	/**
	 * Database handle opened in onCreate and released in onDestroy; sendTransfer asks it whether a
	 * bank code exists.
	 */
	DatabaseAccess bankValidator;

	/**
	 * Each listener and watcher below receives this activity at construction; onCreate attaches
	 * them to the buttons and to the date and amount fields.
	 */
	private OnTouchListener favoritesTouchListener = new PayaTransferFavoritesTouchListener(this);
	private OnTouchListener searchTouchListener = new PayaTransferSearchTouchListener(this);
	private OnTouchListener backTouchListener = new PayaTransferBackTouchListener(this);
	private OnTouchListener extraTouchListener = new PayaTransferCheckTouchListener(this);
	private OnTouchListener sendTouchListener = new PayaTransferSendTouchListener(this);
	private TextWatcher dateTextWatcher = new PayaTransferFirstAmountTextWatcher(this);
	private TextWatcher amountTextWatcher = new PayaTransferSecondAmountTextWatcher(this);
	private OnFocusChangeListener dateFocusListener = new PayaTransferFocusListener(this);

	// opens the list of favorite shebas, or a message if there are none
	static void showFavoriteShebas(PayaTransferActivity activity) {
		// Both outcomes start the next screen with request code 20; the list screen receives CMD
		// -5 and isDestinationAccount true, unlike the source-account request, and
		// onActivityResult fills the sheba boxes when a result arrives with code 22.
		KeyValueDao shebaDao = new KeyValueDao(activity);
		shebaDao.listAll();
		Bundle bundle = new Bundle();
		Intent intent;
		// The emptiness check counts the stored favorites, which listAll also loads into the
		// shared table.
		if (shebaDao.size() == 0) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a. \u062f\u0631 \u0641\u0631\u0645 \u062a\u0627\u06cc\u06cc\u062f \u062d\u0648\u0627\u0644\u0647 \u067e\u0627\u06cc\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0634\u0628\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) -5);
			bundle.putBoolean("isDestinationAccount", true);
		}
		// The DAO is closed after the size check and before the next screen starts, on both
		// branches.
		shebaDao.close();
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 20);
	}

	// opens the list of source accounts, or a message if there are none
	static void showSourceAccounts(PayaTransferActivity activity) {
		// Unlike the favorites helper, this passes CMD 70, the same command byte sendTransfer puts
		// in its message header, and isDestinationAccount false; onActivityResult takes the
		// account type and number from a result with code 20.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		// The DAO is released before the emptiness check, which reads SharedStrings statically
		// rather than through the DAO.
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// As with favorites, loadAllSettings must run before the SharedStrings check.
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 70);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 20);
	}

	/**
	 * Any exception thrown by finish is caught and printed rather than passed to the caller.
	 */
	static void closeActivity(PayaTransferActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// validates the form and sends the transfer request as a data sms
	static void sendTransfer(PayaTransferActivity activity) {
		// Reads every field, runs the checks in a fixed order, and either shows one error message
		// or builds the SMS payload; the progress screen is started only when every check passes.
		String srcAccount = activity.accountFields[0].getText().toString().trim();
		String paymentId = activity.accountFields[1].getText().toString().trim();
		// The seven boxes are joined in display order; with all boxes full this gives
		// 2+4+4+4+4+4+2 = 24 characters, so any empty or short box brings the total under 24 and
		// fails the sheba check.
		String iban = activity.ibanPrefixFields[0].getText().toString().trim()
				+ activity.ibanPrefixFields[1].getText().toString().trim()
				+ activity.ibanPrefixFields[2].getText().toString().trim()
				+ activity.ibanPrefixFields[3].getText().toString().trim()
				+ activity.ibanSuffixFields[0].getText().toString().trim()
				+ activity.ibanSuffixFields[1].getText().toString().trim()
				+ activity.ibanSuffixFields[2].getText().toString().trim();
		// Non-digit characters are dropped, so an amount shown as 1,250,000 becomes 1250000.
		String amount = activity.dateAmountFields[1].getText().toString().replaceAll("[^\\d]", "").trim();
		// Slashes are removed, so 03/05/12 becomes 030512; the field's 8-character limit bounds
		// the result.
		String date = activity.dateAmountFields[0].getText().toString().trim().replaceAll("[/]", "");
		byte accType = activity.srcAccType;
		// The date from ClientUtils.getCurrentShamsiDate cut to its first six characters; maxDate
		// is then derived from it by ClientUtils.getDateAfter186Days.
		String today = ClientUtils.substringRange(ClientUtils.getCurrentShamsiDate(), 0, 6);
		String maxDate = ClientUtils.getDateAfter186Days(today);
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// Only one message is kept: each failing check overwrites the bundle's message, so the one
		// shown is the last failure found.
		boolean valid = true;
		// An empty source account is reported first and the sheba, date and amount checks do not
		// run, though the calendar check below still may.
		if (srcAccount.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (iban != null && iban.length() >= 24 && !iban.equals("")) {
			if (date.length() < 6) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
				valid = false;
			} else if (Integer.parseInt(date) < Integer.parseInt(today)) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
				valid = false;
			} else if (Integer.parseInt("13" + date) > Integer.parseInt(maxDate)) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u062a\u0627\u0631\u064a\u062e \u0627\u0646\u062c\u0627\u0645 \u0645\u064a \u062a\u0648\u0627\u0646\u062f \u062d\u062f\u0627\u06a9\u062b\u0631 \u062a\u0627 6 \u0645\u0627\u0647 \u0622\u064a\u0646\u062f\u0647 \u0628\u0627\u0634\u062f"));
				valid = false;
			} else if (amount.equals("0") || amount.equals("")) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
				valid = false;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		}
		// This calendar check runs even after an earlier failure and replaces that failure's
		// message; an empty date skips it here.
		if (!date.trim().equals("") && !ClientUtils.isValidDate(date)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u062a\u0627\u0631\u06cc\u062e \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"));
			valid = false;
		}
		// A failure opens the message screen with archiveID -1 and the last message set above.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			// digits 2..4 of the sheba number hold the bank code
			int bankCode = Integer.parseInt(iban.substring(2, 5));
			// Example: a sheba starting 12017 gives substring 017 and bank code 17, which
			// bankValidator looks up to set shebaFlag.
			if (activity.bankValidator.existsBc(bankCode)) {
				activity.shebaFlag = "1";
			} else {
				activity.shebaFlag = "0";
			}
			// message layout: header, sheba (24), amount length (1), amount, date (6), payment id (18)
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) 70, AppSettings.getHost(), activity.srcAccType,
					srcAccount);
			// Example: a 10-byte header and amount 1250000 (7 digits) give 10+24+1+7+6+18 = 66
			// bytes, with the length byte at offset 34, the amount at 35 to 41, the date at 42 to
			// 47 and the payment id at 48 to 65.
			byte[] smsMessage = new byte[header.length + 24 + 1 + amount.length() + 6 + 18];
			System.arraycopy(header, 0, smsMessage, 0, header.length);
			int offset = header.length;
			// padWithZeros is expected to return exactly 24 characters. A longer sheba would then be cut to
			// 24 bytes, and a shorter one never reaches this point because of the length check
			// above.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(iban, 24)), 0, smsMessage, offset, 24);
			offset += 24;
			// A single byte holds the amount's length; the 11-character field limit keeps it far
			// below the byte range.
			smsMessage[offset] = (byte) amount.length();
			offset += 1;
			amount.length();
			System.arraycopy(ClientUtils.toByteArray(amount), 0, smsMessage, offset, amount.length());
			offset += amount.length();
			// The date and payment id are placed by offset arithmetic without advancing offset;
			// the payment id starts 6 bytes after the date.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(date, 6)), 0, smsMessage, offset, 6);
			// The payment id has at most 18 digits because of its length filter, matching the 18
			// bytes reserved for it.
			System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(paymentId, 18)), 0, smsMessage, offset + 6, 18);
			Bundle progressBundle = new Bundle();
			progressBundle.putByteArray("smsMessage", smsMessage);
			progressBundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
			progressIntent.putExtras(progressBundle);
			// Request code 0 marks the progress screen; when it returns result code 0,
			// onActivityResult finishes this form.
			activity.startActivityForResult(progressIntent, 0);
		}
	}

	/**
	 * Dispatches on result code: result 0 from any request other than the list screens (request
	 * 20) closes the form, result 20 fills the source account, and result 22 fills the sheba
	 * boxes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 0 && requestCode != 20)
			finish();
		else if (resultCode == 20) {
			// These branches expect a non-null Intent to come back with the result.
			Bundle extras = data.getExtras();
			if (extras != null) {
				srcAccType = extras.getByte("SRC_ACC_TYPE");
				accountFields[0].setText(extras.getString("SRC_ACC_NUM"));
			}
		} else if (resultCode == 22) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				// The sheba must hold at least 24 characters; it is split at 2, 6, 10, 14, 18 and
				// 22 to match the box widths 2, 4, 4, 4, 4, 4 and 2.
				String iban = extras.getString("IBAN_NUM");
				ibanPrefixFields[0].setText(iban.substring(0, 2));
				ibanPrefixFields[1].setText(iban.substring(2, 6));
				ibanPrefixFields[2].setText(iban.substring(6, 10));
				ibanPrefixFields[3].setText(iban.substring(10, 14));
				ibanSuffixFields[0].setText(iban.substring(14, 18));
				ibanSuffixFields[1].setText(iban.substring(18, 22));
				ibanSuffixFields[2].setText(iban.substring(22, 24));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// listen for incoming data sms broadcasts
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

		// Opened before any layout work so sendTransfer can check bank codes; onDestroy releases
		// it.
		bankValidator = new DatabaseAccess(this, true);
		setHelpMessage("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0627\u0632 \u064a\u06a9\u06cc \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0645\u0644\u062a \u062e\u0648\u062f \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627\u06cc \u062e\u0648\u062f \u0648 \u064a\u0627 \u062f\u064a\u06af\u0631\u0627\u0646 \u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u062c\u0647 \u062f\u0647\u064a\u062f."
				+ " \u0628\u0631\u0627\u064a \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u06cc\u06a9\u06cc \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u064a\u064a\u062f. "
				+ "\u0628\u0631\u0627\u064a \u0634\u0628\u0627 \u0628\u0627\u064a\u062f \u0634\u0645\u0627\u0631\u0647 \u0622\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u064a\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u06a9\u0644\u064a\u062f \u0628\u0647 \u0634\u06a9\u0644 \u0633\u062a\u0627\u0631\u0647 \u0627\u0632 \u0644\u064a\u0633\u062a \u0634\u0628\u0627\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u064a\u06a9\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f");

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		Drawable[] drawables = new Drawable[1];

		drawables[0] = getResources().getDrawable(R.drawable.back_paya);

		Size size = ClientUtils.scaleSize(new Size(224, 262), dm);
		// Integer division: if the clamped height is 524 pixels and the scaled one 262,
		// horizontalFactor is 2; a clamped height below the scaled one gives 0.
		int horizontalFactor = ClientUtils.scaleSizeWithClamp(new Size(224, 262), dm).height / size.height;

		// The outer panel with the background drawable; every later widget group is added inside
		// mainLayout[0].
		LinearLayout[] mainLayout = builder.addLayouts(drawables, this, size, ClientUtils.scaleHeight(-60, dm), dm);

		builder = new WidgetBuilder(mainLayout[0]);

		Size topSize1 = ClientUtils.scaleSize(Sizes.SIZE_30, dm);
		Typeface varzType = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");

		drawables = new Drawable[1];
		int[] personIconMargins = new int[drawables.length];

		LinearLayout[] topLayout = builder.addLayoutsVertical(drawables, this, ClientUtils.scaleSize(new Size(230, 110), dm),
				ClientUtils.scaleToScreen(4, dm), ClientUtils.scaleHeight(25, dm), 0);

		builder = new WidgetBuilder(topLayout[0]);

		Size topSize2 = ClientUtils.scaleSize(new Size(167, 35), dm);

		builder = new WidgetBuilder(topLayout[0]);
		drawables = new Drawable[2];
		Size[] topSizes2 = new Size[2];

		for (int i = 0; i < topSizes2.length; i++)
			topSizes2[i] = ClientUtils.scaleSize(new Size(152, 35), dm);

		int[] originOffset1 = new int[3];

		originOffset1[0] = ClientUtils.scaleHeight(0, dm);
		originOffset1[1] = ClientUtils.scaleHeight(-12, dm);

		// Two edit texts for the source account and the payment id, placed with the two vertical
		// offsets set just above.
		accountFields = builder.addEditTextsOffsetsC(drawables, this, topSizes2, ClientUtils.scaleHeight(5, dm), originOffset1,
				AppSettings.getScale());
		accountFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);

		// Not focusable, so the source account can only be set by onActivityResult after a pick
		// from the account list.
		accountFields[0].setFocusable(false);

		accountFields[0].setTypeface(varzType, Typeface.BOLD);

		accountFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);

		InputFilter[] editTextFilters = new InputFilter[1];

		editTextFilters[0] = new InputFilter.LengthFilter(18);

		accountFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		accountFields[1].setFilters(editTextFilters);
		accountFields[1].setTypeface(varzType, Typeface.BOLD);
		accountFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);

		builder = new WidgetBuilder(mainLayout[0]);

		Size toSize = ClientUtils.scaleSize(Sizes.LABEL, dm);

		int toHeight = dm.heightPixels > dm.widthPixels ? toSize.height
				: ClientUtils.scaleHeight(toSize.height, dm);

		LinearLayout[] toLayout = new WidgetBuilder(mainLayout[0]).addLayoutsVertical(new Drawable[1], this, ClientUtils
				.scaleSizeByFactor(new Size(25, 150), dm, horizontalFactor), ClientUtils.scaleToScreen(185, dm), ClientUtils
				.scaleHeight(-97, dm), 0);
		builder = new WidgetBuilder(toLayout[0]);
		actionButtons = builder.addButtonRow(new Drawable[] { getResources().getDrawable(R.drawable.button_search_up),
				getResources().getDrawable(R.drawable.favorites_up) }, this,
				ClientUtils.scaleSize(Sizes.SMALL_BUTTON, dm), ClientUtils.scaleHeight(71, dm));

		actionButtons[0].setOnTouchListener(searchTouchListener);
		actionButtons[1].setOnTouchListener(favoritesTouchListener);

		// The array is cleared after wiring; the buttons stay in the layout and keep their
		// listeners.
		actionButtons = null;

		builder = new WidgetBuilder(mainLayout[0]);
		drawables = new Drawable[1];
		topSize2 = ClientUtils.scaleSize(Sizes.SIZE_139, dm);
		// In portrait the scaled height is used as is, and in landscape it is scaled again; the
		// layout is then placed with a top offset of minus this height, which pulls it up by its
		// own height.
		int paVi = dm.heightPixels > dm.widthPixels ? topSize2.height
				: ClientUtils.scaleHeight(topSize2.height, dm);

		topLayout = builder.addLayoutsVertical(drawables, this, topSize2, ClientUtils.scaleToScreen(
				162, dm), -paVi + ClientUtils.scaleHeight(0, dm), 0);

		actionButtons = null;
		builder = new WidgetBuilder(mainLayout[0]);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		builder = new WidgetBuilder(mainLayout[0]);
		drawables = new Drawable[1];
		personIconMargins = new int[drawables.length];
		// Row for the first four sheba boxes, with widths 45, 45, 42 and 45 before scaling.
		LinearLayout[] shortLayouts1 = new WidgetBuilder(mainLayout[0]).addLayoutsPadded(drawables, this,
				ClientUtils.scaleSize(new Size(178, 34), dm),
				ClientUtils.scaleToScreen(2, dm), ClientUtils.scaleHeight(-81, dm), 0);
		builder = new WidgetBuilder(shortLayouts1[0]);
		topSizes2 = new Size[4];
		for (int i = 0; i < topSizes2.length; i++) {
			topSizes2[0] = ClientUtils.scaleSize(new Size(45, 35), dm);
			topSizes2[1] = ClientUtils.scaleSize(new Size(45, 35), dm);
			topSizes2[2] = ClientUtils.scaleSize(new Size(42, 35), dm);
			topSizes2[3] = ClientUtils.scaleSize(new Size(45, 35), dm);
		}
		drawables = new Drawable[4];
		originOffset1 = new int[4];
		originOffset1[0] = ClientUtils.scaleToScreen(-1, dm);
		originOffset1[1] = ClientUtils.scaleToScreen(-2, dm);
		originOffset1[2] = ClientUtils.scaleToScreen(0, dm);
		originOffset1[3] = ClientUtils.scaleToScreen(-1, dm);

		ibanPrefixFields = builder.addEditTextsOffsets(drawables, this, topSizes2, originOffset1, AppSettings.getScale());
		InputFilter[] iratFilters = new InputFilter[1];

		// Each box gets its own length filter, 2 for the first box and 4 for the next three,
		// matching the split in onActivityResult.
		iratFilters[0] = new InputFilter.LengthFilter(2);
		ibanPrefixFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanPrefixFields[0].setFilters(iratFilters);
		ibanPrefixFields[0].setGravity(Gravity.RIGHT);
		ibanPrefixFields[0].setTypeface(typeface, Typeface.BOLD);
		ibanPrefixFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		// Ids IR0 to IR6 and their next-focus-down links chain the seven boxes in reading order
		// for keyboard navigation.
		ibanPrefixFields[0].setId(R.id.IR0_id);

		ibanPrefixFields[0].setNextFocusDownId(R.id.IR1_id);

		// Each AutoFocusWatcher receives the box's length limit and its next box, and from the
		// second box on also its previous box.
		ibanPrefixFields[0]
				.addTextChangedListener(new AutoFocusWatcher(2, ibanPrefixFields[1]));

		iratFilters = new InputFilter[] { new InputFilter.LengthFilter(4) };
		ibanPrefixFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanPrefixFields[1].setFilters(iratFilters);
		ibanPrefixFields[1].setTypeface(typeface, Typeface.BOLD);
		ibanPrefixFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanPrefixFields[1].setGravity(Gravity.CENTER);
		ibanPrefixFields[1].setId(R.id.IR1_id);
		ibanPrefixFields[1].setNextFocusDownId(R.id.IR2_id);

		ibanPrefixFields[1].addTextChangedListener(new AutoFocusWatcher(4, ibanPrefixFields[2],
				ibanPrefixFields[0]));
		ibanPrefixFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanPrefixFields[2].setFilters(iratFilters);
		ibanPrefixFields[2].setGravity(Gravity.LEFT);
		ibanPrefixFields[2].setTypeface(typeface, Typeface.BOLD);
		ibanPrefixFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanPrefixFields[2].setId(R.id.IR2_id);
		ibanPrefixFields[2].setNextFocusDownId(R.id.IR3_id);

		ibanPrefixFields[2].addTextChangedListener(new AutoFocusWatcher(4, ibanPrefixFields[3],
				ibanPrefixFields[1]));
		ibanPrefixFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanPrefixFields[3].setFilters(iratFilters);
		ibanPrefixFields[3].setTypeface(typeface, Typeface.BOLD);
		ibanPrefixFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanPrefixFields[3].setGravity(Gravity.FILL);
		ibanPrefixFields[3].setId(R.id.IR3_id);
		ibanPrefixFields[3].setNextFocusDownId(R.id.IR4_id);

		builder = new WidgetBuilder(mainLayout[0]);
		drawables = new Drawable[1];
		LinearLayout[] shortLayouts2 = builder.addLayoutsPadded(drawables, this, ClientUtils.scaleSize(new Size(120, 34), dm),
				ClientUtils.scaleToScreen(28, dm), ClientUtils.scaleHeight(-15, dm), 0);

		builder = new WidgetBuilder(shortLayouts2[0]);
		topSizes2 = new Size[3];
		for (int i = 0; i < topSizes2.length; i++) {
			topSizes2[0] = ClientUtils.scaleSize(new Size(42, 35), dm);
			topSizes2[1] = ClientUtils.scaleSize(new Size(42, 35), dm);
			topSizes2[2] = ClientUtils.scaleSize(new Size(45, 35), dm);
		}
		drawables = new Drawable[3];
		originOffset1[0] = ClientUtils.scaleHeight(-14, dm);
		originOffset1[1] = ClientUtils.scaleHeight(0, dm);
		originOffset1[2] = ClientUtils.scaleHeight(-14, dm);
		ibanSuffixFields = builder.addEditTextsRight(drawables, this, topSizes2, originOffset1, AppSettings.getScale());

		// This watcher is attached only now because its next box, ibanSuffixFields[0], does not
		// exist until the row above is built.
		ibanPrefixFields[3].addTextChangedListener(new AutoFocusWatcher(4, ibanSuffixFields[0],
				ibanPrefixFields[2]));

		iratFilters = new InputFilter[] { new InputFilter.LengthFilter(4) };
		ibanSuffixFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanSuffixFields[0].setFilters(iratFilters);
		ibanSuffixFields[0].setTypeface(typeface, Typeface.BOLD);
		ibanSuffixFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanSuffixFields[0].setId(R.id.IR4_id);

		ibanSuffixFields[0].setNextFocusDownId(R.id.IR5_id);

		ibanSuffixFields[0]
				.addTextChangedListener(new AutoFocusWatcher(4, ibanSuffixFields[1],
						ibanPrefixFields[3]));

		iratFilters = new InputFilter[] { new InputFilter.LengthFilter(4) };
		ibanSuffixFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanSuffixFields[1].setFilters(iratFilters);
		ibanSuffixFields[1].setGravity(Gravity.LEFT);
		ibanSuffixFields[1].setTypeface(typeface, Typeface.BOLD);
		ibanSuffixFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanSuffixFields[1].setId(R.id.IR5_id);
		ibanSuffixFields[1].setNextFocusDownId(R.id.IR6_id);
		ibanSuffixFields[1].addTextChangedListener(new AutoFocusWatcher(4, ibanSuffixFields[2],
				ibanSuffixFields[0]));
		iratFilters = new InputFilter[] { new InputFilter.LengthFilter(2) };
		ibanSuffixFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanSuffixFields[2].setFilters(iratFilters);
		ibanSuffixFields[2].setTypeface(typeface, Typeface.BOLD);
		ibanSuffixFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		ibanSuffixFields[2].setId(R.id.IR6_id);

		// The last box has no next box, so null is passed; its previous box is
		// ibanSuffixFields[1].
		ibanSuffixFields[2].addTextChangedListener(new AutoFocusWatcher(4, null,
				ibanSuffixFields[1]));

		builder = new WidgetBuilder(mainLayout[0]);
		drawables = new Drawable[1];
		LinearLayout[] shortLayouts = builder.addLayouts(drawables, this, ClientUtils.scaleSizeByFactor(
				new Size(230, 57), dm, horizontalFactor), ClientUtils.scaleHeight(-275, dm), dm);
		builder = new WidgetBuilder(shortLayouts[0]);

		// add edit texts
		topSizes2 = new Size[3];
		for (int i = 0; i < topSizes2.length; i++) {
			topSizes2[i] = ClientUtils.scaleSize(new Size(132, 35), dm);
		}

		drawables = new Drawable[3];
		originOffset1 = new int[4];
		originOffset1[0] = ClientUtils.scaleHeight(0, dm);
		originOffset1[1] = ClientUtils.scaleHeight(-12, dm);
		// Three edit texts are created here; index 0 becomes the date field and index 1 the amount
		// field, each configured below.
		dateAmountFields = builder.addEditTextsOffsetsC(drawables, this, topSizes2, ClientUtils
				.scaleHeight(-5, dm), originOffset1, AppSettings.getScale());

		InputFilter[] inputFilters = new InputFilter[1];

		// Eight characters leave room for six digits plus two slashes, which sendTransfer removes.
		inputFilters[0] = new InputFilter.LengthFilter(8);
		dateAmountFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		dateAmountFields[0].setTypeface(typeface, Typeface.BOLD);
		dateAmountFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		dateAmountFields[0].setFilters(inputFilters);
		dateAmountFields[0].addTextChangedListener(dateTextWatcher);
		dateAmountFields[0].setOnFocusChangeListener(dateFocusListener);

		// Eleven characters for the amount, counting any non-digits, which sendTransfer strips.
		inputFilters = new InputFilter[] { new InputFilter.LengthFilter(11) };
		dateAmountFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		dateAmountFields[1].setFilters(inputFilters);
		dateAmountFields[1].addTextChangedListener(amountTextWatcher);
		dateAmountFields[1].setTypeface(typeface, Typeface.BOLD);
		dateAmountFields[1].setOnFocusChangeListener(new PayaTransferKeyboardFocusListener(this));

		builder = new WidgetBuilder(mainLayout[0]);
		drawables = new Drawable[1];
		LinearLayout[] shortLayouts3 = builder.addLayoutsPadded(drawables, this, ClientUtils.scaleSize(new Size(216, 40), dm),
				ClientUtils.scaleToScreen(14, dm), ClientUtils.scaleHeight(22, dm), 0);

		builder = new WidgetBuilder(shortLayouts3[0]);
		actionButtons = builder.addButtonRowPair(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up), }, this, ClientUtils.scaleSize(Sizes.SIZE_101, dm), ClientUtils.scaleToScreen(9, dm), 0, ClientUtils.scaleToScreen(10, dm));

		// Added after the buttons exist because it needs the back button as its next target; no
		// previous field is given.
		dateAmountFields[1].addTextChangedListener(new AutoFocusWatcher(11,
				actionButtons[0], null));

		actionButtons[0].setOnTouchListener(backTouchListener);
		actionButtons[1].setOnTouchListener(sendTouchListener);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Send is re-enabled each time the form returns to the foreground, so actionButtons must
		// still hold the back and send pair set at the end of onCreate.
		actionButtons[1].setEnabled(true);
	}

	@Override
	public void onDestroy() {
		// Releases the bank-code database opened in onCreate before the base class tears down.
		bankValidator.release();
		super.onDestroy();
	}

}

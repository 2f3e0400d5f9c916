/*
 * Builds the money-transfer form and sends a validated transfer request as an SMS packet. onCreate
 * lays out four numeric inputs (source, destination, amount, password) and wires touch, focus and
 * text listeners that call the static helpers here. The picker helpers open AccountListActivity
 * with request code 8 for the source and 9 for the destination. onActivityResult copies the chosen
 * account number and type into the inputs and the srcAccType or desAccType fields. sendTransfer
 * reads those fields and the inputs, shows MessageActivity on the first failing check, or hands
 * the packet bytes to ProgressDialogActivity.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

/**
 * Relies on layoutMain, smsReceiver and setHelpMessage, which come from BaseActivity because none
 * of them is declared here.
 */
public class TransferActivity extends BaseActivity {
	
	/**
	 * cmd is read from the launching intent's "CMD" extra and is 0 when there are no extras.
	 * sendTransfer temporarily maps 22 to -84, and only 26 and -84 produce a packet. The two type
	 * bytes are filled from the account pickers' results.
	 */
	byte cmd, srcAccType, desAccType;
	/**
	 * Holds exactly four fields once onCreate runs, by index: 0 source number, 1 destination
	 * number, 2 formatted amount, 3 password.
	 */
	EditText[] inputs;
	/**
	 * Starts true and is only ever set to false, inside sendTransfer; nothing shown sets it back.
	 */
	boolean destinationValid = true;
	/**
	 * Reused for every button row during onCreate and nulled between rows, so once onCreate ends
	 * it holds only the back/send pair, which onResume depends on.
	 */
	Button[] buttons = null;
	/**
	 * Each listener is built with this activity and calls back into the static helpers below, so
	 * they must exist before onCreate attaches them.
	 */
	private View.OnTouchListener favoritesTouchListener = new TransferFavoritesTouchListener(this);
	private View.OnTouchListener searchTouchListener = new TransferSearchTouchListener(this);
	private View.OnTouchListener searchButtonTouchListener = new TransferSearchAltTouchListener(this);
	private View.OnTouchListener backTouchListener = new TransferBackTouchListener(this);
	private View.OnTouchListener sendTouchListener = new TransferSendTouchListener(this);
	/**
	 * Attached to the amount field; sendTransfer and isAmountWithinLimit strip every non-digit, so
	 * any grouping characters this watcher inserts do not reach validation.
	 */
	private TextWatcher amountWatcher = new AmountFormatTextWatcher(this);
	/**
	 * Attached only to the destination field, inputs[1].
	 */
	private View.OnFocusChangeListener destinationFocusListener = new TransferFocusChangeListener(this);

	// Opens the favorites list to pick a destination account or card
	static void showFavoriteDestinations(TransferActivity activity) {
		// The CMD value sent depends on whether the form was opened as command 22 (card transfer)
		// or anything else. Using request code 9 routes the picked item through the destination
		// branch of onActivityResult.
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, AccountListActivity.class);
		// cmd 22 sends -2 and every other cmd sends -4; the list screen interprets these values.
		if (activity.cmd == 22) {
			bundle.putByte("CMD", (byte) -2);
		} else {
			bundle.putByte("CMD", (byte) -4);
		}
		bundle.putBoolean("isDestinationAccount", true);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 9);
	}

	// Checks the entered amount against the limit of the given transfer type
	private boolean isAmountWithinLimit(short limitType) {
		boolean withinLimit = true;
		// Drops every non-digit, so "1,250,000" becomes "1250000" before comparison.
		String amount = inputs[2].getText().toString().replaceAll("[^\\d]", "").trim();
		// Type 1 allows up to 100000000 and any other type allows up to 30000000, both inclusive.
		// An empty amount always fails, which also avoids calling parseLong on "". For example,
		// 25000000 passes type 2, while 35000000 fails type 2 but passes type 1.
		if (limitType == 1) {
			if (amount.equals("") || Long.parseLong(amount) > 100000000L) {
				withinLimit = false;
			}
		} else if (amount.equals("") || Long.parseLong(amount) > 30000000L) {
			withinLimit = false;
		}
		return withinLimit;
	}

	/**
	 * Reloads settings, then either shows an informational message when no stored account data
	 * exists or opens the account list to pick a source. Request code 8 means a cancelled result
	 * finishes this activity, because onActivityResult only spares request 9 from that.
	 */
	static void selectSourceAccount(TransferActivity activity) {
		ConnectionCheckDAO dao = new ConnectionCheckDAO(activity);
		// Accounts are loaded before SharedStrings is checked, so the empty test reflects freshly
		// loaded data.
		dao.loadAllSettings();
		dao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// The message branch still uses request code 8, so closing the message with
		// RESULT_CANCELED also closes the transfer form.
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			// Forwards the current command unchanged so the list can match the transfer mode.
			bundle.putByte("CMD", activity.cmd);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 8);
	}

	/**
	 * Same flow as selectSourceAccount but for the destination, using request 9. A cancelled
	 * result from request 9 leaves the form open.
	 */
	static void selectDestinationAccount(TransferActivity activity) {
		ConnectionCheckDAO dao = new ConnectionCheckDAO(activity);
		dao.loadAllSettings();
		dao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", activity.cmd);
			// Also passes the source type and the current source number so the list knows what was
			// already chosen on the source side.
			bundle.putByte("srcAccType", activity.srcAccType);
			bundle.putBoolean("isDestinationAccount", true);
			// Passes inputs[0] as entered; if no source has been picked yet, this is an empty
			// string.
			bundle.putString("removeAccountNumber", activity.inputs[0].getText().toString().trim());
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 9);
	}

	/**
	 * Any exception from finish is printed and swallowed, so the touch listener calling this never
	 * sees it.
	 */
	static void closeActivity(TransferActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Validates the form and sends the transfer request by SMS
	static void sendTransfer(TransferActivity activity) {
		// All values are read once at the start; later edits to the fields do not affect this
		// send.
		String srcNumber = activity.inputs[0].getText().toString().trim();
		String desNumber = activity.inputs[1].getText().toString().trim();
		// The amount sent in the packet is the digits-only form, such as "500000" for "500,000".
		String amount = activity.inputs[2].getText().toString().replaceAll("[^\\d]", "").trim();
		String password = activity.inputs[3].getText().toString().trim();
		// Saved so the temporary remap of cmd below can be undone at the end, whatever path
		// validation takes.
		byte requestedCmd = activity.cmd;
		// Destinations with the 610433 prefix but not the 610433495 prefix are given desAccType 5
		// here, overriding whatever the picker returned.
		if (desNumber.startsWith("610433") && !desNumber.startsWith("610433495")) {
			if (!desNumber.startsWith("610433") && !desNumber.startsWith("6104334")) {
				activity.destinationValid = false;
			} else {
				activity.desAccType = 5;
			}
		}
		// For cmd 22 the rest of this method runs with cmd -84, so the checks and packet choice
		// below compare against -84. Only other commands have the prefix removed from the
		// destination.
		if (activity.cmd == 22) {
			activity.cmd = -84;
		} else if (desNumber.startsWith("610433") && !desNumber.startsWith("610433495")) {
			// Removes the "610433" text from the number, so later length and equality checks see
			// the shortened destination.
			desNumber = desNumber.replaceAll("610433", "");
		}
		byte srcType = activity.srcAccType;
		byte desType = activity.desAccType;
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		// Each failing check below sets valid to false and stores its own message. The final
		// message is the last one written, although valid stays false once cleared.
		boolean valid = true;
		// Only a check failed before this point can clear destinationValid, and the if/else chain
		// below still runs afterwards.
		if (!activity.destinationValid) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0642\u0635\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
			valid = false;
		}
		// Under cmd 26, a 16-digit destination with the 610433495 prefix is rejected outright. Any
		// other 16-digit 610433-prefixed destination is held to the type 1 limit instead.
		if (activity.cmd == 26 && ClientUtils.normalizeDecimal(desNumber).trim().length() == 16 && desNumber.startsWith("610433495")) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0642\u0635\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
			valid = false;
		} else if (desNumber.startsWith("610433") && ClientUtils.normalizeDecimal(desNumber).trim().length() == 16
				&& !activity.isAmountWithinLimit((short) 1)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u064a\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0645\u064a\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (srcNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (srcType <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0646\u0648\u0639 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (desNumber.length() <= 0) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (desNumber.length() <= 13 && activity.cmd == -84) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (desNumber.equals(srcNumber)) {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0646\u0645\u062a\u0648\u0627\u0646\u062f \u0628\u0627 \u0645\u0628\u062f\u0627\u0621 \u06cc\u06a9\u0633\u0627\u0646 \u0628\u0627\u0634\u062f"));
			valid = false;
		} else if (amount.length() > 0 && Long.parseLong(amount) != 0L) {
			if (srcType == 3) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0628\u062f\u0627 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
				valid = false;
			} else if (desType == 3) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0642\u0635\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
				valid = false;
			} else if ((ClientUtils.normalizeDecimal(desNumber).trim().length() == 16 && !desNumber.startsWith("610433")
					|| desNumber.startsWith("610433495")) && !activity.isAmountWithinLimit((short) 2)) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u064a\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0645\u064a\u0628\u0627\u0634\u062f"));
				valid = false;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid = false;
		}
		// A failed check only shows MessageActivity; no SMS packet is built.
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			// Read from AppSettings and placed into the packet as the user code.
			String userCode = AppSettings.getHost();
			byte[] smsPacket = null;
			// cmd 26 builds a tagged packet, and cmd -84 (including a remapped 22) builds a dumped
			// packet. Any other command leaves smsPacket null, so nothing is sent.
			if (activity.cmd == 26) {
				smsPacket = SmsPacketBuilder.buildTaggedPacket(activity.cmd, activity.srcAccType, activity.desAccType, userCode,
						srcNumber, desNumber, amount, "", "", password);
			} else if (activity.cmd == -84) {
				// The source number loses its first six characters here, so "6104331234567890" is
				// sent as "1234567890".
				smsPacket = SmsPacketBuilder.buildDumpedPacket(activity.cmd, activity.srcAccType, userCode, srcNumber.substring(6),
						desNumber, amount, "", "", password, "", "");
			}
			// The packet travels as a byte array extra; ProgressDialogActivity receives it under
			// "smsMessage" along with a waiting message.
			if (smsPacket != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsPacket);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0 is not 9, so if the progress screen returns RESULT_CANCELED, this
				// form finishes too.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
		// Restores the command saved at the start, so a later send from the same form starts again
		// from 22 rather than -84.
		activity.cmd = requestedCmd;
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	
	  // Branches use the result code, not the request code. The pickers are expected to return 8
	  // or 9 as their result, and a cancel on any request except 9 closes the form.
	  if (resultCode == Activity.RESULT_CANCELED && requestCode != 9) {
	    this.finish();
	  }else if (resultCode == 8) {
		  Bundle extras = data.getExtras();
		  if (extras != null) {
			  srcAccType = extras.getByte("SRC_ACC_TYPE");
		     inputs[0].setText(extras.getString("SRC_ACC_NUM"));
		  }
	  }else if (resultCode == 9) {
		  Bundle extras = data.getExtras();
		  if (extras != null) {
			  desAccType = extras.getByte("DES_ACC_TYPE");
		     inputs[1].setText(extras.getString("DES_ACC_NUM"));
		     // Under -84 the field's focusability is left as it was.
		     if(cmd != -84){
		    	 inputs[1].setFocusable(true);
		     }
		  }
	  }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// smsReceiver is registered for two broadcast actions so incoming or read SMS data reaches
		// this screen.
		this.registerReceiver(this.smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		
		this.registerReceiver(this.smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		// Get CMD
		Bundle extras = getIntent().getExtras();
		// Without extras, cmd stays 0, so sendTransfer builds no packet and onCreate shows the
		// non-card help text.
		if (extras != null) {
			cmd = extras.getByte("CMD");
		}

		// Mode -84 gets a shaped card-transfer help text joined with a CVV2 fragment; every other
		// mode gets the account-transfer text unshaped.
		setHelpMessage(
				cmd == -84 ?
				PersianTextShaper.shapeText("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0627\u0632 \u064a\u06a9\u06cc \u0627\u0632 \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0645\u0644\u062a \u062e\u0648\u062f \u0628\u0647 \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0639\u0636\u0648 \u0634\u062a\u0627\u0628 \u062e\u0648\u062f \u0648 \u064a\u0627 \u062f\u064a\u06af\u0631\u0627\u0646 \u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u062c\u0647 \u062f\u0647\u064a\u062f. \u0628\u0631\u0627\u064a \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0627\u0631\u062a \u0645\u0628\u062f\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u06cc\u06a9\u06cc \u0627\u0632 \u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u064a\u064a\u062f. \u0628\u0631\u0627\u064a \u06a9\u0627\u0631\u062a \u0645\u0642\u0635\u062f \u0628\u0627\u064a\u062f \u0634\u0645\u0627\u0631\u0647 \u0622\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u064a\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u06a9\u0644\u064a\u062f \u0628\u0647 \u0634\u06a9\u0644 \u0633\u062a\u0627\u0631\u0647 \u0627\u0632 \u0644\u064a\u0633\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u064a\u06a9 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f. \u0628\u0631\u0627\u06cc \u0627\u0646\u062c\u0627\u0645 \u0627\u06cc\u0646 \u0646\u0648\u0639 \u062d\u0648\u0627\u0644\u0647 \u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0631\u0645\u0632 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0648 ")+
	   			PersianTextShaper.shapeAndJoin("\u0639\u062f\u062f", "CVV2", "\u0627\u0644\u0632\u0627\u0645\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f"):
	    		
				"\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u062f\u0631 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0628\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f\u0648 \u064a\u0627 \u062f\u064a\u06af\u0631\u0627\u0646 \u0646\u0632\u062f \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u062c\u0647 \u062f\u0647\u064a\u062f. \u0628\u0631\u0627\u064a \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647, \u0636\u0645\u0646 \u0645\u0634\u0627\u0647\u062f\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f, \u064a\u0643\u064a \u0627\u0632 \u0622\u0646\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u064a\u064a\u062f . \u0628\u0631\u0627\u064a \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0628\u0627\u064a\u062f \u0634\u0645\u0627\u0631\u0647 \u0622\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u064a\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u06a9\u0644\u064a\u062f \u0628\u0647 \u0634\u06a9\u0644 \u0633\u062a\u0627\u0631\u0647,\u0627\u0632 \u0644\u064a\u0633\u062a \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u064a\u06a9 \u062d\u0633\u0627\u0628 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f");

		

		// get size to scale
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);


		// console layout (top)
		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		Drawable[] consoleDrawables = new Drawable[] { getResources().getDrawable(R.drawable.back_transfer2) };
		Size consoleSize = ClientUtils.scaleSize(Sizes.SIZE_27, metrics);
		// Integer division of the clamped height by the unclamped height truncates; equal heights
		// give 1, and a smaller clamped height gives 0. This factor then scales the inner widgets
		// through scaleSizeByFactor.
		int headerSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_27, metrics).height / consoleSize.height;
		LinearLayout[] layouts = builder.addLayouts(consoleDrawables, this,
				consoleSize, ClientUtils.scaleHeight(-60, metrics), metrics);

		// region screen layout
		 // top layout (account, glance, favorites)
		 builder = new WidgetBuilder(layouts[0]);
		 Size textSize = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);
		 Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		 int textColor = Color.rgb(147, 0, 0);
		 
		 // account
		 LinearLayout[] accountLayouts = builder.addLayouts(new Drawable[1],
			 this, ClientUtils.scaleSize(Sizes.SIZE_143, metrics), ClientUtils.scaleHeight(-60, metrics), metrics);
		 builder = new WidgetBuilder(accountLayouts[0]);
		 // Creates the four inputs in one column; the order fixes the indices used everywhere else
		 // in this class.
		 inputs = builder.addEditTexts(new Drawable[4], this, ClientUtils.scaleSizeByFactor(Sizes.SIZE_200, metrics, headerSize), ClientUtils.scaleToScreen(0, metrics),
			 ClientUtils.scaleHeight(-2, metrics), ClientUtils.scaleHeight(5, metrics), AppSettings.getScale());
		 inputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		 inputs[0].setTypeface(tf, Typeface.BOLD);
		 // The source cannot be typed; it is filled only through the account picker's result.
		 inputs[0].setFocusable(false);
		 
		 // Destination numbers are capped at 19 characters, which still lets 16-digit and prefixed
		 // numbers through.
		 InputFilter fd[] = new InputFilter[1];
		 fd[0] = new InputFilter.LengthFilter(19);
		 inputs[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		 inputs[1].setTypeface(tf, Typeface.BOLD);
		 inputs[1].setFilters(fd);
		 inputs[1].setOnFocusChangeListener(destinationFocusListener);
		 
		 InputFilter c[] = new InputFilter[1];
		 c[0] = new InputFilter.LengthFilter(19);
		 inputs[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		 inputs[2].setTypeface(tf, Typeface.BOLD);
		 // The amount field has a 19-character cap that counts any formatting characters the
		 // watcher adds.
		 inputs[2].addTextChangedListener(amountWatcher);
		 inputs[2].setFilters(c);
		 
		 // The password field is capped at 18 digits.
		 InputFilter ff[] = new InputFilter[1];
		 ff[0] = new InputFilter.LengthFilter(18);
		 inputs[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		 inputs[3].setTypeface(tf, Typeface.BOLD);
		 inputs[3].setFilters(ff);


		 Size glanceOffsetSize = ClientUtils.scaleSizeByFactor(Sizes.SIZE_78, metrics, headerSize);
		 int h;
		 // In portrait the scaled height is used directly; in landscape it is rescaled through
		 // scaleHeight. The result is used as a negative offset to position the next layouts.
		 if(metrics.heightPixels > metrics.widthPixels){
			h = glanceOffsetSize.height;
		}else{
			h = ClientUtils.scaleHeight(glanceOffsetSize.height, metrics);
		}
		 textSize = ClientUtils.scaleSizeByFactor(Sizes.SIZE_20, metrics, headerSize);
		 int favosColor = Color.rgb(0, 0, 120);
		 builder = new WidgetBuilder(layouts[0]);
		 // glanceLayout is created for placement only and is not used again here.
		 LinearLayout glanceLayout = builder.addLayoutsVertical(new Drawable[1],
			 this, ClientUtils.scaleSizeByFactor(Sizes.SIZE_78, metrics, headerSize), ClientUtils.scaleToScreen(185, metrics),  -h , 0)[0];
		 
		 // favorites
		 builder = new WidgetBuilder(layouts[0]);
		 LinearLayout favosRowLayout = builder.addLayoutsVertical(new Drawable[1],
			this, ClientUtils.scaleSizeByFactor(Sizes.SIZE_78, metrics, headerSize), ClientUtils.scaleToScreen(185, metrics), -h +  ClientUtils.scaleHeight(-47, metrics), 0)[0];
        
		 builder = new WidgetBuilder(favosRowLayout);
		 buttons = builder.addButtonRow(new Drawable[] {
      		  getResources().getDrawable(R.drawable.button_search_up),getResources().getDrawable(R.drawable.button_search_up)}, this,
      		  ClientUtils.scaleSize(Sizes.searchButton, metrics), ClientUtils.scaleHeight(19, metrics));
		 
		 buttons[0].setOnTouchListener(searchTouchListener);
		 buttons[1].setOnTouchListener(searchButtonTouchListener);
		 // Cleared so that only the final back/send row is left in buttons for onResume.
		 buttons = null;
		 
		 
		 // favorites demonstrator
		 builder = new WidgetBuilder(layouts[0]);
		 Size favosRowSize = ClientUtils.scaleSizeByFactor(Sizes.SIZE_149, metrics, headerSize);
		 if(metrics.heightPixels > metrics.widthPixels){
			h = favosRowSize.height;
		}else{
			h = ClientUtils.scaleHeight(favosRowSize.height, metrics);
		}
		 
		 // The favorites row reuses h, recomputed from SIZE_149 with the same portrait/landscape
		 // rule.
		 favosRowLayout = builder.addLayoutsVertical(new Drawable[1],
			this, favosRowSize, ClientUtils.scaleToScreen(162, metrics), -h + ClientUtils.scaleHeight(0, metrics), 0)[0];
		 builder = new WidgetBuilder(favosRowLayout);
		 buttons = builder.addButtonRowPair(new Drawable[] {
	      		  getResources().getDrawable(R.drawable.favorites_up)}, this,
	      		  ClientUtils.scaleSize(Sizes.favoritesButton, metrics), 0, ClientUtils.scaleHeight(13, metrics), ClientUtils.scaleHeight(16, metrics));
		 // The single favorites button opens the destination favorites list through
		 // showFavoriteDestinations.
		 buttons[0].setOnTouchListener(favoritesTouchListener);
		 buttons = null;
		 
		 // primary texts
		 builder = new WidgetBuilder(layouts[0]);
		 textSize = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_20, metrics);
		 tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		 textColor = Color.rgb(147, 0, 0);
		 // Adds a spacer layout whose result is discarded; it only affects the position of the
		 // rows after it.
		 builder.addLayouts(new Drawable[1],
			 this, ClientUtils.scaleSizeByFactor(Sizes.SIZE_74, metrics, headerSize), ClientUtils.scaleHeight(-205, metrics), metrics);
		 
		 // bottom layout (back, send)
		 builder = new WidgetBuilder(layouts[0]);
		 Size areaSize = ClientUtils.scaleSizeByFactor(Sizes.SIZE_74, metrics, headerSize);
		 int area = 0;
		 if(metrics.heightPixels > metrics.widthPixels){
			 area = areaSize.height;
		}else{
			 area = ClientUtils.scaleHeight(areaSize.height, metrics);
		}
		 textSize = ClientUtils.scaleSizeByFactor(Sizes.SIZE_20, metrics, headerSize);
		 textColor = Color.rgb(0, 0, 120);
		 LinearLayout[] bottomLayouts = builder.addLayoutsPadded(new Drawable[1],
			 this, ClientUtils.scaleSize(Sizes.SIZE_12, metrics), ClientUtils.scaleToScreen(14, metrics), ClientUtils.scaleHeight(-25, metrics), 0);
		 
		 builder = new WidgetBuilder(bottomLayouts[0]);
		 // The last assignment to buttons: index 0 is back and index 1 is send.
		 buttons = builder.addButtonRowPair(new Drawable[] {getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_send_up)},
			 this,
	      ClientUtils.scaleSize(Sizes.backSendButtons, metrics), ClientUtils.scaleToScreen(9, metrics), 0, 
	      ClientUtils.scaleToScreen(10, metrics));
		 // Back finishes the form via closeActivity, and send runs sendTransfer.
		 buttons[0].setOnTouchListener(backTouchListener);
		 buttons[1].setOnTouchListener(sendTouchListener);
		 // endregion
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The null and length check covers a resume before the back/send row exists; otherwise the
		// send button is enabled again on every resume.
		if (buttons != null && buttons.length > 1) {
			buttons[1].setEnabled(true);
		}
	}
}

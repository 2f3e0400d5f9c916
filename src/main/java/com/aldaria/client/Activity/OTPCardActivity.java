/*
 * Builds a form for requesting a card-based withdrawal by SMS, with six numeric fields, a
 * card-search button, a contact-picker button and back/send buttons. onCreate creates the widgets
 * and fills inputFields, which the static helpers and the result handler then read and write, so
 * onCreate must run before any of them. sendRequest checks the fields in a fixed order, derives
 * bankCode from the card prefix and, when every check passes, passes the packet from
 * SmsPacketBuilder.buildLoggedPacket to ProgressDialogActivity. onActivityResult takes back a
 * picked contact number, a chosen card from the account list, or the progress screen's outcome.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.Sizes.buttonSpacing;
import static com.aldaria.client.layout.Sizes.rowSpacing;
import static com.aldaria.client.layout.Sizes.searchSpacing;
import static com.aldaria.client.layout.ClientUtils.normalizeMobileNumber;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;

import java.util.ArrayList;

public class OTPCardActivity extends BaseActivity {

	/**
	 * Index order is fixed by onCreate: 0 card number, 1 amount, 2 password, 3 one-time password,
	 * 4 its repeat, 5 mobile number. The static helpers reach these fields through the activity
	 * they are given.
	 */
	EditText[] inputFields;
	/**
	 * Index 0 opens the card search and index 1 opens contact picking; both are assigned in
	 * onCreate.
	 */
	private Button[] searchButtons = null;
	/**
	 * Index 0 is back and index 1 is send. The array stays null until the end of onCreate, which
	 * is why onResume checks it.
	 */
	Button[] actionButtons = null;
    /**
     * Set from the ACC_TYPE extra when an account-list result arrives in onActivityResult.
     */
    private byte accountType;
    /**
     * These listeners are built with the activity while it is being constructed, before onCreate
     * creates the buttons they are attached to.
     */
    private View.OnTouchListener searchTouchListener = new OTPCardSearchTouchListener(this);
    private View.OnTouchListener sendTouchListener = new OTPCardSendTouchListener(this);
    private View.OnTouchListener backTouchListener = new OTPCardBackTouchListener(this);
    private View.OnClickListener contactListener = new ContactClickListener(this);

    /**
     * sendRequest rejects a cardType of 3, and it recomputes bankCode from the card prefix on
     * every call.
     */
    byte cardType;
    byte bankCode;
    
        /**
         * Text changed. inputFields[1]
         */
        private TextWatcher amountWatcher = new OTPCardAmountTextWatcher(OTPCardActivity.this);
        /**
         * Text changed. inputFields[5](mobileNumber)
         */
 	    private TextWatcher mobileWatcher = new OTPCardPhoneLengthTextWatcher(OTPCardActivity.this);

	/**
	 * Opens the card list, or a message when no account information is stored.
	 */
	static void showCardList(OTPCardActivity activity) {
		// The account state is loaded into SharedStrings before the emptiness check. The DAO is
		// closed right after loading.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		// An empty store opens MessageActivity with archiveID -1. Otherwise AccountListActivity
		// opens with CMD 80 and isDestinationAccount false.
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 80);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// The account list's answer is handled in onActivityResult by its result code 20, not by
		// this request code.
		activity.startActivityForResult(intent, 20);
	}

	/**
	 * Validates the input fields and sends the request by SMS.
	 */
	static void sendRequest(OTPCardActivity activity) {
		// Each value is trimmed. For the amount, every non-digit is removed first, so "1,500,000"
		// becomes "1500000" before it is parsed.
		String cardNumber = activity.inputFields[0].getText().toString().trim();
		String amount = activity.inputFields[1].getText().toString().replaceAll("[^\\d]", "").trim();
		String password = activity.inputFields[2].getText().toString().trim();
		String otp = activity.inputFields[3].getText().toString().trim();
		String otpRepeat = activity.inputFields[4].getText().toString().trim();
		String mobile = activity.inputFields[5].getText().toString().trim();
		if (AppSettings.getLanguage() != null && mobile.equals("")) {
			mobile = AppSettings.getLanguage();
		}
		// the card prefix selects the bank code
		activity.bankCode = 0;
		// bankCode is reset to 0 just above so a value from an earlier attempt cannot leak in.
		// "6104337…" gives 5, "6104332…" gives 3, and any other card keeps 0.
		if (cardNumber.startsWith("6104337")) {
			activity.bankCode = 5;
		} else if (cardNumber.startsWith("6104332")) {
			activity.bankCode = 3;
		}
		// The same intent carries whichever single message the first failing check chooses, always
		// with archiveID -1.
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		int valid;
		// The checks run in this order: mobile field exactly 11 characters, card at least 16
		// digits, amount present, amount range and step, bankCode 3, cardType 3, password at least
		// 4, one-time password at least 4, repeat matching, mobile at least 11. Only the case
		// where all of them pass sets valid to 1.
		if (!String.valueOf(activity.inputFields[5].getText()).trim().equals("")
				&& String.valueOf(activity.inputFields[5].getText()).trim().length() == 11) {
			// The card field's length filter caps it at 16 digits, so anything shorter counts as
			// incomplete.
			if (cardNumber.trim().length() < 16) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0628\u062f\u0627 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
				valid = 0;
			} else if (amount.length() <= 0) {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
				valid = 0;
			} else if (Integer.parseInt(amount) <= 2000000 && Integer.parseInt(amount) % 100000 == 0) {
				// A card starting 6104332 is rejected here with the same message as a short card
				// number.
				if (activity.bankCode == 3) {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0628\u062f\u0627 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
					valid = 0;
				} else if (activity.cardType == 3) {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0628\u062f\u0627 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
					valid = 0;
				} else if (password.length() < 4) {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
					valid = 0;
				} else if (otp != null && otp.length() >= 4) {
					if (!otp.equals(otpRepeat)) {
						bundle.putString("message",
								PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0648 \u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
						valid = 0;
					} else if (!mobile.equals("") && mobile.length() >= 11) {
						valid = 1;
					} else {
						bundle.putString("message",
								PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
						valid = 0;
					}
				} else {
					bundle.putString("message",
							PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0645\u06cc\u0628\u0627\u06cc\u0633\u062a \u0686\u0647\u0627\u0631 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f"));
					valid = 0;
				}
			} else {
				bundle.putString("message",
						PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u062d\u0648\u0627\u0644\u0647 \u0645\u06cc\u0628\u0627\u0633\u062a\u06cc \u0645\u0636\u0631\u0628\u06cc \u0627\u0632 100000 \u0631\u06cc\u0627\u0644 \u0648 \u062d\u062f\u0627\u06a9\u062b\u0631 2000000 \u0631\u06cc\u0627\u0644 \u0628\u0627\u0634\u062f"));
				valid = 0;
			}
		} else {
			bundle.putString("message",
					PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f ."));
			valid = 0;
		}
		// A failed check shows the message and falls through. The valid != 0 test below then skips
		// sending, so no explicit return is needed.
		if (valid == 0) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid != 0) {
			String userCode = AppSettings.getHost();
			// Every occurrence of "610433" is removed, not only the prefix. For example,
			// "6104337012345678" becomes "7012345678".
			String shortCardNumber = cardNumber.startsWith("610433") ? cardNumber.replaceAll("610433", "") : cardNumber;
			// The user code comes from AppSettings.getHost(), and the mobile number goes through
			// normalizeMobileNumber before it is packed.
			byte[] smsMessage = SmsPacketBuilder.buildLoggedPacket(activity.bankCode, userCode, shortCardNumber,
					amount, password, otp, normalizeMobileNumber(mobile));
			// When SmsPacketBuilder returns null, nothing is shown and no progress screen starts.
			if (smsMessage != null) {
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message",
						" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0 ties the progress screen's outcome to the branch in
				// onActivityResult that finishes this screen.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}

	/**
	 * Any exception from finish is only printed, and in that case the activity stays open.
	 */
	static void closeActivity(OTPCardActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results with this request code are treated as a contact pick. Nothing happens unless the
		// pick returned RESULT_OK.
		if(requestCode == 936219) {
			if (resultCode == RESULT_OK) {
				// The returned URI points at one contact row. Its _ID is then used to look up that
				// contact's phone rows.
				Uri contactData = data.getData();
				String name = null;
				Cursor c = getContentResolver().query(contactData, null, null, null, null);
				ArrayList<String> storedPhones = new ArrayList<String>();
				if (c.moveToFirst()) {
					String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
					String hasPhone = c.getString(c.getColumnIndex(
							ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// Phone rows are queried only when HAS_PHONE_NUMBER is "1". A contact without
					// numbers gives no feedback at all.
					if (hasPhone.equalsIgnoreCase("1")) {
						Cursor phones = getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
						// Each number is rewritten to local form: "+98 912 000-0000" becomes
						// "09120000000". name keeps the display name of the last row read, and it
						// becomes the dialog title.
						while (phones.moveToNext()) {
							int phNumberIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
							int phNameIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
							String number = phones.getString(phNumberIdx);
							name = phones.getString(phNameIdx);
							storedPhones.add(number.replace("+98", "0").replace(" ", "").replace("-", ""));
						}
						phones.close();

						// No usable number shows a short toast. One number fills the mobile field
						// directly. Several numbers open a list, and
						// OTPCardListSelectionClickListener receives the same list to resolve the
						// choice.
						if (storedPhones.size() == 0) {
							Toast.makeText(OTPCardActivity.this, "\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd? \ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
						} else if (storedPhones.size() == 1) {
							inputFields[5].setText(storedPhones.get(0));
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(OTPCardActivity.this);
							builder.setTitle(name);
							builder.setItems(storedPhones.toArray(new String[storedPhones.size()]), new OTPCardListSelectionClickListener(
                                    OTPCardActivity.this, storedPhones));
							builder.show();
						}
					}
				}
				// The contact cursor is closed whether or not it had a first row.
				c.close();
			}
		}
             else if(requestCode == 0 && (resultCode==1 ||
            		 resultCode==0)){
            	this.finish();
            }  else if(resultCode == 20){
            	Bundle bundle=data.getExtras();
            	if(bundle!=null){
            		accountType = bundle.getByte("ACC_TYPE");
               		inputFields[0].setText(bundle.getString("ACC_NUM"));
            	}
            }
         
       
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same smsReceiver is registered for both actions, so one handler serves received and
		// read data SMS.
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter(
				"com.aldaria.READ_DATA_SMS"));

		// These display metrics feed every scale call below, so all sizes and offsets follow the
		// current screen.
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("\u0628\u0631\u0627\u064a \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0627\u0648\u0644\u06cc\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0627\u0631\u062a\u0647\u0627 \u0634\u062f\u0647 \u0648 \u06a9\u0627\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0631\u062f\u0647 \u0648 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0645\u0628\u0644\u063a \u062d\u0648\u0627\u0644\u0647 \u0645\u06cc\u0628\u0627\u0633\u062a\u06cc \u0645\u0636\u0631\u0628\u06cc \u0627\u0632 10000 \u0631\u06cc\u0627\u0644 \u0648 \u062d\u062f\u0627\u06a9\u062b\u0631 2000000 \u0631\u06cc\u0627\u0644 \u0628\u0627\u0634\u062f. \u0628\u0631\u0627\u06cc \u0631\u0645\u0632 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0639\u062f\u062f \u0686\u0647\u0627\u0631 \u0631\u0642\u0645\u06cc \u0631\u0627 \u0628\u0647 \u062f\u0644\u062e\u0648\u0627\u0647 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0647\u0645\u0686\u0646\u06cc\u0646 \u0628\u0631\u0627\u06cc \u0648\u0627\u0631\u062f \u0646\u0645\u0648\u062f\u0646 \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u06a9\u0644\u06cc\u062f \u0645\u0631\u0628\u0648\u0637\u0647 \u0627\u0632 \u0644\u06cc\u0633\u062a \u0645\u062e\u0627\u0637\u0628\u06cc\u0646 \u06af\u0648\u0634\u06cc \u062e\u0648\u062f \u0634\u0645\u0627\u0631\u0647 \u0627\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u06cc\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u062f\u0633\u062a\u06cc \u0634\u0645\u0627\u0631\u0647 \u0627\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f ");
		// layouts[0] is the background panel with the otp_card_req image. The field board, the
		// search column and the action row are all added into it.
		LinearLayout []layouts=new WidgetBuilder(layoutMain).addLayouts(new
		Drawable[]{
				getResources().getDrawable(R.drawable.otp_card_req)}, this, scaleSize(new Size(220, 230), metrics), scaleHeight(-65, metrics),metrics);
		WidgetBuilder wb = new WidgetBuilder(layouts[0]);

		scaleHeight(searchSpacing, metrics);
		// This asset font is applied to the card, amount and mobile fields. The password and
		// one-time-password fields use a null typeface with bold style.
		Typeface typface=Typeface.createFromAsset(this.getAssets(), "fonts/BYEKAN.TTF");
        LinearLayout []whiteBoardLayout=wb.addLayoutsVertical(new Drawable[1],this,
		scaleSize(new Size(130, 160),metrics),scaleToScreen(3,metrics),scaleHeight(32,metrics),scaleHeight(-5, metrics));
        WidgetBuilder editTextLayout=new WidgetBuilder(whiteBoardLayout[0]);
        // Six entries, all null, one per field. They are index-aligned with editTextSize and
        // editTextOffsets.
        Drawable []drawables=new Drawable[6];
        Size[] editTextSize=new Size[6];
        for(int i=0;i<6;i++)
        	editTextSize[i]=scaleSize(new Size(150, 35),metrics);
        
        int[]editTextOffsets={scaleHeight(0, metrics), scaleHeight(-8, metrics),
        		scaleHeight(-7, metrics),
        		scaleHeight(-7, metrics), scaleHeight(-6, metrics),scaleHeight(-8, metrics)
        		};
        // The order of the returned array sets the field indexes that sendRequest and
        // onActivityResult depend on.
        inputFields=editTextLayout.addEditTextsArrayOffsets(drawables,this,editTextSize,
    		   scaleToScreen(2,metrics),
    		   scaleHeight(-5,metrics),editTextOffsets,AppSettings.getScale());

        //Source number TextBox
		InputFilter[] fltr0 = new InputFilter[1];
		// A cap of 16 digits matches the shorter-than-16 rejection in sendRequest.
		fltr0[0] = new InputFilter.LengthFilter(16);
		inputFields[0].setFilters(fltr0);
		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[0].setTypeface(typface, Typeface.BOLD);
		inputFields[0].setFocusable(true);

        //Amount TextBox
		InputFilter[] fltr1 = new InputFilter[1];
		// A cap of 9 digits keeps Integer.parseInt in sendRequest from overflowing, since
		// 999999999 is below the int maximum.
		fltr1[0] = new InputFilter.LengthFilter(9);
		inputFields[1].setFilters(fltr1);
		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[1].setTypeface(typface, Typeface.BOLD);
		inputFields[1].setFocusable(true);
		// The amount watcher receives every edit of the amount field. sendRequest strips
		// non-digits from this field before parsing.
		inputFields[1].addTextChangedListener(amountWatcher);

        //Password textBox
		InputFilter[] fltr2 = new InputFilter[1];
		fltr2[0] = new InputFilter.LengthFilter(12);
		inputFields[2].setFilters(fltr2);
		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		// The password is masked while typed. sendRequest requires at least 4 of the up to 12
		// digits.
		inputFields[2].setTransformationMethod(PasswordTransformationMethod.getInstance());
		inputFields[2].setTypeface(null, Typeface.BOLD);
		inputFields[2].setFocusable(true);

        //OTP: One Time Password
		InputFilter[] fltr3 = new InputFilter[1];
		// The one-time password and its repeat both cap at 4, and sendRequest compares them for
		// equality.
		fltr3[0] = new InputFilter.LengthFilter(4);
		inputFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[3].setTypeface(null, Typeface.BOLD);
		inputFields[3].setFocusable(true);
		inputFields[3].setTransformationMethod(PasswordTransformationMethod.getInstance());
		inputFields[3].setFilters(fltr3);


        //Re-OTP:
		InputFilter[] fltr4 = new InputFilter[1];
		fltr4[0] = new InputFilter.LengthFilter(4);
		inputFields[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[4].setTypeface(null, Typeface.BOLD);
		inputFields[4].setFilters(fltr4);
		inputFields[4].setTransformationMethod(PasswordTransformationMethod.getInstance());
		inputFields[4].setFilters(fltr4);

        //mobile textBox
		InputFilter[] fltr5 = new InputFilter[1];
		fltr5[0] = new InputFilter.LengthFilter(11);
		inputFields[5].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[5].setTypeface(typface, Typeface.BOLD);
		inputFields[5].setFilters(fltr5);
		// The 11-digit cap matches the exact-length-11 check in sendRequest.
		inputFields[5].addTextChangedListener(mobileWatcher); 
		inputFields[5].setFilters(fltr5);
		// When AppSettings.getLanguage() is non-null, the mobile field starts with that value.
		// sendRequest reads the same setting when the field is empty.
		if(AppSettings.getLanguage() != null)
			inputFields[5].setText(AppSettings.getLanguage());

		//search button
		LinearLayout []searchBtnlayout=
		new WidgetBuilder(layouts[0]).addLayoutsVertical(new Drawable[1],this,
		scaleSizeWithClamp(new Size(25, 210),metrics),
		scaleToScreen(140,metrics),scaleHeight(-160,metrics),
		scaleHeight(50,metrics));

		// This narrow column holds two buttons. Search uses a touch listener, while contacts uses
		// a click listener.
		wb = new WidgetBuilder(searchBtnlayout[0]);
		Drawable[] images = new Drawable[2];
		images[0] = getResources().getDrawable(R.drawable.button_search_up);
		images[1] = getResources().getDrawable(R.drawable.button_contact);
		Size buttonSize = scaleSize(new Size(20, 18) , metrics);
		searchButtons = wb.addButtonRowAt(images, this, buttonSize,0,
		scaleHeight(2,metrics),
		scaleHeight(122,metrics));
		searchButtons[0].setOnTouchListener(searchTouchListener);
		searchButtons[1].setOnClickListener(contactListener);

		Size spacing=scaleSize(rowSpacing,metrics);
		// The bottom row holds the back and send buttons side by side, spaced by the scaled
		// buttonSpacing.
		LinearLayout layouts2[] = new WidgetBuilder(layouts[0]).addLayoutsPadded(new
		Drawable[1], this, spacing, scaleToScreen(14,metrics), scaleHeight(-40, metrics), 0);
		Size horizontalSpacing = scaleSize(buttonSpacing,metrics);
		int verticalSpacing=scaleToScreen(9, metrics);
		wb =new WidgetBuilder(layouts2[0]);
		Drawable[] btnDrawables = new Drawable[2];
		btnDrawables[0] = getResources().getDrawable(R.drawable.button_back_up);
		btnDrawables[1] = getResources().getDrawable(R.drawable.button_send_up);

		actionButtons = wb.addButtonRowPair(btnDrawables,this,horizontalSpacing,verticalSpacing,0,
		scaleToScreen(10,metrics));

		// Back and send respond to touch events rather than clicks, like the search button.
		actionButtons[0].setOnTouchListener(backTouchListener);
		actionButtons[1].setOnTouchListener(sendTouchListener);
	}
	 @Override
	   public void onResume(){
		   super.onResume();
        // The send button is enabled again every time the activity resumes. The guard skips this
        // if the action row was never built.
        if(actionButtons!=null && actionButtons.length>1)
      	    actionButtons[1].setEnabled(true);
	   }
}

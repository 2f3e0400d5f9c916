/*
 * Collects an account, a top-up type, an operator, a charge amount and an optional mobile number,
 * then sends a charge request as a packed byte array. Each value comes from a picker screen
 * started with startActivityForResult. onActivityResult routes the returned value by result code
 * into the shared fields accountType, topUpType, operatorCode and chargeAmount, and shows, hides
 * or unlocks the matching inputs. The static helpers take the activity and act on those same
 * fields. Choosing a type or company clears what depends on it, and a company can only be picked
 * after a type, so the selections must come in that order. buyCharge checks the gathered state and
 * either opens a message screen or passes the packet to ProgressDialogActivity.
 */
package com.aldaria.client.Activity;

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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class ChargeBuyTopUpActivity extends BaseActivity {
	/**
	 * Three labels, aligned right, center and left in onCreate; cleared whenever the type, company
	 * or amount picker is opened, and filled with package details only for the GPRS amounts
	 * handled in onActivityResult.
	 */
	TextView[] infoViews;
	/**
	 * Five inputs by index: 0 account number, 1 top-up type label, 2 operator label, 3 charge
	 * amount, 4 mobile number; the indexes are fixed by the order the builder creates them in
	 * onCreate.
	 */
	EditText[] inputFields;
	/**
	 * Set from the ACC_TYPE extra of the account picker and passed unchanged into the SMS packet.
	 */
	byte accountType;
	/**
	 * Null until an operator is known, "-1" after selectTopUpType resets it, otherwise "935" or
	 * "091" from the pickers; buyCharge treats both null and "-1" as no company chosen.
	 */
	String operatorCode;
	/**
	 * Null until the type picker returns; the codes "20", "19" and "43" each get their own
	 * handling in onActivityResult, and any other code is labeled as unknown.
	 */
	String topUpType;
	/**
	 * Digits only when sent; buyCharge rebuilds it from inputFields[3], so a typed amount replaces
	 * any picked one.
	 */
	String chargeAmount;
	private boolean pendingRequest = false;
	private Button[] searchButtons = null;
	/**
	 * Set when type "43" is chosen; it lets selectChargeAmount open the amount list even when
	 * operatorCode is null.
	 */
	boolean gprsSelected = false;
	/**
	 * Index 0 is back and index 1 is buy; onResume re-enables index 1.
	 */
	Button[] actionButtons = null;
	
	/**
	 * Each listener is built once per instance with a reference to this activity, and onCreate
	 * attaches them to the search and action buttons.
	 */
	private View.OnTouchListener searchButtonTouchListener = new ChargeBuyTopUpSearchTouchListener(this);
	private View.OnTouchListener searchNumberTouchListener = new ChargeBuyTopUpSearchAltTouchListener(this);
	private View.OnTouchListener searchTypeTouchListener = new ChargeBuyTopUpSearchSecondTouchListener(this);
	private View.OnTouchListener searchOperatorTouchListener = new ChargeBuyTopUpSearchThirdTouchListener(this);
	private View.OnTouchListener backTouchListener = new ChargeBuyTopUpBackTouchListener(this);
	private View.OnTouchListener chargeBuyTouchListener = new ChargeBuyTopUpPayTouchListener(this);
	/**
	 * Attached in onCreate to inputFields[3], the amount field, not the mobile number field.
	 */
	private TextWatcher phoneNumberWatcher = new ChargeBuyTopUpAmountWatcher(this);
	private View.OnClickListener contactPickListener = new ContactPickClickListener(this);
	
	// opens the account list, or a message when no accounts are stored
	static void selectAccount(ChargeBuyTopUpActivity activity)
	{
		// The open and close pair comes before the emptiness check, so SharedStrings is read only
		// after the store has been opened once.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		
		Bundle bundle = new Bundle();
		Intent intent;
		// With no stored accounts a message screen opens instead of the list; archiveID -1 goes
		// with every message this class shows.
		if (SharedStrings.isEmpty())
		{
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		}
		else
		{
			intent = new Intent(activity, AccountListActivity.class);
			bundle.putByte("CMD", (byte) 36);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Both branches share request code 6, and onActivityResult ignores it because the account
		// result is picked out by result code 3.
		activity.startActivityForResult(intent, 6);
	}
	
	// clears the dependent fields and opens the top-up type list
	static void selectTopUpType(ChargeBuyTopUpActivity activity)
	{
		// A new type invalidates the operator, the amount and the package labels, so all are
		// cleared before the picker opens; operatorCode becomes "-1" so buyCharge reports a
		// missing company until one is chosen.
		activity.inputFields[2].setText("");
		activity.operatorCode = "-1";
		activity.chargeAmount = null;
		activity.inputFields[3].setText("");
		activity.infoViews[0].setText("");
		activity.infoViews[1].setText("");
		activity.infoViews[2].setText("");
		
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, ChargeToUpTypeActivity.class);
		bundle.putByte("CMD", (byte) -100);
		// TYPECODE always carries "-1" here, because operatorCode was reset just above.
		bundle.putString("TYPECODE", activity.operatorCode);
		intent.putExtras(bundle);
		// The picker is expected to answer with result code 18, which onActivityResult handles as
		// the top-up type.
		activity.startActivityForResult(intent, 18);
	}
	
	// opens the company list once a top-up type is selected
	static void selectCompany(ChargeBuyTopUpActivity activity)
	{
		// Nothing happens until a top-up type exists; the operator label is left alone and is
		// replaced when the company picker returns result code 19.
		if (activity.topUpType != null)
		{
			activity.chargeAmount = null;
			activity.infoViews[0].setText("");
			activity.infoViews[1].setText("");
			activity.infoViews[2].setText("");
			activity.inputFields[3].setText("");
			
			Bundle bundle = new Bundle();
			Intent intent = new Intent(activity, ChargeCompanyTopUpActivity.class);
			bundle.putByte("CMD", (byte) -100);
			// The company picker receives the top-up type code under COMPANYCODE, not an operator
			// code.
			bundle.putString("COMPANYCODE", activity.topUpType);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 19);
		}
	}
	
	// opens the charge amount list for the selected operator
	static void selectChargeAmount(ChargeBuyTopUpActivity activity)
	{
		// The guard lets any non-null operatorCode through, "-1" included, and also lets GPRS
		// through.
		if (activity.operatorCode != null || activity.gprsSelected)
		{
			Intent intent = new Intent(activity, ChargeAmountsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putByte("CMD", (byte) -100);
			bundle.putString("COMPANYCODE", activity.operatorCode);
			intent.putExtras(bundle);
			// The answer comes back with result code 5, which fills inputFields[3] and may fill
			// the package labels.
			activity.startActivityForResult(intent, 5);
		}
	}
	
	static void closePage(ChargeBuyTopUpActivity activity)
	{
		// An exception from finish is printed and not thrown on, so the touch listener that calls
		// this never sees it.
		try
		{
			activity.finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// validates the inputs and sends the charge request, or shows the validation message
	static void buyCharge(ChargeBuyTopUpActivity activity)
	{
		// Both values are trimmed; an empty mobile number is accepted, and only a non-empty one
		// must pass the length rule below.
		String accountNumber = activity.inputFields[0].getText().toString().trim();
		String mobileNumber = activity.inputFields[4].getText().toString().trim();
		
		// When an operator label is shown and the type is "19" or "43", the code is forced to
		// "935" whatever the label says, matching what onActivityResult sets for those types.
		if (!activity.inputFields[2].getText().toString().equals(""))
		{
			if (activity.topUpType.equals("19"))
				activity.operatorCode = "935";
			else if (activity.topUpType.equals("43"))
				activity.operatorCode = "935";
		}
		
		// Non-digits are removed from the typed amount, for example "20,000" becomes "20000"; an
		// empty field gives null, which fails the amount check below.
		if (!activity.inputFields[3].getText().toString().equals(""))
			activity.chargeAmount = activity.inputFields[3].getText().toString().replaceAll("[^\\d]", "").trim();
		else
			activity.chargeAmount = null;
		
		// Local copies keep the checks below short; they hold the same values the packet builder
		// later reads from the fields.
		String type = activity.topUpType;
		String operator = activity.operatorCode;
		String amount = activity.chargeAmount;
		
		// The message intent is built up front but started only when a check fails.
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid = true;
		
		// Checks run in order: account, type, operator, then amount, mobile length and the 935
		// range. The first failure sets the message, so only one message is shown.
		if (accountNumber.length() <= 0)
		{
			bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		}
		else if (type == null)
		{
			bundle.putString("message", PersianTextShaper.shapeText("\u0646\u0648\u0639 \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u0645\u0634\u062e\u0635 \u0646\u0634\u062f\u0647 \u06cc\u0627 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		}
		else if (operator != null && !operator.equals("-1"))
		{
			if (amount != null)
			{
				// A mobile number must be empty or exactly 11 characters; "0912123456" (10
				// characters) fails, "09121234567" passes.
				if (!mobileNumber.equals("") && mobileNumber.length() != 11)
				{
					bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
					valid = false;
				}
				else if (operator.equals("935"))
				{
					// Irancell amounts must be between 10000 and 500000
					int value;
					try
					{
						// A non-numeric or too-large amount becomes -1 and therefore falls outside
						// the range; "9000" fails, while "10000" and "500000" pass. Operator "091"
						// skips this range check entirely.
						value = Integer.parseInt(amount);
					}
					catch (NumberFormatException e)
					{
						value = -1;
					}
					if (value < 10000 || value > 500000)
					{
						bundle.putString("message", PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
						valid = false;
					}
				}
			}
			else
			{
				bundle.putString("message", PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
				valid = false;
			}
		}
		else
		{
			bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0631\u0643\u062a \u062e\u062f\u0645\u0627\u062a\u064a \u0645\u0634\u062e\u0635 \u0646\u0634\u062f\u0647 \u064a\u0627 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid = false;
		}
		
		// The two ifs are exclusive through valid, so exactly one of the message screen or the
		// send path runs.
		if (!valid)
		{
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		
		if (valid)
		{
			// The value passed as the packet's password argument is read from
			// AppSettings.getHost().
			String password = AppSettings.getHost();
			// The builder reads the activity's fields rather than the locals above, but they hold
			// the same values at this point.
			byte[] smsMessage = SmsPacketBuilder.buildLongPacket(activity.accountType, accountNumber, password, activity.operatorCode, activity.topUpType, activity.chargeAmount, mobileNumber);
			// A null packet ends the method silently, with no message screen.
			if (smsMessage != null)
			{
				Bundle progressBundle = new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message", " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0 lets onActivityResult finish this screen when the progress screen
				// returns 0.
				activity.startActivityForResult(progressIntent, 0);
			}
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 936219 is the request code of the contact picker. It is the only branch keyed by request
		// code alone; every other branch is chosen by result code.
		if(requestCode==936219){
			// Only a confirmed pick is handled; any other result for the contact request does
			// nothing.
			if(resultCode == RESULT_OK){
	      Uri contactData = data.getData();
	      // Only the first row of the picked contact is read, for its id and its has-phone flag.
	      Cursor c =  getContentResolver().query(contactData, null, null, null, null);
	      ArrayList<String> numbers = new ArrayList<String>();
	      String title = null;
	      if (c.moveToFirst()) {
	      	String id = c.getString(c.getColumnIndex( ContactsContract.Contacts._ID ));
	
	      	String hasPhone =c.getString(c.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ));
	         
	        // The flag "1" becomes "true" and anything else becomes "false" before parsing, so a
	        // contact flagged without a number shows nothing, not even the toast.
	        if ( hasPhone.equalsIgnoreCase("1"))
	    			 hasPhone = "true";
	    			else hasPhone="false";
	    			
	    			if (Boolean.parseBoolean(hasPhone)){
	          // Every phone row of that contact is read; the title ends up as the display name on
	          // the last row.
	          Cursor phones = getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = "+id, null, null);
	          while (phones.moveToNext()){
	            int numCol = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
	            int nameCol = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
	          	String number = phones.getString(numCol);
	          	title = phones.getString(nameCol);
	          	// Numbers are normalized to the local form, for example "+98 912-345-6789" becomes
	          	// "0 912-345-6789", then "0912-345-6789", then "09123456789", which is 11
	          	// characters and passes buyCharge's length rule.
	          	number = number.replace("+98", "0");
	          	number = number.replace(" ", "");
	          	number = number.replace("-", "");
	          	numbers.add(number);
	          }
	         
	          phones.close();
	          // No rows shows a toast, one number fills inputFields[4] directly, and several open
	          // a dialog whose listener receives the same list to pick from.
	          if(numbers.size() == 0)
	          	Toast.makeText(this, "مخاطب فاقد شماره می باشد", Toast.LENGTH_SHORT).show();
	          else if(numbers.size()==1)
	          	inputFields[4].setText(numbers.get(0));
	          else{
	          	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	          	builder.setTitle(title);
	          	builder.setItems(numbers.toArray(new String[numbers.size()]), new ChargeBuyTopUpItemClickListener(this, numbers));
	    					builder.show();
	          }
	    			}
			}
			c.close();
			}
		}else if(resultCode==1 || (resultCode==0 && requestCode==0))
		{
			// finish activity with the results
			finish();
		}
		else if(resultCode==3)
		{
			// get the selected account information
			Bundle extras = data.getExtras();
			
			if (extras!=null)
			{
				// Account picker result: the type is kept for the packet and the number is shown
				// in inputFields[0].
				accountType = extras.getByte("ACC_TYPE");
				inputFields[0].setText(extras.getString("ACC_NUM"));
			}	
		}
		else if(resultCode==4)
		{
			// get the selected mobile operator
			Bundle extras = data.getExtras();
			
			if (extras!=null)
			{
				// By default the amount cannot be typed and its picker button is shown; "935"
				// reverses this so the amount is typed, "091" keeps the picker, and any other code
				// is labeled unknown.
				operatorCode = extras.getString("MOB_OP_CODE");
				
				inputFields[3].setFocusableInTouchMode(false);
				inputFields[3].setFocusable(false);
				
				searchButtons[3].setEnabled(true);
				searchButtons[3].setVisibility(Button.VISIBLE);
				
				if(operatorCode.equals("935"))
				{
					inputFields[2].setText(PersianTextShaper.shapeText("ایرانسل"));
					
					searchButtons[3].setEnabled(false);
					searchButtons[3].setVisibility(Button.INVISIBLE);
					
					inputFields[3].setFocusableInTouchMode(true);
					inputFields[3].setFocusable(true);
					inputFields[3].requestFocus();
				}
				else if(operatorCode.equals("091"))
				{
					inputFields[2].setText(PersianTextShaper.shapeText("همراه اول"));
				}
				else
				{
					inputFields[2].setText(PersianTextShaper.shapeText("نامشخص"));
				}					
			}	
		}
		else if(resultCode==18)
		{
			// get the selected top-up type
			Bundle extras = data.getExtras();
			
			if (extras!=null)
			{
				// Type "20" enables both the operator and amount pickers; "19" fixes the operator
				// at "935" with a typed amount; "43" fixes "935" but keeps the amount picker and
				// sets gprsSelected.
				topUpType = extras.getString("TOPUP_TYP_CODE");
				
				searchButtons[2].setEnabled(true);
				inputFields[2].setFocusableInTouchMode(false);
				inputFields[2].setFocusable(false);
				
				searchButtons[2].setVisibility(Button.VISIBLE);
				
				if(topUpType.equals("20"))
				{
					inputFields[1].setText(PersianTextShaper.shapeText("عادی"));
					
					searchButtons[3].setEnabled(true);
					searchButtons[3].setVisibility(Button.VISIBLE);
					
					inputFields[2].setFocusable(true);
					inputFields[2].requestFocus();
				}
				else if(topUpType.equals("19"))
				{
					inputFields[1].setText(PersianTextShaper.shapeText("شگفت انگیز"));
					
					// set the operator to Irancell
					inputFields[2].setText(PersianTextShaper.shapeText("ایرانسل"));
					
					operatorCode = "935";
					
					inputFields[2].setFocusableInTouchMode(false);
					inputFields[2].setFocusable(false);
					
					searchButtons[2].setEnabled(false);
					searchButtons[2].setVisibility(Button.INVISIBLE);
					
					searchButtons[3].setEnabled(false);
					searchButtons[3].setVisibility(Button.INVISIBLE);
					
					inputFields[3].setFocusableInTouchMode(true);
					inputFields[3].setFocusable(true);
					inputFields[3].requestFocus();
				}
				else if(topUpType.equals("43"))
				{
					// gprs
					inputFields[1].setText("GPRS");
					
					searchButtons[2].setEnabled(false);
					searchButtons[2].setVisibility(Button.INVISIBLE);
					
					inputFields[3].setFocusableInTouchMode(false);
					inputFields[3].setFocusable(false);
					
					searchButtons[3].setEnabled(true);
					searchButtons[3].setVisibility(Button.VISIBLE);
					
					// set the operator to Irancell
					inputFields[2].setText(PersianTextShaper.shapeText("ایرانسل"));
					
					operatorCode = "935";
					
					inputFields[2].setFocusableInTouchMode(false);
					inputFields[2].setFocusable(false);
					gprsSelected = true;
				}
				else
				{
					inputFields[1].setText(PersianTextShaper.shapeText("نامشخص"));
				}
			}	
		}
		else if(resultCode==19)
		{
			// get the selected company
			Bundle extras = data.getExtras();
			
			if (extras!=null)
			{
				// The returned company name is compared against the shaped labels; a name matching
				// neither leaves operatorCode and the amount controls unchanged.
				String operator = extras.getString("COMPANY_TYPE");
		
				inputFields[2].setText(PersianTextShaper.shapeText(operator));
				
				if(operator.equals(PersianTextShaper.shapeText("ایرانسل")))
				{
					// irancell
					operatorCode = "935";
					searchButtons[3].setEnabled(false);
					searchButtons[3].setVisibility(Button.INVISIBLE);
					
					inputFields[3].setFocusableInTouchMode(true);
					inputFields[3].setFocusable(true);
					inputFields[3].requestFocus();
				}
				else if(operator.equals(PersianTextShaper.shapeText("همراه اول")))
				{
					// mci
					operatorCode = "091";
					searchButtons[3].setEnabled(true);
					searchButtons[3].setVisibility(Button.VISIBLE);
					
					inputFields[3].setFocusableInTouchMode(false);
					inputFields[3].setFocusable(false);
				}
				
				if(operatorCode.equals(PersianTextShaper.shapeText("ایرانسل")) && !topUpType.equals("43"))
				{
					searchButtons[3].setEnabled(false);
					searchButtons[3].setVisibility(Button.INVISIBLE);
					
					inputFields[3].setFocusableInTouchMode(true);
					inputFields[3].setFocusable(true);
					inputFields[3].requestFocus();
				}
			}	
		}
		else if(resultCode==5)
		{
			// get the selected charge amount
			inputFields[3].setText("");
			Bundle extras = data.getExtras();
			
			if (extras!=null)
			{
				chargeAmount = extras.getString("CHARGE_AMOUNT");
				
				inputFields[3].setText(chargeAmount);
				
				// if the 10000 selected then show the right information for it
				if(chargeAmount.equals("10000") && inputFields[1].getText().toString().equals("GPRS")){
					infoViews[2].setText(PersianTextShaper.shapeText("بسته"));
					infoViews[0].setText(PersianTextShaper.shapeText("سه روزه"));
					infoViews[1].setText(PersianTextShaper.shapeText("40MB"));
				}
				// if the 20000 selected then show the right information for it
				else if (chargeAmount.equals("20000") && inputFields[1].getText().toString().equals("GPRS")){
					infoViews[2].setText(PersianTextShaper.shapeText("بسته"));
					infoViews[0].setText(PersianTextShaper.shapeText("پنج روزه"));
					infoViews[1].setText(PersianTextShaper.shapeText("100MB"));
				}
				// if the 50000 selected then show the right information for it
				else if (chargeAmount.equals("50000") && inputFields[1].getText().toString().equals("GPRS")){
					infoViews[2].setText(PersianTextShaper.shapeText("بسته"));
					infoViews[0].setText(PersianTextShaper.shapeText("ده روزه"));
					infoViews[1].setText(PersianTextShaper.shapeText("270MB"));
				}
				// if the 100000 selected then show the right information for it
				else if (chargeAmount.equals("100000") && inputFields[1].getText().toString().equals("GPRS")){
					infoViews[2].setText(PersianTextShaper.shapeText("بسته"));
					infoViews[0].setText(PersianTextShaper.shapeText("پانزده روزه"));
					infoViews[1].setText(PersianTextShaper.shapeText("600MB"));
				}
				// if the 200000 selected then show the right information for it
				else if (chargeAmount.equals("200000") && inputFields[1].getText().toString().equals("GPRS")){
					infoViews[2].setText(PersianTextShaper.shapeText("بسته"));
					infoViews[0].setText(PersianTextShaper.shapeText("بیست روزه"));
					infoViews[1].setText(PersianTextShaper.shapeText("6500MB"));
				}
			}	
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		//message receivers
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		// These metrics feed every scaling call below, so sizes depend on the device's display.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Size size;
		
		// set help
		setHelpMessage("\u0628\u0631\u0627\u064a \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u067e\u0633 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0648 \u0646\u0648\u0639 \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u0648 \u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0648 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698\u060c \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647\u06cc \u06a9\u0647 \u0642\u0635\u062f \u0634\u0627\u0631\u0698 \u0622\u0646 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u0648\u0627\u0631\u062f \u0648 \u06cc\u0627 \u0627\u0632 \u0644\u06cc\u0633\u062a \u0645\u062e\u0627\u0637\u0628\u0627\u0646\u060c \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f. \u0627\u06af\u0631 \u0642\u0635\u062f \u062f\u0627\u0631\u06cc\u062f \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0646\u0635\u0628 \u0634\u062f\u0647 \u0628\u0631 \u0631\u0648\u06cc \u0647\u0645\u06cc\u0646 \u06af\u0648\u0634\u06cc \u0631\u0627 \u0634\u0627\u0631\u0698 \u0646\u0645\u0627\u06cc\u06cc\u062f \u0627\u06cc\u0646 \u0641\u06cc\u0644\u062f \u0631\u0627 \u062e\u0627\u0644\u06cc \u0628\u06af\u0630\u0627\u0631\u06cc\u062f \u0648 \u0633\u067e\u0633 \u0643\u0644\u064a\u062f \u062e\u0631\u064a\u062f \u0631\u0627 \u0628\u0641\u0634\u0627\u0631\u06cc\u062f");
		
		// The layout is built as a tree: one background layout, then an input column, an info row,
		// a search button column and an action row, with the builder re-targeted to each parent in
		// turn.
		WidgetBuilder builder = new WidgetBuilder(this.layoutMain);
		LinearLayout[] layoutBackground = builder.addLayouts(new Drawable[] { getResources().getDrawable(R.drawable.back_chargtopup1) },this, ClientUtils.scaleSize(new Size(210,190),dm), ClientUtils.scaleHeight(-65,dm), dm);	
		builder = new WidgetBuilder(layoutBackground[0]);

		size = ClientUtils.scaleSizeWithClamp(Sizes.bannerSize, dm);
		
		int gap;
		int gapExtra;

		// use the modern type face
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"); 
		
		// input layout
		LinearLayout[] layoutInput = builder.addLayoutsVertical(new Drawable[] {null},this, ClientUtils.scaleSize(new Size(120,136),dm),ClientUtils.scaleToScreen(3,dm), ClientUtils.scaleHeight(32,dm),ClientUtils.scaleHeight(-5, dm));
		builder = new WidgetBuilder(layoutInput[0]);
		// The five sizes and offsets are listed in the same order as the field indexes described
		// on inputFields.
		inputFields = builder.addEditTextsArrayOffsets(new Drawable[] {null, null, null, null, null,}, this, new Size[] {ClientUtils.scaleSize(Sizes.fieldSize, dm), ClientUtils.scaleSize(Sizes.fieldSize, dm), ClientUtils.scaleSize(Sizes.fieldSize, dm), ClientUtils.scaleSize(Sizes.fieldSize, dm), ClientUtils.scaleSize(Sizes.fieldSize, dm)}, ClientUtils.scaleToScreen(2,dm), ClientUtils.scaleHeight(-5,dm),new int[] {ClientUtils.scaleHeight(-10,dm),ClientUtils.scaleHeight(-14,dm),ClientUtils.scaleHeight(-15,dm),ClientUtils.scaleHeight(-13,dm),ClientUtils.scaleHeight(-13,dm)}, AppSettings.getScale());

		
		// Fields 0 to 2 are not focusable and are filled only by the pickers; onActivityResult
		// unlocks field 3 for typing when the operator is "935".
		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[0].setTypeface(typeface, 1);
		inputFields[0].setFocusable(false);
		
		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[1].setTypeface(typeface, 1);
		inputFields[1].setFocusable(false);
		
		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[2].setTypeface(typeface, 1);
		inputFields[2].setFocusable(false);
		
		// The amount accepts up to 19 characters, and non-digits are stripped later in buyCharge.
		InputFilter[] inputFilters1 = new InputFilter[] { new InputFilter.LengthFilter(19) };
		inputFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[3].setTypeface(typeface, 1);
		inputFields[3].addTextChangedListener(phoneNumberWatcher);
		inputFields[3].setFocusable(true);
		inputFields[3].setFilters(inputFilters1);
		
		// The 11-character limit matches the exact length that buyCharge requires for a non-empty
		// mobile number.
		InputFilter[] inputFilters2= new InputFilter[] {new InputFilter.LengthFilter(11) };
 		inputFields[4].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[4].setTypeface(typeface, 1);
		inputFields[4].setFilters(inputFilters2);
		
		// info container
		builder = new WidgetBuilder(layoutBackground[0]);
		LinearLayout[] layoutInfo = builder.addLayoutsPadded(new Drawable[] { null}, this, ClientUtils.scaleSize(new Size(250,35),dm), ClientUtils.scaleToScreen(5,dm), ClientUtils.scaleHeight(-35,dm),0);
		builder = new WidgetBuilder(layoutInfo[0]);
		infoViews = builder.addTextViewsArrayGravity(new Drawable[] { null, null,null}, this,new Size[] { ClientUtils.scaleSize(new Size(55,35),dm), ClientUtils.scaleSize(new Size(33,35),dm) , 
				ClientUtils.scaleSize(new Size(45,35),dm)}, 0,new int[] {ClientUtils.scaleToScreen(3, dm),ClientUtils.scaleToScreen(3, dm),ClientUtils.scaleToScreen(3, dm),0}, AppSettings.getScale(), Gravity.FILL_HORIZONTAL);
		
		infoViews[0].setGravity(Gravity.RIGHT);
		infoViews[1].setGravity(Gravity.CENTER);
		infoViews[2].setGravity(Gravity.LEFT);
		// Only the middle label wraps its content, so the outer two take the remaining width.
		LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)infoViews[1].getLayoutParams();
		params.width =LinearLayout.LayoutParams.WRAP_CONTENT;
		infoViews[1].setLayoutParams(params);

		
		
		builder = new WidgetBuilder(layoutBackground[0]);

		size = ClientUtils.scaleSizeWithClamp(Sizes.headerSize, dm);

		
		if(dm.heightPixels>dm.widthPixels)
			gapExtra = size.height;
		else
			gapExtra = ClientUtils.scaleHeight(size.height, dm);
		
		gap = ClientUtils.scaleHeight(Sizes.gapHeight, dm);

		// search buttons
		builder = new WidgetBuilder(layoutBackground[0]);
		LinearLayout[] col = builder.addLayoutsVertical(new Drawable[] { null }, this, ClientUtils.scaleSizeWithClamp(new Size(25,112), dm), ClientUtils.scaleToScreen(110,dm), ClientUtils.scaleHeight(-138,dm), ClientUtils.scaleHeight(2,dm));
		builder = new WidgetBuilder(col[0]);
		int vGap = ClientUtils.scaleHeight(4,dm);

		// The result handlers show and hide the buttons at indexes 2 and 3; index 4 opens the
		// contact picker through a click listener, while the others use touch listeners.
		searchButtons = builder.addButtonRowAt(new Drawable[]{ getResources().getDrawable(R.drawable.button_search_up), getResources().getDrawable(R.drawable.button_search_up), getResources().getDrawable(R.drawable.button_search_up), getResources().getDrawable(R.drawable.button_search_up), getResources().getDrawable(R.drawable.button_contact)}, this, ClientUtils.scaleSize(new Size(20,18),dm), 0, ClientUtils.scaleHeight(2,dm), vGap);
		searchButtons[0].setOnTouchListener(searchButtonTouchListener);
		searchButtons[1].setOnTouchListener(searchNumberTouchListener);
		searchButtons[2].setOnTouchListener(searchTypeTouchListener);
		searchButtons[3].setOnTouchListener(searchOperatorTouchListener);
		searchButtons[4].setOnClickListener(contactPickListener);
		
		// create page action buttons
		builder = new WidgetBuilder(layoutBackground[0]);

		LinearLayout[] layoutActions = builder.addLayoutsPadded(new Drawable[] {null}, this, ClientUtils.scaleSize(Sizes.rowSize, dm),ClientUtils.scaleToScreen(9, dm), ClientUtils.scaleHeight(22,dm),0);
		builder = new WidgetBuilder(layoutActions[0]);
		gap = ClientUtils.scaleToScreen(10, dm);

		// Back and buy share one row; their touch listeners lead to closePage and buyCharge.
		actionButtons = builder.addButtonRowPair(new Drawable[] {getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_chargebuy_up)}, this, ClientUtils.scaleSize(Sizes.actionButtonSize, dm), ClientUtils.scaleToScreen(9, dm), 0,gap);	
		actionButtons[0].setOnTouchListener(backTouchListener);
		actionButtons[1].setOnTouchListener(chargeBuyTouchListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The length check guards the case where onCreate has not built the buttons yet; the buy
		// button is enabled again each time the screen resumes.
		if(actionButtons!=null && actionButtons.length>1)
			actionButtons[1].setEnabled(true);
	}
}

/*
 * Collects an account number, a cheque series and a serial, checks them, and sends them as a
 * binary SMS request through a progress screen. The account field cannot be typed into.
 * openAccountList starts AccountListActivity, or a message screen when no accounts are stored, and
 * onActivityResult copies the chosen number and its type byte back in when result code 10 arrives.
 * sendRequest either opens a message screen naming the first failed check or builds the packet and
 * starts ProgressDialogActivity with request code 0. onResume re-enables the send button each time
 * the screen returns.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.padWithZeros;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;
import static com.aldaria.client.layout.ClientUtils.toByteArray;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.AutoFocusWatcher;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

/**
* 
* In this Activity, user can interact with 
* Bounced Cheque's report
*/
public class BouncedChequeReportActivity extends BaseActivity
{	
	/**
	 * Three fields are built together in onCreate: [0] is the account number (non-focusable, max
	 * 10), [1] is the series (max 6), and [2] is the first part of the serial (max 6).
	 */
	EditText[] inputFields;
	/**
	 * Holds the single two-character suffix field; sendRequest appends its text to inputFields[2]
	 * to form the serial.
	 */
	EditText[] serialFields;
	/**
	 * After onCreate this holds only the back/send pair, [0] back and [1] send, which onResume
	 * reads.
	 */
	Button[] buttons= null;
	private View.OnTouchListener searchListener = new BouncedChequeReportSearchListener(this);
	private View.OnTouchListener backListener =   new BouncedChequeReportBackListener(this);
	private View.OnTouchListener sendListener =   new BouncedChequeReportSendListener(this);
	/**
	 * Holds the account type byte copied from the account list result and placed in the packet
	 * header by sendRequest; it stays 0 until a selection arrives.
	 */
	public byte accType;

	/**
	 * Accounts are loaded into SharedStrings before the emptiness check. If there are none, a
	 * message screen is shown instead of the list; both go out with request code 10.
	 */
	void openAccountList()
	{
		// The DAO is released right after loading; the branch below reads only SharedStrings.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(this);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bdl = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty())
		{
			intent = new Intent(this, MessageActivity.class);
			bdl.putInt("archiveID", -1);
			bdl.putString("message",
					PersianTextShaper.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		}
		else
		{
			intent = new Intent(this, AccountListActivity.class);
			// AccountListActivity returns its choice with result code 10, which onActivityResult
			// checks without looking at the request code.
			bdl.putByte("CMD", (byte) 12);
			bdl.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bdl);
		startActivityForResult(intent, 10);
	}

	void closeScreen()
	{
		try
		{
			finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void sendRequest()
	{
		// Checks run in a fixed order and only the first failure is reported: empty account, then
		// empty series, then empty serial. A non-empty series is the only path that leads on to
		// the serial check.
		boolean isValid = true;
		String accountNumber = inputFields[0].getText().toString().trim();
		String seriesNumber = inputFields[1].getText().toString().trim();
		// The serial is the main part plus the suffix, e.g. "123456" + "78" = "12345678". The 6-
		// and 2-character limits set in onCreate cap it at 8, the width of its packet slot.
		String serialNumber = inputFields[2].getText().toString().trim() + serialFields[0].getText().toString().trim();
		Intent intent = new Intent(this, MessageActivity.class);
		Bundle bdl = new Bundle();
		bdl.putInt("archiveID", -1);
		if (accountNumber.length() <= 0)
		{
			bdl.putString("message", PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
			isValid = false;
		}
		else if (seriesNumber != null && seriesNumber.length() != 0)
		{
			if (serialNumber == null || serialNumber.length() == 0)
			{
				bdl.putString("message", PersianTextShaper.shapeText("شماره سريال اشتباه است"));
				isValid = false;
			}
		}
		else
		{
			bdl.putString("message", PersianTextShaper.shapeText("شماره سري اشتباه است"));
			isValid = false;
		}
		// On failure the message screen is started without asking for a result, so this screen
		// stays open for correction.
		if (!isValid)
		{
			intent.putExtras(bdl);
			startActivity(intent);
		}
		if (isValid)
		{
			// request header followed by the 6-byte series and 8-byte serial
			byte[] header = SmsPacketBuilder.buildShortPacket((byte) 90, AppSettings.getHost(), accType, accountNumber);
			// The packet is the header length plus 6 and 8 bytes. With a 20-byte header that is 34
			// bytes, with the series at offsets 20 to 25 and the serial at 26 to 33.
			byte[] packet = new byte[header.length + 6 + 8];
			System.arraycopy(header, 0, packet, 0, header.length);
			int length = header.length;
			// padWithZeros brings each value to its slot width before conversion, and exactly 6 or
			// 8 bytes are copied from the converted array.
			System.arraycopy(toByteArray(padWithZeros(seriesNumber, 6)), 0, packet, length, 6);
			System.arraycopy(toByteArray(padWithZeros(serialNumber, 8)), 0, packet, length + 6, 8);
			Bundle progressBdl = new Bundle();
			progressBdl.putByteArray("smsMessage", packet);
			progressBdl.putString("message",
					" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
			Intent progressIntent = new Intent(this, ProgressDialogActivity.class);
			progressIntent.putExtras(progressBdl);
			// Request code 0 ties this launch to the cancel check in onActivityResult; the packet
			// travels in the "smsMessage" extra.
			startActivityForResult(progressIntent, 0);
		}
	}
	
	//override for accountList selection button
	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data); // Always call the superclass first
        // RESULT_FIRST_USER is 1, so any result 1 from a launched screen also closes this one. A
        // cancel closes it only when it comes from the progress screen (request code 0).
        if((requestCode == 0 && resultCode == RESULT_CANCELED) || resultCode == RESULT_FIRST_USER) 
        {
        	finish();
        }
        else if(resultCode == 10) 
        {
        	// A missing extras bundle leaves accType and the account field unchanged.
        	Bundle bdl = data.getExtras();
        	if( bdl != null )
			{
				accType = bdl.getByte("ACC_TYPE");
				// In this class this is the only place the account field is filled, since onCreate
				// makes it non-focusable.
				inputFields[0].setText(bdl.getString("ACC_NUM"));			
			}
        }    
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{				
		super.onCreate(savedInstanceState);
		
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));		
		
		final DisplayMetrics      metrics  = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		setHelpMessage("با فشردن کلید به شکل خانه ، شماره حساب جام خود را انتخاب کرده و با تکمیل سایر اطلاعات " +
				"و فشردن کلید ارسال، عملیات را انجام دهید.");
				
		WidgetBuilder builder = new WidgetBuilder(layoutMain);				
		LinearLayout[] layouts = builder.addLayouts
				( new Drawable[]{ getResources().getDrawable(R.drawable.check_report_back) },
						this, scaleSizeWithClamp(new Size(210, 150), metrics), scaleHeight( -60 , metrics ),
						metrics);																		
		builder = new WidgetBuilder(layouts[0]);
		scaleSizeWithClamp (Sizes.REPORT_SPACING , metrics );
		Typeface tface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");		

		LinearLayout[] layoutsVt = builder.
				addLayoutsVertical( new Drawable[1], this, scaleSize(new Size(180, 122), metrics), scaleToScreen( 7 , metrics ), scaleHeight( 35 , metrics ), 0); 

		//account number, series and serial fields
		builder = new WidgetBuilder(layoutsVt[0]);
		Size[] fieldSizes = new Size[3];
		fieldSizes[0] = scaleSize(new Size(110, 35), metrics);
		fieldSizes[1] = scaleSize(new Size(110, 35), metrics);
		fieldSizes[2] = fieldSizes[1];
		inputFields = builder.addEditTextsArray
				( new Drawable[]{ null,null,null },
						this, fieldSizes,
						scaleToScreen(-3, metrics), scaleHeight(-3 , metrics), scaleHeight(-10 , metrics), AppSettings.getScale());									
		
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new LengthFilter(10);
		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[0].setTypeface(tface , Typeface.BOLD);
		inputFields[0].setFilters(filterArray);
		inputFields[0].setFocusable(false);
		
		// The same 6-character filter array goes to both the series and the serial part, matching
		// the 6-byte series slot in sendRequest.
		filterArray = new InputFilter[1];
		filterArray[0] = new LengthFilter(6);
		
		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[1].setTypeface(tface , Typeface.BOLD);
		inputFields[1].setFilters(filterArray);
		
		
		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[2].setTypeface(tface , Typeface.BOLD);
		inputFields[2].setFilters(filterArray);		
		
		/*accBtn*/
		builder = new WidgetBuilder(layoutsVt[0]);
		buttons = builder.addButtonRowAt( new Drawable[] { getResources().getDrawable(R.drawable.button_search_up) },
				this, scaleSize(Sizes.SEARCH_BUTTON, metrics), scaleToScreen(110, metrics),-scaleHeight(79 , metrics), 0 );
		// After the search button gets searchListener, buttons is cleared, so the only array it
		// ends up holding is the back/send pair.
		buttons[0].setOnTouchListener(searchListener);
		buttons= null;
		
		/*serial suffix field*/
		serialFields = builder.addEditTexts
				( new Drawable[]{ null }, this, scaleSize(new Size(60, 35), metrics), scaleToScreen(75, metrics),
						scaleHeight(22, metrics), 0, AppSettings.getScale());									
		// The 6 matches the LengthFilter on inputFields[2]; the watcher is handed the suffix
		// field.
		inputFields[2].addTextChangedListener(new AutoFocusWatcher(6,serialFields[0]));
		filterArray = new InputFilter[1];
		filterArray[0] = new LengthFilter(2);
		serialFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		serialFields[0].setTypeface(tface , Typeface.BOLD);
		serialFields[0].setFilters(filterArray);
		buttons= null;
				
				new WidgetBuilder(layouts[0]).
						addLayoutsVertical( new Drawable[1], this, scaleSize ( new Size(55, 35), metrics ) , scaleToScreen( 80 , metrics ), scaleHeight( -120 , metrics ), 0 );
				
				builder = new WidgetBuilder(layouts[0]);						
				
				LinearLayout[] layoutsB = builder.addLayoutsPadded( new Drawable[1], this, scaleSize ( Sizes.BUTTON_BAR, metrics ) , scaleToScreen( 9 , metrics ), 
						scaleHeight (48 , metrics ), 0);
				
				/*back and send buttons*/
				builder = new WidgetBuilder(layoutsB[0]);
				// The drawable order fixes the roles: [0] is back and [1] is send, the one
				// onResume re-enables.
				buttons = builder.addButtonRowPair( new Drawable[] {
						getResources().getDrawable(R.drawable.button_back_up), getResources().getDrawable(R.drawable.button_send_up),
						}, this, scaleSize(Sizes.BUTTON, metrics), scaleToScreen(9, metrics), 0,scaleToScreen(10, metrics));
				buttons[0].setOnTouchListener(backListener);
				buttons[1].setOnTouchListener(sendListener);				
	}
	
	@Override
	public void onResume()
	{
		super.onResume();		
		// Both checks skip the call unless the two-button row exists. Otherwise the send button is
		// re-enabled on every return to the foreground, for example after the progress screen
		// ends.
		if(buttons != null && buttons.length > 1)		
			buttons[1].setEnabled(true);
	}
}

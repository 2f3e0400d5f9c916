/*
 * Drives a request screen where the user picks a stored account, chooses one of two request types,
 * and sends the request as an SMS packet. onCreate builds a read-only account number field, a
 * search button, a two-button radio group and back/send buttons, each wired to a listener created
 * with this activity. showAccountList opens the account list, or a message when none are stored,
 * and onActivityResult copies the chosen ACC_TYPE and ACC_NUM back. sendRequest checks that a
 * number and a type are set, builds the packet, and hands it to ProgressDialogActivity; a
 * cancelled result from that screen closes this one.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldaria.client.dao.ConnectionCheckDAO;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentChargeRecoveredActivity extends BaseActivity{
	
	/**
	 * Holds the account type from the account list result. It stays 0x00 until an account is
	 * chosen and is sent inside the packet.
	 */
	byte accountType = 0x00;
    EditText[] accountNumberInputs;
    
    Button[] buttons = null;
    RadioButton radioTwo, radioOne;
    
    /**
     * Each listener is built with this activity. The search listener goes to the search button;
     * the other two go to back and send.
     */
    private View.OnTouchListener searchTouchListener  = new BankPaymentChargeRecoveredSearchListener(this);
	private View.OnTouchListener backTouchListener    = new BankPaymentChargeRecoveredBackListener(this);
    private View.OnTouchListener sendTouchListener    = new BankPaymentChargeRecoveredSendListener(this);

	// Opens the account list, or a message when no accounts are stored
	static void showAccountList(BankPaymentChargeRecoveredActivity activity) {
		// loadAllSettings fills the static SharedStrings flag, so isEmpty must be checked only
		// after this load.
		ConnectionCheckDAO accountDao = new ConnectionCheckDAO(activity);
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle = new Bundle();
		Intent intent;
		if (SharedStrings.isEmpty()) {
			intent = new Intent(activity, MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message",
					PersianTextShaper.shapeText("اطلاعات حسابها موجود نیست.با مراجعه به قسمت تنظیمات بروزرسانی حسابها را انجام دهید"));
		} else {
			intent = new Intent(activity, AccountListActivity.class);
			// Command byte 10 and isDestinationAccount false are passed to the account list. The
			// chosen account comes back through onActivityResult.
			bundle.putByte("CMD", (byte) 10);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Request code 2 is used for both targets, so a cancelled return from either does not
		// close this screen.
		activity.startActivityForResult(intent, 2);
	}

	static void closeScreen(BankPaymentChargeRecoveredActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Validates the input and sends the request SMS through the progress screen
	static void sendRequest(BankPaymentChargeRecoveredActivity activity) {
		String accountNumber = activity.accountNumberInputs[0].getText().toString().trim();
		Intent intent = new Intent(activity, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid;
		// Checks run in order, so an empty number is reported before a missing request type and
		// only one message is shown.
		if (accountNumber.length() <= 0) {
			bundle.putString("message", PersianTextShaper.shapeText("شماره حساب وارد نشده است"));
			valid = false;
		} else if (!activity.radioOne.isChecked() && !activity.radioTwo.isChecked()) {
			bundle.putString("message", PersianTextShaper.shapeText("نوع درخواست را انتخاب نمائید"));
			valid = false;
		} else {
			valid = true;
		}
		if (!valid) {
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (valid) {
			try {
				// radioOne maps to 1 and radioTwo to 2. The 0 branch is not reached here, because
				// validation required one of them to be checked.
				byte requestType = (byte) (activity.radioOne.isChecked() ? 1 : activity.radioTwo.isChecked() ? 2 : 0);
				// The command byte is -92, and the configured host is included. If the packet is
				// null, nothing is sent and no message is shown.
				byte[] smsMessage = SmsPacketBuilder.buildFlaggedPacket((byte) -92, AppSettings.getHost(), activity.accountType,
						accountNumber, requestType);
				if (smsMessage != null) {
					Bundle progressBundle = new Bundle();
					progressBundle.putByteArray("smsMessage", smsMessage);
					progressBundle.putString("message",
							" لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
					Intent progressIntent = new Intent(activity, ProgressDialogActivity.class);
					progressIntent.putExtras(progressBundle);
					// Request code 0 ties the progress screen's result to the close-on-cancel
					// check in onActivityResult.
					activity.startActivityForResult(progressIntent, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both actions are routed to the inherited smsReceiver.
		registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		this.setHelpMessage("برای اصلاح شارژ، با فشردن کلید به شکل خانه وارد " +
							"صفحه انتخاب حساب ها شده و یکی از حساب های خود " +
							"را انتخاب نمائید و با انتخاب گزینه شماره همراه " +
							"یا شماره پیگیری ، لیست شارژ ها نمایش داده می شود");

		LinearLayout subLayoutMain, ls;
		LinearLayout tempLayout[];
		WidgetBuilder wbMain = new WidgetBuilder(layoutMain);
				
		tempLayout = wbMain.addLayouts(new Drawable[] {
				getResources().getDrawable(R.drawable.charge_recovered_bank_payment1)
		},
		this,
		scaleSize(Sizes.chargeRecoveredBackground,dm),
		scaleHeight(-60,dm),
		dm);
		
		subLayoutMain = tempLayout[0];
		
    	WidgetBuilder wb = new WidgetBuilder(subLayoutMain);
    	
    	scaleSize(Sizes.chargeRecoveredRow,dm);
		
    	// ********************* Account Number ********************
		
    	Typeface header_typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
    	int text_color = Color.rgb(147, 0,0 );
    	
		// background for the account number input
    	ls = wb.addLayouts(new Drawable[1], 
    			  this, 
    			  scaleSize(Sizes.accountNumberPanel,dm), 
    			  scaleHeight(-170,dm),
    			  dm)[0];
    	
    	wb = new WidgetBuilder(ls);
    	
		InputFilter[] numberFilter = new InputFilter[1];
		// Caps the number at 18 characters; the input type set below brings up a numeric keyboard.
		numberFilter[0] = new InputFilter.LengthFilter(18);
		
		this.accountNumberInputs = wb.addEditTexts(new Drawable[1], 
				this, 
				scaleSizeWithClamp(Sizes.accountNumberInput,dm), 
				scaleToScreen(10,dm), 
				scaleHeight(1,dm),
				scaleHeight(0,dm), 
				AppSettings.getScale());
		
		accountNumberInputs[0].setFilters(numberFilter);
		accountNumberInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		accountNumberInputs[0].setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"), 1);
		// The field is neither focusable nor enabled, so its text comes only from the account list
		// result. The text colour is set explicitly to black.
		accountNumberInputs[0].setFocusable(false);
		accountNumberInputs[0].setEnabled(false);
		accountNumberInputs[0].setTextColor(Color.BLACK);
		
		wb = new WidgetBuilder(ls);
    	
		this.buttons = wb.addButtonRowAt(new Drawable[]{
									getResources().getDrawable(R.drawable.button_search_up)
									}, 
							this, 
							scaleSize(Sizes.searchButton,dm),
							scaleToScreen(128,dm), 
							scaleHeight(-Sizes.accountNumberInput.height + 10,dm),
							0);
		
		this.buttons[0].setOnTouchListener(this.searchTouchListener);
		// Cleared after the search listener is attached. The array is assigned again below with
		// the back and send buttons, which onResume reads.
		this.buttons = null;
		
		//---------------------------------------------------------------------------------------
		wb = new WidgetBuilder(ls);
		
		Size tt = scaleSizeWithClamp(Sizes.radioLabel,dm);
		int xt = Color.rgb(0, 0, 120);
		
    	LinearLayout lts[] = wb.addLayoutsPadded(new Drawable[2], 
		this, 
		scaleSize(Sizes.radioPanel,dm), 
		scaleToScreen(52,dm), 
		scaleHeight(5,dm), 
		scaleHeight(-15,dm));
		
		// One RadioGroup holds both buttons, so checking one unchecks the other. radioOne is added
		// first, so it is child 0 and radioTwo is child 1.
		RadioGroup radios[] = new RadioGroup[]{
				new RadioGroup(this)
				};
		
    	this.radioTwo = new RadioButton(this);
    	this.radioOne = new RadioButton(this);
    	
    	radios[0].addView(this.radioOne);
    	radios[0].addView(this.radioTwo);
    	radios[0].setOrientation(LinearLayout.HORIZONTAL);
    	radios[0].setGravity(Gravity.CENTER_VERTICAL);    	
    	radios[0].setVerticalGravity(Gravity.CENTER);    	    	
    	
    	View v1 = (View)radios[0].getChildAt(0);
    	LinearLayout.LayoutParams v1lp = ((LinearLayout.LayoutParams)v1.getLayoutParams());
    	v1lp.leftMargin = 0;
    	v1lp.rightMargin = scaleToScreen(50,dm);
    	v1.setLayoutParams(v1lp);
    	v1.setClickable(true);
    	v1.setEnabled(true);
    	View v12 = (View)radios[0].getChildAt(1);
    	LinearLayout.LayoutParams v12lp = ((LinearLayout.LayoutParams)v12.getLayoutParams());
    	
    	Configuration config = getResources().getConfiguration();
    	// On large screens, the second radio button gets scaled margins of 3 and 20; on every
    	// other size, -5 and 28.
    	if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
    		v12lp.leftMargin = scaleToScreen(3,dm);
    		v12lp.rightMargin = scaleToScreen(20,dm);
    	}else{
    		v12lp.leftMargin = scaleToScreen(-5,dm);
    		v12lp.rightMargin = scaleToScreen(28,dm);
    	}
    	v12.setLayoutParams(v12lp);    	    	
			
		lts[0].setGravity(Gravity.LEFT);
		lts[0].setVerticalGravity(Gravity.CENTER);
		lts[0].addView(radios[0]);   
		
		wb = new WidgetBuilder(subLayoutMain);
		tempLayout = wb.addLayoutsPadded(new Drawable[1], 
			    		  this, 
			    		  scaleSize(Sizes.buttonBar,dm), 
			    		  scaleToScreen(4,dm), 
			    		  LinearLayout.LayoutParams.WRAP_CONTENT,
			    		  0);
		
		wb = new WidgetBuilder(tempLayout[0]);
		this.buttons = wb.addButtonRowPair(new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_send_up)
			 },
			 this, 
			 scaleSize(Sizes.button,dm),
			 scaleToScreen(13,dm), 
			 scaleHeight(0,dm),
			 scaleToScreen(10,dm));
		
		this.buttons[0].setOnTouchListener(this.backTouchListener);
		this.buttons[1].setOnTouchListener(this.sendTouchListener);
		
	}
	 
	@Override
	protected void onActivityResult(final int requestCode,
									final int resultCode, 
									final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled result from the progress screen (request code 0) closes this screen too;
		// backing out of the account list or the message leaves it open.
		if(requestCode == 0 && resultCode == Activity.RESULT_CANCELED){
			finish();
		}
		else if(resultCode == Activity.RESULT_FIRST_USER+1){
	    	
	    	// Precondition: a result with this code must arrive with a non-null Intent.
	    	Bundle extras = data.getExtras();
	    	
		    if (extras != null) {
		    	this.accountType = extras.getByte("ACC_TYPE");
		    	// A missing ACC_TYPE gives 0 from getByte. The number goes into the disabled field
		    	// that sendRequest reads.
		    	this.accountNumberInputs[0].setText(extras.getString("ACC_NUM"));
		    }
	    	
		}
		
    }
		    
	@Override
	public void onResume(){
		super.onResume();
		// The send button at index 1 is re-enabled each time the screen resumes, including after
		// the progress screen returns.
		if(buttons.length>1) buttons[1].setEnabled(true);
	}
	

}

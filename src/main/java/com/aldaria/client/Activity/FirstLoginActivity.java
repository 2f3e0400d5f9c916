package com.aldaria.client.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldaria.client.dao.SecurityDao;
import com.aldaria.client.dao.BatchDao;
import com.aldaria.client.dao.ItemDao;
import com.aldaria.client.dao.KeyValueDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.SessionHolder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.security.CryptoUtils;
import com.aldaria.client.security.LicenseStore;
import com.aldaria.client.updater.AldariaUpdaterService;

import java.util.Calendar;
import java.util.Locale;

public class FirstLoginActivity extends BaseActivity {
   
	float scaleFactor = 0.0f;
	public static String receiveMsgExtraKey = "RECIVE_MSG";
	EditText inputFields[];
	EditText codeFields[];
	RadioButton TypeOneButton,TypeTwoButton;
	String deviceId="";
    String subscriberId="";
    InputFilter[] phonefilterss= new InputFilter[1];
	boolean canContinue= true;
	String messageErrorForAccessSms = "";
	
    public static boolean launched = false;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.sharedState = new LicenseStore(this);
		
		registerReceiver(activationReceiver, new IntentFilter(
				"com.aldaria.RECEIVE_ACTIVATION"));
		Locale l = new Locale("us");
		Locale.setDefault(l);
		
		   Intent intentTest = new Intent(this,AldariaUpdaterService.class);
		    intentTest.putExtra("schedule", false);
		    launched =true;
		
		deviceId=ClientUtils.getDeviceId2(FirstLoginActivity.this);
        subscriberId=ClientUtils.getSimSerial(FirstLoginActivity.this);
        DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		
		
    	setHelpMessage("\u0628\u0631\u0627\u064a \u0641\u0639\u0627\u0644 \u0646\u0645\u0648\u062f\u0646 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u062f\u0631\u064a\u0627\u0641\u062a\u064a \u0627\u0632 \u0634\u0639\u0628\u0647\u060c \u0647\u0645\u0686\u0646\u064a\u0646 \u0643\u0644\u064a\u062f \u0634\u0627\u0646\u0632\u062f\u0647 \u0631\u0642\u0645\u064a \u0643\u0647 \u0627\u0632 \u0633\u0627\u064a\u062a \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u062f\u0631\u064a\u0627\u0641\u062a \u0646\u0645\u0648\u062f\u0647 \u0627\u064a\u062f \u0648 \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0645\u062d\u0644 \u0647\u0627\u064a \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0648\u0639 \u062a\u0628\u0627\u062f\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c  \u0643\u0644\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a\u064a \u0643\u0647 \u0628\u0631\u0627\u064a \u0686\u0646\u062f\u0645\u064a\u0646 \u0628\u0627\u0631 \u0627\u0633\u062a \u0643\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0631\u0627 \u0646\u0635\u0628 \u0645\u064a \u0646\u0645\u0627\u064a\u064a\u062f \u0648\u0631\u0645\u0632 \u062f\u0631\u064a\u0627\u0641\u062a\u064a \u0627\u0632 \u0634\u0639\u0628\u0647 \u0631\u0627 \u0642\u0628\u0644\u0627 \u062a\u0648\u0633\u0637 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u062a\u063a\u064a\u064a\u0631 \u062f\u0627\u062f\u0647 \u0627\u064a\u062f \u0631\u0645\u0632 \u062c\u062f\u064a\u062f \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f");

		SecurityDao secDao = new SecurityDao(this);
		
    	boolean verify = false; 
    	boolean reform = false;
    	boolean checkIsStore = false;
		try {
			secDao.verifyCode(deviceId, subscriberId);
			secDao.close();
			
			String rec=AppSettings.getLanguage();
			
            if (!rec.equals("")){
            	// Operator derived from the stored phone number prefix; each one is updated on its own weekday
            	int operatorType=7;
            	String codeOperator = String.valueOf(AppSettings.getLanguage()).substring(0,3);
                if (codeOperator.trim().equals("093")) {
                	operatorType=1;
    				
    			} else {
    				String codeOperator2 = String.valueOf(AppSettings.getLanguage()).substring(0,4);
    				if (codeOperator2.trim().equals("0914") || codeOperator2.trim().equals("0911")) {
    					operatorType=2;
        				
    				}else if (codeOperator2.trim().equals("0916") || codeOperator2.trim().equals("0918")) {
    					operatorType=3;
        				
    				}else if (codeOperator2.trim().equals("0915") || codeOperator2.trim().equals("0917")) {
    					operatorType=4;
        				
    				}else if (codeOperator2.trim().equals("0912") || codeOperator2.trim().equals("0913")) {
    					operatorType=5;
        				
    				}else if (codeOperator2.trim().equals("0910") || codeOperator2.trim().equals("0919")) {
    					operatorType=6;
        				
    				} 

    			}
                
				
				Calendar caleneder = Calendar.getInstance();
				int day = caleneder.get(Calendar.DAY_OF_WEEK);
				switch (day) {
				case Calendar.SUNDAY:
					if(operatorType==1)
					{
						startService(intentTest);
					}
					break;

				case Calendar.MONDAY:
					if(operatorType==2)
					{
						startService(intentTest);
					}
					break;

				case Calendar.TUESDAY:
					if(operatorType==3)
					{
						startService(intentTest);
					}
					break;
				case Calendar.WEDNESDAY:
					if(operatorType==4)
					{
						startService(intentTest);
					}
					break;
				case Calendar.THURSDAY:
					if(operatorType==5)
					{
						startService(intentTest);
					}
					break;
				case Calendar.FRIDAY:
					if(operatorType==6)
					{
						startService(intentTest);
					}
					break;
				case Calendar.SATURDAY:
					if(operatorType==7)
					{
						startService(intentTest);
					}
					break;
				}
			
            }
		
		if (AppSettings.getDebug()==true) {
			

			Intent intent = new Intent(FirstLoginActivity.this,MessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("به  منظور رعایت تمهیدات امنیتی، کد فعالسازی برای شما ارسال نخواهد شد. خدمات همراه بانک شما در روز جاری غیر فعال گردید."));
			intent.putExtras(bundle);	
    		startActivity(intent);
			
			finish();
			
			return ;
		}
		
    	if (AppSettings.getLabel().length()>0 && 
    			!AppSettings.getLabel().equals(deviceId)){   		
        	canContinue=false;
			
        	Intent intent = new Intent(FirstLoginActivity.this,MessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("سیم کارت تغییر کرده است"));
			intent.putExtras(bundle);	
    		startActivity(intent);
			
			finish();
    	}

    	Bundle extra = getIntent().getExtras();
    	if (extra != null) {
    		verify = extra.getBoolean("VERIFY");
    		reform= extra.getBoolean("REFORM");
    	}
    	
    	if (!sharedState.isStored())
    		checkIsStore= false;
    	else
    		checkIsStore=true;
		}catch(Exception ex)
		{
			Intent intent = new Intent(FirstLoginActivity.this,MessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("سیم کارت تغییر کرده است"));
			intent.putExtras(bundle);	
    		startActivity(intent);
			
			finish();
		}
    
    	if (canContinue)
    	{
	    	if (checkIsStore && !verify &&!reform)
			{ 
				BatchDao bDao = new BatchDao(this);
				bDao.loadRows(1);
				bDao.close();
				
				ItemDao iDao = new ItemDao(this);
				iDao.commit();
				iDao.close();
				
				SessionHolder sHolder = new SessionHolder(this);
				sHolder.refresh();
				sHolder.release();

				KeyValueDao kDao = new KeyValueDao(this);
				kDao.listAll();
				kDao.close();
					
				Bundle bundle = getIntent().getExtras();
					
				Intent intent = new Intent(this, EnterActivity.class);
				if (bundle != null) {
					bundle.putByteArray(receiveMsgExtraKey,bundle.getByteArray(receiveMsgExtraKey));
					intent.putExtras(bundle);
				}
				startActivityForResult(intent, 1);
					
				finish();
			}
			else if (!checkIsStore || verify ||reform)
			{

				
				LinearLayout[] layoutMainFL;
				layoutMainFL=new WidgetBuilder(layoutMain).addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.back_firstlogin)},
						this,
						ClientUtils.scaleSize(Sizes.SIZE_118,metrics),ClientUtils.scaleHeight(-60,metrics),
						metrics);
				
				WidgetBuilder formBuilder = new WidgetBuilder(layoutMainFL[0]);
				Size inputSize = ClientUtils.scaleSize(Sizes.SIZE_200, metrics);
				scaleFactor = ClientUtils.getFontSize(metrics);
	    		inputFields = formBuilder.addEditTexts(new Drawable[3],this, 
						inputSize, 
						ClientUtils.scaleWidth(4,metrics) ,
						ClientUtils.scaleHeight(22,metrics), 
						ClientUtils.scaleHeight(-10,metrics), 
						scaleFactor);	
	
	    		InputFilter[] filterss= new InputFilter[1];
	    		filterss[0] = new InputFilter.LengthFilter(8); 
	    		phonefilterss[0] = new InputFilter.LengthFilter(11); 
	    		inputFields[0].setFilters(filterss);
	    		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
	    		inputFields[0].setTransformationMethod(PasswordTransformationMethod.getInstance());
	    		inputFields[0].setTypeface(null,Typeface.BOLD);
	
	    		inputFields[1].setFilters(filterss);
	    		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
	    		inputFields[1].setTransformationMethod(PasswordTransformationMethod.getInstance());
	    		inputFields[1].setTypeface(null,Typeface.BOLD);
	    		
	    		inputFields[2].setFilters(phonefilterss);
	    		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
	    		inputFields[2].setTypeface(null,Typeface.BOLD);
	    		inputFields[2].addTextChangedListener(phoneTextWatcher);
	    		
	    		if (reform)	inputFields[2].setText(AppSettings.getLanguage());

	    		codeFields = formBuilder.addEditTexts(new Drawable[1],this, 
						ClientUtils.scaleSize(Sizes.SIZE_16, metrics), 
						ClientUtils.scaleWidth(4,metrics) ,
						ClientUtils.scaleHeight(11,metrics), 
						0, 
						scaleFactor);	

	    		filterss[0] = new InputFilter.LengthFilter(16); 
	    		codeFields[0].setFilters(filterss);
	    		codeFields[0].setTypeface(null,Typeface.BOLD);
	    		if (verify || reform)
	    			codeFields[0].setText(AppSettings.getToken());

	    		//Add a layout holding the exchange type radio buttons
	    		LinearLayout[] linearLayout3 = formBuilder.addLayoutsPadded(new Drawable[2],this, 
	    				ClientUtils.scaleSize(Sizes.radioPanel, metrics),
	    				ClientUtils.scaleWidth(82,metrics), 
	    				ClientUtils.scaleHeight(-13,metrics), 
	    				ClientUtils.scaleHeight(50,metrics)
	    				);	    		
	    		
	    		RadioGroup rGroup = new RadioGroup(this);
	    		

				  //create the radio button completely using code
	    		TypeTwoButton = new RadioButton(this);
	    		TypeOneButton = new RadioButton(this);

	    		rGroup.addView(TypeOneButton);
	    		rGroup.addView(TypeTwoButton);
	    		
	    		
	    		if(deviceId.equals("11111111111111111111"))
				{
					TypeTwoButton.setEnabled(false);
					TypeTwoButton.isEnabled();
					TypeOneButton.setChecked(true);
				}
				else
				{
		    		
		    		int g=TypeTwoButton.getId();
		    		rGroup.check(g); //the radio button will be selected
				}

	    		
	    		rGroup.setOrientation(RadioGroup.HORIZONTAL);

	    		rGroup.setGravity(Gravity.CENTER_VERTICAL);
	    		rGroup.setVerticalGravity(Gravity.CENTER);

	    		
	    		View  linearLayout4 =null;
	    		
	    		LinearLayout.LayoutParams  param=null;
	    		
	    		linearLayout4=rGroup.getChildAt(0);
	    		
	    		param=(LinearLayout.LayoutParams)linearLayout4.getLayoutParams();
	    		 param.leftMargin=0;
	    		 param.rightMargin=ClientUtils.scaleWidth(50,metrics);;
	    		 linearLayout4.setLayoutParams(param);
	    		 
	    		linearLayout4.setClickable(true);
	    		linearLayout4.setEnabled(true);
	    		
	    		linearLayout4=rGroup.getChildAt(1);
	    		
	    		param=(LinearLayout.LayoutParams)linearLayout4.getLayoutParams();
	    		 param.leftMargin=ClientUtils.scaleWidth(20,metrics);
	    		 param.rightMargin=ClientUtils.scaleWidth(50,metrics);;
	    		 
	    		 if(deviceId.equals("11111111111111111111"))
					{
	    				linearLayout4.setClickable(false);
	    				linearLayout4.setEnabled(false);
					}
					else
					{
	    				linearLayout4.setClickable(true);
	    				linearLayout4.setEnabled(true);
					}
	    		 
	    		 linearLayout4.setLayoutParams(param);
	
	    		linearLayout3[0].setGravity(Gravity.CENTER_VERTICAL);
	    		linearLayout3[0].setVerticalGravity(Gravity.CENTER);
	    		
	    		
	    		linearLayout3[0].addView(rGroup);


	    		//add new Linear layout
	    		LinearLayout[] linearLayout5;
	    		linearLayout5 = formBuilder.addLayoutsPadded(new Drawable[1],this, 
	    					ClientUtils.scaleSize(Sizes.buttonBar, metrics),
	    					0,
	    					ClientUtils.scaleHeight(-34,metrics), 
	    					0);

	    		//add the Buttons and images to screen
	    		Button[] mainButton=new WidgetBuilder(linearLayout5[0]).
	    		addButtonRowPair(new Drawable[]{getResources().getDrawable(R.drawable.button_exit_up),
	    				getResources().getDrawable(R.drawable.button_save_up)},
	    				this,
	    				ClientUtils.scaleSize(Sizes.SIZE_24, metrics),
	    				ClientUtils.scaleWidth(20,metrics),
	    				ClientUtils.scaleHeight(1,metrics),
	    				ClientUtils.scaleWidth(10,metrics));
	    		mainButton[0].setOnTouchListener(exitTouchListener);
	    		mainButton[1].setOnTouchListener(saveTouchListener);
			}
    	}
    }

    void goBack() {
		try {
			finish();
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    // Validates the entered pin, phone number and key, stores them and sends the activation request
    void submitActivation() {
		boolean phoneValid = true;
		boolean inputValid = false;
		AppSettings.setScale(scaleFactor);
		if (!TypeTwoButton.isChecked() && !TypeOneButton.isChecked()) {
			Intent intent = new Intent(FirstLoginActivity.this, MessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("archiveID", -10);
			bundle.putString("message", PersianTextShaper.shapeText("\u0644\u0637\u0641\u0627 \u0646\u0648\u0639 \u062a\u0628\u0627\u062f\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			int exchangeType;
			if (TypeTwoButton.isChecked()) {
				exchangeType = 2;
			} else if (TypeOneButton.isChecked()) {
				exchangeType = 1;
			} else {
				exchangeType = 0;
			}
			String pin = inputFields[0].getText().toString().trim();
			String pinRepeat = inputFields[1].getText().toString().trim();
			String key = codeFields[0].getText().toString().trim();
			String phone = inputFields[2].getText().toString().trim();
			Intent intent = new Intent(FirstLoginActivity.this, MessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("archiveID", -1);
			if (!phone.equals("")) {
				if (phone.length() == 11) {
					if (!phone.substring(0, 2).equals("09")) {
						bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
						phoneValid = false;
					}
				} else if (phone.length() == 10) {
					if (!phone.substring(0, 1).equals("9")) {
						bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
						phoneValid = false;
					}
				} else {
					bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
					phoneValid = false;
				}
			} else {
				bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
				phoneValid = false;
			}
			if (pin.length() < 4) {
				bundle.putString("message", PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0627\u0646\u062a\u062e\u0627\u0628\u064a \u0646\u0628\u0627\u064a\u062f \u0643\u0645\u062a\u0631 \u0627\u0632 \u0686\u0647\u0627\u0631 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f"));
			} else if (!pin.equals(pinRepeat)) {
				bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0631\u0648\u062f\u064a \u064a\u0643\u0633\u0627\u0646 \u0646\u0645\u064a\u0628\u0627\u0634\u0646\u062f"));
			} else if (key.length() != 16) {
				bundle.putString("message", PersianTextShaper.shapeText("\u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644 \u0645\u064a\u0628\u0627\u064a\u0633\u062a \u0634\u0627\u0646\u0632\u062f\u0647 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f"));
			} else {
				inputValid = phoneValid;
			}
			if (!inputValid) {
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				try {
					if (phone.substring(0, 1).equals("9")) {
						phone = "0".concat(inputFields[2].getText().toString().trim());
					}
					AppSettings.setHost(pin);
					AppSettings.setToken(key);
					AppSettings.setKey(CryptoUtils.digest(key));
					AppSettings.setDebug(false);
					AppSettings.setLevel((byte) exchangeType);
					SecurityDao secDao = new SecurityDao(FirstLoginActivity.this);
					secDao.syncSession(deviceId, subscriberId);
					secDao.setPhoneNumber(phone);
					secDao.getStatus((byte) exchangeType);
					secDao.setPhoneNumber(phone);
					secDao.close();
					try {
						byte[] verifyBytes = "VERIFY".getBytes();
						if (TypeTwoButton.isChecked()) {
							SpannableString waitText = new SpannableString(" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
							waitText.setSpan(new RelativeSizeSpan(1.5f), 0, waitText.length(), 0);
							waitText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, waitText.length(), 0);
							ProgressDialog dialog = new ProgressDialog(FirstLoginActivity.this);
							dialog.setTitle("");
							dialog.setMessage(waitText);
							dialog.setIndeterminate(true);
							dialog.setCancelable(true);
							dialog.show();
							new Thread(new FirstLoginSmsSendRunnable(FirstLoginActivity.this, verifyBytes, dialog)).start();
						} else {
							SpannableString waitText = new SpannableString(" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
							waitText.setSpan(new RelativeSizeSpan(1.5f), 0, waitText.length(), 0);
							waitText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, waitText.length(), 0);
							ProgressDialog dialog = new ProgressDialog(FirstLoginActivity.this);
							dialog.setTitle("");
							dialog.setMessage(waitText);
							dialog.setIndeterminate(true);
							dialog.setCancelable(true);
							dialog.show();
							new Thread(new FirstLoginVerifyRunnable(FirstLoginActivity.this, dialog)).start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    }
    
    //on Cross Click
    private View.OnTouchListener exitTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				goBack();
				break;
			}
			return false;
		}
	};
	
    //validate Click
    private View.OnTouchListener saveTouchListener=new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				submitActivation();
				break;
			}
			return false;
		}
	};
	
	
	BroadcastReceiver activationReceiver = new ActivationReceiver(this);
	
    private TextWatcher phoneTextWatcher=new PhoneLengthWatcher(this);

}

/*
 * Runs a top-up purchase form whose three read-only fields (account, operator, amount) are filled
 * by picker activities started for a result, then validates them and passes an SMS packet to a
 * progress screen. onActivityResult writes the shared state (accountType, companyCode,
 * chargeAmount and the field texts) and buyCharge reads it. The order matters: selectAmount does
 * nothing until an operator code is set, and selectOperator clears any earlier amount. Result 0
 * from the progress screen closes the form, and onResume re-enables the submit button.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class ChargeBuyActivity extends BaseActivity {
	
	/**
	 * Index 0 holds the account number, 1 the operator name and 2 the formatted amount. Only index
	 * 0 is read back when submitting; the operator and amount are sent from companyCode and
	 * chargeAmount.
	 */
	EditText[] inputFields;
	String chargeAmount;
	/**
	 * Set together with the account number text when result 3 arrives, and passed unchanged into
	 * the SMS packet.
	 */
	byte accountType;
	String companyCode;	
	/**
	 * Holds the three search buttons during onCreate, then the back and submit pair; onResume
	 * relies on index 1 being the submit button.
	 */
	Button[] actionButtons=null;
		
	private View.OnTouchListener searchFirstTouchListener=new ChargeBuyFirstSearchListener(this);
	private View.OnTouchListener searchSecondTouchListener=new ChargeBuySecondSearchListener(this);
	private View.OnTouchListener searchThirdTouchListener=new ChargeBuyThirdSearchListener(this);
	private View.OnTouchListener backTouchListener=new ChargeBuyBackListener(this);
	private View.OnTouchListener chargeBuyTouchListener=new ChargeBuySubmitListener(this);

	//Shows the account list, or a message when no accounts are stored
	void selectAccount()
	{
		ConnectionCheckDAO accountDao=new ConnectionCheckDAO(this);
		// The DAO load and release run before the SharedStrings.isEmpty check, which picks between
		// a message screen and the account list.
		accountDao.loadAllSettings();
		accountDao.release();
		Bundle bundle=new Bundle();
		Intent intent;
		if(SharedStrings.isEmpty())
		{
			intent=new Intent(this,MessageActivity.class);
			bundle.putInt("archiveID", -1);
			bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
		}
		else
		{
			intent=new Intent(this,AccountListActivity.class);
			bundle.putByte("CMD", (byte)40);
			bundle.putBoolean("isDestinationAccount", false);
		}
		intent.putExtras(bundle);
		// Both branches use request code 3; only a result code of 3 fills the account fields.
		startActivityForResult(intent, 3);
	}

	//Choosing another operator clears the selected amount
	void selectOperator()
	{
		// Amount lists differ per company code: 931 starts at 50000 while 932 stops at 200000, so
		// an old amount might not be offered for the new operator.
		chargeAmount=null;
		inputFields[2].setText("");
		Bundle bundle=new Bundle();
		Intent intent=new Intent(this,ChargeOpratorsActivity.class);
		bundle.putByte("CMD", (byte)40);
		intent.putExtras(bundle);
		startActivityForResult(intent, 4);
	}

	void selectAmount()
	{
		// ChargeAmountsActivity builds its list from COMPANYCODE, so without an operator the tap
		// is ignored.
		if(companyCode!=null)
		{
			Intent intent=new Intent(this,ChargeAmountsActivity.class);
			Bundle bundle=new Bundle();
			bundle.putByte("CMD", (byte)40);
			bundle.putString("COMPANYCODE", companyCode);
			intent.putExtras(bundle);
			startActivityForResult(intent, 5);
		}
	}

	void close()
	{
		try
		{
			finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	void buyCharge()
	{
		String accountNumber=inputFields[0].getText().toString().trim();
		String operatorCode=companyCode;
		String amount=chargeAmount;
		Intent intent=new Intent(this,MessageActivity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("archiveID", -1);
		boolean valid=true;
		// Checks run in order and only the first failure is reported; with no account and no
		// operator, only the account message is shown.
		if(accountNumber.length()<=0)
		{
			bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid=false;
		}
		else if(operatorCode==null)
		{
			bundle.putString("message", PersianTextShaper.shapeText("\u0634\u0631\u0643\u062a \u062e\u062f\u0645\u0627\u062a\u064a \u0645\u0634\u062e\u0635 \u0646\u0634\u062f\u0647 \u064a\u0627 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0627\u0633\u062a"));
			valid=false;
		}
		else if(amount==null)
		{
			bundle.putString("message", PersianTextShaper.shapeText("\u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"));
			valid=false;
		}
		if(!valid)
		{
			intent.putExtras(bundle);
			startActivity(intent);
		}
		else
		{
			String password=AppSettings.getHost();
			// The packet takes the raw chargeAmount, not the formatted text from field 2.
			byte[] smsMessage=SmsPacketBuilder.buildPaddedPacket(accountType, accountNumber, password, companyCode, chargeAmount);
			// When no packet can be built, nothing is started and the form stays open unchanged.
			if(smsMessage!=null)
			{
				Bundle progressBundle=new Bundle();
				progressBundle.putByteArray("smsMessage", smsMessage);
				progressBundle.putString("message", " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
				Intent progressIntent=new Intent(this,ProgressDialogActivity.class);
				progressIntent.putExtras(progressBundle);
				// Request code 0 pairs with the check in onActivityResult that finishes this form
				// when the progress screen answers 0.
				startActivityForResult(progressIntent, 0);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result 0 from the progress screen (request 0) closes this form; a picker left with
		// the back key also answers 0 and leaves the form as it was.
		if(resultCode==0 && requestCode==0)
		{
			finish();
			return;
		}
		// Apart from the progress case, dispatch uses only the result code, so any picker
		// answering 3, 4 or 5 fills the matching field. These branches read data without a null
		// check, so such results must carry an intent.
		if(resultCode==3)
		{
			Bundle bundle=data.getExtras();
			if(bundle!=null)
			{
				accountType=bundle.getByte("ACC_TYPE");				
				inputFields[0].setText(bundle.getString("ACC_NUM"));
			}
		}
		if(resultCode==4)
		{
			Bundle bundle=data.getExtras();			
			if(bundle!=null)
			{
				companyCode=bundle.getString("MOB_OP_CODE");				
				// The field shows the operator name, while the code itself is kept in companyCode
				// for the amount picker and the packet.
				inputFields[1].setText(ClientUtils.getOperatorName(companyCode));
			}
		}
		if(resultCode==5)
		{
			Bundle bundle=data.getExtras();
			if(bundle!=null)
			{
				chargeAmount=bundle.getString("CHARGE_AMOUNT");				
				// For example, CHARGE_AMOUNT "50000" is stored raw for sending, and only its
				// formatted form is displayed.
				inputFields[2].setText(ClientUtils.formatAmount(chargeAmount));
			}
		}
	}
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
				
		super.onCreate(savedInstanceState);

		registerReceiver(smsReceiver,new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));		
		registerReceiver(smsReceiver,new IntentFilter("com.aldaria.READ_DATA_SMS"));		

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		setHelpMessage("\u0628\u0631\u0627\u064a \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0648 \u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0648 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0643\u0644\u064a\u062f \u062e\u0631\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.\u062f\u0631 \u0635\u0648\u0631\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u0647\u0631\u06af\u0648\u0646\u0647 \u0645\u063a\u0627\u064a\u0631\u062a \u062f\u0631 \u062a\u0647\u0631\u0627\u0646 \u0628\u0627 \u0634\u0645\u0627\u0631\u0647 \n 0000 \n \u0648 \u062f\u0631 \u0634\u0647\u0631\u0633\u062a\u0627\u0646\u0647\u0627 \u0628\u0627 \u0634\u0645\u0627\u0631\u0647 \n 02100000\n \u062a\u0645\u0627\u0633 \u0628\u06af\u064a\u0631\u064a\u062f");
		
		//Body
		Drawable[] resId=new Drawable[] { getResources().getDrawable(R.drawable.back_chargebuy)};
		Size theSize=ClientUtils.scaleSizeWithClamp(Sizes.chargeBuyBody, displaymetrics);
		// The negative scaled top offset pulls the body layout up by about 60 scaled units.
		LinearLayout[] bodyLayout= new WidgetBuilder(layoutMain).addLayouts(resId, this,theSize,ClientUtils.scaleHeight(-60, displaymetrics),displaymetrics);
		
		//Header
		WidgetBuilder wlayoutBuilder=new WidgetBuilder(bodyLayout[0]);
		Size headerSize=ClientUtils.scaleSizeWithClamp(Sizes.chargeBuyHeader, displaymetrics);		
		Typeface face= Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
		int fontColor=Color.rgb(147, 0, 0);
		
		LinearLayout[] headerLayout=wlayoutBuilder.addLayoutsVertical(new Drawable[1], this,ClientUtils.scaleSizeWithClamp(Sizes.chargeBuyFields, displaymetrics), ClientUtils.scaleToScreen(3, displaymetrics),ClientUtils.scaleHeight(35, displaymetrics), 0);
		wlayoutBuilder=new WidgetBuilder(headerLayout[0]);
		// Three edit texts are created, one for each entry in the three-slot drawable array,
		// giving the indexes used throughout this class.
		inputFields= wlayoutBuilder.addEditTexts(new Drawable[3], this, ClientUtils.scaleSizeWithClamp(Sizes.chargeBuyField, displaymetrics),  ClientUtils.scaleToScreen(0, displaymetrics),ClientUtils.scaleHeight(-7, displaymetrics), ClientUtils.scaleHeight(-15, displaymetrics), AppSettings.getScale());

		
		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[0].setTypeface(face,Typeface.BOLD);
		// None of the fields can take focus, so the user cannot type in them; their text comes
		// only from onActivityResult.
		inputFields[0].setFocusable(false);
		
		
		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[1].setTypeface(face,Typeface.BOLD);
		inputFields[1].setFocusable(false);
		
		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[2].setTypeface(face,Typeface.BOLD);
		inputFields[2].setFocusable(false);
		
		
		wlayoutBuilder=new WidgetBuilder(bodyLayout[0]);
		theSize=ClientUtils.scaleSizeWithClamp(Sizes.chargeBuySearchOffset, displaymetrics);
		// In portrait (height greater than width) the clamped height is used as is; in landscape
		// it is scaled once more. It is then used as a negative offset that lifts the search
		// panel.
		int yTop=displaymetrics.heightPixels>displaymetrics.widthPixels?theSize.height:ClientUtils.scaleHeight(theSize.height, displaymetrics);
		headerSize=ClientUtils.scaleSizeWithClamp(Sizes.chargeBuySearchHeader, displaymetrics);		
		fontColor=Color.rgb(0, 0, 120);
		wlayoutBuilder=new WidgetBuilder(bodyLayout[0]);
		headerLayout=wlayoutBuilder.addLayoutsVertical(new Drawable[1], this,ClientUtils.scaleSizeWithClamp(Sizes.chargeBuySearchPanel, displaymetrics), ClientUtils.scaleToScreen(102, displaymetrics),-yTop-ClientUtils.scaleHeight(2, displaymetrics), 0);
		
		wlayoutBuilder=new WidgetBuilder(headerLayout[0]);
		
		resId=new Drawable[] { 
				getResources().getDrawable(R.drawable.button_search_up),				
				getResources().getDrawable(R.drawable.button_search_up),				
				getResources().getDrawable(R.drawable.button_search_up)
		}; 
		theSize=ClientUtils.scaleSize(Sizes.searchButton, displaymetrics);
		// Search buttons sit flush in portrait and get a scaled 10-unit top gap in landscape.
		int ytop=displaymetrics.heightPixels>displaymetrics.widthPixels?0:ClientUtils.scaleHeight(10, displaymetrics);
		actionButtons=wlayoutBuilder.addButtonRowAt(resId,this,theSize,0,0,ytop);
		
		actionButtons[0].setOnTouchListener(searchFirstTouchListener);
		actionButtons[1].setOnTouchListener(searchSecondTouchListener);
		actionButtons[2].setOnTouchListener(searchThirdTouchListener);
		
		
		// The array is reassigned below to the back and submit pair, so the search buttons are no
		// longer reachable through it.
		actionButtons=null;
		
		wlayoutBuilder=new WidgetBuilder(bodyLayout[0]);
		theSize=ClientUtils.scaleSize(Sizes.bottomButtonPanel, displaymetrics);
		
		headerLayout=wlayoutBuilder.addLayoutsPadded(new Drawable[1], this, theSize,ClientUtils.scaleToScreen(9, displaymetrics),0,0);
		
		wlayoutBuilder=new WidgetBuilder(headerLayout[0]);
		resId=new Drawable[] {
				getResources().getDrawable(R.drawable.button_back_up),
				getResources().getDrawable(R.drawable.button_chargebuy_up)
		};
		theSize=ClientUtils.scaleSize(Sizes.backButton, displaymetrics);
		int topmostButtonsPadding=ClientUtils.scaleToScreen(9,displaymetrics);
		// Index 0 is back and index 1 is submit, matching the drawable order and the listeners set
		// next.
		actionButtons=wlayoutBuilder.addButtonRowPair(resId, this, theSize, topmostButtonsPadding, 0, ClientUtils.scaleToScreen(10,displaymetrics));
		actionButtons[0].setOnTouchListener(backTouchListener);
		actionButtons[1].setOnTouchListener(chargeBuyTouchListener);
		
		
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The guard skips the call while the array is null or has fewer than two buttons;
		// otherwise the submit button is usable again after returning to this screen.
		if(actionButtons!=null && actionButtons.length>1)
		{
			actionButtons[1].setEnabled(true);
		}
	}
	
}

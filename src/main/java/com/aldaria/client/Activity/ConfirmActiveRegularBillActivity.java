/*
 * Shows a read-only confirmation form for activating automatic payment of a regular bill and, on
 * send, packs the bill into a binary SMS message that it hands to ProgressDialogActivity. onCreate
 * slices the "requestBillConfirmation" extra at fixed character offsets into a ProfileRecord kept
 * in bill. It fills seven non-focusable EditTexts from that record, picks an icon by the detail
 * digit, and adds back and send buttons. send reads both bill and inputFields, so it relies on
 * onCreate having run first. A canceled result from the progress activity closes this screen, and
 * onResume re-enables the send button.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldaria.client.dao.PlaceholderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ProfileRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.sms.SmsPacketBuilder;

public class ConfirmActiveRegularBillActivity extends BaseActivity {

	ProfileRecord bill;
	/**
	 * Seven fields in order: name, title, status, payment timing text, remark limit, tag as
	 * maximum amount, extra as amount; send reads indexes 0, 1, 5 and 6.
	 */
	EditText[] inputFields;
	byte billType;
	
	
	
	/**
	 * A single slot, filled only after the image view exists, because the drawable is chosen from
	 * the parsed detail digit.
	 */
	private Drawable[] billIcons=new Drawable[1];
	ImageView[] billIconViews=null;
	private Button[] spareButtons=null;
	
	//buttons 
	Button[] actionButtons=null;
	
	//touch listeners
	private View.OnTouchListener backTouchListener=new ConfirmActiveRegularBillBackTouchListener(this);
	private View.OnTouchListener sendTouchListener=new ConfirmActiveRegularBillSendTouchListener(this);
	
	/**
	 * maxAmountWatcher is attached to field 5, amountWatcher to field 6 and limitWatcher to field
	 * 4.
	 */
	private TextWatcher maxAmountWatcher=new ConfirmActiveRegularBillThousandsWatcher(this);
	private TextWatcher amountWatcher=new ConfirmActiveRegularBillAmountWatcher(this);
	private TextWatcher limitWatcher=new ConfirmActiveRegularBillDateWatcher(this);
	

	void closeForm(){
		try{
			finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	//build the activation request and send it through the progress dialog
	void send(){
		billType=bill.getKind();
		String billId=inputFields[0].getText().toString().trim();
		String payId=inputFields[1].getText().toString().trim();
		String detail=bill.getDetail();
		String note=bill.getNote();
		String subject=bill.getSubject();
		String remark=bill.getRemark();
		String maxAmount="";
		// Non-digits are stripped, so a shown "1,250,000" is sent as "1250000"; an empty field
		// leaves maxAmount empty.
		if (!inputFields[5].getText().toString().equals(""))
			maxAmount=inputFields[5].getText().toString().replaceAll("[^\\d]", "").trim();
		// A blank amount field is sent as "0", which the padding below widens to 5 characters.
		String amount="0";
		if (!inputFields[6].getText().toString().equals(""))
			amount=inputFields[6].getText().toString().replaceAll("[^\\d]", "").trim();

		// Header built from the fixed byte -128, the configured host, the bill kind and the bill
		// id taken from field 0.
		byte[] header=SmsPacketBuilder.buildShortPacket((byte)-128, AppSettings.getHost(), billType, billId);
		// The body writes 13+1+1+3+6 fixed bytes, one length byte, the max-amount digits and 5
		// amount bytes; any bytes of this buffer left after that stay zero.
		byte[] message=new byte[header.length+1+10+13+1+1+1+6+1+5+15];
		System.arraycopy(header, 0, message, 0, header.length);
		int pos=header.length;
		// Exactly 13 bytes are copied, so the padded payment id must yield at least 13 bytes.
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(payId, 13)), 0, message, pos, 13);
		pos+=13;
		// detail is read as decimal but note as hex, so a note of "a" is written as byte 10.
		message[pos]=(byte)Integer.parseInt(detail);
		pos++;
		message[pos]=(byte)Integer.parseInt(note, 16);
		pos++;
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(subject, 3)), 0, message, pos, 3);
		pos+=3;
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(remark, 6)), 0, message, pos, 6);
		pos+=6;
		//length-prefixed max amount, a zero length when empty
		if (maxAmount.equals("")){
			message[pos]=0;
			pos++;
		}else{
			message[pos]=(byte)maxAmount.length();
			pos++;
			System.arraycopy(ClientUtils.toByteArray(maxAmount), 0, message, pos, maxAmount.length());
			pos+=maxAmount.length();
		}
		System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(amount, 5)), 0, message, pos, 5);

		Bundle bundle=new Bundle();
		bundle.putByteArray("smsMessage", message);
		bundle.putString("message", " لطفا چند لحظه صبر کنید سیستم در حال ارسال درخواست شما می باشد");
		Intent intent=new Intent(this, ProgressDialogActivity.class);
		intent.putExtras(bundle);
		// Request code 0; the outcome arrives in onActivityResult.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		//close on a canceled result
		if(resultCode==0)
			finish();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	
		//set Help Message
		setHelpMessage("در صورت صحت اطلاعات فعالسازی پرداخت قبض خودکار ، جهت ادامه عملیات دکمه ارسال را فشار دهید .");
				
		Drawable[] separatorsDrawable=new Drawable[]{
				getResources().getDrawable(R.drawable.confirm_active_regular_bill_form), 
		};

  	    // One outer container with the form background; the field area, icon row and buttons are
  	    // nested in it.
  	    LinearLayout linearForm[]=new WidgetBuilder(layoutMain).addLayouts(separatorsDrawable, this,
																			ClientUtils.scaleSize(new Size(210, 230), metrics)
																			,ClientUtils.scaleHeight(-65, metrics)
																			,metrics);
  	  
		
  	    WidgetBuilder formbuilder=new WidgetBuilder(linearForm[0]);
  	    
  	    //Font
  		Typeface tfFont_BYEKAN = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");


  	LinearLayout[] isBillForm=formbuilder.addLayoutsVertical(new Drawable[1], this,
  																ClientUtils.scaleSize(new Size(120, 170), metrics),
  																ClientUtils.scaleToScreen(3, metrics),
  																ClientUtils.scaleHeight(18, metrics),
  																ClientUtils.scaleHeight(-9, metrics)
  																);

		WidgetBuilder billIconBuild=new WidgetBuilder(isBillForm[0]);
  	  
  	//Edittexts
	Size editTextSizes[]=new Size[7];
	// Left unfilled, so all seven edit texts get null backgrounds.
	Drawable[] editTextFields=new Drawable[7];

	for (int i=0;i<editTextSizes.length;i++){
		editTextSizes[i]=ClientUtils.scaleSize(Sizes.aN, metrics);
	}
	  
	//make Record Profile
	Bundle extras=null;

	extras=getIntent().getExtras();
	String messageBills="";
	bill=new ProfileRecord();

	if (extras!=null){
		// With no extras the string stays empty; the slicing below needs the full record string,
		// at least 74 characters.
		messageBills=extras.getString("requestBillConfirmation");
	}
		
		new PlaceholderDao(this);
		ProfileRecord bk=new ProfileRecord();

		
		// If the second character is not '0', the first two characters are read as hex, so "A5"
		// gives 165, which the byte cast stores as -91; otherwise only the first character is
		// read, so "50" gives 5.
		if ((!messageBills.substring(1, 2).equals("0")))
			bk.setLevel((byte) Integer.parseInt(messageBills.substring(0, 2), 16));
		else 
			bk.setLevel(Byte.parseByte(messageBills.substring(0, 1), 16));
			
		
		// substringRange takes a start and a length, as the consecutive offsets show: kind at 2 (1
		// char), name at 3 (10), title at 13 (13), detail at 26, note at 27, subject at 28 (3),
		// remark at 31 (6).
		bk.setKind(Byte.parseByte(ClientUtils.substringRange(messageBills, 2,	1)));
		bk.setName(ClientUtils.substringRange(messageBills, 3,	10));
		bk.setTitle(ClientUtils.substringRange(messageBills, 13,	13));
		bk.setDetail(ClientUtils.substringRange(messageBills, 26,	1));
		bk.setNote(ClientUtils.substringRange(messageBills, 27,	1));
		bk.setSubject(ClientUtils.substringRange(messageBills, 28,	3));
		bk.setRemark(ClientUtils.substringRange(messageBills, 31,	6));
		
		// The tag has variable length: the hex character at 37 gives its length. For "6", the tag
		// is characters 38 to 43, extra starts at 44 for 5 characters, and status starts at 49 for
		// 25.
		byte beginTag=37;
		byte lenTag=Byte.parseByte(ClientUtils.substringRange(messageBills, beginTag,	1),16);
		bk.setTag(ClientUtils.normalizeDecimal(ClientUtils.substringRange(messageBills, (byte)(beginTag+1),	lenTag)));
		beginTag=(byte)(beginTag+lenTag+1);
		bk.setExtra(ClientUtils.substringRange(messageBills, beginTag,	5));
		beginTag=(byte)(beginTag+5);
		bk.setStatus(ClientUtils.latinToPersian(ClientUtils.substringRange(messageBills, beginTag,	25)).trim());
		
		
		// From here on bill holds the parsed record that send reads back.
		bill=bk;
  	    
	
	
	// The first row sits at a -7 scaled offset and every later row at -14.
	int[] offs=new int[7];
	offs[0]=ClientUtils.scaleHeight(-7, metrics);
	int rowOffset=ClientUtils.scaleHeight(-14, metrics);
	for (int i=1;i<offs.length;i++){
		offs[i]=rowOffset;
	}
		inputFields=billIconBuild.addEditTextsArrayOffsets(editTextFields, this, editTextSizes, 	ClientUtils.scaleToScreen(2, metrics),
				ClientUtils.scaleHeight(2, metrics),
				offs,AppSettings.getScale());
		

		inputFields[0].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[0].setTypeface(tfFont_BYEKAN, 1);
		inputFields[0].setFocusable(false);
		inputFields[0].setText(ClientUtils.normalizeDecimal(bill.getName()));
		
		//bill code
		inputFields[1].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[1].setTypeface(tfFont_BYEKAN, 1);
		inputFields[1].setFocusable(false);
		inputFields[1].setText(ClientUtils.normalizeDecimal(bill.getTitle()));
		
		//bill status
		inputFields[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[2].setTypeface(tfFont_BYEKAN, 1);
		inputFields[2].setFocusable(false);
		// The status field is also disabled, unlike the others, which are only non-focusable.
		inputFields[2].setEnabled(false);
		inputFields[2].setGravity(Gravity.FILL);
		inputFields[2].setTextSize(AppSettings.getScale()-5);
		inputFields[2].setText(PersianTextShaper.shapeText(bill.getStatus()));
		
		//bill payment kind
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(50);

		inputFields[3].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[3].setTypeface(tfFont_BYEKAN, 1);
		inputFields[3].setFilters(filterArray);
		inputFields[3].setFocusable(false);
		inputFields[3].setGravity(Gravity.FILL);
		inputFields[3].setTextSize(AppSettings.getScale()-3);
		String billForPay="";
		
		// note is read as hex: 1, 5, 10 (written "a") and 0 each map to a timing description, and
		// any other value shows blank text.
		switch ((short)Integer.parseInt(bill.getNote(),16)){

			
		case (1):{	
			billForPay="به محض اعلام بدهکاری";
			break;}
		case ((short)5):{	
			billForPay="5 روز پیش از مهلت قبض";
			break;}
		
		case ((short)10):{	
			billForPay="10 روز پیش از مهلت قبض";
			break;}
		case (0):{	
			billForPay="روز آخر مهلت قبض";
			break;}
			
		default:{	
			billForPay="";
			break;}
				
		}
				
		inputFields[3].setText(billForPay);
		
		//bill limit for pay
		inputFields[4].setTypeface(tfFont_BYEKAN, 1);
		inputFields[4].addTextChangedListener(limitWatcher);
		inputFields[4].setFocusable(false);

		// A remark of "000000" is shown as the unlimited string resource instead of the digits.
		inputFields[4].setText((bill.getRemark().equals("000000"))?getString(R.string.unlimited):bill.getRemark());

		//confirmed amount
		InputFilter[] filterArrayMaxAmount = new InputFilter[1];
		filterArrayMaxAmount[0] = new InputFilter.LengthFilter(15); 

		inputFields[5].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[5].setTypeface(tfFont_BYEKAN, 1);
		inputFields[5].addTextChangedListener(maxAmountWatcher);
		inputFields[5].setFilters(filterArrayMaxAmount);
		inputFields[5].setFocusable(false);
		// A blank tag is shown as the unlimited string resource.
		inputFields[5].setText((bill.getTag().trim().equals(""))?getString(R.string.unlimited):bill.getTag());

		//amount
		InputFilter[] filterArrayAmount = new InputFilter[1];
		filterArrayAmount[0] = new InputFilter.LengthFilter(13); 

		inputFields[6].setInputType(InputType.TYPE_CLASS_NUMBER);
		inputFields[6].setTypeface(tfFont_BYEKAN, 1);
		inputFields[6].addTextChangedListener(amountWatcher);
		inputFields[6].setFilters(filterArrayAmount);
		inputFields[6].setFocusable(false);
		inputFields[6].setText(ClientUtils.normalizeDecimal(bill.getExtra()));
		
		
  	    
  	
  		int paddingBtSize=ClientUtils.scaleToScreen(50, metrics);
  	    
  	  
  	    //set Icons table
  	  Size iconSize=ClientUtils.scaleSize(Sizes.ax, metrics);
  	  
  	    billIcons[0]=null;
  	  // The image row is created while the slot is still null, so the icon is applied afterwards
  	  // through setBackgroundDrawable.
  	  billIconViews=new WidgetBuilder(linearForm[0]).addImageViewRow(billIcons, this, iconSize, -35, paddingBtSize);
  	    

		// detail is a single decimal digit; 0 to 5, 8 and 9 select icons, while 6, 7 and any other
		// value clear the background.
		switch (Short.parseShort(bill.getDetail())){

		case (0):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_others);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		case (1):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_water);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		case (2):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_electric);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		case (3):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_gaz);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		case (4):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_phone);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		case (5):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_mobile);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		case ((short)8):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_mayoralty);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		case ((short)9):{	
			billIcons[0]=getResources().getDrawable(R.drawable.bill_public2);
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		default:{
			billIcons[0]=null;
			billIconViews[0].setBackgroundDrawable(billIcons[0]);
			break;}
		
		
  	    }
  	   
	    
		// linearForm is reassigned to the padded button container, so index 0 now refers to that
		// layout.
		linearForm=new WidgetBuilder(linearForm[0]).addLayoutsPadded(
		    			 new Drawable[] {
									   null
									   }, 
		    			 this,
		    			 ClientUtils.scaleSize(Sizes.k, metrics),
		    			 ClientUtils.scaleToScreen(9, metrics),
						 ClientUtils.scaleHeight(2, metrics),
						 0
						
		    			 );

		//create buttons
  	    actionButtons=new WidgetBuilder(linearForm[0]).addButtonRowPair(
  			new Drawable[] {
  					getResources().getDrawable(R.drawable.button_back_up),
  					getResources().getDrawable(R.drawable.button_send_up)
  					}, 
			this,
			ClientUtils.scaleSize(Sizes.x, metrics),
			ClientUtils.scaleToScreen(9, metrics),
			ClientUtils.scaleToScreen(0, metrics),
			ClientUtils.scaleToScreen(10, metrics)
			);
  	    
  	    //set listeners
		actionButtons[0].setOnTouchListener(backTouchListener);
  	    actionButtons[1].setOnTouchListener(sendTouchListener);

	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Each time the screen comes back to the foreground, for example after the progress
		// activity returns a non-canceled result, the send button is enabled again.
		if (actionButtons!=null && actionButtons.length>1)
			actionButtons[1].setEnabled(true);
	}
}

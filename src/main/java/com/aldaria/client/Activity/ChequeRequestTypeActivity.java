/*
 * Shows the cheque-book types passed in the "LIST_TYPE" extra as a column of buttons, with a back
 * button below, and reports a choice back to the calling activity. Each type button shares one
 * touch listener and the back button has its own; both are built with this activity. A selection
 * returns result code 22 with the pressed button's label under "CHEQUE_CODE", while
 * cancelSelection returns -100. The inherited smsReceiver is registered for two broadcast actions
 * while the screen is built.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChequeRequestTypeActivity extends BaseActivity{

	String chequeCode=null;
	
	/**
	 * Raw list that onCreate replaces with the "LIST_TYPE" strings when extras exist; it holds one
	 * entry per type button.
	 */
	List typeList;

	Button[] typeButtons=null;
	
	/**
	 * One listener instance is attached to every type button, so it must work out the selection
	 * from the view it receives.
	 */
	private View.OnTouchListener typeTouchListener=new ChequeRequestTypeNumbersTouchListener(this);
	private View.OnTouchListener backTouchListener=new ChequeRequestTypeBackTouchListener(this);

	//close without a selection
	void cancelSelection(){
		try{
			// -100 tells the caller that no type was chosen; any exception from finishing is
			// printed and not rethrown.
			setResult(-100);
			finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//ارسال کد چک 
	public final void setSoundOffButton(View view){
		
		Bundle bundle=new Bundle();
		Intent intent=new Intent(ChequeRequestTypeActivity.this, ChequeRequestConfrimActivity.class);
		// The pressed button's label becomes the cheque code, so view must be a Button or the cast
		// throws ClassCastException.
		bundle.putString("CHEQUE_CODE", ((Button)view).getText().toString());
		intent.putExtras(bundle);
		// The intent is not started here; setResult hands it back to the caller with code 22 for a
		// made selection.
		setResult(22, intent);
		ChequeRequestTypeActivity.this.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		typeList=new ArrayList();
		
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		WidgetBuilder builder=null;
		DisplayMetrics metrics=new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		//set Help message
		setHelpMessage("نوع دسته چک مورد نظر خود را انتخاب نمایید");
				
				
		Bundle extras=null;

		builder=new WidgetBuilder(layoutMain);

		extras=getIntent().getExtras();
		
		if (extras!=null){
			
			Drawable[] typeButtonStates = null;

			typeList=extras.getStringArrayList("LIST_TYPE");
			// One drawable per entry, all the same up-state image, so addListButtons builds
			// exactly typeList.size() buttons and the loop below stays in bounds.
			typeButtonStates = new Drawable[typeList.size()];

			for (int i=0; i<typeButtonStates.length;i++){	
				typeButtonStates[i]=getResources().getDrawable(R.drawable.buttonnumbers_up);
			}
			
			Size buttonSelectSize=ClientUtils.scaleSize(Sizes.t, metrics);

			Typeface tfFont = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");

			builder=new WidgetBuilder(layoutMain);
			Button[] listButtons=builder.addListButtons(typeButtonStates, typeList,"", AppSettings.getScale(), this, buttonSelectSize, metrics, ClientUtils.scaleHeight(5, metrics), tfFont);
			
			for (int i=0; i<typeButtonStates.length;i++){
				listButtons[i].setOnTouchListener(typeTouchListener);
			}
		}
		
		//Back Button
		Button[] backButton=builder.addButtonRowCentered(new Drawable[] {
												getResources().getDrawable(R.drawable.button_back_up)
												}, 
				this, ClientUtils.scaleSize(Sizes.x, metrics), metrics, ClientUtils.scaleHeight(16, metrics), 0);
		backButton[0].setOnTouchListener(backTouchListener);
	
	}
}

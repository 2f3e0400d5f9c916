/*
 * Shows a stored charge purchase receipt and lets the user dial its charge code. onCreate reads
 * the record whose id arrives in the "archiveID" extra and copies two of its fields into
 * serialNumber and operatorCode. It then fills eleven text rows and adds Back and Charge buttons
 * wired to the two touch listeners. dialChargeCode depends on serialNumber and operatorCode, which
 * only onCreate sets, so without extras both stay empty and Charge shows a toast instead of
 * dialing.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaria.client.call.CallHelper;
import com.aldaria.client.dao.ItemDao2;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ProductRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * This class displays the charge purchase receipt.
 * After getting details of a receipt from the Db it shows content required to
 * fill the view. Reads the serial number and operator code of the receipt to dial the charge code.
 * includes an onTouchListener for Charge and Back button.
*/
public class ChargeBuyRecieptActivity extends com.aldaria.client.Activity.BaseActivity {

	/**
	 * Charge serial number
	 */
	String serialNumber = "";//شماره سریال
	/**
	 * Operator Code
	 */
	String operatorCode = "";//کد اوپراتور
	/**
	 * onTouchListener for Back button 
	 */
	private View.OnTouchListener backTouchListener = new ChargeBuyRecieptBackListener(this);
	/**
	 * onTouchListener for Charge button
	 */
	private View.OnTouchListener chargeTouchListener = new ChargeBuyRecieptChargeListener(this);

	/**
	 * Closes the receipt, setting result 1 when the message panel is shown.
	 */
	void goBack() {
		try {
			// soundButton comes from BaseActivity. Result 1 is set only while it is on screen;
			// otherwise this method finishes without setting a result of its own.
			if (this.soundButton.isShown()) {
				this.setResult(1);
			}
			this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dials the charge code of the receipt's serial number for its operator.
	 */
	void dialChargeCode() {
		try {
			new CallHelper();
			// Uri.encode turns "#" into "%23". An unencoded "#" in a tel: URI would be read as the
			// start of a fragment and would cut the code off.
			String hash = Uri.encode("#");
			String code;
			// the USSD charge code depends on the operator prefix
			if (operatorCode.equals("935")) {
				// Example: operator "935" with serial "1234" gives "*141*1234%23", which is dialed
				// as "tel:*141*1234%23". Prefix "920" builds the same form.
				code = "*141*" + serialNumber + hash;
			} else if (operatorCode.equals("091")) {
				// For prefix "091" a "#" also stands before the serial number.
				code = "*140*" + hash + serialNumber + hash;
			} else if (operatorCode.equals("920")) {
				code = "*141*" + serialNumber + hash;
			} else if (operatorCode.equals("931")) {
				// Prefixes "931" and "932" use "*140*" followed by the serial, e.g.
				// "*140*1234%23".
				code = "*140*" + serialNumber + hash;
			} else if (operatorCode.equals("932")) {
				code = "*140*" + serialNumber + hash;
			} else {
				// Any other prefix leaves no code. That includes the initial empty operatorCode
				// when no receipt was loaded.
				code = "";
			}
			if (code.equals("")) {
				Toast.makeText(this, "No charge code is available for this operator.", Toast.LENGTH_LONG).show();
				return;
			}
			// This is reached only with a non-empty code. The CALL action dials directly under
			// request code 1. A failure such as a missing call permission lands in the catch below
			// and is only printed.
			this.startActivityForResult(!code.equals("")
					? new Intent("android.intent.action.CALL", Uri.parse("tel:" + code)) : null, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created.
	 * this methods gets details of a payment receipt from the Db and displays content to the view.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same smsReceiver inherited from BaseActivity is registered for both actions, so it
		// receives either broadcast.
		this.registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		// These display metrics feed every scaleSize, scaleWidth and scaleHeight call below, so
		// layout sizes follow the screen.
		DisplayMetrics metrics = new DisplayMetrics();
	   	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	   	
		setHelpMessage("\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0628\u0631\u0627\u06cc \u0627\u0648\u0644\u06cc\u0646 \u0628\u0627\u0631 \u0627\u0632 \u0634\u0627\u0631\u0698 \n 10000 \n \u0631\u064a\u0627\u0644\u06cc \u0647\u0645\u0631\u0627\u0647 \u0627\u0648\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f \u06a9\u062f\n * 123 # \n \u0631\u0627 \u0634\u0645\u0627\u0631\u0647 \u06af\u06cc\u0631\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f ");
		 
    	// layoutMain holds the receipt background layout. That layout holds the text column and
    	// later the button bar. Each new WidgetBuilder picks the parent that the following widgets
    	// are added to.
    	WidgetBuilder wBuilder = new WidgetBuilder(layoutMain);
		
    	Drawable[] drawable = new Drawable[1];
		drawable[0] = this.getResources().getDrawable(R.drawable.back_chargreciept);
		
    	Size size = Sizes.chargeReceiptBackground;
    	size = ClientUtils.scaleSize(size, metrics);
    	int newHeight = ClientUtils.scaleHeight(-60, metrics);
    	// Only one drawable is passed, so layLayouts[0] is the single layout returned. It is
    	// reused as the parent for both the content and the buttons.
    	LinearLayout[] layLayouts = wBuilder.addLayouts(drawable, this, size,newHeight, metrics);
    	
    	wBuilder = new WidgetBuilder(layLayouts[0]);
    	int[] newWidths = new int[drawable.length];
    	newHeight = ClientUtils.scaleHeight(6, metrics);
    	
    	newWidths[0] = newHeight;
    	Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/BYEKAN.TTF");
		
		ClientUtils.scaleSize(Sizes.receiptText, metrics);
    	
		drawable = new Drawable[1];
		
		size = new Size(150, 207);
    	size = ClientUtils.scaleSize(size, metrics);
    	
    	int newWidth = ClientUtils.scaleWidth(7, metrics);
    	newHeight = ClientUtils.scaleHeight(28, metrics);
    	
    	// drawable is a fresh one-slot array with a null entry, so the content column gets no
    	// background image.
    	LinearLayout[] contentLayouts = wBuilder.addLayoutsVertical(drawable,this,size, newWidth,newHeight,0);
    	
    	wBuilder = new WidgetBuilder(contentLayouts[0]);
    	
    	// These are eleven text rows with no background drawables. Rows 0 to 10 fill in order:
    	// account type, name, formatted operator code, address, amount, serial, operator name,
    	// city, date, and two joined pairs.
    	drawable = new Drawable[11];
    	
    	int textSize = 0;
    	
    	Size[] sizes = new Size[drawable.length];
    	// Every row gets the same scaled 150 by 35 size.
    	for(int i = 0; i < sizes.length; i++)
    		sizes[i] = ClientUtils.scaleSize(new Size(150,35), metrics);
    	
    	newWidths = new int[drawable.length];
    	
    	// These are per-row offsets, scaled by screen height and passed as newWidths. Rows 8, 9
    	// and 10 reuse row 6's value, so changing row 6 moves them too.
    	newWidths[0] = ClientUtils.scaleHeight(-9, metrics);
    	newWidths[1] = ClientUtils.scaleHeight(-17, metrics);
    	newWidths[2] = ClientUtils.scaleHeight(-17, metrics);
    	newWidths[3] = ClientUtils.scaleHeight(-15, metrics);
    	newWidths[4] = ClientUtils.scaleHeight(-18, metrics);
    	newWidths[5] = ClientUtils.scaleHeight(-18, metrics);
    	newWidths[6] = ClientUtils.scaleHeight(-17, metrics);
    	newWidths[7] = ClientUtils.scaleHeight(-18, metrics);
    	newWidths[8] = newWidths[6];
    	newWidths[9] = newWidths[6];
    	newWidths[10] = newWidths[6];
    	
    	TextView[] textLayout1 = wBuilder.addTextViewsArrayTyped(drawable, this, sizes, textSize,newWidths, tf, AppSettings.getScale(), 7);
    	
    	textLayout1[0].setGravity(Gravity.CENTER);
    	textLayout1[1].setGravity(119);
    	textLayout1[2].setGravity(Gravity.CENTER);
    	textLayout1[3].setGravity(119);
    	textLayout1[4].setGravity(119);
    	textLayout1[5].setGravity(119);
    	textLayout1[6].setGravity(119);
    	textLayout1[7].setGravity(119);
    	textLayout1[8].setGravity(119);
    	textLayout1[9].setGravity(119);
    	textLayout1[10].setGravity(119);
    	
    	Bundle extras = getIntent().getExtras();
       	
       	if(extras !=null){
       		ItemDao2 itemDB = new ItemDao2(this);
       		// readItem looks up the record by the int "archiveID" extra. Bundle.getInt returns 0
       		// when that key is absent.
       		ProductRecord product = itemDB.readItem(extras.getInt("archiveID"));
       		
       		// Receipt fields sit in generically named columns. The email column holds the serial
       		// number, and the title column holds the operator prefix that dialChargeCode matches
       		// against.
       		serialNumber = product.getEmail();
       		operatorCode = product.getTitle();
    	       
       		textLayout1[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(product.getTypeCode())));
    		textLayout1[1].setText(product.getName());
    		// Rows 2 and 6 both show the operator name derived from the title column, since
    		// operatorCode was read from that same column.
    		textLayout1[2].setText(ClientUtils.getOperatorName(product.getTitle()));
    		textLayout1[3].setText(product.getAddress());
    		textLayout1[4].setText(ClientUtils.formatAmount(product.getPhone()));
    		textLayout1[5].setText(serialNumber);
    		textLayout1[6].setText(ClientUtils.getOperatorName(operatorCode));
    		textLayout1[7].setText(product.getCity());
    		textLayout1[8].setText(ClientUtils.formatDate(product.getRegion()));
    		// Rows 9 and 10 each join two columns into one range text: note with remark, and
    		// reference with code.
    		textLayout1[9].setText(ClientUtils.formatDateTimeRange(product.getNote(), product.getRemark()));
    		textLayout1[10].setText(ClientUtils.formatDateTimeRange(product.getReference(), product.getCode()));
    		
    		// The DAO is closed only after the record has been read and all its fields shown.
    		itemDB.close();
       	}
       	
    	// The builder is pointed back at the background layout so the button bar is added there,
    	// not inside the text column.
    	wBuilder = new WidgetBuilder(layLayouts[0]);
    	
    	ClientUtils.scaleSize(Sizes.receiptFooter, metrics);
    	ClientUtils.scaleSize(Sizes.receiptFooterMargin, metrics);
    	
    	drawable = new Drawable[1];
    	size = ClientUtils.scaleSize(Sizes.buttonBar, metrics);
    	newWidth = ClientUtils.scaleWidth(9, metrics);

    	layLayouts = wBuilder.addLayoutsPadded(drawable, this, size, newWidth,ClientUtils.scaleHeight(-3, metrics),0);
    	
    	wBuilder = new WidgetBuilder(layLayouts[0]);
    	
    	drawable = new Drawable[2];
    	drawable[0] = this.getResources().getDrawable(R.drawable.button_back_up);
    	// Drawable order fixes button order: index 0 is Back and index 1 is Charge, matching the
    	// listeners set below.
    	drawable[1] = this.getResources().getDrawable(R.drawable.button_charge_up);
    	
    	size = Sizes.button;
    	size = ClientUtils.scaleSize(size, metrics);
    	
    	newHeight = ClientUtils.scaleWidth(11, metrics);
    	newWidth = ClientUtils.scaleHeight(2, metrics);
    	textSize = ClientUtils.scaleWidth(10, metrics);
    	
    	Button[] buttonLayout = wBuilder.addButtonRowPair(drawable, this, size, newHeight,newWidth, textSize);
    	
    	buttonLayout[0].setOnTouchListener(backTouchListener);
    	buttonLayout[1].setOnTouchListener(chargeTouchListener);
	}
    

}

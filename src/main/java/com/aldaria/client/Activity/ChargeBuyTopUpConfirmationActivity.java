/*
 * Confirms a top-up charge request before it is sent by SMS. onCreate parses the serialized
 * request from the "requestBuyTopUpConfirmation" extra into topUpDetails. It shows the request's
 * fields, the total, the card index and the quantity, then adds Back and Send buttons. sendRequest
 * reads the same topUpDetails and packs it after an SmsPacketBuilder header into a byte message.
 * It passes that message with a wait text to ProgressDialogActivity, and onActivityResult closes
 * this screen when the result is 0. topUpDetails is set only when extras exist, so sendRequest
 * relies on onCreate having parsed them first.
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
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.ChargeBuyTopUpConfirmationDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ShipmentRecord;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * This class displays confirmation of a filled top up card request information. 
 * After reading the top up details from the intent extras it shows content required to fill the view.
 * includes an onTouchListener for Send and Back button.
*/
public class ChargeBuyTopUpConfirmationActivity extends com.aldaria.client.Activity.BaseActivity{
	

    /**
     * These are set in onCreate only when extras are present: index 0 is Back and index 1 is Send.
     * Without extras the field stays null.
     */
    Button[] buttons = null;
    /**
	 * onTouchListener for back button
	 */
    private View.OnTouchListener backTouchListener = new ChargeBuyTopUpConfirmationBackListener(this);
    /**
	 * onTouchListener for Send button
	 */
    private View.OnTouchListener sendTouchListener = new ChargeBuyTopUpConfirmationSendListener(this);
    /**
	 * top up charge information
	 */
    ShipmentRecord topUpDetails;

    /**
     * Builds the top up request message and sends it through the progress dialog.
     */
    void sendRequest() {
        // Field mapping: title holds the operator code, address the mobile number, region the
        // charge type and note the service type. Phone holds the amount, email the quantity, city
        // the fee, name the card number and the status code the card index.
        String operatorCode = topUpDetails.getTitle();
        String mobileNumber = topUpDetails.getAddress();
        String chargeType = topUpDetails.getRegion();
        String serviceType = topUpDetails.getNote();
        // Commas from display formatting are removed so only digits are sent, e.g. "12,000"
        // becomes "12000".
        String amount = topUpDetails.getPhone().replaceAll(",", "").trim();
        String quantity = topUpDetails.getEmail();
        String fee = topUpDetails.getCity().replaceAll(",", "").trim();
        // An empty amount or fee is sent as "0", so each length byte below is at least 1.
        if (amount.equals("")) {
            amount = "0";
        }
        if (fee.equals("")) {
            fee = "0";
        }
        byte cardIndex = topUpDetails.getStatusCode();
        String cardNumber = topUpDetails.getName();
        // The header carries the host from AppSettings plus the card index and card number. All
        // fields below are appended right after it.
        byte[] header = SmsPacketBuilder.buildShortPacket((byte) -98, AppSettings.getHost(), cardIndex, cardNumber);
        // header, operator(3), service type(1), charge type(2), mobile(11), quantity(1),
        // then amount and fee, each preceded by its length
        byte[] message = new byte[header.length + 3 + 1 + 11 + 2 + 1 + 1 + amount.length() + 1 + fee.length()];
        // Size example: a header of length H, amount "12000" and fee "500" give H + 18 fixed bytes
        // + 1 + 5 + 1 + 3 = H + 28.
        System.arraycopy(header, 0, message, 0, header.length);
        int offset = header.length;
        // Each fixed-width field copies exactly its width from the padded text. The converted text
        // must therefore have at least that many bytes, or arraycopy throws. Any bytes past the
        // width are dropped.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(operatorCode, 3)), 0, message, offset, 3);
        offset += 3;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(serviceType, 1)), 0, message, offset, 1);
        offset += 1;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(chargeType, 2)), 0, message, offset, 2);
        offset += 2;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(mobileNumber, 11)), 0, message, offset, 11);
        offset += 11;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(quantity, 1)), 0, message, offset, 1);
        offset += 1;
        // The amount is length-prefixed: with header length H, "12000" puts 5 at H+18 and its
        // digits at H+19 to H+23. The byte cast keeps only the low 8 bits of the length.
        message[offset] = (byte) amount.length();
        offset += 1;
        // This copies amount.length() bytes, so toByteArray must give exactly one byte per
        // character.
        System.arraycopy(ClientUtils.toByteArray(amount), 0, message, offset, amount.length());
        offset += amount.length();
        // offset is not advanced here. The fee length goes at the current offset (H+24 in the
        // example), and the fee digits start one past it. For "500" they fill H+25 to H+27, which
        // ends the array exactly.
        message[offset] = (byte) fee.length();
        System.arraycopy(ClientUtils.toByteArray(fee), 0, message, offset + 1, fee.length());
        Bundle bundle = new Bundle();
        // ProgressDialogActivity receives the packed bytes under "smsMessage" and the wait text
        // under "message".
        bundle.putByteArray("smsMessage", message);
        bundle.putString("message",
                " \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
        Intent intent = new Intent(this, ProgressDialogActivity.class);
        intent.putExtras(bundle);
        // This uses request code 0, and the reply comes back through onActivityResult.
        this.startActivityForResult(intent, 0);
    }

	/**
	 * Overrides the onActivityResult method of Activity Class; finishes when the result code is 0.
	 */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check runs for every request code. Activity.RESULT_CANCELED is 0, so a child that
        // closes without setting a result also closes this screen. Any other result code leaves
        // the screen open.
        if (resultCode == 0)
          this.finish();
    }

    /**
     * This applies the same cleaning as sendRequest: "1,500" gives 1500 and an empty string gives
     * 0. Any other non-digit text makes Long.parseLong throw NumberFormatException, which is not
     * caught here.
     */
    private static long parseAmount(String value) {
        String digits = value.replaceAll(",", "").trim();
        return digits.equals("") ? 0 : Long.parseLong(digits);
    }

	/**
	 * this methods reads the top up confirmation information from the extras and displays content to the view.
 	 *@param savedInstanceState
 	 */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both actions go to the one inherited smsReceiver.
		this.registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		DisplayMetrics metrics = new DisplayMetrics();
	   	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	   	
		setHelpMessage("\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0628\u0631\u062e\u0637 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f");
	   	
    	WidgetBuilder wBuilder = new WidgetBuilder(layoutMain);
    	
    	Drawable[] drawable = new Drawable[1];
		drawable[0] = this.getResources().getDrawable(R.drawable.chargetopup_back2);

		Size size = Sizes.topUpBackground;
		size = ClientUtils.scaleSize(size, metrics);
    	
    	int newHeight = ClientUtils.scaleHeight(-60, metrics);
    	
    	// A single background drawable is passed, so layLayouts[0] is the parent reused for the
    	// details box, code box, quantity box, button bar and footer.
    	LinearLayout[] layLayouts = wBuilder.addLayouts(drawable, this, size, newHeight, metrics);
    	
    	wBuilder = new WidgetBuilder(layLayouts[0]);
    	
    	int[] newWidths = new int[drawable.length];
    	newHeight = ClientUtils.scaleHeight(6, metrics);
    	
    	newWidths[0] = newHeight;

    	Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/BYEKAN.TTF");
		
		ClientUtils.scaleSize(Sizes.topUpText, metrics);
		
		drawable = new Drawable[1];
		
		size = Sizes.topUpDetailsBox;
		size = ClientUtils.scaleSize(size, metrics);
		
		int newWidth = ClientUtils.scaleWidth(10, metrics);
		newHeight = ClientUtils.scaleHeight(30, metrics);
		
    	LinearLayout[] contentLayouts = wBuilder.addLayoutsVertical(drawable,this,size, newWidth,newHeight,0);
    	
    	wBuilder = new WidgetBuilder(contentLayouts[0]);

    	// There are six rows with null drawables. Only rows 0 to 4 get an offset, styling and text
    	// below, so row 5 keeps offset 0 and stays empty.
    	drawable = new Drawable[6];
    	
    	newHeight = 0;
    	
    	Size[] sizes = new Size[drawable.length];
    	for(int i = 0; i < sizes.length; i++)
    		sizes[i] = ClientUtils.scaleSize(new Size(145, 35), metrics);
    	
    	newWidths = new int[drawable.length];
    	
    	// These row offsets are scaled by screen height, and rows 2 and 3 copy row 1. Row 0's
    	// value is also reused later as the offset of the card index field.
    	newWidths[0] = ClientUtils.scaleHeight(3, metrics);
    	newWidths[1] = ClientUtils.scaleHeight(-5, metrics);
    	newWidths[2] = newWidths[1];
    	newWidths[3] = newWidths[1];
    	newWidths[4] = ClientUtils.scaleHeight(20, metrics);
    	
    	TextView[] textLayout = wBuilder.addTextViewsArrayTyped(drawable, this, sizes, newHeight,newWidths, tf, AppSettings.getScale(), 7);
    	
    	textLayout[0].setGravity(119);
    	textLayout[0].setTextColor(Color.BLACK);
    	
    	textLayout[1].setGravity(Gravity.CENTER);
    	textLayout[1].setTextColor(Color.BLACK);
		
    	textLayout[2].setGravity(Gravity.CENTER);
    	textLayout[2].setTextColor(Color.BLACK);
		
    	textLayout[3].setGravity(119);
    	textLayout[3].setTextColor(Color.BLACK);
		
    	textLayout[4].setGravity(119);
    	textLayout[4].setTextColor(Color.BLACK);
    	
    	Bundle extras = getIntent().getExtras();
    	
    	if(extras !=null){
    		// The extra is a single string. parseRecord is static, and the DAO instance created
    		// here is used only for the hideSmsButton call further down.
    		String data = extras.getString("requestBuyTopUpConfirmation");
    		ChargeBuyTopUpConfirmationDAO topUpDB = new ChargeBuyTopUpConfirmationDAO(this);
    		topUpDetails = ChargeBuyTopUpConfirmationDAO.parseRecord(data);
    		
    		// Row 0 shows the card number, row 1 the network type from region, row 2 the operator
    		// name from title and row 3 the mobile number.
    		textLayout[0].setText(topUpDetails.getName());
    		textLayout[1].setText(ClientUtils.getNetworkTypeName(topUpDetails.getRegion()));
    		textLayout[2].setText(ClientUtils.getOperatorName(topUpDetails.getTitle()));
    		textLayout[3].setText(topUpDetails.getAddress());
    		// The total shown is the fee plus the amount. Like sendRequest, commas are stripped and
    		// an empty value counts as 0.
    		textLayout[4].setText(ClientUtils.formatAmount(String.valueOf(parseAmount(topUpDetails.getCity()) + parseAmount(topUpDetails.getPhone()))));
    		
    		// From here each block points the builder back at layLayouts[0], so every box is added
    		// to the background layout rather than inside the text column.
    		wBuilder = new WidgetBuilder(layLayouts[0]);
        	
        	drawable = new Drawable[1];
        	
        	size = Sizes.topUpCodeBox;
        	size = ClientUtils.scaleSize(size, metrics);
        	
        	newWidth = ClientUtils.scaleWidth(155,metrics);
        	newHeight = ClientUtils.scaleHeight(-202, metrics);
        	
        	LinearLayout[] codeLayouts = wBuilder.addLayoutsVertical(drawable, this, size, newWidth,newHeight,0);
        	
        	wBuilder = new WidgetBuilder(codeLayouts[0]);
        	
        	drawable = new Drawable[1];
        	
        	size = new Size(70, 35);
        	size = ClientUtils.scaleSize(size, metrics);
        	
        	newHeight = ClientUtils.scaleHeight(15, metrics);
        	
        	TextView[] textTopUpCode = wBuilder.addTextViewsArray(drawable, this, new Size[]{size},newHeight,newWidths[0], tf, AppSettings.getScale());
        	
        	// This shows the status code byte in decimal; it is the same card index that
        	// sendRequest puts in the header. A negative byte is shown with its minus sign.
        	textTopUpCode[0].setText(String.valueOf(topUpDetails.getStatusCode()));
        	textTopUpCode[0].setTextColor(Color.BLACK);
        	textTopUpCode[0].setGravity(Gravity.CENTER);
        	
        	wBuilder = new WidgetBuilder(layLayouts[0]);
        	
        	drawable = new Drawable[1];
        	
        	size = Sizes.cashStockFrame;
        	size = ClientUtils.scaleSize(size, metrics);
        	
        	// in portrait the frame height is used as it is
        	if(metrics.heightPixels > metrics.widthPixels)
        		newHeight = size.height;
        	else
        		newHeight = ClientUtils.scaleHeight(size.height, metrics);
        	
        	size = ClientUtils.scaleSize(Sizes.cashStockBox, metrics);
        	newWidth = ClientUtils.scaleWidth(150,metrics);
        	// The frame height is negated and offset by 25 scaled units. For example, a 100-pixel
        	// frame with scaleHeight(25) giving 25 yields -75.
        	newHeight = -newHeight + ClientUtils.scaleHeight(25, metrics);
        	
        	LinearLayout[] cashLayouts = wBuilder.addLayoutsVertical(drawable, this, size, newWidth,newHeight,0);
        	
        	wBuilder = new WidgetBuilder(cashLayouts[0]);
        	
        	drawable = new Drawable[1];
        	
        	size = Sizes.cashStockField;
        	size = ClientUtils.scaleSize(size, metrics);
        	
        	newWidth = ClientUtils.scaleWidth(0, metrics);
        	newHeight = ClientUtils.scaleHeight(0, metrics);
        	
        	EditText[] radioBox = wBuilder.addEditTexts(drawable, this, size, newWidth,newHeight,ClientUtils.scaleHeight(-10, metrics),AppSettings.getScale());
        	
        	// The number input type combined with setFocusable(false) makes the field display the
        	// quantity without taking focus for typing.
        	radioBox[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        	
        	radioBox[0].setTypeface(tf, Typeface.BOLD);
        	radioBox[0].setFocusable(false);
        	radioBox[0].setTextColor(Color.BLACK);
        	// The quantity comes from the email column, the same value sendRequest sends as the
        	// one-byte quantity field.
        	radioBox[0].setText(topUpDetails.getEmail());
        	
        	wBuilder = new WidgetBuilder(layLayouts[0]);

        	drawable = new Drawable[1];
        	
        	size = Sizes.buttonBar;
        	size = ClientUtils.scaleSize(size, metrics);
        	
    		newWidth = ClientUtils.scaleWidth(9, metrics);
    		newHeight = ClientUtils.scaleHeight(-2, metrics);
    		
    		// The button bar is created before the footer layout. It receives the buttons only
    		// after the footer, when wBuilder is pointed at buttonBarLayouts[0] below.
    		LinearLayout[] buttonBarLayouts = wBuilder.addLayoutsPadded(drawable, this, size, newWidth,newHeight, 0);
    		
    		wBuilder = new WidgetBuilder(layLayouts[0]);
    		
    		drawable = new Drawable[1];
    		
    		size = Sizes.topUpFooter;
    		size = ClientUtils.scaleSize(size, metrics);

    		newWidth = ClientUtils.scaleWidth(148, metrics);
    		newHeight = ClientUtils.scaleHeight(-247, metrics);
    		
    		wBuilder.addLayoutsVertical(drawable, this, size, newWidth,newHeight,0);
    		
            topUpDB.hideSmsButton();
    		
    		wBuilder = new WidgetBuilder(buttonBarLayouts[0]);
    		drawable = new Drawable[2];
    		drawable[0] = this.getResources().getDrawable(R.drawable.button_back_up);
    		// Drawable order fixes button order: index 0 is Back and index 1 is Send, matching the
    		// listeners set below.
    		drawable[1] = this.getResources().getDrawable(R.drawable.button_send_up);
    		
    		size = Sizes.button;
    		size = ClientUtils.scaleSize(size, metrics);
    		
    		newHeight = ClientUtils.scaleWidth(9, metrics);
    		newWidth = 0;
    		int textSize = ClientUtils.scaleWidth(10, metrics);
    		
    		// The buttons are created only inside this branch, so without extras neither exists
    		// and buttons stays null.
    		buttons = wBuilder.addButtonRowPair(drawable, this, size, newHeight,newWidth, textSize);
    		
    		buttons[0].setOnTouchListener(backTouchListener);
    		buttons[1].setOnTouchListener(sendTouchListener);

    	}
		
		
	}
}

package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.BatchDao;
import com.aldaria.client.dao.PlaceholderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ConfigRecord;
import com.aldaria.client.dto.TitledCounter;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

public class TransferConfirmActivity extends BaseActivity{
	float textSize=0;
    Typeface font ;
    Button buttons[]=null;
	private View.OnTouchListener backTouchListener=new TransferConfirmBackTouchListener(this); 
	private View.OnTouchListener sendTouchListener=new TransferConfirmSendTouchListener(this);
	private View.OnTouchListener favoriteTouchListener=new TransferConfirmFavoriteTouchListener(this);
	ConfigRecord transfer;
	TitledCounter card;

	//asks for CVV2 and internet password before sending the transfer
	static void showCredentialsDialog(TransferConfirmActivity activity) {
		Typeface dialogFont = Typeface.createFromAsset(activity.getAssets(),"fonts/BYEKAN.TTF");
		float scale = AppSettings.getScale();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		LinearLayout content = new LinearLayout(activity.getApplicationContext());
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setLayoutParams(contentParams);
		content.setGravity(Gravity.RIGHT);
		dialogBuilder.setTitle(activity.getString(R.string.sahab_transfer));
		LinearLayout cvv2Row = new LinearLayout(activity.getApplicationContext());
		cvv2Row.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout passwordRow = new LinearLayout(activity.getApplicationContext());
		passwordRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(20, 20, 20, 20);
		cvv2Row.setLayoutParams(rowParams);
		// The length filters, 4 for CVV2 and 12 for the password, match the upper bounds checked
		// in validateCredentials.
		InputFilter[] cvv2Filters = {new InputFilter.LengthFilter(4)};
		EditText cvv2Text = new EditText(activity);
		cvv2Text.setGravity(Gravity.LEFT);
		cvv2Text.setTextSize(scale);
		cvv2Text.setBackgroundColor(Color.BLACK);
		cvv2Text.setTextColor(Color.BLACK);
		cvv2Text.setText("");
		cvv2Text.setInputType(InputType.TYPE_CLASS_NUMBER);
		cvv2Text.setFilters(cvv2Filters);
		cvv2Text.setBackgroundColor(Color.WHITE);
		cvv2Text.setWidth(ClientUtils.scaleToScreen(110, metrics));
		cvv2Row.addView(cvv2Text);
		TextView cvv2Label = new TextView(activity);
		cvv2Label.setTextSize(scale);
		cvv2Label.setBackgroundColor(Color.BLACK);
		cvv2Label.setTextColor(Color.WHITE);
		cvv2Label.setMovementMethod(new ScrollingMovementMethod());
		cvv2Label.setTypeface(dialogFont);
		cvv2Label.setVerticalScrollBarEnabled(true);
		cvv2Label.setGravity(Gravity.CENTER);
		cvv2Label.setWidth(ClientUtils.scaleToScreen(100, metrics));
		cvv2Label.setText(": CVV2");
		cvv2Label.setPadding(5, 0, 0, 0);
		cvv2Row.addView(cvv2Label);
		content.addView(cvv2Row);
		InputFilter[] passwordFilters = {new InputFilter.LengthFilter(12)};
		passwordRow.setLayoutParams(rowParams);
		EditText passwordText = new EditText(activity);
		passwordText.setGravity(Gravity.LEFT);
		passwordText.setTextSize(scale);
		passwordText.setBackgroundColor(Color.BLACK);
		passwordText.setTextColor(Color.BLACK);
		passwordText.setText("");
		passwordText.setGravity(Gravity.LEFT);
		passwordText.setFilters(passwordFilters);
		passwordText.setBackgroundColor(Color.WHITE);
		passwordText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordText.setWidth(ClientUtils.scaleToScreen(110, metrics));
		passwordRow.addView(passwordText);
		TextView passwordLabel = new TextView(activity);
		passwordLabel.setGravity(Gravity.CENTER);
		passwordLabel.setTextSize(scale - 3.0F);
		passwordLabel.setBackgroundColor(Color.BLACK);
		passwordLabel.setTextColor(Color.WHITE);
		passwordLabel.setMovementMethod(new ScrollingMovementMethod());
		passwordLabel.setTypeface(dialogFont);
		passwordLabel.setVerticalScrollBarEnabled(true);
		passwordLabel.setText("\u0631\u0645\u0632 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc : ");
		passwordLabel.setWidth(ClientUtils.scaleToScreen(100, metrics));
		passwordLabel.setPadding(5, 0, 0, 0);
		passwordRow.addView(passwordLabel);
		content.addView(passwordRow);
		dialogBuilder.setView(content);
		// The listener receives both fields and the builder so it can read the entered values
		// after the dialog closes.
		dialogBuilder.setNegativeButton(activity.getString(R.string.ok), new ConfirmInputClickListener(activity, cvv2Text, passwordText, dialogBuilder));
		dialogBuilder.setPositiveButton(activity.getString(R.string.cancel), new DismissClickListener(activity, dialogBuilder));
		dialogBuilder.show();
	}

	//builds the transfer request and hands it to the progress screen for sending
	static void sendTransferRequest(TransferConfirmActivity activity) {
		byte[] message = null;
		String subject = activity.transfer.getSubject();
		// A missing subject is sent as an empty string.
		if (subject == null) {
			subject = "";
		}
		// Codes 7 and 27 are sent as account transfers and 0xAD as a card transfer. Any other code
		// leaves message null, so nothing is sent. The code sent is the parsed code plus one.
		if (activity.transfer.getCode() != 7 && activity.transfer.getCode() != 27) {
			if (activity.transfer.getCode() == (byte)0xAD) {
				// The card message drops the 6-digit prefix added to the title while parsing. A
				// null tag or extra is sent as an empty string.
				message = SmsPacketBuilder.buildDumpedPacket((byte) (activity.transfer.getCode() + 1), activity.transfer.getMode(),
						AppSettings.getHost(), activity.transfer.getTitle().substring(6), activity.transfer.getDetail(), activity.transfer.getNote(),
						activity.transfer.getTag() == null ? "" : activity.transfer.getTag(), activity.transfer.getExtra() == null ? "" : activity.transfer.getExtra(), subject,
						activity.transfer.getRegion(), activity.transfer.getFooter());
			}
		} else {
			message = SmsPacketBuilder.buildTaggedPacket((byte) (activity.transfer.getCode() + 1), activity.transfer.getMode(), activity.transfer.getKind(),
					AppSettings.getHost(), activity.transfer.getTitle(), activity.transfer.getDetail(), activity.transfer.getNote(),
					activity.transfer.getTag() == null ? "" : activity.transfer.getTag(), activity.transfer.getExtra() == null ? "" : activity.transfer.getExtra(), subject);
		}
		if (message != null) {
			Bundle bundle = new Bundle();
			// ProgressDialogActivity receives the raw message bytes under "smsMessage", together
			// with a text to show while it sends.
			bundle.putByteArray("smsMessage", message);
			bundle.putString("message",
					" \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u0633\u06cc\u0633\u062a\u0645 \u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f");
			Intent intent = new Intent(activity, ProgressDialogActivity.class);
			intent.putExtras(bundle);
			// The result of this call comes back in onActivityResult.
			activity.startActivityForResult(intent, 0);
		}
	}

	//stores the destination in favorites, at most five per type
	static void addToFavorites(TransferConfirmActivity activity) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		BatchDao favoritesDao = null;
		try {
			favoritesDao = new BatchDao(activity);
			String text;
			// A new favorite is inserted only while fewer than five of the same type exist. Type 1
			// is cards and type 2 is accounts.
			if (favoritesDao.countRows(activity.card.getCount()) < 5) {
				favoritesDao.insertBatch(activity.card);
				// The success text depends on whether this is a card transfer (0xAD) or an account
				// transfer.
				text = activity.transfer.getCode() == (byte)0xAD
						? "\u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a"
						: "\u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0628\u0631\u06af\u0632\u064a\u062f\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a";
				dialogBuilder.setTitle(" ").setIcon(R.drawable.checkicon);
			} else {
				text = "\u0628\u06cc\u0634 \u0627\u0632 \u067e\u0646\u062c \u062d\u0633\u0627\u0628 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f";
				dialogBuilder.setTitle(" ").setIcon(R.drawable.removeicon);
			}
			TextView view = new TextView(activity);
			view.setGravity(Gravity.CENTER);
			// textSize and font are set in onCreate, so this must only run after onCreate.
			view.setTextSize(activity.textSize);
			view.setTypeface(activity.font);
			view.setText(PersianTextShaper.shapeText(text));
			dialogBuilder.setView(view);
			dialogBuilder.setPositiveButton("OK", new TransferConfirmDialogClickListener(activity, dialogBuilder));
			AlertDialog dialog = dialogBuilder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (favoritesDao != null) {
				favoritesDao.close();
			}
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from the launched screen also closes this one.
        if (resultCode == RESULT_CANCELED) finish();
    }

	/**
	 * Checks the CVV2 and the password and stores them in the transfer only if both pass. The CVV2
	 * must be 3 to 4 characters and the password 4 to 12 characters, both counted after trimming.
	 * The values stored are the untrimmed strings.
	 */
	public final boolean validateCredentials(String cvv2,String tag) {
		boolean result = true;
		Bundle bundle = new Bundle();
		Intent intent = new Intent(TransferConfirmActivity.this,MessageActivity.class);
		bundle.putInt("archiveID", -1);
        // The checks run in order, so only the first failure is reported.
        if(cvv2.trim().length()<3 ||  cvv2.trim().length()>4 )
        {
        	result = false;
			bundle.putString("message",PersianTextShaper.shapeText("\u06a9\u062f \u0633\u06cc \u0648\u06cc \u0648\u06cc 2 \u0628\u0627\u06cc\u062f 3 \u06cc\u0627 4 \u0631\u0642\u0645\u06cc \u0628\u0627\u0634\u062f"));
        }
        else if(tag.trim().length()<4 ||  tag.trim().length()>12){
        	result = false;
			bundle.putString("message",PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f ."));
        }
        else {	
        	transfer.setTag(cvv2);
			transfer.setExtra(tag);
			result = true;
        }
        // On failure a MessageActivity shows the reason, with archiveID -1, and the method returns
        // false.
        if(!result) {
			intent.putExtras(bundle);
			startActivity(intent);
        }
		return result;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wmanager = getWindowManager();
        Display display = wmanager.getDefaultDisplay() ;
        display.getMetrics(metrics);
        setHelpMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0628\u0648\u064a\u0698\u0647 \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u062d\u0633\u0627\u0628 \u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0639\u062f\u0645 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u064a\u0646\u0647 \u0633\u0647 \u06af\u0631\u062f\u0634 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u062d\u0648\u0627\u0644\u0647 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f");
        //main window
        WidgetBuilder builder = new WidgetBuilder(layoutMain);
        //set screen background
        Drawable background[] = new Drawable[1];
        background[0] = getResources().getDrawable(R.drawable.back_transferconfirm);
        //main window size
        Size size = ClientUtils.scaleSize(Sizes.SIZE_119, metrics);
        // Integer division, so factor is a whole-number ratio of the scaled heights. For example
        // 1500 / 700 gives 2.
        int factor = ClientUtils.scaleSizeWithClamp(Sizes.SIZE_119, metrics).height / size.height;
        LinearLayout[] linear = builder.addLayouts(background,this,size, ClientUtils.scaleHeight(-60, metrics),metrics);
        //window area
        builder = new WidgetBuilder(linear[0]);
        Size s = Sizes.SIZE_10;
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        
    	font = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
        int color = Color.rgb(147, 0, 0);
    	//source account area
        s = Sizes.SIZE_133;
        Drawable[] draws = new Drawable[1];
        LinearLayout[] lin=builder.addLayoutsVertical(draws,this,ClientUtils.scaleSizeByFactor(s, metrics,factor),0,ClientUtils.scaleHeight(15, metrics),0);
        builder = new WidgetBuilder(lin[0]);
        draws = new Drawable[3];
        s = ClientUtils.scaleSizeByFactor(new Size(142,35), metrics,factor);
        int spacing = ClientUtils.scaleToScreen(8, metrics);
        TextView[]txts = builder.addTextViewsGrid(draws, this,s,spacing ,ClientUtils.scaleHeight(3, metrics),ClientUtils.scaleHeight(-12, metrics),AppSettings.getScale());
        String info="";
        
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
        	info=bundle.getString("transferConfirm");
        }
        new PlaceholderDao(TransferConfirmActivity.this);
    	ConfigRecord transfer = new ConfigRecord();
        byte ccode=0x00;
        // The first one or two characters give the code in hex: one digit when the second
        // character is "0" or the first is "5", else two. For example "AD" gives 173, which the
        // byte cast turns into -83, the same value as (byte)0xAD. The extra must be present and
        // long enough, or the substring calls throw.
        if(info.substring(1,2).equals("0") || info.substring(0, 1).equals("5")) ccode = Byte.parseByte(info.substring(0, 1), 16) ;
        else ccode= (byte)Integer.parseInt(info.substring(0, 2), 16);
        // Code 0xAD marks a card transfer and gets count 1; every other code is an account
        // transfer with count 2. This count is also the favorites type used in addToFavorites.
        if(ccode == (byte)0xAD) transfer.setCount(1);
        else transfer.setCount(2);
        transfer.setCode(ccode);
        // Fixed layout from here: mode is one digit at offset 2 and title is 10 characters at
        // offset 3. current starts at 4 and jumps past the type-specific block below.
        transfer.setMode(Byte.parseByte(ClientUtils.substringRange(info, 2, 1)));
        transfer.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(info, 3, 10)));
        byte current=4;
        byte index;
        String note=null;
        // Account layout: kind is at offset 13 and a 10-character detail is at 14. current becomes
        // 24.
        if(ccode != (byte)0xAD) {
        	transfer.setKind(Byte.parseByte(ClientUtils.substringRange(info, 13, 1)));
        	transfer.setDetail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(info, 14, 10)));
        	current +=20;
        }
        else {
        	// Card layout: there is no kind, the title gets the 6-digit prefix that
        	// sendTransferRequest strips again with substring(6), and a 19-character detail is at
        	// offset 13. current becomes 32.
        	transfer.setKind((byte)0x00);
        	transfer.setTitle("610433"+transfer.getTitle());
        	transfer.setDetail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(info, 13, 19)));
        	current+=28;
        }
        // The status is always 25 characters wide.
        transfer.setStatus(ClientUtils.latinToPersian(ClientUtils.substringRange(info, current, 25)));
        current+=25;
    	// A single hex digit gives the note length, 0 to 15. For example "A" means the next 10
    	// characters are the note.
    	index = Byte.parseByte(ClientUtils.substringRange(info, current, 1),16);
    	current+=1;
    	note =ClientUtils.normalizeDecimal(ClientUtils.substringRange(info, current, index));
    	current +=index;
    	transfer.setNote(note);
    	// Accounts carry a 5-character remark. For cards the remark is computed from the detail
    	// and the note instead of being read.
    	if(ccode != (byte)0xAD)
    	{
        	index = 5;
            String remark = ClientUtils.substringRange(info, current, index);
            current +=index;
            remark = ClientUtils.normalizeDecimal(remark);
            transfer.setRemark(remark);        		
    	}
        else {
        	transfer.setRemark(ClientUtils.getCommission(transfer.getDetail(), note));
        }
        String region=null;
        String footer=null;
    	// Only cards carry the two 6-character region and footer fields, and only code 0x07
    	// carries a 10-character header. Each field moves current, so this order must match the
    	// sender's layout.
    	if(ccode==(byte)0xAD){
        	index = 6;
    		region = ClientUtils.substringRange(info,current, index);
    		current +=index;
    		transfer.setRegion(region);
    		
    		index = 6;
    		footer = ClientUtils.substringRange(info,current, index);
    		current +=index;
    		transfer.setFooter(footer);
        }
        else if(ccode==(byte)0x07){
        	index = 10;
            String header = ClientUtils.substringRange(info, current, index);
            current +=index;
            transfer.setHeader(header);
        }
            index = 1;
            // A single hex digit gives the slot. Whatever follows it, if anything, is the subject;
            // when nothing follows, the subject stays unset.
            transfer.setSlot(Byte.parseByte(ClientUtils.substringRange(info, current, index),16));
            current +=index;
        if(info.length() > current){	
            String subject = ClientUtils.normalizeDecimal(info.substring(current));
            transfer.setSubject(subject);
        }
        // The parsed record is published to the field only after parsing is complete.
        // sendTransferRequest and validateCredentials read it from there.
        this.transfer = transfer;
        txts[0].setTypeface(font, Typeface.BOLD);
    	txts[0].setGravity(Gravity.CENTER);
    	txts[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(transfer.getMode())));
    	txts[1].setGravity(Gravity.FILL);
    	txts[1].setTypeface(font, Typeface.BOLD);
    	txts[1].setText(transfer.getTitle());
    	txts[2].setGravity(Gravity.FILL);
    	txts[2].setTypeface(font, Typeface.BOLD);
    	txts[2].setText(transfer.getSubject());
        builder = new WidgetBuilder(linear[0]);
        s = Sizes.SIZE_74;  
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        index =(byte)s.height;
        if(metrics.heightPixels>metrics.widthPixels)
        index+=1;
        else {
        index=(byte)ClientUtils.scaleHeight(s.height, metrics);
        }
    	s = Sizes.SIZE_20;
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        color = Color.rgb(0, 0, 120);

        //Card area
        builder = new WidgetBuilder(linear[0]);
        s = Sizes.SIZE_74;
        s = ClientUtils.scaleSizeWithClamp(s, metrics);
        font = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
        color = Color.rgb(147, 0, 0);

        Drawable[] invoice = new Drawable[1];
        lin=builder.addLayoutsVertical(invoice,this,ClientUtils.scaleSizeByFactor(Sizes.SIZE_171, metrics,factor),0,ClientUtils.scaleHeight(18, metrics),0);        

        builder = new WidgetBuilder(lin[0]);
        invoice = new Drawable[2];
        s = ClientUtils.scaleSizeByFactor(new Size(142,35), metrics,factor);
        txts = builder.addTextViewsGrid(invoice, this,s,spacing ,ClientUtils.scaleHeight(-7, metrics),ClientUtils.scaleHeight(-13, metrics),AppSettings.getScale());
        card = new TitledCounter();
        card.setCount(transfer.getCount());
        String bank="";
        // Kinds 1 to 5 are shown by loan-type name; any other kind, including 0 for cards, is
        // shown by the bank name derived from the detail.
        if(transfer.getKind()>(byte)0x00 && transfer.getKind()<(byte)0x06) {
        	bank = ClientUtils.getLoanTypeName(transfer.getKind());
        }

        else bank=ClientUtils.getBankName(transfer.getDetail());
    	txts[0].setTypeface(font, Typeface.BOLD);
    	txts[0].setGravity(Gravity.CENTER);
    	txts[0].setText(PersianTextShaper.shapeText(bank));
    	txts[1].setGravity(Gravity.FILL);
    	txts[1].setTypeface(font, Typeface.BOLD);
    	txts[1].setText(transfer.getDetail().trim());
    	// The favorite's title and name are copied from the displayed text, so they carry the
    	// trimmed detail and the shaped status.
    	card.setTitle(txts[1].getText()+"");

        builder = new WidgetBuilder(linear[0]);
        s = Sizes.SIZE_171;  
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        int rowMargin = ClientUtils.scaleToScreen(140, metrics);
        index =(byte)s.height;
        if(metrics.heightPixels>metrics.widthPixels)
        index+=rowMargin;
        else {
        index=(byte)ClientUtils.scaleHeight(s.height, metrics);
        }
    	s = Sizes.SIZE_20;
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        color = Color.rgb(0, 0, 120);
        builder = new WidgetBuilder(linear[0]);
    	txts = builder.addTextViewsGrid(new Drawable[1],this,ClientUtils.scaleSize(new Size(216,35), metrics) ,ClientUtils.scaleToScreen(0, metrics) ,ClientUtils.scaleHeight(-11, metrics),0,AppSettings.getScale());
    	txts[0].setTypeface(font, Typeface.BOLD);
    	txts[0].setGravity(Gravity.CENTER);
    	txts[0].setText(PersianTextShaper.shapeText(transfer.getStatus()));
        card.setName(txts[0].getText()+"");

        //add to favorites
        builder = new WidgetBuilder(linear[0]);
        invoice = new Drawable[1];
        s = Sizes.favoritesPanel; 
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        index =(byte)s.height;
        if(metrics.heightPixels>metrics.widthPixels)
        index+=40;
        else {
        index=(byte)ClientUtils.scaleHeight(s.height, metrics);
        }
        lin=builder.addLayoutsVertical(invoice,this,s,ClientUtils.scaleToScreen(160, metrics) ,ClientUtils.scaleHeight(-48, metrics),0);
        builder = new WidgetBuilder(lin[0]);
        invoice = new Drawable[1];
        invoice[0]=getResources().getDrawable(R.drawable.addtofavorites_up);
        // Touching the favorites button leads to addToFavorites through favoriteTouchListener.
        TextView[] txt = builder.addButtonRowPair(invoice, this, ClientUtils.scaleSize(Sizes.favoritesButton, metrics), 0, 0 , 0);
        txt[0].setOnTouchListener(favoriteTouchListener);
	    textSize=AppSettings.getScale();

        //amount area
        builder = new WidgetBuilder(linear[0]);
        s = ClientUtils.scaleSize(Sizes.SIZE_74, metrics);
        font = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
        color = Color.rgb(147, 0, 0);
        builder = new WidgetBuilder(linear[0]);
        invoice = new Drawable[1];
        lin=builder.addLayoutsVertical(invoice,this,ClientUtils.scaleSizeByFactor(Sizes.SIZE_171, metrics,factor),0,ClientUtils.scaleHeight(8, metrics),0);
        builder = new WidgetBuilder(lin[0]);
        invoice = new Drawable[2];
        s = ClientUtils.scaleSizeByFactor(new Size(152,35), metrics,factor);
        txts = builder.addTextViewsGrid(invoice, this,s,spacing ,ClientUtils.scaleHeight(0, metrics),ClientUtils.scaleHeight(-12, metrics),AppSettings.getScale());
        txts[0].setGravity(Gravity.FILL);
        txts[1].setGravity(Gravity.FILL);
        txts[0].setTypeface(font, Typeface.BOLD);
        txts[0].setText(ClientUtils.formatAmount(transfer.getNote()));
        txts[1].setTypeface(font, Typeface.BOLD);
        txts[1].setText(ClientUtils.formatAmount(transfer.getRemark()));

        //buttons area
        builder = new WidgetBuilder(linear[0]);
        s = Sizes.SIZE_171;  
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        index =(byte)s.height;
        if(metrics.heightPixels>metrics.widthPixels)
        index+=0;
        else {
        index=(byte)ClientUtils.scaleHeight(s.height, metrics);
        }
    	s = Sizes.SIZE_20;
        s = ClientUtils.scaleSizeByFactor(s, metrics,factor);
        color = Color.rgb(0, 0, 120);
        builder = new WidgetBuilder(linear[0]);
        linear = builder.addLayoutsPadded(new Drawable[1], this,ClientUtils.scaleSize(Sizes.SIZE_16, metrics), ClientUtils.scaleToScreen(15,metrics),ClientUtils.scaleHeight(6, metrics),0);
        builder = new WidgetBuilder(linear[0]);
        Drawable[] back = new Drawable[2];
        back[0] = getResources().getDrawable(R.drawable.button_back_up);
        back[1] = getResources().getDrawable(R.drawable.button_send_up);
        // The first button goes back and the second sends; each is wired to its own touch listener
        // below.
        Button[] actionButtons = builder.addButtonRowPair(back, this, ClientUtils.scaleSize(Sizes.actionButton, metrics), ClientUtils.scaleToScreen(9, metrics), 0,ClientUtils.scaleToScreen(10, metrics));
        actionButtons[0].setOnTouchListener(backTouchListener);
        actionButtons[1].setOnTouchListener(sendTouchListener);
        
    }



        @Override
        public void onResume(){
            super.onResume();
            // The second button is enabled again only when the array has been set and holds at
            // least two buttons.
            if(buttons!=null && buttons.length>1)
            buttons[1].setEnabled(true);
        }

    
}

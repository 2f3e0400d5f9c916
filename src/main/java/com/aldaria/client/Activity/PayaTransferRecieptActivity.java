/*
 * Shows one archived Paya transfer receipt over a background image. onCreate loads a ReceiptRecord
 * by the "archiveID" extra through PayaTransferRecieptDAO. It then fills nested layouts of text
 * views with slices and formatted values of the record's fields, using the BYEKAN font and
 * PersianTextShaper for Persian text. Every section is a child of outerLayout[0], so positions
 * come from scaled sizes and negative margins stacked on the background. The back button is always
 * added, even without extras; its listener calls goBack, which sets result 1 when the inherited
 * smsButton is showing and then finishes.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.PayaTransferRecieptDAO;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ReceiptRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class PayaTransferRecieptActivity extends BaseActivity{

    /**
     * Created in onCreate and used later to turn the three-digit code taken from the receipt
     * detail into a name through getBcName.
     */
    DatabaseAccess archiveHelper;

    /**
     * Built with this activity and attached to the back button at the end of onCreate; it leads to
     * goBack.
     */
    private View.OnTouchListener backListener=new PayaTransferRecieptTouchListener(this);
	/**
	 * Loaded once from assets in onCreate and shared by every text view on the receipt.
	 */
	private Typeface typeface;

	// sets result 1 when the SMS button is visible, then closes the receipt
	static void goBack(PayaTransferRecieptActivity activity) {
		// Any exception is printed and swallowed; if isShown or setResult throws, finish is not
		// reached and the receipt stays open.
		try {
			if (activity.smsButton.isShown()) {
				activity.setResult(1);
			}
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		archiveHelper = new DatabaseAccess(this, false);

		// The same smsReceiver is registered through two separate filters, so it receives both
		// broadcast actions.
		registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(this.smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		typeface=Typeface.createFromAsset(getAssets(),
	            "fonts/BYEKAN.TTF");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setHelpMessage("رسید حواله پایا را در این صفحه مشاهده مینمایید.");


		int slipBackgroundTopMargin=ClientUtils.adjustForAspect(
				6,
				dm,
				(byte) 73
		);

		//layout for background image
		Drawable[] layout=new Drawable[]{getResources().getDrawable(R.drawable.back_paya_recipt)

		};
		// One drawable yields one background LinearLayout, and every later section is built inside
		// outerLayout[0].
		LinearLayout[] outerLayout = new WidgetBuilder(layoutMain).addLayouts(layout, this, ClientUtils.scaleSize(Sizes.RECEIPT_BACKGROUND, dm), ClientUtils.scaleHeight(-45, dm), dm);



		//two text views on top
		layout=new Drawable[1]; 
		// The empty Drawable arrays here and below only set how many layouts or views are built,
		// matching the indexes used afterwards.
		LinearLayout[] inner = new WidgetBuilder(outerLayout[0]).addLayoutsPadded(layout, this, ClientUtils.scaleSize(new Size(230,74), dm), 0, ClientUtils.scaleHeight(10, dm), 0);

		WidgetBuilder wb=new WidgetBuilder(inner[0]);
		Drawable[]buttonIds2=new Drawable[2];
		ClientUtils.scaleSize(new Size(142,35), dm);

		// Two sizes for the top row: a wide 142x35 view for the title and a narrow 60x35 view for
		// the level name.
		Size[] buttonSizes=new Size[2];
		for (int i = 0; i < 3; i++) {
			buttonSizes[0]=ClientUtils.scaleSize(new Size(142,35), dm);
			buttonSizes[1]=ClientUtils.scaleSize(new Size(60,35), dm);
		}

        TextView[]buttonList2=wb.addTextViewsArrayC(buttonIds2, this, buttonSizes,ClientUtils.scaleToScreen(11, dm), ClientUtils.scaleHeight(6, dm),new int[]{ClientUtils.scaleToScreen(10, dm),ClientUtils.scaleToScreen(10, dm)}, AppSettings.getScale());
		

		final Bundle extras = getIntent().getExtras();
		// All code that reads the record sits inside this check; without extras the receipt shows
		// empty layouts and only the back button.
		if (extras !=null){
			PayaTransferRecieptDAO dao = new PayaTransferRecieptDAO(this);
			// Bundle.getInt gives 0 when "archiveID" is missing; the returned record is used
			// directly, so the lookup must find one.
			ReceiptRecord record = dao.getReceipt(extras.getInt("archiveID"));

			buttonList2[0].setInputType(InputType.TYPE_CLASS_NUMBER);
			buttonList2[0].setText(PersianTextShaper.shapeText(record.getTitle()));
			buttonList2[0].setGravity(Gravity.FILL);
			buttonList2[0].setTypeface(typeface, Typeface.BOLD);
			
			buttonList2[1].setGravity(Gravity.CENTER);
			// The level value goes through getLoanTypeName before shaping, unlike the title.
			buttonList2[1].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(record.getLevel())));
			buttonList2[1].setTypeface(typeface, Typeface.BOLD);

			layout=new Drawable[1];
			inner = new WidgetBuilder(outerLayout[0]).addLayoutsVertical(layout, this, ClientUtils.scaleSize(new Size(210,50),dm), 0, ClientUtils.scaleHeight(-45, dm),ClientUtils .scaleHeight(-8, dm));

			 wb=new WidgetBuilder(inner[0]);
			Drawable[]buttonIds3=new Drawable[1];
		        // A single text view that holds the record's tag, set without text shaping.
		        TextView[]buttonList3=wb.addTextViewsGridC(buttonIds3, this, ClientUtils.scaleSize(new Size(162,35), dm), ClientUtils.scaleToScreen(9, dm),ClientUtils.scaleHeight(-3, dm), ClientUtils.scaleHeight(-12, dm), ClientUtils.getFontSize(dm));
				 
			 
			 buttonList3[0].setInputType(InputType.TYPE_CLASS_NUMBER);
					buttonList3[0].setGravity(Gravity.FILL);
			 buttonList3[0].setText(record.getTag());
			 	buttonList3[0].setTypeface(typeface, Typeface.BOLD);
					
				layout=new Drawable[1]; 
				inner = new WidgetBuilder(outerLayout[0]).addLayoutsPadded(layout, this, ClientUtils.scaleSize(Sizes.SIZE_168, dm), ClientUtils.scaleToScreen(2, dm), ClientUtils.scaleHeight(-24, dm), 0);
					
				wb=new WidgetBuilder(inner[0]);
					
					Drawable[]buttonIds4=new Drawable[4];
					
					Size[]buttonSizes2=new Size[buttonIds4.length];
					for (int i = 0; i < buttonSizes2.length; i++) {
						buttonSizes2[i]=ClientUtils.scaleSize(new Size(45,35), dm);
					 }
					// These four offsets serve the four 45x35 views; the scaleToScreen values
					// assigned next replace the initial entries before use.
					int[] offsets=new int[]{ClientUtils.scaleHeight(-1, dm),ClientUtils.scaleHeight(-2, dm),ClientUtils.scaleHeight(-4, dm),ClientUtils.scaleHeight(-5, dm)};
					offsets[0]=ClientUtils.scaleToScreen(5, dm);
					offsets[1]=ClientUtils.scaleToScreen(-9, dm);
					offsets[2]=ClientUtils.scaleToScreen(-9, dm);
					offsets[3]=ClientUtils.scaleToScreen(-10, dm);
					 TextView[]buttonList4=wb.addTextViewsArrayOffsets(buttonIds4, this, buttonSizes2, ClientUtils.scaleHeight(-9, dm),offsets, AppSettings.getScale());
					  
					buttonList4[0].setTypeface(typeface);
					buttonList4[1].setTypeface(typeface);
					buttonList4[2].setTypeface(typeface);
					buttonList4[3].setTypeface(typeface);
					
					
					
					 buttonList4[0].setInputType(InputType.TYPE_CLASS_NUMBER);
					 buttonList4[1].setInputType(InputType.TYPE_CLASS_NUMBER);
					 buttonList4[2].setInputType(InputType.TYPE_CLASS_NUMBER);
					 buttonList4[3].setInputType(InputType.TYPE_CLASS_NUMBER);
					
					// The detail is shown in slices of 2, 4, 4 and 4 characters here and 4, 4 and
					// 2 below, covering characters 0 to 23. getDetail must hold at least 24
					// characters, or substring throws StringIndexOutOfBoundsException, which
					// onCreate does not catch.
					buttonList4[0].setText(record.getDetail().substring(0, 2));
					
					buttonList4[1].setText(record.getDetail().substring(2, 6));
					buttonList4[2].setText(record.getDetail().substring(6, 10));
					buttonList4[3].setText(record.getDetail().substring(10, 14));
					// iban
					
					layout=new Drawable[1]; 
					inner = new WidgetBuilder(outerLayout[0]).addLayoutsPadded(layout, this, ClientUtils.scaleSize(Sizes.SIZE_167, dm), ClientUtils.scaleToScreen(28, dm), ClientUtils.scaleHeight(-4, dm), 0);

					 wb=new WidgetBuilder(inner[0]);
					// This row reuses the four-entry offsets and buttonSizes2 arrays for three
					// views. Entries 0 to 2 end with the scaleToScreen values, and entry 3 keeps
					// its earlier value.
					buttonIds4=new Drawable[3];
					offsets[0]=ClientUtils.scaleHeight(-5, dm);
					offsets[1]=ClientUtils.scaleHeight(-8, dm);
					offsets[2]=ClientUtils.scaleHeight(-9, dm);
					offsets[0]=ClientUtils.scaleToScreen(-3, dm);
					offsets[1]=ClientUtils.scaleToScreen(-9, dm);
					offsets[2]=ClientUtils.scaleToScreen(-11, dm);
						 TextView[]buttonList5=wb.addTextViewsArrayOffsets(buttonIds4, this, buttonSizes2, ClientUtils.scaleHeight(-9, dm),offsets, AppSettings.getScale());
						 
					
					buttonList5[0].setTypeface(typeface);
					buttonList5[1].setTypeface(typeface);
					buttonList5[2].setTypeface(typeface);
					 
					buttonList5[0].setInputType(InputType.TYPE_CLASS_NUMBER);
					buttonList5[1].setInputType(InputType.TYPE_CLASS_NUMBER);
					buttonList5[2].setInputType(InputType.TYPE_CLASS_NUMBER);
		
					
					buttonList5[0].setText(record.getDetail().substring(14, 18));
					buttonList5[1].setText(record.getDetail().substring(18, 22));
					buttonList5[2].setText(record.getDetail().substring(22, 24));
					buttonList5[2].setGravity(Gravity.CENTER);
					/// pay info
					wb=new WidgetBuilder(outerLayout[0]);
					Drawable[]layoutIds5=new Drawable[1];
					ClientUtils.scaleHeight(slipBackgroundTopMargin, dm);

					inner=wb.addLayoutsVertical(layoutIds5, this, ClientUtils.scaleSize(Sizes.SIZE_128,dm) ,  ClientUtils.scaleToScreen(8,dm), ClientUtils.scaleHeight(-3,dm),0);
					wb=new WidgetBuilder(inner[0]);
					// Six views: status, name looked up from the detail code, a fixed word,
					// formatted amount, footer, and date-time range.
					Drawable[] textIds5=new Drawable[6];
					 
					Size[] buttonSizes5=new Size[textIds5.length];
					for (int i = 0; i < buttonSizes5.length; i++) {
						buttonSizes5[i]=ClientUtils.scaleSize(new Size(155,35),dm);
					 }
					// The third view is narrowed to 32x35 because it holds only the short fixed
					// word.
					buttonSizes5[2]=ClientUtils.scaleSize(new Size(32,35),dm);
				
					int[] topMargins5=new int[textIds5.length];
					// The negative top margins pull each view up so the stacked text lines up with
					// the background art.
					topMargins5[0]=ClientUtils.scaleHeight(-9, dm);
					
					topMargins5[1]=ClientUtils.scaleHeight(-17, dm);
					
					topMargins5[2]=ClientUtils.scaleHeight(-16, dm);
					topMargins5[3]=ClientUtils.scaleHeight(-13, dm);
					topMargins5[4]=ClientUtils.scaleHeight(-15, dm);
					topMargins5[5]=ClientUtils.scaleHeight(-16, dm);
					
					
					TextView[]textList5=wb.addTextViewsArrayCentered(textIds5, this, buttonSizes5, ClientUtils.scaleHeight(0, dm),topMargins5, AppSettings.getScale());
					
					textList5[0].setTypeface(typeface, Typeface.BOLD);
					textList5[1].setTypeface(typeface, Typeface.BOLD);
					textList5[2].setTypeface(typeface, Typeface.BOLD);
					textList5[3].setTypeface(typeface, Typeface.BOLD);
					textList5[4].setTypeface(typeface, Typeface.BOLD);
					textList5[5].setTypeface(typeface, Typeface.BOLD);
					
					textList5[3].setInputType(InputType.TYPE_CLASS_NUMBER);
					textList5[4].setInputType(InputType.TYPE_CLASS_NUMBER);
					textList5[5].setInputType(InputType.TYPE_CLASS_NUMBER);
					
					textList5[0].setGravity(Gravity.CENTER);
					textList5[1].setGravity(Gravity.CENTER);
					textList5[2].setGravity(Gravity.CENTER);
					
					textList5[3].setGravity(Gravity.FILL);
					textList5[4].setGravity(Gravity.FILL);
					textList5[5].setGravity(Gravity.FILL);
					
					
					// The status is lowercased before shaping.
					textList5[0].setText(PersianTextShaper.shapeText(record.getStatus().toLowerCase()));
					// Characters 2 to 4 of the detail are parsed as an int: a detail starting
					// "XX017" gives "017", then 17, then getBcName(17). Non-digits there throw
					// NumberFormatException, which is not caught.
					textList5[1].setText(PersianTextShaper.shapeText(archiveHelper.getBcName(Integer.parseInt(record.getDetail().substring(2, 5)))));
					textList5[2].setText(PersianTextShaper.shapeText("دارد"));
					
                    String amount = record.getNote();
                    // The raw note is passed through ClientUtils.formatAmount before it is shown
                    // as the amount.
                    amount = ClientUtils.formatAmount(amount);

                    textList5[3].setText(amount);
                    textList5[4].setText(record.getFooter());

                    // Header and remark are combined into one range string for the last line.
                    String dt = ClientUtils.formatDateTimeRange(record.getHeader(), record.getRemark());

                    textList5[5].setText(dt);

					layout=new Drawable[1]; 
					inner = new WidgetBuilder(outerLayout[0]).addLayoutsPadded(layout, this, ClientUtils.scaleSize(new Size(230,74), dm), 0, ClientUtils.scaleHeight(-183, dm), 0);
					 wb=new WidgetBuilder(inner[0]);
					Drawable[]buttonIds6=new Drawable[2]; 
					Size bs = ClientUtils.scaleSize(new Size(76,35), dm);
					
					

					// Two views are built, but only the first is filled, with the extra field
					// formatted as a date.
					TextView[]buttonList6=wb.addTextViewsOffsets(buttonIds6, this, bs,ClientUtils.scaleToScreen(88, dm), ClientUtils.scaleHeight(5, dm),new int[]{ClientUtils.scaleToScreen(100, dm), 0}, AppSettings.getScale());
					buttonList6[0].setTypeface(typeface, Typeface.BOLD);
					buttonList6[0].setInputType(InputType.TYPE_CLASS_NUMBER);
					buttonList6[0].setText(ClientUtils.formatDate(record.getExtra()));
					buttonList6[0].setGravity(Gravity.FILL);
					
					wb=new WidgetBuilder(outerLayout[0]);
					
					ClientUtils.scaleSize(Sizes.SIZE_5, dm);
					ClientUtils.scaleSize(Sizes.SIZE_7, dm);
						
						dao.hideSmsButton();
						
			}




		wb=new WidgetBuilder(outerLayout[0]);
		 
		// Only the first element of the returned array is kept; the button sits at a scaled x of
		// 70 and a scaled top of 30 in the outer layout.
		Button voucherButton=wb.addButtonRowAt(new Drawable[]{

				getResources().getDrawable(R.drawable.button_back_up)

 		}, this, ClientUtils.scaleSize(Sizes.BACK_BUTTON, dm), ClientUtils.scaleToScreen(70,dm),ClientUtils.scaleHeight(30, dm),0)[0];
		voucherButton.setOnTouchListener(backListener);
	}
	


}

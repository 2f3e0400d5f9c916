/*
 * Shows a read-only receipt screen. onCreate draws a scaled background panel, fills seven text
 * rows from one stored record picked by the "archiveID" intent extra, and adds a single back
 * button. Every size and offset goes through the ClientUtils scaling helpers with the display
 * metrics read at the start of onCreate, so those metrics must be filled before any widget is
 * built. closeReceipt finishes the screen, first returning result code 1 when the inherited
 * soundButton is visible.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.formatDateTimeRange;
import static com.aldaria.client.layout.ClientUtils.formatAmount;
import static com.aldaria.client.layout.ClientUtils.normalizeDecimal;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.SummaryRecordDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.InvoiceRecord2;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BouncedCheckCostReceiptActivity extends BaseActivity
{
	private View.OnTouchListener closeListener = new BouncedCheckCostReceiptBackTouchListener(this);

	/**
	 * Result 1 equals RESULT_FIRST_USER and is set only while soundButton is shown; otherwise the
	 * caller gets the default result. If isShown() throws, the exception is printed and finish()
	 * is skipped, so the screen stays open.
	 */
	void closeReceipt()
	{
		try
		{
			if (soundButton.isShown())
				setResult(1);
			finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The inherited smsReceiver is registered once for each of these two action strings.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		final DisplayMetrics      metrics  = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("رسید تامین موجودی چک برگشتی را در این صفحه مشاهده می نمایید.");
		
		WidgetBuilder builder = new WidgetBuilder(layoutMain);				
		LinearLayout[] layouts = builder.addLayouts
				( new Drawable[]{ getResources().getDrawable(R.drawable.hamrahpay_bouncedcheque_reciept) },
						this, scaleSize(new Size(214, 213), metrics), scaleHeight( -60 , metrics ) , metrics);

		int[] marginTop = new int[new Drawable[1].length];
		marginTop[0] = scaleHeight(12, metrics);
		scaleSize(Sizes.RECEIPT_ROW, metrics);
	
		LinearLayout[] layoutsVt = new WidgetBuilder(layouts[0]).
				addLayoutsVertical( new Drawable[1], this, scaleSize(new Size(120, 189), metrics), scaleToScreen( 7 , metrics ), scaleHeight( 18 , metrics ), 0); 		
		
		WidgetBuilder builderTv = new WidgetBuilder(layoutsVt[0]);
		TextView[] _textViews;
		// There is one entry per text view, so the length must stay 7 to match s, DArray and the
		// count of 7 passed to addTextViewsArrayTyped. Only the first entry differs: -5 against
		// -20 before scaling.
		int[] mod=new int[]
				   {scaleHeight(-5 , metrics),scaleHeight(-20 , metrics),scaleHeight(-20 , metrics),scaleHeight(-20 , metrics),scaleHeight(-20 , metrics),scaleHeight(-20 , metrics),scaleHeight(-20 , metrics)};
		Typeface tface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		Size [] s=new Size[7];
		for(int i=0;i<s.length;i++)
			s[i]=scaleSize(new Size(120,35), metrics);
			
		
		Drawable[] DArray= new Drawable[7];
		_textViews = builderTv.addTextViewsArrayTyped( DArray, this, s , 0, mod, tface, AppSettings.getScale(),7);

		// Rows are filled only when extras exist; without them all seven views stay blank. getInt
		// returns 0 when "archiveID" is absent, so a bundle without that key loads record 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			SummaryRecordDao dao = new SummaryRecordDao(this);
			InvoiceRecord2 pair = dao.loadRecord(extras.getInt("archiveID"));
			_textViews[0].setGravity(Gravity.FILL);
			_textViews[1].setGravity(Gravity.FILL);
			_textViews[2].setGravity(Gravity.FILL);
			_textViews[3].setGravity(Gravity.FILL);
			_textViews[4].setGravity(Gravity.FILL);
			_textViews[5].setGravity(Gravity.FILL);
			_textViews[6].setGravity(Gravity.FILL);
			// Rows 0, 1, 3 and 4 go through normalizeDecimal, and row 2 (getTitle) goes through
			// formatAmount. Row 5 (getNote) is shown as stored, and row 6 joins getCity and
			// getRegion with formatDateTimeRange.
			_textViews[0].setText(normalizeDecimal(pair.getName()));
			_textViews[1].setText(normalizeDecimal(pair.getAddress()));
			_textViews[2].setText(formatAmount(pair.getTitle()));
			_textViews[3].setText(normalizeDecimal(pair.getEmail()));
			_textViews[4].setText(normalizeDecimal(pair.getPhone()));
			_textViews[5].setText(pair.getNote());
			_textViews[6].setText(formatDateTimeRange(pair.getCity(),pair.getRegion()));
			// The DAO is released only after all seven getters have run on the loaded record.
			dao.release();
		}		
		
		//Divider
		Size dividerSize = scaleSize ( Sizes.DIVIDER, metrics );
		// The negated scaled divider height is passed where the other layout calls pass a scaled
		// height value; for example, a divider 6 px high gives -6.
		LinearLayout[] layoutsDi = new WidgetBuilder(layouts[0]).
				addLayoutsVertical( new Drawable[1], this, dividerSize , scaleToScreen( 130 , metrics ), -dividerSize.height, 0); 		

		builder = new WidgetBuilder(layoutsDi[0]);		
				
		scaleSize ( Sizes.DIVIDER_LINE, metrics );
		
		//Back button
		builder = new WidgetBuilder(layouts[0]);		
				
		LinearLayout[] layoutsB = builder.addLayoutsPadded( new Drawable[1], this, scaleSize ( Sizes.BUTTON_BAR, metrics ) , scaleToScreen( 9 , metrics ), 
				scaleHeight (-18 , metrics ), 0);
		
		Button[] _buttons;	
		WidgetBuilder builderB = new WidgetBuilder(layoutsB[0]);
		// Only the first drawable is set and the second slot is null, so only _buttons[0] receives
		// a listener.
		_buttons = builderB.addButtonRowPair
				( new Drawable[] { getResources().getDrawable(R.drawable.button_back_up), null } ,
						this, scaleSize( Sizes.BUTTON, metrics ), scaleToScreen( 55, metrics ), scaleHeight(0 , metrics ), 0);		
		_buttons[0].setOnTouchListener(closeListener);				
	}	
}

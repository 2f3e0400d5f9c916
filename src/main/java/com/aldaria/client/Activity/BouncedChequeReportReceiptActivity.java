/*
 * Shows a read-only report receipt. onCreate draws a scaled background panel, fills seven text
 * rows from one NoteRecordDao record chosen by the "archiveID" extra, and adds a back button. All
 * sizes and offsets are computed from the display metrics read at the start of onCreate.
 * closeReceipt finishes the screen, first setting result code 1 when the inherited soundButton is
 * visible.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.formatDate;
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

import com.aldaria.client.dao.NoteRecordDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ReceiptRecord2;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BouncedChequeReportReceiptActivity extends BaseActivity
{
	/**
	 * Built with this activity and attached to _buttons[0] at the end of onCreate.
	 */
	private View.OnTouchListener closeListener = new BouncedChequeReportReceiptBackListener(this);

	/**
	 * Result 1 is RESULT_FIRST_USER; BouncedChequeReportActivity.onActivityResult, for one,
	 * finishes itself on that result from any screen it launched. If isShown() throws, finish() is
	 * skipped and the receipt stays open.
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
		
		// The inherited smsReceiver is registered once for each of the two action strings.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		final DisplayMetrics      metrics  = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("رسید گزارش تامین موجودی چک برگشتی را در این صفحه مشاهده می نمایید.");
		
		WidgetBuilder builder = new WidgetBuilder(layoutMain);				
		LinearLayout[] layouts = builder.addLayouts
				( new Drawable[]{ getResources().getDrawable(R.drawable.check_report_receipt) },
						this, scaleSize(new Size(214, 220), metrics), scaleHeight( -60 , metrics ) , metrics);
		
		builder = new WidgetBuilder(layouts[0]);
		int[] marginTop = new int[new Drawable[1].length];
		marginTop[0] = scaleHeight(12, metrics);
		TextView[] _textViews;
		
		// Seven offsets, one per row, which must stay in step with the seven sizes, the seven
		// drawables and the count of 7 passed below. Before scaling they are -9 for row 0, -16 for
		// rows 1 and 6, and -14 for the rest.
		int[] mod=new int[]
				   {scaleHeight(-9 , metrics),scaleHeight(-16 , metrics),scaleHeight(-14 , metrics),scaleHeight(-14 , metrics),scaleHeight(-14 , metrics),scaleHeight(-14 , metrics),scaleHeight(-16 , metrics)};		
		Typeface tface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		
		scaleSize(Sizes.RECEIPT_ROW, metrics);												
		LinearLayout[] layoutsVt=builder.
				addLayoutsVertical( new Drawable[1],this,scaleSize(Sizes.RECEIPT_FIELDS, metrics),scaleToScreen( 9 , metrics ), 
						scaleHeight( 35 , metrics ),0);
		
		WidgetBuilder textViewBuilder = new WidgetBuilder(layoutsVt[0]);
		Size [] Ds=new Size[7];
		for(int i=0;i<Ds.length;i++)
			Ds[i]=scaleSize(new Size(120,35), metrics);			
		Drawable[] DArray= new Drawable[7];
		// The final 7 is the row count; changing the number of rows means resizing Ds, DArray and
		// mod to match.
		_textViews = textViewBuilder.addTextViewsArrayTyped( DArray, this, Ds , 0, mod, tface, AppSettings.getScale(),7);

		// Without extras all seven rows stay blank. With extras but no "archiveID" key, getInt
		// yields 0 and record 0 is loaded.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			NoteRecordDao dao = new NoteRecordDao(this);
			ReceiptRecord2 pair = dao.loadRecord(extras.getInt("archiveID"));
			_textViews[0].setGravity(Gravity.FILL);
			_textViews[1].setGravity(Gravity.FILL);
			_textViews[2].setGravity(Gravity.FILL);
			_textViews[3].setGravity(Gravity.FILL);
			_textViews[4].setGravity(Gravity.FILL);
			_textViews[5].setGravity(Gravity.FILL);
			_textViews[6].setGravity(Gravity.FILL);
			
			// Rows are filled by index: rows 1 and 5 pass through formatDate, row 4 through
			// formatAmount, and row 6 combines two values into a range.
			_textViews[0].setText(normalizeDecimal(pair.getTitle()));
			_textViews[1].setText(formatDate(pair.getPhone()));
			_textViews[2].setText(normalizeDecimal(pair.getRegion()));
			_textViews[3].setText(normalizeDecimal(pair.getCity()));
			_textViews[4].setText(formatAmount(pair.getAddress()));
			_textViews[5].setText(formatDate(pair.getEmail()));
			_textViews[6].setText(formatDateTimeRange(pair.getNote(), pair.getRemark()));
			// The DAO is released only after every row has been read from the loaded record.
			dao.release();
		}	
		
		LinearLayout[] layoutsDi = new WidgetBuilder(layouts[0]).
				addLayoutsVertical( new Drawable[1], this, scaleSize ( Sizes.DIVIDER, metrics ) , scaleToScreen( 130 , metrics ), 
						scaleHeight( -95 , metrics ), 0);
		
		builder = new WidgetBuilder(layoutsDi[0]);		
		
		scaleSize ( Sizes.DIVIDER_LINE, metrics );
		
		builder = new WidgetBuilder(layouts[0]);								
		
		LinearLayout[] layoutsB = builder.addLayoutsPadded( new Drawable[1], this, scaleSize ( Sizes.BUTTON_BAR, metrics ) , scaleToScreen( 9 , metrics ), 
				scaleHeight (-54 , metrics ), 0);					
		
		Button[] _buttons;	
		builder = new WidgetBuilder(layoutsB[0]);
		// The second drawable is null, so only _buttons[0] is given a listener.
		_buttons = builder.addButtonRowPair
				( new Drawable[] { getResources().getDrawable(R.drawable.button_back_up), null } ,
						this, scaleSize( Sizes.BUTTON, metrics), scaleToScreen( 55, metrics ), scaleHeight(0 , metrics ), 0);		
		_buttons[0].setOnTouchListener(closeListener);
	}	
}

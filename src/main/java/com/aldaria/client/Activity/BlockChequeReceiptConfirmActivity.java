/*
 * Displays the archived receipt of a block-cheque operation. onCreate builds a background panel
 * and adds three text rows, filled from the PaymentRecord2 loaded by the intent's "archiveID"
 * extra. It then adds a two-slot button row whose first button gets the back listener created in
 * the constructor. goBack finishes the activity.
 */
package com.aldaria.client.Activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import com.aldaria.client.dao.BlockChequeConfirmationReceiptDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.PaymentRecord2;

public class BlockChequeReceiptConfirmActivity extends BaseActivity {
	TextView[] textViews;
	Button[] buttons;
	PaymentRecord2 receipt;
	String[] values = new String[3];
	String text = null;
	/**
	 * Built in the constructor with this activity, so it exists when onCreate attaches it to the
	 * first button.
	 */
	private View.OnTouchListener backListener;

	private TextWatcher textWatcher;

	public BlockChequeReceiptConfirmActivity() {
		
		backListener = new BlockChequeReceiptBackTouchListener(this);
		textWatcher = new BlockChequeReceiptAmountTextWatcher(this);
	}

	void goBack() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LinearLayout[] parents;
		LinearLayout[] rows;
		WidgetBuilder widgetBuilder;

		Size parentSize;

		super.onCreate(savedInstanceState);

		DisplayMetrics ds = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds);
		
		setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0631\u0633\u06cc\u062f \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0633\u062f\u0648\u062f\u06cc \u0686\u06a9 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f .");
		
		// The font is loaded once here and handed to the row builder for all three rows.
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");
		
		parents = new WidgetBuilder(layoutMain).
				addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.receipt_block_checkamount)},this,
						ClientUtils.scaleSize(Sizes.BLOCK_CHEQUE_BACKGROUND,ds),ClientUtils.scaleHeight(-60,ds),ds);

				widgetBuilder = new WidgetBuilder(parents[0]);
				// One 224x200 design-unit content area, scaled to the screen, holds the three
				// rows.
				rows = widgetBuilder.addLayoutsVertical(
						new Drawable[1], this, ClientUtils.scaleSize( new Size(224,200),ds),ClientUtils.scaleToScreen(3,ds), ClientUtils.scaleHeight(25,ds),0);
				
				widgetBuilder = new WidgetBuilder(rows[0]);
				// All three rows share one scaled 110x31 size; the first row is offset 7 units
				// down and the next two 7 up.
				Drawable[] dummy = new Drawable[3];
				Size[] sizes = new Size[dummy.length];
				sizes[0] = ClientUtils.scaleSize(new Size(110,31),ds);
				sizes[1] = sizes[0];
				sizes[2] = sizes[0];
				
				int[] va=new int[dummy.length];
				va[0] = ClientUtils.scaleHeight(7,ds);
				va[1] = ClientUtils.scaleHeight(-7,ds);
				va[2] = ClientUtils.scaleHeight(-7,ds);

				textViews = widgetBuilder.addTextViewsArrayTyped(dummy, this, sizes,ClientUtils.scaleToScreen(6,ds),va, type, AppSettings.getScale(),7);

			
				Bundle bundle = this.getIntent().getExtras();
				// receipt is loaded only when extras exist, yet the setText calls below read it
				// either way. If the key is missing, getInt returns 0 and that id is loaded.
				if(bundle!=null){
					BlockChequeConfirmationReceiptDAO blockChequeConfirmationReceiptDAO = new BlockChequeConfirmationReceiptDAO(this);
					receipt = blockChequeConfirmationReceiptDAO.loadReceipt(bundle.getInt("archiveID"));
				}
				
				textViews[0].setGravity(Gravity.FILL);
				textViews[1].setGravity(Gravity.FILL);
				textViews[2].setGravity(Gravity.FILL);
			
				textViews[0].setText(receipt.getName());
				textViews[1].setText(receipt.getTitle());
				textViews[2].setText(receipt.getAddress());
			
				
				widgetBuilder = new WidgetBuilder(parents[0]);
				parentSize = ClientUtils.scaleSize(Sizes.BUTTON_BAR,ds);
				
				rows = widgetBuilder.addLayoutsPadded(new Drawable[1], this,parentSize, ClientUtils.scaleToScreen(14,ds),ClientUtils.scaleHeight(6,ds),0);
	        
				widgetBuilder = new WidgetBuilder(rows[0]);
				// Only slot 0 gets a drawable; slot 1 stays null, so addButtonRowPair still
				// receives two entries.
				Drawable[] buttonDrawables = new Drawable[2];
				buttonDrawables[0] = getResources().getDrawable(R.drawable.button_back_up);
				buttons = widgetBuilder.addButtonRowPair(buttonDrawables, this, ClientUtils.scaleSize(Sizes.BUTTON,ds), ClientUtils.scaleToScreen(55,ds),
						ClientUtils.scaleHeight(0,ds), 0);

				// Only the first button gets a listener.
				buttons[0].setOnTouchListener(backListener);

				buttons =null;
				
	
	}
}

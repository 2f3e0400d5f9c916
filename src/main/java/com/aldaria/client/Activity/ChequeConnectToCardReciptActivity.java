/*
 * Shows a read-only receipt of six values loaded by archive id through CardDetailDAO, with a
 * single back button. onCreate registers the SMS receiver, builds the background, a column of six
 * text views and a button row, and fills the texts when extras are present. The back button's
 * listener calls closeScreen, which returns result 1 to the caller only while smsButton is
 * visible, then finishes.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.formatDateTimeRange;
import static com.aldaria.client.layout.ClientUtils.formatAmount;
import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.dao.CardDetailDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ResultMessage;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;
import java.lang.reflect.Array;

@SuppressWarnings("rawtypes")
public class ChequeConnectToCardReciptActivity extends BaseActivity {
	
	/** Closes the receipt screen when the back button is released.
	 */
	private OnTouchListener backListener = new OnTouchListener() {
		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				closeScreen();
			}
			// Returning false leaves the touch unconsumed so the button keeps its normal pressed
			// handling.
			return false;
		}
	};

	private void closeScreen() {
		try {
			// Result 1 is set only while smsButton is visible; otherwise the activity finishes
			// with the default result, RESULT_CANCELED.
			if (smsButton.isShown()) {
				setResult(1);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created.
	 *  Set layout
	 * */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u062c\u0632\u06cc\u06cc\u0627\u062a \u0631\u0633\u06cc\u062f\u0627\u062a\u0635\u0627\u0644 \u062d\u0633\u0627\u0628 \u0641\u0631\u0639\u06cc \u0628\u0647 \u0645\u0644\u062a \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f");

		LinearLayout layoutBack[] = new WidgetBuilder(layoutMain).addLayouts(
				new Drawable[] { 
						getResources().getDrawable(R.drawable.back_etesal2) 
				}, 
				this,
				scaleSize(new Size(210, 170), dm), 
				scaleHeight(-50, dm), 
				dm
		);

		WidgetBuilder builderForLinearLayoutBack = new WidgetBuilder(layoutBack[0]);

		int[] spacings = new int[new Drawable[] { null }.length];
		spacings[0] = scaleHeight(20, dm);

		Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/BYEKAN.TTF");

		scaleSize(Sizes.receiptTitle, dm);

		{
			LinearLayout layout[] = builderForLinearLayoutBack.addLayoutsVertical(
					new Drawable[] { null },
					this, 
					scaleSize(new Size(214, 147), dm), 
					scaleToScreen(8,dm), 
					scaleHeight(22, dm),
					0
			);
			{
				WidgetBuilder builder = new WidgetBuilder(layout[0]);

				Drawable drawables[] = { null, null, null, null, null, null };

				// Every one of the six text slots gets the same scaled 133 x 35 size.
				Size[] texts = (Size[]) Array.newInstance(Size.class,
						new Drawable[] { null, null, null, null, null, null }.length);

				for (int i = 0; i < texts.length; ++i) {
					texts[i] = scaleSize(new Size(133, 35), dm);
				}

				// Per-row vertical offsets for the six text views, negative values pulling rows
				// upward.
				int[] heights = new int[6];
				heights[0] = scaleHeight(-7, dm); 
				heights[1] = scaleHeight(-15, dm);
				heights[2] = scaleHeight(-18, dm); 
				heights[3] = scaleHeight(-18, dm); 
				heights[4] = scaleHeight(-18, dm); 
				heights[5] = scaleHeight(-16, dm);				

				// Builds the six receipt views in order; the setText calls below fill them by
				// these indexes.
				TextView[] views = builder.addTextViewsArrayTyped(
						drawables, this, texts, 0, heights, typeface, AppSettings.getScale(), 7
				);


				Bundle b = getIntent().getExtras();
				CardDetailDAO cd = new CardDetailDAO(this);
				// Without extras the views stay empty; with extras but no archiveID key, getInt
				// returns 0 and that id is looked up.
				if(b!=null)
				{
					ResultMessage resultMessage = cd.getCardDetail(b.getInt("archiveID"));
					views[0].setGravity(Gravity.FILL);
					views[1].setGravity(Gravity.FILL);
					views[2].setGravity(Gravity.FILL);
					views[3].setGravity(Gravity.FILL);
					views[4].setGravity(Gravity.FILL);
					views[5].setGravity(Gravity.FILL);
					// Rows show, in order, extra, code, text, amount (normalized and then grouped
					// by formatAmount), title and a date-time range built from detail and footer.
					views[0].setText(ClientUtils.normalizeDecimal(resultMessage.getExtra()));
					views[1].setText(ClientUtils.normalizeDecimal(resultMessage.getCode()));
					views[2].setText(ClientUtils.normalizeDecimal(resultMessage.getText()));
					views[3].setText(formatAmount(ClientUtils.normalizeDecimal(resultMessage.getHint())));
					views[4].setText(ClientUtils.normalizeDecimal(resultMessage.getTitle()));
					views[5].setText(formatDateTimeRange(resultMessage.getDetail(),resultMessage.getFooter()));
				}
			}


		}

		{
			LinearLayout layout[] = new WidgetBuilder(layoutBack[0]).addLayoutsPadded(
					new Drawable[] { null }, 
					this,
					scaleSize(Sizes.receiptButtonRow, dm), 
					scaleToScreen(9,dm),
					scaleHeight(-25, dm), 
					0
			);

			WidgetBuilder builder = new WidgetBuilder(layout[0]);

			Size titleSize2 = scaleSize(Sizes.button, dm);

			Drawable layoutBackGround[] = { 
					getResources().getDrawable(R.drawable.button_back_up)
			};

			// The array has one more slot than there are drawables, so addButtonRowPair gets the
			// back drawable plus a null second entry.
			Drawable[] drawables = (Drawable[]) Array.newInstance(Drawable.class,layoutBackGround.length + 2 - 1);

			for (int i = 0; i < layoutBackGround.length; ++i) {
				drawables[i] = layoutBackGround[i];
			}
			
			Button tempButtons[] = builder.addButtonRowPair(
					drawables, 
					this, 
					titleSize2, 
					scaleToScreen(55,dm),
					scaleToScreen(0, dm),
					0
			);
			
			// Only the first button gets a listener; it closes the receipt through closeScreen.
			tempButtons[0].setOnTouchListener(this.backListener);

		}
	}
}

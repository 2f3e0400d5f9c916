/*
 * Shows one stored transfer receipt read through PaymentDao by the "archiveID" extra. It lays out
 * a single background panel holding a column of eleven text views, fills them from the record's
 * fields, and adds a back button. smsReceiver is registered for three custom broadcast actions.
 * closeReceipt finishes the screen and sets result 1 only while smsButton is showing. Without
 * extras, the rows stay blank and only the back button is usable.
 */
package com.aldaria.client.Activity;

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
import com.aldaria.client.dao.PaymentDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.LoanRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class TransferRecieptActivity extends BaseActivity{

	/**
	 * Attached to the back button at the end of onCreate.
	 */
	private View.OnTouchListener backTouchListener=new TransferRecieptBackTouchListener(this);

	// Closes the receipt, reporting result 1 when the SMS button is visible
	static void closeReceipt(TransferRecieptActivity activity) {
		// If smsButton.isShown() throws, finish is skipped and only the stack trace is printed.
		try {
			// Result 1 is set only while the SMS button is on screen, which lets the caller tell
			// a shown receipt from an early exit.
			if (activity.smsButton.isShown())
				activity.setResult(1);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Each call registers smsReceiver with a filter for one action, so a broadcast for any of
		// the three reaches it.
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
		registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS"));
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		setHelpMessage("\u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0643\u064a \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f. \u0645\u0642\u062f\u0627\u0631 \u062a\u0627\u0631\u064a\u062e \u0648 \u0633\u0627\u0639\u062a \u0632\u0645\u0627\u0646 \u06af\u0631\u062f\u0634 \u0631\u0627 \u0646\u0645\u0627\u064a\u0634 \u0645\u064a\u062f\u0647\u062f");
		
			
		// pixel is passed to scaleHeight for margins1[0].
		int pixel= ClientUtils.adjustForAspect(6, metrics, (byte)27);
		
		//Background
		WidgetBuilder layMain = new WidgetBuilder(layoutMain);
		// A single background drawable; only menu[0] is used, and it hosts both the text column
		// and the back button.
		Drawable[] drawables = new Drawable[] { getResources().getDrawable(
				R.drawable.back_transferreciept) };
		LinearLayout[] menu = layMain.addLayouts(drawables, this, ClientUtils
				.scaleSize(Sizes.SIZE_113, metrics), ClientUtils
				.scaleHeight(-60, metrics), metrics);
		
		//TextViews
		WidgetBuilder laytemp = new WidgetBuilder(menu[0]);
		// A one-element array with a null entry; content[0] is the only layout taken from the
		// result.
		Drawable[] drawables1 =new Drawable[ 1];
		int[] margins1 = new int[drawables1.length];
		margins1[0] = ClientUtils.scaleHeight(pixel, metrics);
		Typeface face=Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		ClientUtils.scaleSize(Sizes.SIZE_200, metrics);
		
		LinearLayout[] content = laytemp.addLayoutsVertical(drawables1, this,
				ClientUtils.scaleSize(Sizes.SIZE_43, metrics), ClientUtils
						.scaleToScreen(5, metrics), ClientUtils
						.scaleHeight(24, metrics), 0);
		
		WidgetBuilder laytemp1 = new WidgetBuilder(content[0]);
		// Eleven rows, indexed 0 to 10 in the fill code below; changing the count means changing
		// drawables2, sizes, margins2 and every statement index together.
		Drawable[] drawables2 =new Drawable[11];
		Size [] sizes=new Size[11];
		for(int i=0;i<11;i++)
			sizes[i]=ClientUtils.scaleSize(new Size(155, 35), metrics);
		sizes[5]=ClientUtils.scaleSize(new Size(155, 35), metrics);
		
		int[] margins2 = new int[drawables2.length];
		// One negative margin per row, each scaled to screen height; for example, row 1 uses -20
		// and rows 6 to 10 use -17.
		margins2[0] = ClientUtils.scaleHeight(-9, metrics);
		margins2[1] = ClientUtils.scaleHeight(-20, metrics);
		margins2[2] = ClientUtils.scaleHeight(-18, metrics);
		margins2[3] = ClientUtils.scaleHeight(-18, metrics);
		margins2[4] = ClientUtils.scaleHeight(-18, metrics);
		margins2[5] = ClientUtils.scaleHeight(-19, metrics);
		margins2[6] = ClientUtils.scaleHeight(-17, metrics);
		margins2[7] = ClientUtils.scaleHeight(-17, metrics);
		margins2[8] = ClientUtils.scaleHeight(-17, metrics);
		margins2[9] = ClientUtils.scaleHeight(-17, metrics);
		margins2[10] = ClientUtils.scaleHeight(-17, metrics);
		
		TextView[] statement = laytemp1.addTextViewsArrayTyped(drawables2, this,sizes
				, ClientUtils.scaleHeight(0, metrics), margins2,face, AppSettings.getScale(),7);
		
		Bundle bundle2 = getIntent().getExtras();
		// With no extras the DAO is never opened and the text views keep no text.
		if(bundle2!=null)
		{		
			PaymentDao dao=new PaymentDao(this);
			// Bundle.getInt returns 0 when "archiveID" is missing.
			int wardID=bundle2.getInt("archiveID");
			String type="";
			LoanRecord rc=dao.readPayment(wardID);
			// Kinds 1 to 5 map to a loan type name; any other kind, including 0, uses a bank name
			// from the detail field. For example, kind 3 gives getLoanTypeName(3), and kind 6
			// gives getBankName(rc.getDetail()).
			if(rc.getKind()>0&&rc.getKind()<6)
				type=ClientUtils.getLoanTypeName(rc.getKind());
			else
				type=ClientUtils.getBankName(rc.getDetail());
			
			//SetText value
				statement[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(rc.getLevel())));
				// Rows 0, 2, 3 and 5 are centered; all the other rows use FILL.
				statement[0].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				statement[1].setGravity(Gravity.FILL);
				statement[2].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				statement[3].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				statement[4].setGravity(Gravity.FILL);
				statement[5].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				statement[6].setGravity(Gravity.FILL);
				statement[7].setGravity(Gravity.FILL);
				statement[8].setGravity(Gravity.FILL);
				statement[9].setGravity(Gravity.FILL);
				statement[10].setGravity(Gravity.FILL);
				statement[1].setText(rc.getTitle());
				statement[2].setText(rc.getSubject());
				// Rows 0, 3 and 5 pass through PersianTextShaper; rows 1, 2, 4 and 7 show raw
				// field values.
				statement[3].setText(PersianTextShaper.shapeText((type)));
				statement[4].setText(rc.getDetail());
				statement[5].setText(PersianTextShaper.shapeText((rc.getStatus())));
				// Rows 6 and 8 are amounts run through formatAmount; rows 9 and 10 each join two
				// record fields through formatDateTimeRange.
				statement[6].setText(ClientUtils.formatAmount(rc.getNote()));
				statement[7].setText(rc.getHeader());
				statement[8].setText(ClientUtils.formatAmount(rc.getFooter()));
				statement[9].setText(ClientUtils.formatDateTimeRange(rc.getExtra(),rc.getRegion()));
				statement[10].setText(ClientUtils.formatDateTimeRange(rc.getRemark(),rc.getTag()));
		WidgetBuilder laytemp2 = new WidgetBuilder(menu[0]);
		Size highlitesSize = ClientUtils.scaleSize(Sizes.SIZE_244, metrics);
		Size arrowsSize = ClientUtils.scaleSize(Sizes.SIZE_9, metrics);
		// Closed only after every row is filled, since all values come from rc.
		dao.close();
		}
		WidgetBuilder laytemp2 = new WidgetBuilder(menu[0]);
		// Added outside the extras check, so the back button exists even when no record was
		// loaded.
		Button[] btns = laytemp2.addButtonRowAt(new Drawable[] { getResources().getDrawable(R.drawable.button_back_up)}, this,
		ClientUtils.scaleSize(Sizes.backButton, metrics), ClientUtils.scaleToScreen(70, metrics), 0, 0);
		btns[0].setOnTouchListener(backTouchListener);
	}
}

/*
 * Shows a read-only receipt for a deleted cheque: the record whose id arrives as the archiveID
 * extra is loaded through OtpDetailDAO, its fields are written into five stacked text views, and a
 * single back button follows. All work happens in onCreate; the back touch listener calls the
 * static closeActivity to finish the screen.
 */
package com.aldaria.client.Activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.OtpDetailDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ExtendedRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DeleteChequeReceiptActivity extends BaseActivity {

	Button[] buttons = null;
	private View.OnTouchListener backTouchListener = new DeleteChequeReceiptBackListener(this);
	/**
	 * Five rows in order: code, title, hint, formatted label date, and the range built from value
	 * and note.
	 */
	TextView[] detailViews;
	/**
	 * Loaded once in onCreate; stays null when no extras arrive or when getOtpDetail returns null.
	 */
	ExtendedRecord cheque;
	/**
	 * Attached to the third row only.
	 */
	private TextWatcher fieldWatcher = new DeleteChequeReceiptAmountWatcher(this);

	// Called by the back touch listener.
	static void closeActivity(DeleteChequeReceiptActivity activity) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("در این قسمت رسید انجام عملیات حذف چک را مشاهده می کنید .");
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
		WidgetBuilder widgetbuilder = new WidgetBuilder(layoutMain);
		LinearLayout[] layoutLogin = widgetbuilder.addLayouts(
				new Drawable[] { getResources().getDrawable(R.drawable.del_cheque_receipt) }, this,
				ClientUtils.scaleSize(Sizes.SIZE_27, dm),
				ClientUtils.scaleHeight(-60, dm), dm);
		widgetbuilder = new WidgetBuilder(layoutLogin[0]);
		LinearLayout[] formdata = widgetbuilder.addLayoutsVertical(new Drawable[1], this,
				ClientUtils.scaleSize(new Size(214, 140), dm), ClientUtils.scaleToScreen(3, dm),
				ClientUtils.scaleHeight(32, dm), 0);
		widgetbuilder = new WidgetBuilder(formdata[0]);
		Drawable[] drawables = new Drawable[5];
		Size[] formrow = new Size[5];
		// All five rows share one scaled 110 by 31 Size object.
		formrow[0] = ClientUtils.scaleSize(new Size(110, 31), dm);
		formrow[4] = formrow[3] = formrow[2] = formrow[1] = formrow[0];
		int formpad[] = new int[drawables.length];
		// Per-row vertical offsets: the first row is pushed down by 3 scaled units and the rest
		// are pulled up by 5 or 7.
		formpad[0] = ClientUtils.scaleHeight(3, dm);
		formpad[1] = ClientUtils.scaleHeight(-5, dm);
		formpad[2] = ClientUtils.scaleHeight(-5, dm);
		formpad[3] = ClientUtils.scaleHeight(-7, dm);
		formpad[4] = ClientUtils.scaleHeight(-5, dm);
		detailViews = widgetbuilder.addTextViewsArrayTyped(drawables, this, formrow, ClientUtils.scaleToScreen(6, dm),
				formpad, tf, AppSettings.getScale(), 7);
		// If the intent has no extras, cheque stays null and the setText calls below are skipped.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// If the extras lack archiveID, Bundle.getInt returns 0 and that id is looked up.
			OtpDetailDAO otpDB = new OtpDetailDAO(this);
			cheque = otpDB.getOtpDetail(extras.getInt("archiveID"));
		}

		if (cheque != null) {
			detailViews[0].setGravity(119);
			detailViews[1].setGravity(119);
			detailViews[2].setGravity(119);
			detailViews[3].setGravity(119);
			detailViews[4].setGravity(119);
			detailViews[0].setText(cheque.getCode());
			detailViews[1].setText(cheque.getTitle());
			// The watcher is attached before setText so it also sees the initial hint text.
			detailViews[2].addTextChangedListener(fieldWatcher);
			detailViews[2].setText(cheque.getHint());
			// The label is formatted by formatShortDate and prefixed with the literal "13".
			detailViews[3].setText("13" + ClientUtils.formatShortDate(cheque.getLabel()));
			detailViews[4].setText(ClientUtils.formatDateTimeRange(cheque.getValue(), cheque.getNote()));
		}
		LinearLayout layoutBottom[] = (new WidgetBuilder(layoutLogin[0])).addLayoutsPadded(new Drawable[1], this,
				ClientUtils.scaleSize(Sizes.rowSize, dm), ClientUtils.scaleToScreen(14, dm),
				ClientUtils.scaleHeight(5, dm), 0);
		LinearLayout linearlayout2 = layoutBottom[0];
		widgetbuilder = new WidgetBuilder(linearlayout2);
		// Only slot 0 gets a drawable, and only the first returned button is given the back
		// listener.
		Drawable Back[] = new Drawable[2];
		Back[0] = getResources().getDrawable(R.drawable.button_back_up);
		Size buttonSize = ClientUtils.scaleSize(Sizes.buttonSize, dm);
		int x = ClientUtils.scaleToScreen(55, dm);
		int y = ClientUtils.scaleHeight(0, dm);
		buttons = widgetbuilder.addButtonRowPair(Back, this, buttonSize, x, y, 0);
		buttons[0].setOnTouchListener(backTouchListener);
		buttons = null;
	}

}

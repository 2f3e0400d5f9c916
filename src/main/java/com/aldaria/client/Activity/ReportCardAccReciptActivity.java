/*
 * Builds a read-only receipt screen for linking a sub-account, filled from the HeaderDao record
 * picked by the "archiveID" extra. Under one background layout it stacks a title row, a column
 * whose row count is parsed from the record's detail field, a date-time row and a back button.
 * Text is set on the views as each block is built. The DAO is closed after the last field is read.
 * finishReceipt reports result 1 when smsButton is shown, then finishes.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.HeaderDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ListingRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ReportCardAccReciptActivity extends BaseActivity {

    /**
     * Built during construction with a reference to this activity. It is attached to the back
     * button at the end of onCreate.
     */
    private View.OnTouchListener backButtonListener = new ReportCardAccReciptTouchListener(this);

    // Called from the back button listener; reports result 1 when the SMS button is visible.
    static void finishReceipt(ReportCardAccReciptActivity activity) {
        // Any exception, including one from reading smsButton, is only printed, and finish is then
        // skipped.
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

        // One receiver listens for both action strings through two separate registrations.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        setHelpMessage("جزییات رسیداتصال حساب فرعی به ملت خود را مشاهده می نمایید");

        WidgetBuilder oWidget = new WidgetBuilder(layoutMain);
        // One background drawable gives a single body layout sized 210 by 250 before scaling and
        // raised by 50 scaled units. All following blocks hang from it.
        LinearLayout aoLnrBody[] = oWidget.addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.back_receipt_report_card)}, ReportCardAccReciptActivity.this,
                ClientUtils.scaleSize(new Size(210, 250), displaymetrics), ClientUtils.scaleHeight(-50, displaymetrics), displaymetrics);
        WidgetBuilder oWidget1 = new WidgetBuilder(aoLnrBody[0]);

        TextView aoTxtBody[];
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        Size oSize = ClientUtils.scaleSize(Sizes.RECEIPT_ROW, displaymetrics);

        LinearLayout aoLnrValue[] = oWidget1.addLayoutsVertical(new Drawable[1], ReportCardAccReciptActivity.this, ClientUtils.scaleSize(new Size(214, 35), displaymetrics),
                ClientUtils.scaleToScreen(8, displaymetrics), ClientUtils.scaleHeight(16, displaymetrics), 0);

        WidgetBuilder oWidget2 = new WidgetBuilder(aoLnrValue[0]);

        // A single 133-wide text view holds the record title; it is replaced below by the column
        // arrays.
        aoTxtBody = oWidget2.addTextViewsArrayTyped(new Drawable[1], this, new Size[]{ClientUtils.scaleSize(new Size(133, 35), displaymetrics)}, 0,
                new int[]{ClientUtils.scaleHeight(5, displaymetrics)}, font, AppSettings.getScale(), 7);

        Bundle extras = getIntent().getExtras();
        int archiveID;
        HeaderDao headerDao = new HeaderDao(this);
        ListingRecord record = null;

        if (extras == null) {
        } else {

            // A missing key gives 0 from Bundle.getInt, so archive id 0 is read.
            archiveID = extras.getInt("archiveID");
            record = headerDao.readHeader(archiveID);

            aoTxtBody[0].setGravity(Gravity.FILL);
            aoTxtBody[0].setText(ClientUtils.normalizeDecimal(record.getTitle()));

        }

        WidgetBuilder oWidget3 = new WidgetBuilder(aoLnrBody[0]);
        int aaiTxtPad[] = new int[1];
        aaiTxtPad[0] = 0;
        Size oSize1 = ClientUtils.scaleSize(Sizes.SIZE_216, displaymetrics);

        LinearLayout aoLnrTxtContent[] = new WidgetBuilder(aoLnrBody[0]).addLayoutsVertical(new Drawable[1], ReportCardAccReciptActivity.this, ClientUtils.scaleSize(new Size(132, 153), displaymetrics),
                ClientUtils.scaleToScreen(7, displaymetrics), ClientUtils.scaleHeight(-7, displaymetrics), 0);

        WidgetBuilder oWidget4 = new WidgetBuilder(aoLnrTxtContent[0]);
        int aaiTxtPad1[];
        // The detail field must hold a decimal integer giving the number of list items. For
        // example "3" gives itemNum 3 and four rows.
        int itemNum = Integer.parseInt(record == null ? null : record.getDetail());
        // The extra slot is row 0, which the fill loop below leaves without text.
        aaiTxtPad1 = new int[itemNum + 1];
        Size AoxSize[];
        AoxSize = new Size[aaiTxtPad1.length];
        int aaiTxtPad2[];
        aaiTxtPad2 = new int[aaiTxtPad1.length];
        // Every row has the same scaled 133 by 35 size and the same upward offset of 16 before
        // scaling.
        for (int i = 0; i < AoxSize.length; i++) {
            AoxSize[i] = ClientUtils.scaleSize(new Size(133, 35), displaymetrics);
            aaiTxtPad2[i] = ClientUtils.scaleHeight(-16, displaymetrics);
        }
        aoTxtBody = oWidget4.addTextViewsArrayTyped(new Drawable[aaiTxtPad1.length], this, AoxSize, 0, aaiTxtPad2, font, AppSettings.getScale(),
                7);
        // Row i shows items[i-1]. getItems must therefore hold at least itemNum entries, or
        // indexing fails, e.g. itemNum 3 needs items[0] to items[2].
        for (int i = 1; i < aaiTxtPad1.length; i++) {
            aoTxtBody[i].setText(ClientUtils.normalizeDecimal(record.getItems()[i - 1]));
        }
        WidgetBuilder oWidget6 = new WidgetBuilder(aoLnrBody[0]);
        LinearLayout aoLnrAmountContent[] = oWidget6.addLayoutsVertical(new Drawable[1], ReportCardAccReciptActivity.this, ClientUtils.scaleSize(new Size(214, 35), displaymetrics),
                ClientUtils.scaleToScreen(8, displaymetrics), ClientUtils.scaleHeight(0, displaymetrics), 0);

        WidgetBuilder oWidget7 = new WidgetBuilder(aoLnrAmountContent[0]);
        int aaiAmountPad[];
        aaiAmountPad = new int[1];
        Size AoxAmountSize[];
        AoxAmountSize = new Size[aaiAmountPad.length];
        int aaiAmountPad1[];
        aaiAmountPad1 = new int[aaiAmountPad.length];
        // The loop runs exactly once, for index 0, matching the one-element size and padding
        // arrays.
        for (int i = 0; i <= 0; i++) {
            AoxAmountSize[i] = ClientUtils.scaleSize(new Size(133, 35), displaymetrics);
            aaiAmountPad1[i] = ClientUtils.scaleHeight(2, displaymetrics);
        }
        // aoTxtBody now points at this single view; the earlier rows stay in their layouts because
        // their parents still hold them.
        aoTxtBody = oWidget7.addTextViewsArrayTyped(new Drawable[aaiAmountPad.length], this, AoxAmountSize, 0, aaiAmountPad1, font, AppSettings.getScale(),
                7);
        // The date-time text combines the note and footer fields of the same record.
        aoTxtBody[0].setText(ClientUtils.formatDateTimeRange(record.getNote(), record.getFooter()));
        // Closed only after the last field of the record has been read.
        headerDao.close();

        WidgetBuilder oWidget8 = new WidgetBuilder(aoLnrBody[0]);
        Size oSize3 = ClientUtils.scaleSize(Sizes.BUTTON_BAR, displaymetrics);
        LinearLayout aoLnrBtnContent[] = oWidget8.addLayoutsPadded(new Drawable[1], ReportCardAccReciptActivity.this, oSize3, ClientUtils.scaleToScreen(9, displaymetrics),
                ClientUtils.scaleHeight(-13, displaymetrics), 0);
        WidgetBuilder oWidget9 = new WidgetBuilder(aoLnrBtnContent[0]);
        // Only the first of the two image slots is filled, and the first returned view, aoBtn[0],
        // takes the back listener.
        Drawable aoBtnImg[] = new Drawable[2];
        aoBtnImg[0] = getResources().getDrawable(R.drawable.button_back_up);
        View aoBtn[] = oWidget9.addButtonRowPair(aoBtnImg, ReportCardAccReciptActivity.this, ClientUtils.scaleSize(Sizes.BACK_BUTTON, displaymetrics),
                ClientUtils.scaleToScreen(55, displaymetrics), ClientUtils.scaleToScreen(0, displaymetrics), 0);
        aoBtn[0].setOnTouchListener(backButtonListener);

    }
}

/*
 * Builds a read-only receipt screen for one regular facility repayment record. It registers
 * smsReceiver for two broadcast actions and nests layouts through successive WidgetBuilder
 * instances rooted at layoutMain. It creates a nine-row text column and fills it from the
 * SettlementRecordDao record picked by the "archiveID" extra. A five-view text column and a back
 * button follow, and the button gets backButtonListener. finishReceipt decides the result code
 * from smsButton's visibility before finishing.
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

import com.aldaria.client.dao.SettlementRecordDao;
import com.aldaria.client.dto.AccountDetails;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class RegularFacilitiesReciptActivity extends BaseActivity {


    /**
     * Created while the activity object is being constructed, before onCreate, so it already holds
     * this activity. It is attached to the first button made at the end of onCreate.
     */
    private View.OnTouchListener backButtonListener = new RegularFacilitiesReciptTouchListener(this);

    // Called from the back button listener; reports result 1 when the SMS button is visible.
    static void finishReceipt(RegularFacilitiesReciptActivity activity) {
        try {
            // When the SMS button is shown, the caller gets result code 1; otherwise no result is
            // set before finishing. Any exception is printed and the activity may stay open.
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

        // The same receiver is registered under two separate filters, one for each action string,
        // so it receives both broadcasts.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        setHelpMessage("در این فرم جزییات مربوط به باز پرداخت منظم اقساط، ازجمله تاریخ اولین پرداخت و تاریخ آخرین پرداخت مربوط به شماره بازپرداخت، " +
                "را مشاهده می کنید. " +
                "توجه داشته باشید مبلغ به ریال است");
        WidgetBuilder oWidget = new WidgetBuilder(layoutMain);

        LinearLayout[] aoLnrBody;
        // One drawable yields a one-element array, and aoLnrBody[0] becomes the parent of every
        // later block on this screen. The -60 height is scaled to the screen, so the body shifts
        // upward.
        aoLnrBody = oWidget.addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.sort_payment_reciept)}, this,
                ClientUtils.scaleSize(Sizes.SIZE_27, displaymetrics), ClientUtils.scaleHeight(-60, displaymetrics),
                displaymetrics);

        WidgetBuilder oWidget2 = new WidgetBuilder(aoLnrBody[0]);

        int aaiTxtPad[] = new int[1];
        aaiTxtPad[0] = ClientUtils.scaleHeight(18, displaymetrics);

        TextView aoTxtBody[];
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        Size oSize = ClientUtils.scaleSize(Sizes.RECEIPT_ROW, displaymetrics);

        LinearLayout aoLnrVerticalContent[];
        aoLnrVerticalContent = oWidget2.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_166, displaymetrics), ClientUtils.scaleToScreen(7, displaymetrics), ClientUtils.scaleHeight(25, displaymetrics), 0);
        WidgetBuilder oWidget3 = new WidgetBuilder(aoLnrVerticalContent[0]);

        int aaiTxtPad1[];
        // The length 9 sets the row count, because AoxSize and the drawable array passed below
        // take their lengths from it. It must stay at least 9, since indices 0 to 8 are written
        // when extras exist.
        aaiTxtPad1 = new int[9];
        Size AoxSize[];
        AoxSize = new Size[aaiTxtPad1.length];
        for (int i = 0; i < AoxSize.length; i++) {
            AoxSize[i] = ClientUtils.scaleSize(new Size(173, 35), displaymetrics);
        }
        int aaiTxtPad2[];
        // One vertical offset per row, nine in all, matching AoxSize. The first row has no offset
        // and the rest are pulled up by 13 to 16 units before scaling.
        aaiTxtPad2 = new int[]{ClientUtils.scaleHeight(0, displaymetrics), ClientUtils.scaleHeight(-15, displaymetrics), ClientUtils.scaleHeight(-14, displaymetrics),
                ClientUtils.scaleHeight(-14, displaymetrics), ClientUtils.scaleHeight(-16, displaymetrics), ClientUtils.scaleHeight(-14, displaymetrics), ClientUtils.scaleHeight(-13, displaymetrics), ClientUtils.scaleHeight(-13, displaymetrics), ClientUtils.scaleHeight(-14, displaymetrics)};

        aoTxtBody = oWidget3.addTextViewsArrayTyped(new Drawable[aaiTxtPad1.length], this, AoxSize, 0, aaiTxtPad2, font, AppSettings.getScale(),
                7);

        final Bundle extras = getIntent().getExtras();
        int archiveID;
        SettlementRecordDao recordDao = new SettlementRecordDao(this);

        // Without extras no record is read and the nine rows keep no text, but the rest of the
        // layout is still built.
        if (extras == null) {
        } else {
            // Bundle.getInt returns 0 when the key is absent, so a missing id becomes archive id
            // 0.
            archiveID = extras.getInt("archiveID");
            AccountDetails record;
            record = recordDao.readSettlement(archiveID);
            int kindLoan = record.getKind();

            // Only the first row, the loan type, is centred both ways; the other eight rows use
            // FILL.
            aoTxtBody[0].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            aoTxtBody[1].setGravity( Gravity.FILL);
            aoTxtBody[2].setGravity( Gravity.FILL);
            aoTxtBody[3].setGravity( Gravity.FILL);
            aoTxtBody[4].setGravity( Gravity.FILL);
            aoTxtBody[5].setGravity( Gravity.FILL);
            aoTxtBody[6].setGravity( Gravity.FILL);
            aoTxtBody[7].setGravity( Gravity.FILL);
            aoTxtBody[8].setGravity( Gravity.FILL);

//نوع وام
            aoTxtBody[0].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName((byte) kindLoan)));
//نام تسهیلات گیرنده
            aoTxtBody[1].setText(ClientUtils.normalizeDecimal(record.getName()));
//شماره تسهیلات
            aoTxtBody[2].setText(ClientUtils.normalizeDecimal(record.getCode()));
//نام گروه
            aoTxtBody[3].setText(PersianTextShaper.shapeText(PersianTextShaper.shapeText(record.getNote())));
//شماره بازپرداخت
            aoTxtBody[4].setText(ClientUtils.normalizeDecimal(record.getTitle()));
//مبلغ هر قسط
            aoTxtBody[5].setText(ClientUtils.formatAmount(record.getLabel()));
//تاریخ اولین پرداخت
            aoTxtBody[6].setText(ClientUtils.formatShortDate(record.getUnit()));
//تاریخ آخرین پرداخت
            aoTxtBody[7].setText(ClientUtils.formatShortDate(record.getValue()));
//زمان صدور
            aoTxtBody[8].setText(ClientUtils.formatDateTimeRange(record.getHint(), record.getDetail()));
        }

        WidgetBuilder oWidget4 = new WidgetBuilder(aoLnrBody[0]);
        Size oSize1 = ClientUtils.scaleSize(Sizes.SIZE_115, displaymetrics);
        LinearLayout aoLnrVertical1[];
        // Passing the negative of the block's own scaled height as the vertical offset pulls it up
        // by that height. It then sits beside the nine-row column, 135 scaled units across, rather
        // than below it.
        aoLnrVertical1 = oWidget4.addLayoutsVertical(new Drawable[1], this, oSize1, ClientUtils.scaleToScreen(135, displaymetrics), -oSize1.height, 0);

        WidgetBuilder oWidget5 = new WidgetBuilder(aoLnrVertical1[0]);
        Size oSize2 = ClientUtils.scaleSize(new Size(70, 35), displaymetrics);
        int aaiMargen[] = new int[1];
        aaiMargen[0] = aaiTxtPad2[0];
        // The text views get the same padding array as the nine main rows, but no text is set on
        // them here.
        oWidget5.addTextViewsTyped(new Drawable[1], this, oSize2, 0, aaiTxtPad2, font, AppSettings.getScale()
                , 5);

        // Closed only after the record has been read and every field copied into the views; the
        // views keep their text once the DAO is closed.
        recordDao.close();

        WidgetBuilder oWidget6 = new WidgetBuilder(aoLnrBody[0]);
        Size oSize3 = ClientUtils.scaleSize(Sizes.BUTTON_BAR, displaymetrics);

        LinearLayout aoLnrBtnContent[] = oWidget6.addLayoutsPadded(new Drawable[1], this, oSize3, ClientUtils.scaleToScreen(9, displaymetrics), ClientUtils.scaleHeight(-2, displaymetrics), 0);
        WidgetBuilder oWidget7 = new WidgetBuilder(aoLnrBtnContent[0]);

        // Two image slots are passed but only the first is filled. The first returned view,
        // aoBtn[0], is the back button.
        Drawable aoBtnImg[] = new Drawable[2];
        aoBtnImg[0] = getResources().getDrawable(R.drawable.button_back_up);
        View aoBtn[] = oWidget7.addButtonRowPair(aoBtnImg, this, ClientUtils.scaleSize(Sizes.BACK_BUTTON, displaymetrics),
                ClientUtils.scaleToScreen(55, displaymetrics), 0, 0);
        aoBtn[0].setOnTouchListener(backButtonListener);
    }
}

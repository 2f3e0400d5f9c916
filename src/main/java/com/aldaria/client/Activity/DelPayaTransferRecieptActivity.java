/*
 * Shows a receipt screen for one Paya record, looked up by the integer "archiveID" intent extra
 * through PayaDetailDAO. onCreate builds nested LinearLayouts with WidgetBuilder, scaling every
 * size and offset from one DisplayMetrics. It then fills bold text views from the record's fields:
 * code, status, a 24-character name split into seven slices, two date-time ranges and an amount. A
 * back button row is added in every case, and its touch listener leads to closeReceipt, which may
 * set a result before finishing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.dao.PayaDetailDAO;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.ProductItem;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class DelPayaTransferRecieptActivity  extends BaseActivity {
    // Called by the back button listener; reports a result when the SMS button is shown, then closes.
    static void closeReceipt(DelPayaTransferRecieptActivity activity) {
        try {
            // The result code 1 is set only when the SMS button is visible at the moment of
            // closing; otherwise the default result stands.
            if (activity.smsButton.isShown()) {
                activity.setResult(1);
            }
            activity.finish();
        } catch (Exception e) {
            // Any exception, including one thrown by smsButton.isShown(), is only printed;
            // finish() is then skipped and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stored in the package-level helper field.
        helper = new DatabaseAccess(this, false);
        // The same smsReceiver instance is registered once for each of the two actions.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        // The metrics are filled once and passed to every ClientUtils scaling call below, so all
        // sizes follow this display.
        final DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setHelpMessage("رسید لغو حواله پایا را در این صفحه مشاهده مینمایید");
        typeface= Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        int topMargin = ClientUtils.adjustForAspect(6, metrics, (byte) 79);
        // Each WidgetBuilder adds children to the layout it wraps, so reassigning wb changes where
        // the next widgets go.
        WidgetBuilder wb=  new WidgetBuilder(layoutMain);

        // The outer container with the receipt background; element 0 is the parent of every later
        // row, including the back button.
        final LinearLayout[] mainLine= wb.addLayouts(
                new Drawable[]{getResources().getDrawable(R.drawable.back_del_paya_recipt1)}, this,
                ClientUtils.scaleSize(new Size(226, 190), metrics),
                ClientUtils.scaleHeight(-60, metrics), metrics);
        wb=new WidgetBuilder(mainLine[0]);
        // new Drawable[1] holds one null entry, so this row gets no background; only element 0 of
        // the result is used.
        final LinearLayout[] mainLine2=wb.addLayoutsPadded(new Drawable[1], this,
                ClientUtils.scaleSize(new Size(230, 74), metrics),
                0,ClientUtils.scaleHeight(10, metrics), 0);
        wb=new WidgetBuilder(mainLine2[0]);
        // Two text views sit side by side, the code at width 142 and the status at 60 before
        // scaling. The int array gives one value per view (10 and 13).
        final TextView[] Txt=wb.addTextViewsArrayB(new Drawable[2],this,
                new Size[]{ClientUtils.scaleSize(new Size(142, 35), metrics),
                                        ClientUtils.scaleSize(new Size(60, 35), metrics)},
                ClientUtils.scaleToScreen(8, metrics),
                ClientUtils.scaleHeight(6, metrics),
                new int[]{ClientUtils.scaleToScreen(10, metrics),
                                       ClientUtils.scaleToScreen(13, metrics)}, AppSettings.getScale());

        Bundle extras = getIntent().getExtras();
        // Without extras, no record is read and the screen shows only the background and the back
        // button.
        if (extras != null) {
            PayaDetailDAO payaDetailDAO=new PayaDetailDAO(this);
            // Bundle.getInt returns 0 when "archiveID" is absent. The result is used below without
            // a null check.
            ProductItem payaDetail= payaDetailDAO.getPayaDetail(extras.getInt("archiveID"));
            Txt[0].setTypeface(typeface, Typeface.BOLD);
            Txt[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            // The code passes through PersianTextShaper before display. Txt[1] shows the status
            // mapped to a name by ClientUtils.getLoanTypeName.
            Txt[0].setText(PersianTextShaper.shapeText(payaDetail.getCode()));
            Txt[0].setGravity(Gravity.FILL);
            Txt[1].setGravity(Gravity.CENTER);
            Txt[1].setTypeface(typeface, Typeface.BOLD);
            Txt[1].setText(PersianTextShaper.shapeText(ClientUtils.getLoanTypeName(payaDetail.getStatus())));

            wb=new WidgetBuilder(mainLine[0]);
            // The second row holds four text views for the first 14 characters of the name.
            final LinearLayout[] mainLine3=wb.addLayoutsPadded(new Drawable[1], this,
                    ClientUtils.scaleSize(Sizes.SIZE_18, metrics),
                    ClientUtils.scaleToScreen(2, metrics), ClientUtils.scaleHeight(-34, metrics), 0);
            // The -9 is scaled again at each use, so it becomes a pixel offset relative to the
            // screen.
            final int topSpace=-9;
            wb=new WidgetBuilder(mainLine3[0]);
            final TextView[] Txt2=wb.addTextViewsArrayOffsets(new Drawable[4],this,
                    new Size[]{ClientUtils.scaleSize(new Size(45, 35), metrics), ClientUtils.scaleSize(new Size(45, 35), metrics),
                                        ClientUtils.scaleSize(new Size(45, 35), metrics),
                                        ClientUtils.scaleSize(new Size(45, 35), metrics)}, ClientUtils.scaleHeight(-9, metrics),
                    new int[]{ClientUtils.scaleToScreen(5,metrics), ClientUtils.scaleToScreen(topSpace, metrics),
                                       ClientUtils.scaleToScreen(topSpace, metrics),
                                       ClientUtils.scaleToScreen(-10, metrics)}, AppSettings.getScale());

            Txt2[0].setTypeface(typeface, Typeface.BOLD);
            Txt2[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            Txt2[1].setTypeface(typeface, Typeface.BOLD);
            Txt2[1].setInputType(InputType.TYPE_CLASS_NUMBER);
            Txt2[2].setTypeface(typeface, Typeface.BOLD);
            Txt2[2].setInputType(InputType.TYPE_CLASS_NUMBER);
            Txt2[3].setTypeface(typeface, Typeface.BOLD);
            Txt2[3].setInputType(InputType.TYPE_CLASS_NUMBER);
            // The IBAN string is sliced by fixed offsets into 2+4+4+4 here and 4+4+2 below, so
            // getName() must return at least 24 characters or substring throws
            // StringIndexOutOfBoundsException and onCreate fails.
            Txt2[0].setText(payaDetail.getName().substring(0, 2));
            Txt2[1].setText(payaDetail.getName().substring(2, 6));
            Txt2[2].setText(payaDetail.getName().substring(6, 10));
            Txt2[3].setText(payaDetail.getName().substring(10, 14));

            wb=new WidgetBuilder(mainLine[0]);
            final LinearLayout[] mainLine4=wb.addLayoutsPadded(new Drawable[1],  this,
                    ClientUtils.scaleSize(Sizes.SIZE_18, metrics),
                    ClientUtils.scaleToScreen(28, metrics), ClientUtils.scaleHeight(-4, metrics), 0);

            wb=new WidgetBuilder(mainLine4[0]);
            final TextView[] Txt3=wb.addTextViewsArrayOffsets(new Drawable[3], this,
                    new Size[]{ClientUtils.scaleSize(new Size(45, 35), metrics), ClientUtils.scaleSize(new Size(45, 35), metrics),
                                        ClientUtils.scaleSize(new Size(45, 35), metrics),
                                        ClientUtils.scaleSize(new Size(45, 35), metrics)},
                    ClientUtils.scaleHeight(-9, metrics),
                    new int[]{ClientUtils.scaleToScreen(-3, metrics), ClientUtils.scaleToScreen(topSpace, metrics),
                                       ClientUtils.scaleToScreen(-11, metrics),
                                       ClientUtils.scaleToScreen(-10, metrics)}, AppSettings.getScale());

            Txt3[0].setTypeface(typeface, Typeface.BOLD);
            Txt3[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            Txt3[1].setTypeface(typeface, Typeface.BOLD);
            Txt3[1].setInputType(InputType.TYPE_CLASS_NUMBER);
            Txt3[2].setTypeface(typeface, Typeface.BOLD);
            Txt3[2].setInputType(InputType.TYPE_CLASS_NUMBER);
            // The slicing picks up at index 14, where the row above stopped. With a 24-character
            // name, the rows show [0,2) [2,6) [6,10) [10,14), then [14,18) [18,22) [22,24). The
            // seven slices cover indexes 0–23 with no gap or overlap, and any characters past 24
            // are never shown.
            Txt3[0].setText(payaDetail.getName().substring(14,18));
            Txt3[1].setText(payaDetail.getName().substring(18,22));
            Txt3[2].setText(payaDetail.getName().substring(22, 24));
            Txt3[2].setGravity(Gravity.CENTER);

            wb=new WidgetBuilder(mainLine[0]);
            // A vertical layout stacks the three lines of Txt4 on top of each other.
            final LinearLayout[] mainLine6=wb.addLayoutsVertical(new Drawable[1],  this,
                    ClientUtils.scaleSize(Sizes.SIZE_171, metrics), ClientUtils.scaleToScreen(8, metrics),
                    ClientUtils.scaleHeight(-3, metrics), 0);
            final int space2=-15;
            wb=new WidgetBuilder(mainLine6[0]);
            // Each view gets its own vertical offset: -9, -16 and -15 before scaling.
            final TextView[] Txt4=wb.addTextViewsArrayCentered(new Drawable[3],  this,
                    new Size[]{ClientUtils.scaleSize(new Size(155, 35), metrics), ClientUtils.scaleSize(new Size(155, 35), metrics),
                                        ClientUtils.scaleSize(new Size(155, 35), metrics)},
                    ClientUtils.scaleHeight(0, metrics),
                    new int[]{ClientUtils.scaleHeight(-9, metrics), ClientUtils.scaleHeight(-16, metrics),
                                       ClientUtils.scaleHeight(space2, metrics)}, AppSettings.getScale());
            Txt4[0].setGravity(Gravity.FILL);
            Txt4[1].setGravity(Gravity.FILL);
            Txt4[2].setGravity(Gravity.FILL);
            Txt4[0].setTypeface(typeface, Typeface.BOLD);
            Txt4[0].setInputType(InputType.TYPE_CLASS_NUMBER);
            Txt4[1].setTypeface(typeface, Typeface.BOLD);
            Txt4[1].setInputType(InputType.TYPE_CLASS_NUMBER);
            Txt4[2].setTypeface(typeface, Typeface.BOLD);
            Txt4[2].setInputType(InputType.TYPE_CLASS_NUMBER);

            Txt4[0].setText(ClientUtils.formatDateTimeRange(payaDetail.getLabel(),payaDetail.getHint()));
            Txt4[1].setText(ClientUtils.formatAmount(payaDetail.getNote()));
            Txt4[2].setText(ClientUtils.formatDateTimeRange(payaDetail.getValue(),payaDetail.getUnit()));
            // The DAO is released only after every field of payaDetail has been read into the
            // views.
            payaDetailDAO.release();
        }
        // The back button row is added outside the extras check, so it appears whether or not a
        // record was loaded.
        wb=new WidgetBuilder(mainLine[0]);
        final LinearLayout[] cancelLine=wb.addLayoutsVertical(new Drawable[]{getResources().getDrawable(R.drawable.button_back_up)}, this,
                ClientUtils.scaleSize(Sizes.BACK_BUTTON, metrics), ClientUtils.scaleToScreen(70, metrics),
                ClientUtils.scaleHeight(-135, metrics), 0);
        // The listener was built with this activity; per its comment it calls closeReceipt, which
        // finishes the screen.
        cancelLine[0].setOnTouchListener(backTouchListener);
    }
    com.aldaria.client.data.DatabaseAccess helper;
    private View.OnTouchListener backTouchListener=new DelPayaTransferReceiptBackTouchListener(this);
    /**
     * Loaded from assets in onCreate and shared by every bold text view on the screen.
     */
    private Typeface typeface;
}

/*
 * Shows a read-only receipt for one automatic bill report, looked up by the "archiveID" extra
 * through InfoDao and written into nine styled labels. onCreate builds nested layouts with
 * WidgetBuilder: a background container, a vertical form of labels, an optional bill icon and a
 * back-button footer. Coded fields from the CardHolder are turned into display text: bill type,
 * reminder timing, expiry date, amount limit and status. Touching the footer calls closeReceipt
 * through the touch listener, and onActivityResult closes this screen when a launched screen
 * returns result 0.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.cache.BillIconMapper;
import com.aldaria.client.dao.InfoDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.CardHolder;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class RegularBillReportReceiptActivity extends BaseActivity {

    /**
     * The nine receipt labels created in onCreate, in display order from the holder's fields.
     */
    TextView[] labels;
    private TextWatcher codeWatcher = new DateSlashTextWatcher(this);
    private TextWatcher numberWatcher = new RegularBillAmountTextWatcher(this);
    private TextWatcher textWatcher = new RegularBillSecondAmountTextWatcher(this);
    /**
     * Attached to the footer button, so a touch there leads back out of the receipt.
     */
    private View.OnTouchListener backClickListener = new RegularBillReportReceiptTouchListener(this);

    /**
     * Closes the screen, reporting result 1 when the overlay view is visible.
     */
    static void closeReceipt(RegularBillReportReceiptActivity activity) {
        // Any exception is only printed, so a failure here can leave the screen open.
        try {
            // Result 1 is reported only when the SMS button is showing; otherwise the screen finishes
            // without setting a result.
            if (activity.smsButton.isShown()) {
                // Result 1 equals Activity.RESULT_FIRST_USER, so the caller sees a custom result
                // and not a plain cancel.
                activity.setResult(1);
            }
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 (Activity.RESULT_CANCELED) closes this screen, so a cancelled child
        // screen also dismisses the receipt; any other code keeps it open.
        switch (resultCode) {
            case 0:
                finish();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same smsReceiver is registered for two separate actions, so it gets both the receive
        // and the read broadcasts.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        setHelpMessage("رسید مربوط به گزارش قبض " +
                "خودکار را در این قسمت مشاهده می نمایید.");

        /**
         * setting background
         */

        Drawable[] main_bg = {getResources().getDrawable(R.drawable.regular_bill_report_receipt)};
        WidgetBuilder bodyMainWidgetBuilder = new WidgetBuilder(layoutMain);
        // Element 0 of the returned layouts is the parent for the form, the optional icon and the
        // footer below.
        LinearLayout[] bodyMainView = bodyMainWidgetBuilder.addLayouts(main_bg, this, ClientUtils.scaleSize(Sizes.SIZE_27
                , metrics), ClientUtils.scaleHeight(-60, metrics), metrics);

        WidgetBuilder bodyWidgetBuilder = new WidgetBuilder(bodyMainView[0]);
        Drawable[] body_bg = new Drawable[1];
        int[] bodyPaddings = new int[body_bg.length];
        bodyPaddings[0] = ClientUtils.scaleHeight(8, metrics);
        LinearLayout[] bodyWidgetView = bodyWidgetBuilder.addLayoutsVertical(body_bg, this,
                ClientUtils.scaleSize(Sizes.SIZE_33, metrics), ClientUtils.scaleToScreen(7, metrics),
                ClientUtils.scaleHeight(27, metrics), 0);
        WidgetBuilder bodyFormWidgetBuilder = new WidgetBuilder(bodyWidgetView[0]);
        // The length of this array of null drawables sets how many labels are made, so heights,
        // sizes and paddings must all stay at nine entries.
        Drawable[] heights = new Drawable[9];
        Size[] sizes = new Size[9];
        // The first three labels use SIZE_65 and the remaining six use SIZE_90.
        sizes[0] = ClientUtils.scaleSize(Sizes.SIZE_65, metrics);
        sizes[1] = ClientUtils.scaleSize(Sizes.SIZE_65, metrics);
        sizes[2] = ClientUtils.scaleSize(Sizes.SIZE_65, metrics);
        sizes[3] = ClientUtils.scaleSize(Sizes.SIZE_90, metrics);
        sizes[4] = ClientUtils.scaleSize(Sizes.SIZE_90, metrics);
        sizes[5] = ClientUtils.scaleSize(Sizes.SIZE_90, metrics);
        sizes[6] = ClientUtils.scaleSize(Sizes.SIZE_90, metrics);
        sizes[7] = ClientUtils.scaleSize(Sizes.SIZE_90, metrics);
        sizes[8] = ClientUtils.scaleSize(Sizes.SIZE_90, metrics);
        int[] paddings = new int[heights.length];
        paddings[0] = ClientUtils.scaleHeight(-8, metrics);
        paddings[1] = ClientUtils.scaleHeight(-16, metrics);
        paddings[2] = ClientUtils.scaleHeight(-16, metrics);
        paddings[3] = ClientUtils.scaleHeight(-12, metrics);
        paddings[4] = ClientUtils.scaleHeight(-16, metrics);
        paddings[5] = ClientUtils.scaleHeight(-14, metrics);
        paddings[6] = ClientUtils.scaleHeight(-14, metrics);
        paddings[7] = ClientUtils.scaleHeight(-14, metrics);
        paddings[8] = ClientUtils.scaleHeight(-14, metrics);
        Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        // Text size comes from AppSettings.getScale(); labels 3 and 5 shrink it later by 4 and 3.
        labels = bodyFormWidgetBuilder.addTextViewsArrayTyped(heights, this, sizes, 0, paddings, myTypeFace, AppSettings.getScale(), 7);
        labels[0].setGravity(android.view.Gravity.FILL);
        labels[1].setGravity(android.view.Gravity.FILL);
        labels[2].setGravity(android.view.Gravity.CENTER);
        labels[3].setGravity(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);
        labels[4].setGravity(android.view.Gravity.CENTER);
        labels[5].setGravity(android.view.Gravity.FILL);
        labels[6].setGravity(android.view.Gravity.FILL);
        labels[7].setGravity(android.view.Gravity.FILL);
        labels[8].setGravity(android.view.Gravity.FILL);
        // Without extras the labels stay empty and no footer is added, so the back button only
        // exists when data was passed in.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            InfoDao infoDao = new InfoDao(this);
            // A missing "archiveID" makes Bundle.getInt return 0, which is then looked up as an
            // ordinary ID.
            CardHolder holder = infoDao.readInfo(extras.getInt("archiveID"));
            labels[0].setText(holder.getLabel2());
            labels[1].setText(holder.getLabel3());
            labels[2].setText(holder.getLabel7());
            labels[3].setText(ClientUtils.latinToPersian(holder.getLabel8()));
            labels[3].setTextSize(AppSettings.getScale() - 4);

            // Label1 is parsed as a decimal short, so non-numeric text throws
            // NumberFormatException and stops onCreate; codes 0–5, 8 and 9 have names, and any
            // other code, such as 6 or 7, leaves the type blank.
            switch (Short.parseShort(holder.getLabel1())) {
                case 0:
                    labels[4].setText(getString(R.string.others));
                    break;
                case 1:
                    labels[4].setText(getString(R.string.water));
                    break;
                case 2:
                    labels[4].setText(getString(R.string.electric));
                    break;
                case 3:
                    labels[4].setText(getString(R.string.gas));
                    break;
                case 4:
                    labels[4].setText(getString(R.string.phone));
                    break;
                case 5:
                    labels[4].setText(getString(R.string.mobile));
                    break;
                case 8:
                    labels[4].setText(getString(R.string.mayoralty));
                    break;
                case 9:
                    labels[4].setText(getString(R.string.public2));
                    break;
                default:
                    labels[4].setText("");
            }


            // Label4 is read as hexadecimal and then rechecked as a decimal value: "0A" becomes 10
            // and picks the 10-day text, "05" picks 5, but "14" becomes 20 and falls to the blank
            // default.
            switch (Short.parseShort(String.valueOf(Integer.parseInt(holder.getLabel4(), 16)))) {
                case 0:
                    labels[5].setText("روز آخر مهلت قبض");
                    break;
                case 1:
                    labels[5].setText("به محض اعلام بدهکاری");
                    break;
                case 5:
                    labels[5].setText("5 روز پیش از مهلت قبض");
                    break;
                case 10:
                    labels[5].setText("10 روز پیش از مهلت قبض");
                    break;
                default:
                    labels[5].setText("");
            }
            labels[5].setTextSize(AppSettings.getScale() - 3);

            // An expiry of "000000" after trimming means no end date; anything else goes through
            // formatShortDate.
            labels[6].setText(holder.getLabel6().trim().equals("000000") ?
                    getString(R.string.unlimited) :
                    ClientUtils.formatShortDate(holder.getLabel6()));
            // An empty amount after trimming shows as unlimited; otherwise the raw value is
            // formatted by formatAmount.
            labels[7].setText(holder.getLabel5().trim()
                    .equals("") ? getString(R.string.unlimited) :
                    ClientUtils.formatAmount(holder.getLabel5()));
            // Status "1" is active, "2" is in progress, and any other value, empty included, shows
            // as inactive.
            labels[8].setText(holder.getLabel9().trim().equals("1") ? getString(R.string.active) :
                    holder.getLabel9().trim().equals("2") ? getString(R.string.progressing) :
                            getString(R.string.disactive));

            new BillIconMapper();
            // The icon is chosen from label3, the same field shown in labels[1].
            int iconId = BillIconMapper.getBillIcon(holder.getLabel3());
            // Every field of the holder is read before this point, so it can be released before
            // the icon and footer are built.
            holder.release();
            // A negative id means no icon matched, so the icon frame is added only for ids of zero
            // or more.
            if (iconId >= 0) {
                Size iconSize = ClientUtils.scaleSize(Sizes.BILL_ICON_FRAME, metrics);
                WidgetBuilder logoWidgetBuilder = new WidgetBuilder(bodyMainView[0]);
                // The negated frame height is passed as the vertical offset for the icon frame.
                LinearLayout[] logoWidgetView = logoWidgetBuilder.addLayoutsVertical(new Drawable[1], this, iconSize, ClientUtils.scaleToScreen(60, metrics), -iconSize.height, 0);
                WidgetBuilder logoFormWidgetBuilder = new WidgetBuilder(logoWidgetView[0]);
                Drawable[] drawable = {getResources().getDrawable(iconId)};
                Size[] billSize = {ClientUtils.scaleSize(Sizes.BILL_ICON, metrics)};
                logoFormWidgetBuilder.addImageViewRow(drawable, this, billSize[0], ClientUtils.scaleHeight(62, metrics),
                        ClientUtils.scaleToScreen(25, metrics));
            }


            WidgetBuilder footerWidgetBuilder = new WidgetBuilder(bodyMainView[0]);
            LinearLayout[] footerView = footerWidgetBuilder.addLayoutsPadded(new Drawable[]{getResources().getDrawable
                            (R.drawable.button_back_up)}, this, ClientUtils.scaleSize(Sizes.backButton
                            , metrics), ClientUtils.scaleToScreen(60, metrics),
                    ClientUtils.scaleHeight(3, metrics), 0);
            footerView[0].setOnTouchListener(backClickListener);
        }
    }
}

/*
 * Offers two radio choices with the same label text, one passed through PersianTextShaper and one
 * set as is, and saves which one is chosen. onCreate lays out a header image, the radio group and
 * cancel/save buttons. It then checks the shaped option when AppSettings.getEnabled() is true and
 * the plain one otherwise. The touch listeners are built with this activity. saveSelection writes
 * the choice through SecurityDao and closes the screen.
 */
package com.aldaria.client.Activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldaria.client.dao.SecurityDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

/**
 * Lets the user choose how Persian text is displayed in the application.
 */
public class SelectTextDirectionActivity extends BaseActivity {
    /**
     * The shaped choice; its checked state is the value saveSelection stores.
     */
    RadioButton rtlRadio;
    private RadioButton ltrRadio;
    private View.OnTouchListener cancelTouchListener = new CancelFarsiTouchListener(this);
    private View.OnTouchListener saveTouchListener = new DirectionSaveTouchListener(this);

    /**
     * Ends the screen; an exception from finish is printed rather than thrown.
     */
    final void close() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists whether the reshaped option is checked through SecurityDao, then closes the
     * screen.
     */
    void saveSelection() {
        boolean checked = rtlRadio.isChecked();
        // The DAO is opened and closed within this one call, so no connection outlives the save.
        SecurityDao dao = new SecurityDao(this);
        dao.applyFlag(checked);
        dao.close();
        close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize display metrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        setHelpMessage("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u062a\u0646\u0638\u064a\u0645\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0646\u0645\u0627\u064a\u0634 \u0645\u062a\u0648\u0646 \u0641\u0627\u0631\u0633\u06cc \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0646\u062c\u0627\u0645 \u0645\u064a \u06af\u0631\u062f\u062f");
        new WidgetBuilder(layoutMain);
        WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
        widgetBuilder.addImageViews(new Drawable[]{getResources().getDrawable(R.drawable.select)},
                this, ClientUtils.scaleSize(Sizes.SIZE_239, dm),
                ClientUtils.scaleHeight(4, dm), ClientUtils.scaleToScreen(7, dm), dm);

        LinearLayout[] items = widgetBuilder
                .addLayouts(new Drawable[1],
                        this, ClientUtils.scaleSize(Sizes.SIZE_56, dm),
                        ClientUtils.scaleWidth(2, dm), dm);

        // Both radios share one RadioGroup, so checking one unchecks the other and exactly one is
        // on after onCreate.
        RadioGroup group = new RadioGroup(this);

        rtlRadio = new RadioButton(this);
        ltrRadio = new RadioButton(this);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        float floatSize = AppSettings.getScale();

        rtlRadio.setTypeface(typeFace, Typeface.BOLD);
        rtlRadio.setTextSize(floatSize);
        // Only this label goes through shapeText; the other radio shows the same text unshaped, so
        // both renderings appear side by side.
        rtlRadio.setText(PersianTextShaper.shapeText("\u0632\u0628\u0627\u0646 \u0641\u0627\u0631\u0633\u06cc"));

        ltrRadio.setTypeface(typeFace, Typeface.BOLD);
        ltrRadio.setText("\u0632\u0628\u0627\u0646 \u0641\u0627\u0631\u0633\u06cc");
        ltrRadio.setTextSize(floatSize);

        group.addView(rtlRadio);
        group.addView(ltrRadio);

        items[0].addView(group);

        items = widgetBuilder
                .addLayouts(new Drawable[1],
                        this, ClientUtils.scaleSize(Sizes.SIZE_12, dm),
                        ClientUtils.scaleHeight(7, dm), dm);
        widgetBuilder = new WidgetBuilder(items[0]);

        Button[] buttons = widgetBuilder.addButtonRowPair(
                new Drawable[]{getResources().getDrawable(R.drawable.cancel_farsi_up),
                        getResources().getDrawable(R.drawable.button_save_up)}, this,
                ClientUtils.scaleSize(Sizes.twoButtonSize, dm),
                ClientUtils.scaleToScreen(13, dm),
                ClientUtils.scaleHeight(0, dm),
                ClientUtils.scaleToScreen(10, dm));

        buttons[0].setOnTouchListener(cancelTouchListener);
        buttons[1].setOnTouchListener(saveTouchListener);

        // Preselects the radio matching the current setting, so saving without a change writes
        // back the same flag.
        if (AppSettings.getEnabled()) {
            rtlRadio.setChecked(true);
        } else {
            ltrRadio.setChecked(true);
        }
    }

}

/*
 * Shows the app's version name. onCreate builds a layout from the back_version drawable, then adds
 * a dark-red text view and a centered, read-only field filled from this package's versionName.
 * Last comes a back button driven by backListener. goBack finishes the activity and prints any
 * exception instead of throwing it. onActivityResult also closes this screen when a child started
 * with request code 0 returns.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class VersionActivity extends BaseActivity {
    private View.OnTouchListener backListener = new VersionBackTouchListener(this);

    static void goBack(VersionActivity activity) {
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 closes this screen; results for other codes are left alone.
        if (requestCode == 0) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.setHelpMessage("در این صفحه شماره نسخه برنامه قابل مشاهده است.این شماره پس از هر بروز رسانی افزایش می یابد");

        LinearLayout[] layoutMain = new WidgetBuilder(this.layoutMain)
                .addLayouts(new Drawable[]{super.getResources().getDrawable(R.drawable.back_version)},
                        this, ClientUtils.scaleSize(Sizes.SIZE_10, metrics), ClientUtils.scaleHeight(-60, metrics),
                        metrics);

        // createFromAsset throws a RuntimeException if fonts/BYEKAN.TTF is missing from the
        // assets, which would stop onCreate here.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/BYEKAN.TTF");
        // The text view uses the loaded typeface and Color.rgb(147, 0, 0), a dark red.
        new WidgetBuilder(layoutMain[0])
                .addTextViews(new Drawable[1], this,
                        ClientUtils.scaleSizeWithClamp(Sizes.SIZE_11, metrics),
                        0, 0, typeface, AppSettings.getScale(), 1,
                        Color.rgb(147, 0, 0));

        WidgetBuilder builder = new WidgetBuilder(layoutMain[0]);
        EditText[] textViews = builder.addEditTexts(new Drawable[1],
                this, ClientUtils.scaleSize(Sizes.SIZE_16, metrics),
                ClientUtils.scaleToScreen(5, metrics), 0, 0, AppSettings.getScale());
        textViews[0].setGravity(Gravity.CENTER_HORIZONTAL);
        textViews[0].setTypeface(typeface, 1);
        // Not focusable, so the field shows the version but cannot be typed into.
        textViews[0].setFocusable(false);
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            textViews[0].setText(packageInfo.versionName.trim());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first button of the pair, built from button_back_up, gets a listener; the
        // second slot is given a null drawable.
        builder
                .addButtonRowPair(new Drawable[]{super.getResources().getDrawable(R.drawable.button_back_up),
                                null},
                        this, ClientUtils.scaleSize(Sizes.navigationButton, metrics),
                        ClientUtils.scaleToScreen(64, metrics), ClientUtils.scaleHeight(13, metrics),
                        0)[0].setOnTouchListener(this.backListener);
    }
}

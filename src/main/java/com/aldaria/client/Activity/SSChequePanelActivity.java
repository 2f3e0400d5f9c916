/*
 * Shows a column of cheque-action buttons and gives each a touch listener built with this
 * activity. The public final methods open the edit or delete screens, close with result 1, or show
 * a dialog about an invalid cheque. onCreate also stores the display's pixel width and height as
 * strings in an OrderSummary. onActivityResult forwards the extras to DisableCardActivity when a
 * child returns result 12. Otherwise it closes this screen after request code 0.
 */
package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.OrderSummary;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class SSChequePanelActivity extends BaseActivity {
    /**
     * Despite its type, this holds the display width in total and the height in discount, set once
     * in onCreate; this class does not read it back.
     */
    private OrderSummary screenSize = new OrderSummary();

    private View.OnTouchListener confirmTouchListener = new ChequeConfirmTouchListener(this);
    private View.OnTouchListener editTouchListener = new EditChequeTouchListener(this);

    private View.OnTouchListener deleteTouchListener = new DelChequeTouchListener(this);
    private View.OnTouchListener blockTouchListener = new ChequeBlockTouchListener(this);
    private View.OnTouchListener providedTouchListener = new ChequeProvidedTouchListener(this);
    private View.OnTouchListener listBackTouchListener = new ChequeListBackTouchListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 12 hands the returned extras unchanged to DisableCardActivity; when the result
        // has no extras nothing is started.
        if (resultCode == 12) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Intent i = new Intent(this, DisableCardActivity.class);
                i.putExtras(extras);
                startActivity(i);
            }
        } else {
            // Any other result closes this panel only for request code 0; results for other
            // request codes leave it open.
            if (requestCode == 0)
                finish();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        this.registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0686\u06a9 \u062e\u0648\u062f \u0631\u0627 \u0639\u0644\u0627\u0648\u0647 \u0628\u0631 \u062a\u0623\u06cc\u06cc\u062f \u0648\u0627\u06af\u0630\u0627\u0631 \u0646\u0645\u0627\u0626\u06cc\u062f.\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc\u06a9\u0647 \u0686\u06a9\u06cc \u0628\u0647 \u0634\u0645\u0627 \u0648\u0627\u06af\u0630\u0627\u0631 \u0634\u062f\u0647 \u0628\u0627\u0634\u062f \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0628\u0644\u063a \u0622\u0646\u0631\u0627 \u0631\u0632\u0631\u0648 \u0646\u0645\u0627\u0626\u06cc\u062f \u0648 \u062f\u0631 \u0635\u0648\u0631\u062a \u0646\u06cc\u0627\u0632 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0686\u06a9 \u0648\u0627\u06af\u0630\u0627\u0631 \u0634\u062f\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u0626\u06cc\u062f . \u0639\u0644\u0627\u0648\u0647 \u0628\u0631 \u0622\u0646 \u0639\u0645\u0644\u06cc\u0627\u062a \u0627\u0635\u0644\u0627\u062d \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0686\u06a9 \u0648 \u0646\u06cc\u0632 \u062d\u0630\u0641 \u0686\u06a9 \u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0627\u0645\u06a9\u0627\u0646\u067e\u0630\u06cc\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f .");

        screenSize.setTotal(String.valueOf(dm.widthPixels));
        screenSize.setDiscount(String.valueOf(dm.heightPixels));

        WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
        // Eight drawable slots, the last two null; buttons 0 to 5 follow the drawable order:
        // confirm, edit, delete, block, provided, back.
        Button[] buttons = widgetBuilder.addButtonRowCentered(
                new Drawable[]{
                        getResources().getDrawable(R.drawable.cheque_confirm_up),
                        getResources().getDrawable(R.drawable.edit_cheque_button),
                        getResources().getDrawable(R.drawable.del_cheque_button),
                        getResources().getDrawable(R.drawable.cheque_block_up),
                        getResources().getDrawable(R.drawable.provided_btn_up),
                        getResources().getDrawable(R.drawable.list_back_up),
                        null,
                        null
                }, this,
                ClientUtils.scaleSize(Sizes.listButton, dm),
                dm,
                ClientUtils.scaleHeight(4, dm),
                ClientUtils.scaleHeight(5, dm));
        buttons[0].setOnTouchListener(confirmTouchListener);
        buttons[1].setOnTouchListener(editTouchListener);
        buttons[2].setOnTouchListener(deleteTouchListener);
        buttons[3].setOnTouchListener(blockTouchListener);
        buttons[4].setOnTouchListener(providedTouchListener);
        // The provided button is hidden with GONE, so it takes no layout space, though its
        // listener stays attached.
        buttons[4].setVisibility(View.GONE);
        buttons[5].setOnTouchListener(listBackTouchListener);

    }

    /**
     * Opens the provided-cheque inquiry with no extras.
     */
    void showProvidedCheques() {
        startActivity(new Intent(this, InquiryProvidedChequeActivity.class));
    }

    public final void showEditCheque() {
        startActivity(new Intent(this, EditChequeInfoActivity.class));
    }

    public final void showDeleteCheque() {
        startActivity(new Intent(this, DeleteChequeActivity.class));
    }

    /**
     * setResult(1) must come before finish so that the caller's onActivityResult receives 1.
     */
    public final void finishWithResult() {
        setResult(1);
        finish();
    }

    /**
     * Builds a dialog from a centered TextView in the app font, sized by AppSettings.getScale().
     * The text is two string resources joined by a newline. The positive button's listener gets
     * both this activity and the builder. Touching outside cancels it.
     */
    public final void showInvalidChequeDialog() {
        Typeface typeFace = Typeface.createFromAsset(getAssets(),
                "fonts/BYEKAN.TTF");
        // Make alert dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(AppSettings.getScale());
        view.setTypeface(typeFace);

        view.setText(getString(R.string.dear_customer2) + "\n" +
                getString(R.string.service_cheque_invalid));

        builder.setView(view);
        builder.setPositiveButton(getString(R.string.next),
                new CancelableDialogClickListener(this, builder));

        AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside(true);
        ad.show();
    }
}

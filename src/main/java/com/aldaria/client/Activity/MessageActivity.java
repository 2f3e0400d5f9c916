/*
 * Shows one system message on a framed panel with a back button. onCreate reads the "archiveID"
 * extra. A value of 0 or more loads that record through ReceiptRecordDAO and picks fixed text by
 * its mode, falling back to the record's own suffix; a negative value shows the shaped "message"
 * extra instead. goBack returns result code -100 and, when archiveId is -2, brings MainActivity
 * back to the top before finishing. Like MainActivity, it registers the inherited smsReceiver for
 * a list of confirmation actions.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.R;
import com.aldaria.client.dao.ReceiptRecordDAO;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class MessageActivity extends BaseActivity {
    /** The archive record id of the message shown by activity */
    int archiveId;
    /**
     * Built during field initialization with this activity, and attached to the single back button
     * at the end of onCreate.
     */
    private View.OnTouchListener backListener = new BackTouchListener(this);

    // called from the back touch listener
    static void goBack(MessageActivity activity) {
        // setResult(-100) runs before finishing, so the launching activity's result carries -100.
        // For archiveId -2 it also starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes
        // activities stacked above an existing MainActivity in the task. Since -2 is negative,
        // onCreate will have shown the "message" extra in that case. Any exception is printed and
        // swallowed; if it happens before superFinish, the activity stays open.
        try {
            activity.setResult(-100);
            if (activity.archiveId == -2) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            activity.superFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Handle the create event of activity.
     * @param savedInstanceState The bundle object, containing the last activity`s state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);





        // register sms receivers
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        // Compared with MainActivity, this list adds RECIVE_DATA_SMS and READ_DATA_SMS and leaves
        // out the two OTP actions. The same receiver instance is registered once per filter.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_TRANSFER_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_FACILITY_CONFIRM_SMS_R_DEL"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_PAYA_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DEL_PAYA_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DEL_PAYA_SECOND_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_DEL_BP_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_EDIT_BP_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BP_R_CONFIRM_SECOND_FINAL_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BILL_BP_R_EDIT_CONFIRM_SECOND_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CONNECT_CARD_CONFIRM_ACCOUNTS_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BLOCK_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_BILL_ACTIVITY_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_EDIT_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_DELETE_CHEQUE_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_TOPUP_CONFIRMATION_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECEIVE_REQUEST_CHARGE_BANK_PAYMENT_CONFIRMATION_SMS"));


        // Get display metrics.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Add message board
        setHelpMessage("\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a, \u067e\u06cc\u0627\u0645\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645\u06cc \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f");
        // Creates one framed layout, sized from Sizes.SIZE_237 with the back_errormessage
        // background. Element 0 of the result hosts both the text view and the bottom layout with
        // the back button.
        LinearLayout[] textBackLayout = new WidgetBuilder(layoutMain).addLayoutsCentered(new Drawable[]{
                getResources().getDrawable(R.drawable.back_errormessage)
        }, this, ClientUtils.scaleSize(Sizes.SIZE_237, outMetrics), outMetrics);

        WidgetBuilder builder = new WidgetBuilder(textBackLayout[0]);

        Size textX = ClientUtils.scaleSize(Sizes.SIZE_26, outMetrics);
        // Text margin and font height are scaled to the screen here and truncated to int when
        // handed to addTextViews.
        float textY = ClientUtils.scaleToScreen(7, outMetrics);
        float fontY = ClientUtils.scaleHeight(30, outMetrics);
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "fonts/BYEKAN.TTF");
        // The Drawable array has a single slot left null; only textViews[0] is used afterwards.
        TextView[] textViews = builder.addTextViews(new Drawable[1], this,
                textX, (int) textY, (int) fontY, typeface, AppSettings.getScale(), Gravity.CENTER, Color.BLACK);
        // Multi-line mode lets the "\n" placed between the message text and the formatted time
        // show as two lines.
        textViews[0].setSingleLine(false);

        // Get bundle extras (parameters has delivered to this activity)
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is set: the text view stays empty and archiveId keeps its default
        // 0.
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without "archiveID" lead
            // to record 0 being loaded.
            archiveId = extras.getInt("archiveID");
            if (archiveId >= 0) {
                ReceiptRecordDAO receiptRecordDAO = new ReceiptRecordDAO(this);
                LabelInfo message = receiptRecordDAO.getRecord(archiveId);

                // Every case builds the text the same way: shaped text, a newline, then
                // formatTimeWithLabel on the record's title and subtitle. Modes 53, 121, 1, 17, 15
                // and -2 use a fixed string, and any other mode uses the record's suffix.
                switch (message.getMode()) {
                    case 53: {
                        textViews[0].setText(PersianTextShaper.shapeText("\u0643\u0644\u064a\u0647 \u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0634\u0645\u0627 \u0628\u0631\u0648\u0632 \u0634\u062f\u0646\u062f") + "\n" +
                                PersianTextShaper.formatTimeWithLabel(message.getTitle(), message.getSubtitle()));
                        break;
                    }
                    case 121: {
                        textViews[0].setText(PersianTextShaper.shapeText("\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0646\u0641\u0635\u0627\u0644 \u062d\u0633\u0627\u0628 \u0627\u0632 \u0643\u0627\u0631\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f") + "\n" +
                                PersianTextShaper.formatTimeWithLabel(message.getTitle(), message.getSubtitle()));
                        break;
                    }
                    case 1: {
                        textViews[0].setText(PersianTextShaper.shapeText("\u0643\u0644\u064a\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0634\u0645\u0627 \u0628\u0631\u0648\u0632 \u0634\u062f\u0646\u062f") + "\n" +
                                PersianTextShaper.formatTimeWithLabel(message.getTitle(), message.getSubtitle()));
                        break;
                    }
                    case 17: {
                        textViews[0].setText(PersianTextShaper.shapeText("\u0645\u0644\u062a \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f") + "\n" +
                                PersianTextShaper.formatTimeWithLabel(message.getTitle(), message.getSubtitle()));
                        break;
                    }
                    case 15: {
                        textViews[0].setText(PersianTextShaper.shapeText("\u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u064a\u062a \u062a\u063a\u064a\u064a\u0631 \u064a\u0627\u0641\u062a") + "\n" +
                                PersianTextShaper.formatTimeWithLabel(message.getTitle(), message.getSubtitle()));
                        break;
                    }
                    case -2: {
                        // Mode -2 replaces the stored title and subtitle with the current Shamsi
                        // date-time. It splits that string at the same 6 and 10 positions
                        // MainActivity uses for network entries, so the string must be at least
                        // ten characters or substring throws. Only the in-memory LabelInfo
                        // changes; nothing here writes it back.
                        String date = ClientUtils.getCurrentShamsiDateTime().substring(0, 6);
                        String time = ClientUtils.getCurrentShamsiDateTime().substring(6, 10);
                        message.setTitle(date);
                        message.setSubtitle(time);

                        textViews[0].setText(PersianTextShaper.shapeText("\u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u0634\u0645\u0627 \u0641\u0639\u0627\u0644 \u06af\u0631\u062f\u06cc\u062f") + "\n" +
                                PersianTextShaper.formatTimeWithLabel(message.getTitle(), message.getSubtitle()));
                        break;
                    }
                    default: {
                        textViews[0].setText(PersianTextShaper.shapeText(message.getSuffix()) + "\n" +
                                PersianTextShaper.formatTimeWithLabel(message.getTitle(), message.getSubtitle()));
                        break;
                    }
                }
                receiptRecordDAO.release();
            } else {
                // Negative ids land here, such as the -1 sent by MainActivity's hideSmsButton and
                // startIdleTimer. This branch alone also calls setTextSize with
                // AppSettings.getScale().
                textViews[0].setText(PersianTextShaper.shapeText(extras.getString("message")));
                textViews[0].setTextSize(AppSettings.getScale());
            }
        }

        // back button
        LinearLayout[] bottomLayout = builder.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.k, outMetrics), 0, 0, 0);
        // builder is repointed at the new bottom layout, so the back button is added to that
        // layout.
        builder = new WidgetBuilder(bottomLayout[0]);

        Button[] backButtons = builder.addButtonRowPair(new Drawable[]{
                getResources().getDrawable(R.drawable.button_back_up),
        }, this, ClientUtils.scaleSize(Sizes.x, outMetrics),
                ClientUtils.scaleToScreen(70, outMetrics), ClientUtils.scaleHeight(0, outMetrics), 0);

        // Only the one button created here gets a listener; backButtons[0] corresponds to the
        // single back drawable.
        backButtons[0].setOnTouchListener(backListener);
    }

    /**
     * Private helper that calls the inherited finish; the static goBack can reach it because it
     * sits in the same class.
     */
    private void superFinish() {
        super.finish();
    }
}

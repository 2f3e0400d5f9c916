/*
 * Shows a panel of nine image buttons for cheque and card services and sends each one to another
 * screen. onCreate registers the inherited smsReceiver, records the screen size, sets the help
 * text, and builds the button row through WidgetBuilder, binding a touch listener to each of the
 * first nine buttons by index. The anonymous listeners act only when the finger lifts, and they
 * return false. Most targets open with startActivity. The account picker opens for a result, and
 * onActivityResult either forwards the returned extras to DisableCardActivity or closes this
 * panel.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import com.aldaria.client.dto.OrderSummary;
import com.aldaria.client.dto.SharedStrings;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class ChequeCardPanelActivity extends BaseActivity {

    /**
     * Holds the display size: onCreate stores the pixel width through setTotal and the height
     * through setDiscount as decimal strings, e.g. "1080" and "1920".
     */
    private OrderSummary screenSize = new OrderSummary();
    private Typeface typeface;
    /**
     * Opens ChequeConfirmActivity. Returning false leaves the touch unconsumed, so the Button's
     * own onTouchEvent still runs. That keeps its pressed look and lets the later ACTION_UP of the
     * gesture arrive.
     */
    private View.OnTouchListener chequeLeverTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The panel opens on ACTION_UP, when the finger is lifted, not
            // when it first touches. The same check is used in every listener below.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openChequeConfirmPanel();
            }
            return false;
        }
    };


    /**
     * Runs openAccountSelection, which opens the account picker for a result rather than as a
     * plain screen.
     */
    private View.OnTouchListener cardlessWithdrawTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openAccountSelection();
            }
            return false;
        }
    };
    /**
     * Calls startIdleTimer, whose body opens ChequeBouncedPannelActivity.
     */
    private View.OnTouchListener bouncedChequeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startIdleTimer();
            }
            return false;
        }

    };

    /**
     * Opens CardConnectDisconnectPannelActivity through openCardConnectDisconnectPanel.
     */
    private View.OnTouchListener cardPanelTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                openCardConnectDisconnectPanel();
            }
            return false;
        }
    };
    /**
     * This is the one anonymous listener that onCreate binds: button 7 uses it to open
     * ChequeRequestActivity.
     */
    private View.OnTouchListener chequeRequestTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openChequeRequest();
            }
            return false;
        }
    };
    /**
     * Opens ChequeInquiryActivity through openChequeInquiry.
     */
    private View.OnTouchListener chequeInquiryTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openChequeInquiry();
            }
            return false;
        }
    };
    /**
     * Calls hideSmsButton, whose body opens OTPCardPannelActivity.
     */
    private View.OnTouchListener cardBlockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ChequeCardPanelActivity.this.hideSmsButton();
            }
            return false;
        }
    };
    /**
     * Closes the panel without setting a result first, so the caller receives Android's default
     * RESULT_CANCELED.
     */
    private View.OnTouchListener backTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                finish();
            }
            return false;
        }
    };
    /**
     * Calls finishWithResult, which closes the panel with result code 1.
     */
    private View.OnTouchListener sendTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ChequeCardPanelActivity.this.finishWithResult();
            }
            return false;
        }
    };


    private void openChequeRequest() {
        Intent intent = new Intent(ChequeCardPanelActivity.this, ChequeRequestActivity.class);
        startActivity(intent);
    }

    final void openChequeInquiry() {
        Intent intent = new Intent(ChequeCardPanelActivity.this, ChequeInquiryActivity.class);
        startActivity(intent);
    }

    /**
     * This starts OTPCardPannelActivity. It is reached from the cardless withdrawal button (index 5).
     */
    public final void hideSmsButton() {

        // In this class, only cardBlockTouchListener reaches this method.
        Intent intent = new Intent(ChequeCardPanelActivity.this, OTPCardPannelActivity.class);
        startActivity(intent);

    }

    public final void startIdleTimer() {
        // Opens ChequeBouncedPannelActivity with no extras; the body starts no timer.
        Intent intent = new Intent(ChequeCardPanelActivity.this, ChequeBouncedPannelActivity.class);
        startActivity(intent);

    }

    public final void openCardConnectDisconnectPanel() {
        Intent intent = new Intent(ChequeCardPanelActivity.this, CardConnectDisconnectPannelActivity.class);
        startActivity(intent);


    }

    public final void openChequeConfirmPanel() {
        Intent intent = new Intent(ChequeCardPanelActivity.this, ChequeConfirmActivity.class);
        startActivity(intent);
    }

    public final void openAccountSelection() {
        // The DAO is created, loaded and released before SharedStrings.isEmpty() is read, so that
        // check runs after loadAllSettings.
        com.aldaria.client.dao.ConnectionCheckDAO connectionCheckDAO = new com.aldaria.client.dao.ConnectionCheckDAO(ChequeCardPanelActivity.this);
        connectionCheckDAO.loadAllSettings();
        connectionCheckDAO.release();

        Intent intent;
        Bundle bundle = new Bundle();
        // When SharedStrings.isEmpty() is true, a MessageActivity with archiveID -1 is shown
        // instead of the account list. Otherwise the list opens with CMD 16, for source accounts
        // only.
        if (SharedStrings.isEmpty()) {
            intent = new Intent(ChequeCardPanelActivity.this, MessageActivity.class);
            bundle.putInt("archiveID", -1);
            bundle.putString("message", PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));

        } else {
            intent = new Intent(ChequeCardPanelActivity.this, AccountListActivity.class);
            bundle.putByte("CMD", (byte) 16);
            bundle.putBoolean("isDestinationAccount", false);
        }
        intent.putExtras(bundle);
        // Request code 12. onActivityResult matches on result code 12, not on this request code,
        // when it forwards extras.
        startActivityForResult(intent, 12);
    }

    public final void finishWithResult() {
        // setResult has to come before finish so the caller receives code 1.
        setResult(1);
        finish();
    }

    public final void openSSChequePanel() {
        Intent intent = new Intent(ChequeCardPanelActivity.this, SSChequePanelActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 12 from any returning screen forwards that screen's extras unchanged to
        // DisableCardActivity. When the extras are null, nothing opens and this panel stays. Any
        // other result for request code 0 closes the panel.
        if (resultCode == 12) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Intent intent = new Intent(this, DisableCardActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (requestCode == 0)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited smsReceiver is registered once per action, so it receives both actions.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        // Display size in pixels, used both for screenSize and for scaling every widget below.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        String msg = "\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0686\u0643\u0647\u0627\u06cc \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062c\u0627\u0645 \u0648 \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0645\u0644\u062a \u06a9\u0627\u0631\u062a \u0648 \u0645\u0644\u062a \u06a9\u0627\u0631\u062a \u0645\u062a\u0645\u0631\u06a9\u0632 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f";
        setHelpMessage(msg);
        screenSize.setTotal(String.valueOf(displaymetrics.widthPixels));
        screenSize.setDiscount(String.valueOf(displaymetrics.heightPixels));
        typeface = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
        // the last slot is left empty
        Drawable[] layoutImages =
                {getResources().getDrawable(R.drawable.t_list_chequeinquiry_up1),
                        getResources().getDrawable(R.drawable.t_list_cardblock_up1),
                        getResources().getDrawable(R.drawable.card_pannel1),
                        getResources().getDrawable(R.drawable.t_list_bouncedcheque_panel_up1),
                        getResources().getDrawable(R.drawable.cheque_lever_up1),
                        getResources().getDrawable(R.drawable.cardless_withdraw_up_82),
                        getResources().getDrawable(R.drawable.t_list_chequeconfirm_up),
                        getResources().getDrawable(R.drawable.t_list_chequerequest_up),
                        getResources().getDrawable(R.drawable.list_back_up),
                        null};

        WidgetBuilder widgetBuilder = new WidgetBuilder(layoutMain);
        // The buttons come back in the same order as layoutImages, so the indexes below must match
        // the order of the drawables. Ten images are passed, but only indexes 0 to 8 get
        // listeners.
        Button[] button = widgetBuilder.addButtonRowCentered(layoutImages, this, ClientUtils.scaleWidthRect(Sizes.PANEL_BUTTON, displaymetrics), displaymetrics, ClientUtils.scaleHeight(4, displaymetrics), ClientUtils.scaleHeight(5, displaymetrics));
        // Buttons 0 to 6 and 8 take listener classes built with this activity; only button 7 uses
        // a field declared above.
        button[0].setOnTouchListener(new ChequeCardInquiryTouchListener(this));
        button[1].setOnTouchListener(new ChequeCardBlockTouchListener(this));
        button[2].setOnTouchListener(new ChequeCardPanelTouchListener(this));
        button[3].setOnTouchListener(new ChequeCardBouncedPanelTouchListener(this));
        button[4].setOnTouchListener(new ChequeCardLeverTouchListener(this));
        button[5].setOnTouchListener(new ChequeCardWithdrawTouchListener(this));
        button[6].setOnTouchListener(new ChequeCardConfirmTouchListener(this));
        button[7].setOnTouchListener(chequeRequestTouchListener);
        button[8].setOnTouchListener(new ChequeCardBackTouchListener(this));


    }
}

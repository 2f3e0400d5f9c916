/*
 * Shows a Paya panel of four image buttons in one centred row and sends each touch, through
 * listener objects that hold this activity, to the public methods that launch other screens. Most
 * launchers put a command byte under "CMD" in a Bundle. The favourites and account-list screens
 * are opened for a result with request code 1. When any of them returns result code 7,
 * onActivityResult closes this panel as well.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class PayaPanelActivity extends BaseActivity{
	
	/**
	 * Each listener is built with this activity, so its touch handling can call the public final
	 * launcher methods below.
	 */
	private View.OnTouchListener transferPayaListener=new PayaPanelBankListTouchListener(this);
	private View.OnTouchListener transferBackListener=new PayaPanelSahabTouchListener(this);
	private View.OnTouchListener ibanListener=new PayaPanelIbanTouchListener(this);
	private View.OnTouchListener payaTransferListener=new PayaPanelFavoriteTouchListener(this);
	private View.OnTouchListener favoritesListener=new PayaPanelBackTouchListener(this);
	private View.OnTouchListener accountListListener=new PayaPanelPayaTouchListener(this);
	private View.OnTouchListener delPayaListener=new PayaPanelCancelTouchListener(this);
	private View.OnTouchListener ibanFavoriteListener=new PayaPanelIbanFavoriteTouchListener(this);

	

	/**
	 * Starts TransferActivity with command byte 26 in the "CMD" extra; the call returns at once
	 * and this panel stays on the back stack.
	 */
	public final void hideSmsButton() {
		Bundle bundle = new Bundle();

		Intent i = new Intent(this, TransferActivity.class);

		bundle.putByte("CMD", (byte) 26);
		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * Same launch as the method above with command byte 22; the two methods differ only in that
	 * byte.
	 */
	public final void startIdleTimer() {
		Bundle bundle = new Bundle();

		Intent i = new Intent(this, TransferActivity.class);

		bundle.putByte("CMD", (byte) 22);
		i.putExtras(bundle);
		startActivity(i);
	}


	/**
	 * Opens GetIBANActivity with no extras through startActivity, so no result from it reaches
	 * onActivityResult.
	 */
	public final void openGetIban(){
		Intent i=new Intent(PayaPanelActivity.this, GetIBANActivity.class);

		startActivity(i);

	}
	/**
	 * Opened for a result with request code 1, carrying byte -2 and isDestinationAccount=false; a
	 * result code of 7 from FavoritesActivity closes this panel too.
	 */
	public final void openFavorites(){
		Bundle bundle = new Bundle();
		Intent i=new Intent(PayaPanelActivity.this, FavoritesActivity.class);

		bundle.putByte("CMD", (byte) -2);
		bundle.putBoolean("isDestinationAccount",false);
		i.putExtras(bundle);

		startActivityForResult(i, 1);
	}
	/**
	 * Sends command byte 70 to PayaTransferActivity and expects no result back.
	 */
	public final void openPayaTransfer(){
		Bundle bundle = new Bundle();
		Intent i=new Intent(PayaPanelActivity.this, PayaTransferActivity.class);

		bundle.putByte("CMD", (byte) 70);
		i.putExtras(bundle);
		startActivity(i);
	}
	/**
	 * Sends command byte 74 to DelPayaTransferActivity and expects no result back.
	 */
	public final void openDelPayaTransfer(){
		Bundle bundle = new Bundle();
		Intent i=new Intent(PayaPanelActivity.this, DelPayaTransferActivity.class);

		bundle.putByte("CMD", (byte) 74);
		i.putExtras(bundle);
		startActivity(i);
	}
	/**
	 * Works like openFavorites but sends byte -5 to AccountListActivity, again with request code 1
	 * and isDestinationAccount=false.
	 */
	public final void openAccountList(){
		Bundle bundle = new Bundle();
		Intent i=new Intent(PayaPanelActivity.this, AccountListActivity.class);

		bundle.putByte("CMD", (byte) -5);
		bundle.putBoolean("isDestinationAccount",false);
		i.putExtras(bundle);

		startActivityForResult(i, 1);
	}
	
	public final void close(){
		PayaPanelActivity.this.finish();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so result 7 from either screen opened for a result
		// (both use code 1) finishes this panel.
		if (resultCode == 7)
			finish();
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Every scaled size and margin below depends on these metrics, so they are read before any
		// widget is built.
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

        String pageHelpMessage = 
        		"در این قسمت میتوانید حواله پایا را "+
        		"ثبت نموده  و یا حواله پایای ثبت شده "+
        		"خود را لغو نمایید."+
        		"ضمنا می توانید "+
        		"شبای برگزیده خود را مشاهده یا حذف نمائید";
        
		setHelpMessage(pageHelpMessage);
        
        WidgetBuilder wb = new WidgetBuilder(layoutMain);
 
		// The listener wiring below assumes buttonList[i] shows buttonIds[i], so this order sets
		// which drawable gets which listener.
		Drawable [] buttonIds = {

			getResources().getDrawable(R.drawable.list_paya_up1),
			getResources().getDrawable(R.drawable.list_back_down_android),
		
			getResources().getDrawable(R.drawable.list_iban_favorite_up),
				getResources().getDrawable(R.drawable.list_back_up)
			
				 
		 }; 

		Size bs = ClientUtils.scaleSize(Sizes.PANEL_BUTTON, dm);
        
        // A fresh WidgetBuilder on layoutMain adds the row; the last two arguments are the heights
        // 4 and 5 scaled to the screen.
        Button [] buttonList = new WidgetBuilder(layoutMain).addButtonRowCentered(buttonIds, this, bs, dm, ClientUtils.scaleHeight(4, dm), ClientUtils.scaleHeight(5, dm));


        // Each button gets the listener of its art: Paya (accountListListener holds the
        // PayaPanelPayaTouchListener), cancel Paya, favourite IBANs, back (favoritesListener holds
        // the PayaPanelBackTouchListener).
        buttonList[0].setOnTouchListener(accountListListener);
        buttonList[1].setOnTouchListener(delPayaListener);
        buttonList[2].setOnTouchListener(ibanFavoriteListener);
        buttonList[3].setOnTouchListener(favoritesListener);
        
    }

}

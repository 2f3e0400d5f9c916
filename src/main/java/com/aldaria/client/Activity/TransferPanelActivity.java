/*
 * Builds a menu screen with a centered row of six image buttons on layoutMain, each given a touch
 * listener that holds a reference to this activity. Public final methods each either start one
 * follow-up screen or finish this one. Favorites, the account list and the paya panel are started
 * for result with request code 1. A result code of 7 from any of them closes this panel too.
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

public class TransferPanelActivity extends BaseActivity {

	/**
	 * Built when the activity object is created, each with this activity passed in; onCreate later
	 * attaches six of them to buttons.
	 */
	private View.OnTouchListener mellatListener=new TransferPanelMellatTouchListener(this);
	private View.OnTouchListener sahabListener=new TransferPanelSahabTouchListener(this);
	private View.OnTouchListener ibanListener=new TransferPanelIbanTouchListener(this);
	private View.OnTouchListener favoriteListener=new TransferPanelFavoriteTouchListener(this);
	private View.OnTouchListener backListener=new TransferPanelBackTouchListener(this);
	private View.OnTouchListener payaListener=new TransferPanelPayaTouchListener(this);
	private View.OnTouchListener payaCancelListener=new TransferPanelPayaCancelTouchListener(this);
	private View.OnTouchListener ibanFavoriteListener=new TransferPanelIbanFavoriteTouchListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so a 7 closes this panel whatever the request code. Screens
		// started with plain startActivity never deliver a result here.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 7)
			finish();
	}
	
	public final void openMellatTransfer()
	{
		Bundle bundle = new Bundle();
		Intent detail = new Intent(this, TransferActivity.class);
		// Same target and bundle shape as openSahabTransfer; only the "CMD" byte differs, 26 here
		// and 22 there.
		bundle.putByte("CMD", (byte)26);
		detail.putExtras(bundle);
		startActivity(detail);
	}
	
	public final void openSahabTransfer()
	{
		Bundle bundle = new Bundle();
		Intent detail = new Intent(this, TransferActivity.class);
		bundle.putByte("CMD", (byte)22);
		detail.putExtras(bundle);
		startActivity(detail);
	}
	
	public final void openGetIban()
	{
		// No extras, and not started for result, so this screen cannot close the panel through
		// result code 7.
		startActivity(new Intent(this, GetIBANActivity.class));
	}
	
	public final void openFavorites()
	{
		Bundle bundle2 = new Bundle();
		Intent accounts = new Intent(this, FavoritesActivity.class);
		// The same bundle shape is built by openAccountList with "CMD" -5; both are started for
		// result with request code 1.
		bundle2.putByte("CMD", (byte)-2);
		bundle2.putBoolean("isDestinationAccount", false);
		accounts.putExtras(bundle2);
		startActivityForResult(accounts, 1);
	}
	
	public final void openPayaTransfer()
	{
		// Started for result without extras, so a result code of 7 from the paya panel finishes
		// this activity as well.
		startActivityForResult(new Intent(this, PayaPanelActivity.class), 1);
	}
	
	public final void openDelPayaTransfer()
	{
		Bundle bundle = new Bundle();
		Intent detail = new Intent(this, DelPayaTransferActivity.class);
		// Started with plain startActivity, so its result never reaches onActivityResult here.
		bundle.putByte("CMD", (byte)74);
		detail.putExtras(bundle);
		startActivity(detail);
	}
	
	public final void openAccountList()
	{
		Bundle bundle2 = new Bundle();
		Intent accounts = new Intent(this, AccountListActivity.class);
		bundle2.putByte("CMD", (byte)-5);
		bundle2.putBoolean("isDestinationAccount", false);
		accounts.putExtras(bundle2);
		startActivityForResult(accounts, 1);
	}
	
	public final void close()
	{
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every size and margin below is scaled to these display metrics through ClientUtils.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Help text for this screen, given as Unicode escapes.
		setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0644\u064a\u0633\u062a \u0627\u0646\u0648\u0627\u0639 \u062d\u0648\u0627\u0644\u0647 \u0647\u0627\u06cc \u0628\u0627\u0646\u0643\u064a \u062f\u0631 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f \u0647\u0645\u0686\u0646\u06cc\u0646 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0646\u0633\u0628\u062a \u0628\u0647 \u062f\u0631\u064a\u0627\u0641\u062a \u06a9\u062f \u0634\u0628\u0627\u06cc \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0646\u0645\u0648\u0646\u0647 \u0627\u0642\u062f\u0627\u0645 \u0646\u0645\u0627\u0626\u06cc\u062f.\u0636\u0645\u0646\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06cc\u0627 \u062d\u0630\u0641 \u0646\u0645\u0627\u0626\u06cc\u062f");
		
		new WidgetBuilder(layoutMain);
		Drawable[] drawables =new Drawable[] { 
				getResources().getDrawable(R.drawable.t_list_mellat_up),
				getResources().getDrawable(R.drawable.t_list_sahab_up),
				getResources().getDrawable(R.drawable.list_paya_up),
				getResources().getDrawable(R.drawable.list_iban_up),
				getResources().getDrawable(R.drawable.list_favorite_up),
				getResources().getDrawable(R.drawable.list_back_up),
				};
		// The base list-button size scaled to this display; all six buttons share it.
		Size buttonSize = ClientUtils.scaleSize(Sizes.listButton, metrics);
		
		// addButtonRowCentered returns buttons in the same order as the drawables array. The indexes
		// below must follow that order: mellat, sahab, paya, iban, favorite, back.
		Button[] buttons1 = new WidgetBuilder(layoutMain).addButtonRowCentered(drawables, this,
				buttonSize, metrics, ClientUtils.scaleHeight(4, metrics),
				ClientUtils.scaleHeight(5, metrics));
		buttons1[0].setOnTouchListener(mellatListener);
		buttons1[1].setOnTouchListener(sahabListener);
		buttons1[2].setOnTouchListener(payaListener);
		buttons1[3].setOnTouchListener(ibanListener);
		buttons1[4].setOnTouchListener(favoriteListener);
		// The back button sits last, at index 5, matching the last drawable.
		buttons1[5].setOnTouchListener(backListener);
	}

}

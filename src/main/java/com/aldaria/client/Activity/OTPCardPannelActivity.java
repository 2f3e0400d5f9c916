/*
 * Shows a menu of three buttons whose touch listeners lead to the OTP card screen, the delete
 * screen, or back. onCreate stacks the buttons centred on layoutMain and attaches one listener per
 * button, each built with this activity. Every open method except openIban passes a "CMD" byte in
 * the extras. openFavorites and openAccountList start their screens for a result with request code
 * 1, and onActivityResult closes this menu when a child returns code 7.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.aldaria.client.R;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.WidgetBuilder;

public class OTPCardPannelActivity extends BaseActivity {

	private View.OnTouchListener transferListener = new OtpCardPannelSahabTouchListener(this);

	private View.OnTouchListener ibanListener = new OtpCardIbanTouchListener(this);

	private View.OnTouchListener favoritesListener = new OtpCardFavoriteTouchListener(this);

	private View.OnTouchListener backListener = new OtpCardBackTouchListener(this);
	private View.OnTouchListener otpCardListener = new OtpCardOtpTouchListener(this);

	private View.OnTouchListener delOtpCardListener = new OtpCardDeleteOtpTouchListener(this);

	private View.OnTouchListener accountListListener = new OtpCardIbanFavoriteTouchListener(this);

	public final void openTransfer() {
		Bundle bundle = new Bundle();
		Intent newActivity = new Intent(OTPCardPannelActivity.this, TransferActivity.class);
		// The command byte under "CMD" differs per target screen; the receiving activity reads it
		// from its extras.
		bundle.putByte("CMD", (byte) 22);
		newActivity.putExtras(bundle);
		startActivity(newActivity);
	}

	public final void openIban() {
		Intent gotoIban = new Intent(OTPCardPannelActivity.this, GetIBANActivity.class);
		startActivity(gotoIban);
	}

	public final void openFavorites() {
		Bundle bundle = new Bundle();
		Intent newActivity = new Intent(OTPCardPannelActivity.this, FavoritesActivity.class);
		// Sent along with CMD so FavoritesActivity gets isDestinationAccount as false; the result
		// comes back through onActivityResult.
		bundle.putByte("CMD", (byte) -2);
		bundle.putBoolean("isDestinationAccount", false);
		newActivity.putExtras(bundle);
		startActivityForResult(newActivity, 1);
	}

	public final void openOtpCard() {
		Bundle bundle = new Bundle();
		Intent otpCardIntent = new Intent(OTPCardPannelActivity.this, OTPCardActivity.class);
		bundle.putByte("CMD", (byte) 80);
		otpCardIntent.putExtras(bundle);
		startActivity(otpCardIntent);
	}

	public final void openDelOtpCard() {
		Bundle bundle = new Bundle();
		Intent delOtpCardIntent = new Intent(OTPCardPannelActivity.this, DelOTPCardActivity.class);
		bundle.putByte("CMD", (byte) 84);
		delOtpCardIntent.putExtras(bundle);
		startActivity(delOtpCardIntent);
	}

	public final void openAccountList() {
		Bundle bundle = new Bundle();
		Intent newActivity = new Intent(OTPCardPannelActivity.this, AccountListActivity.class);
		bundle.putByte("CMD", (byte) -5);
		bundle.putBoolean("isDestinationAccount", false);
		newActivity.putExtras(bundle);
		startActivityForResult(newActivity, 1);
	}

	/**
	 * Ends this menu; the caller receives whatever result was set, or the default.
	 */
	public final void closeScreen() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 7 from a child started for a result closes this menu too, so the screens unwind
		// past it; other codes keep it open.
		if (resultCode == 7)
			finish();
	}

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setHelpMessage("\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u0631\u0627 \u062b\u0628\u062a \u0646\u0645\u0648\u062f\u0647  \u0648 \u06cc\u0627 \u0628\u0631\u062f\u0627\u0634\u062a \u0648\u062c\u0647 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u062a \u062b\u0628\u062a \u0634\u062f\u0647 \u062e\u0648\u062f \u0631\u0627 \u0644\u063a\u0648 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
		new WidgetBuilder(layoutMain);

		// The drawable order fixes the button indices: 0 for the OTP card screen, 1 for delete, 2
		// for back, matched by the listener wiring at the end.
		Drawable[] srcs = { getResources().getDrawable(R.drawable.list_otp_up),
				getResources().getDrawable(R.drawable.list_del_otp_up),
				getResources().getDrawable(R.drawable.list_back_up) };

		Size size = ClientUtils.scaleSize(Sizes.listButton, dm);

		// Both values are scaled to the screen height; addButtonRowCentered takes y as the
		// starting offset and breaks as the gap between buttons.
		int y = ClientUtils.scaleHeight(4, dm);
		int breaks = ClientUtils.scaleHeight(5, dm);

		Button[] buttuns = new WidgetBuilder(layoutMain).addButtonRowCentered(srcs, this, size, dm, y, breaks);

		buttuns[0].setOnTouchListener(otpCardListener);
		buttuns[1].setOnTouchListener(delOtpCardListener);
		buttuns[2].setOnTouchListener(backListener);
	}
}

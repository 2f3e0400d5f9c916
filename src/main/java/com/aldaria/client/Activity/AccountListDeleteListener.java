package com.aldaria.client.Activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the account string it was built with to deleteFavorite,
 * whatever button was pressed.
 */
final class AccountListDeleteListener implements DialogInterface.OnClickListener {
	final AccountListActivity activity;
	final String account;
	AccountListDeleteListener(AccountListActivity a, String acc)
	{
		activity=a;
		account=acc;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		AccountListActivity.deleteFavorite(activity,account);
	}
}

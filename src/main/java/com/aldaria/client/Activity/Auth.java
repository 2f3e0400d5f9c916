package com.aldaria.client.Activity;

import com.aldaria.client.dto.AppSettings;

/**
 * The login check of EnterActivity. It reads what the activation left in BaseActivity.sharedState:
 * the activation answer, the registration token and the credential (the PIN chosen at first
 * login, or the last changed one).
 */
final class Auth {

	private Auth() {
	}

	/**
	 * The activation answer, or null while the bank has not activated this install.
	 */
	static String getSession() {
		return BaseActivity.sharedState.getKeySeed();
	}

	/**
	 * 1 while a registration is stored without an activation answer, so it can be sent again;
	 * 0 when none is stored.
	 */
	static int getLoginState() {
		return BaseActivity.sharedState.getSessionToken() != null ? 1 : 0;
	}

	/**
	 * True when the entered password equals the stored credential.
	 */
	static boolean matches(String password, String stored) {
		return stored != null && stored.equals(password);
	}

	/**
	 * The font size loaded from the settings at start.
	 */
	static float getScale() {
		return AppSettings.getScale();
	}

	static String getPassword() {
		return BaseActivity.sharedState.getCredential();
	}
}

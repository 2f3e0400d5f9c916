package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.SharedStrings;

public final class ConnectionCheckDAO {

	private DatabaseAccess database;
	private boolean released;

	public ConnectionCheckDAO(Context context) {
		database = new DatabaseAccess(context, false);
		released = false;
	}

	/**
	 * Mirrors the settings load result into the shared loaded flag.
	 */
	public final void updateOnlineState() {
		boolean success = database.loadAllSettings();
		if (success)
			SharedStrings.setLoaded(true);
		else
			SharedStrings.setLoaded(false);
	}

	/**
	 * Safe to call repeatedly: only the first call releases the database.
	 */
	public final void release() {
		if (!released) {
			database.release();
			database = null;
			released = true;
		}
		System.gc();
	}
}

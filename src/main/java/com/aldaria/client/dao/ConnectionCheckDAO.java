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
	 * Loads the stored accounts into SharedStrings and sets its empty flag when there are none.
	 */
	public final void loadAllSettings() {
		boolean success = database.loadAllSettings();
		if (success)
			SharedStrings.setEmpty(true);
		else
			SharedStrings.setEmpty(false);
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

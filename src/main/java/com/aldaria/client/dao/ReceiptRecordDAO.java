/*
 * A thin wrapper that returns the raw LabelInfo for a position from DatabaseAccess without parsing
 * its suffix. release closes the database on the first call only, after which getRecord cannot be
 * used.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;

public final class ReceiptRecordDAO {

	private DatabaseAccess database;
	private boolean released;

	public ReceiptRecordDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public final LabelInfo getRecord(int position) {
		return database.getRecord(position);
	}

	public final void release() {
		if (!released) {
			database.release();
			database = null;
			released = true;
		}
		System.gc();
	}
}

/*
 * Opens a DatabaseAccess when constructed. It declares no methods and holds only that handle, a
 * released flag and a block size.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

public final class LoanDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public LoanDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}
}

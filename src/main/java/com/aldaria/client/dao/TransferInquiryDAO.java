package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

/**
 * Holds a database handle; no query methods are defined.
 */
public final class TransferInquiryDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public TransferInquiryDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

}

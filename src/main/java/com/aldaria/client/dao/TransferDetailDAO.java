/*
 * Looks up one stored record by id and builds an AuthRequest. The kind comes from the mode, the
 * token from the title and the secret from the subtitle, and the normalized prefix becomes the
 * code. The suffix holds a 16-character title followed by a hex-length label, at fixed offsets.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AuthRequest;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class TransferDetailDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public TransferDetailDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public final AuthRequest getTransferDetail(int TransferId) {
		LabelInfo list = new LabelInfo();
		AuthRequest TransferDetailRequest = new AuthRequest();
		byte length = 0;

		list = database.getRecord(TransferId);

		TransferDetailRequest.setKind(list.getMode());

		TransferDetailRequest.setToken(list.getTitle());

		TransferDetailRequest.setSecret(list.getSubtitle());

		String prefix = ClientUtils.normalizeDecimal(list.getPrefix());

		String suffix = list.getSuffix();

		int kind = list.getMode();

		// resetMode is called after setKind, so if it affects the mode field, it runs last.
		TransferDetailRequest.resetMode();

		TransferDetailRequest.setCode(prefix);

		TransferDetailRequest.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				suffix, (byte) 0, 16)));

		// The length digit sits at offset 16, and the label starts at 17. For example, "9" reads
		// the label from 17 to 26.
		length = Byte.parseByte(ClientUtils.substringRange(suffix, (byte) 16, 1),
				16);

		TransferDetailRequest.setLabel(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				suffix, (byte) 17, length)));

		return TransferDetailRequest;
	}

	/**
	 * The first call releases the database and clears the reference, so getTransferDetail must
	 * come before it.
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

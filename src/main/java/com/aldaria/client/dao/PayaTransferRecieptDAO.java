/*
 * Looks up one stored record by id and builds a ReceiptRecord. Header values come from the record,
 * and the normalized prefix becomes the title. The suffix is cut into a 24-character detail, a
 * 15-character status converted by latinToPersian, a hex-length note, a 6-character extra, and a
 * footer whose length has two decimal digits. Whatever follows is kept as an optional tag.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ReceiptRecord;
import com.aldaria.client.layout.ClientUtils;

public class PayaTransferRecieptDAO extends BaseActivity {

	private boolean released;
	private final int blockSize = 16;
	private DatabaseAccess database;

	public PayaTransferRecieptDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public final ReceiptRecord getReceipt(int recentReceiptsId) {
		LabelInfo list = new LabelInfo();
		ReceiptRecord recentReceipts = new ReceiptRecord();
		byte position = 0;
		byte length = 0;

		list = database.getRecord(recentReceiptsId);

		recentReceipts.setKind(list.getMode());

		recentReceipts.setHeader(list.getTitle());

		recentReceipts.setRemark(list.getSubtitle());

		recentReceipts.setLevel(list.getState());

		String prefix = ClientUtils.normalizeDecimal(list.getPrefix());

		String suffix = list.getSuffix();

		recentReceipts.setTitle(prefix);

		recentReceipts.setDetail(ClientUtils.substringRange(suffix, position,
				24));
		position = 24;

		recentReceipts.setStatus(ClientUtils.latinToPersian(ClientUtils
				.substringRange(suffix, position, 15)));
		position += 15;

		// The hex length digit sits at 39, so the note starts at 40.
		length = Byte.parseByte(ClientUtils.substringRange(suffix, position, 1), 16);
		position += 1;

		recentReceipts.setNote(ClientUtils.normalizeDecimal(ClientUtils
				.substringRange(suffix, position, length)));
		position += length;

		recentReceipts.setExtra(ClientUtils.substringRange(suffix, position, 6));
		position += 6;

		// This length is two decimal digits, unlike the single hex digit above. For a note length
		// "6", the extra covers 46 to 52, this length sits at 52 to 54, and "10" then reads the
		// footer from 54 to 64.
		length = Byte.parseByte(ClientUtils.substringRange(suffix, position, 2));
		position += 2;

		recentReceipts.setFooter(ClientUtils.normalizeDecimal(ClientUtils
				.substringRange(suffix, position, length)));
		position += length;

		// Only the tail past the footer becomes the tag. An exact-length suffix leaves the tag
		// unset.
		if (suffix.length() > position) {

			recentReceipts.setTag(ClientUtils.normalizeDecimal(suffix
					.substring(position)));
		}

		return recentReceipts;
	}

	/**
	 * Releases the database only on the first call. getReceipt must come before it.
	 */
	public final void hideSmsButton() {
		if (!released) {
			database.release();
			database = null;
			released = true;
		}
		System.gc();
	}
}

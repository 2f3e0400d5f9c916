/*
 * Looks up one stored record by position and builds a ProductItem. Header values come from the
 * record's mode, title, subtitle, state and normalized prefix. The suffix holds a 24-character
 * name, a hex-length note, a 6-character label and a 4-character hint, read in that order without
 * length checks.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ProductItem;
import com.aldaria.client.layout.ClientUtils;

public final class PayaDetailDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public PayaDetailDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public final ProductItem getPayaDetail(int position) {
		LabelInfo list = new LabelInfo();
		ProductItem PayaDetail = new ProductItem();
		byte length = 0;
		byte point = 0;

		list = database.getRecord(position);

		PayaDetail.setKind(list.getMode());

		PayaDetail.setValue(list.getTitle());

		PayaDetail.setUnit(list.getSubtitle());

		PayaDetail.setStatus(list.getState());

		PayaDetail.setCode(ClientUtils.normalizeDecimal(list.getPrefix()));

		String suffix = list.getSuffix();

		PayaDetail.setName(ClientUtils.substringRange(suffix, point, 24));
		// The cursor is assigned rather than added to, which gives the same value because it
		// started at 0.
		point = 24;

		// The length digit sits at 24. For "A", the note covers 25 to 35, the label 35 to 41 and
		// the hint 41 to 45.
		length = Byte.parseByte(ClientUtils.substringRange(suffix, point, 1), 16);
		point += 1;

		PayaDetail.setNote(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				suffix, point, length)));
		point += length;

		PayaDetail.setLabel(ClientUtils.substringRange(suffix, point, 6));
		point += 6;

		PayaDetail.setHint(ClientUtils.substringRange(suffix, point, 4));
		point += 4;

		return PayaDetail;
	}

	/**
	 * Lookups must come before release, because database is null afterwards. Repeat calls only
	 * request garbage collection.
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

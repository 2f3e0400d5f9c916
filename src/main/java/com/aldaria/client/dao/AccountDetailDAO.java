/*
 * Looks up one stored record by position through DatabaseAccess and copies its title, subtitle,
 * state and prefix into a MessageRecord. It then cuts the suffix string into optional fields with
 * a cursor that moves from left to right. The DAO keeps its DatabaseAccess until release is
 * called.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.MessageRecord;
import com.aldaria.client.layout.ClientUtils;

public final class AccountDetailDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public AccountDetailDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	/**
	 * The first three fields, the length digit with the title, and the remark are each read only
	 * while characters remain.
	 */
	public final MessageRecord getAccountDetail(int position) {
		LabelInfo list = new LabelInfo();
		MessageRecord accountDetail = new MessageRecord();
		byte length = 0;
		byte point = 0;

		list = database.getRecord(position);

		accountDetail.setDetail(list.getTitle());

		accountDetail.setDescription(list.getSubtitle());

		String suffix = list.getSuffix();

		accountDetail.setKind(list.getState());

		accountDetail.setName(list.getPrefix());
		// The fields are 18, 10 and 8 characters wide, so when all three are present the length
		// digit sits at offset 36.
		if (suffix.length() > point) {

			accountDetail.setCode(ClientUtils.normalizeDecimal(ClientUtils
					.substringRange(suffix, point, 18)));
			point += 18;
		}

		if (suffix.length() > point) {

			accountDetail.setLabel(ClientUtils.normalizeDecimal(ClientUtils
					.substringRange(suffix, point, 10)));
			point += 10;
		}

		if (suffix.length() > point) {

			accountDetail.setSummary(ClientUtils.substringRange(suffix, point,
					8));
			point += 8;
		}

		if (suffix.length() > point) {
			// A single hex digit gives a title length from 0 to 15. For example, "C" reads a
			// 12-character title.
			length = Byte.parseByte(ClientUtils.substringRange(suffix, point, 1), 16);
			point += 1;

			accountDetail.setTitle(ClientUtils.substringRange(suffix, point, length));
			point += length;
		}

		if (suffix.length() > point) {

			accountDetail.setRemark(ClientUtils.latinToPersian(ClientUtils
					.substringRange(suffix, point, 40)));
		}

		return accountDetail;
	}

	public final void release() {
		// The flag makes repeated calls harmless. Lookups must happen before the first release,
		// because database is null afterwards.
		if (!released) {
			database.release();
			database = null;
			released = true;
		}
		System.gc();
	}
}

/*
 * Looks up one stored record by id and maps it into a ResultMessage. Header values come straight
 * from the record, and the suffix is cut into four numeric fields at fixed offsets, passing each
 * through ClientUtils.normalizeDecimal.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ResultMessage;
import com.aldaria.client.layout.ClientUtils;

public final class CardDetailDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public CardDetailDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public final ResultMessage getCardDetail(int recentReceiptsId) {
		LabelInfo list = new LabelInfo();
		ResultMessage cardDetail = new ResultMessage();
		byte position = 0;

		list = database.getRecord(recentReceiptsId);

		cardDetail.setDetail(list.getTitle());

		cardDetail.setFooter(list.getSubtitle());

		String format = list.getSuffix();

		cardDetail.setStatus(list.getState());

		cardDetail.setCode(list.getPrefix());

		// The first 10 suffix characters are appended to a fixed six-digit prefix.
		cardDetail.setExtra("610433"
				+ ClientUtils.normalizeDecimal(ClientUtils.substringRange(format, position, 10)));
		position += 10;

		// The widths are 10, 6, 11 and 10, so the fields start at offsets 0, 10, 16 and 27 and
		// together cover the first 37 suffix characters.
		cardDetail.setHint(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				format, position, 6)));
		position += 6;

		cardDetail.setText(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				format, position, 11)));
		position += 11;

		cardDetail.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				format, position, 10)));
		position += 10;

		return cardDetail;
	}
}

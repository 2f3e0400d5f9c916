/*
 * Loads one record by page number into a DisplayField. Priority, hint, unit, type and label come
 * from the LabelInfo. The value is the only field cut from the caption, and its width is the
 * caption's first character.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.DisplayField;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class SummaryDao {

	private DatabaseAccess cacheStore;
	private final int recordLength = 16;
	private boolean closed;

	public SummaryDao(Context context) {
		cacheStore = new DatabaseAccess(context, false);
		closed = false;
	}

	public final DisplayField readSummary(int pageNumber
	) {

		LabelInfo f = new LabelInfo();
		DisplayField record = new DisplayField();

		f = cacheStore.getRecord(pageNumber);
		record.setPriority(f.getMode());
		record.setHint(f.getTitle());
		record.setUnit(f.getSubtitle());
		record.setType(f.getState());
		record.setLabel(ClientUtils.normalizeDecimal(f.getName()));

		String originalString = f.getCaption();
		String tempString;
		int length;

		tempString = ClientUtils.substringRange(originalString, 0, 1);
		// The width is parsed as decimal, so 0 to 9. Example: "4" followed by four characters
		// gives those four characters as the value.
		length = Integer.parseInt(tempString);
		record.setValue(ClientUtils.normalizeDecimal(ClientUtils
				.substringRange(originalString, 1, length)));

		return record;
	}

	public final void close() {

		// The store is released only on the first call; the System.gc request runs on every call.
		if (!closed) {
			cacheStore.release();
			cacheStore = null;
			closed = true;
		}

		System.gc();
	}
}

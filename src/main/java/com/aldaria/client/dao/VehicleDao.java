/*
 * Loads one record by page number into a TransactionRecord. Priority, remark, reference, kind and
 * code come from the LabelInfo. The caption holds fixed title, address and email fields, a city
 * whose width is one hex digit, then region and phone fields. The note takes whatever remains.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.TransactionRecord;
import com.aldaria.client.layout.ClientUtils;

public final class VehicleDao {

	private DatabaseAccess cacheStore;
	private final int recordLength = 16;
	private boolean closed;

	public VehicleDao(Context context) {
		cacheStore = new DatabaseAccess(context, false);
		closed = false;
	}

	public final TransactionRecord readVehicle(int pageNumber
	) {

		LabelInfo f;
		TransactionRecord record = new TransactionRecord();

		f = cacheStore.getRecord(pageNumber);
		record.setPriority(f.getMode());
		record.setRemark(f.getTitle());
		record.setReference(f.getSubtitle());
		// Email is set from the title here, then replaced by the caption field at offset 14.
		record.setEmail(f.getTitle());
		record.setKind(f.getState());
		record.setCode(ClientUtils.normalizeDecimal(f.getName()));

		String originalString = f.getCaption();
		
		// Fixed prefix: title 6, address 8 and email 6, ending at 20.
		String title = ClientUtils.substringRange(originalString, 0, 6);
		record.setTitle(title);

		String address = ClientUtils.substringRange(originalString, 6, 8);
		record.setAddress(address);

		String email = ClientUtils.substringRange(originalString, 14, 6);
		record.setEmail(email);

		byte c = (byte) (20);
		// Example: digit 'B' at 20 gives an 11-character city starting at 21, and c becomes 32.
		byte length = Byte.parseByte(ClientUtils.substringRange(originalString,
				c, 1), 16);
		String city = ClientUtils.substringRange(originalString,
				(byte) (c + 1), length);
		c = (byte) (c + 1 + length);
		record.setCity(ClientUtils.normalizeDecimal(city));

		String region = ClientUtils.substringRange(originalString, c, 10);
		c = (byte) (c + 10);
		record.setRegion(region);

		// The 22-character phone follows the 10-character region. It goes through latinToPersian
		// and is then trimmed.
		String phone = ClientUtils.substringRange(originalString, c, 22);
		c = (byte) (c + 22);
		record.setPhone(ClientUtils.latinToPersian(phone).trim());

		// Note takes every character from c to the end of the caption.
		String number = ClientUtils.substringRange(originalString, c,
				originalString.length() - c);
		record.setNote(ClientUtils.normalizeDecimal(number));

		return record;
	}

	public final void close() {
		// The store is released only on the first call; later calls only request a collection.
		if (!closed) {
			cacheStore.release();
			cacheStore = null;
			closed = true;
		}
		System.gc();
	}
}

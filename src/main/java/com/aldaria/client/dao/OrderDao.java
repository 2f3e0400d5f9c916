/*
 * Loads one record by page number into a ContractRecord. City, region, kind and code come from the
 * LabelInfo. The caption has a fixed 30-character prefix, then an optional 2-character note that
 * depends on recordType, then phone, email and reference. Two fields with one-hex-digit widths
 * come last. The cursor after the note decides where every later field is read.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.ContractRecord;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class OrderDao {

	private DatabaseAccess cacheStore;
	private boolean closed;

	public OrderDao(Context context) {
		cacheStore = new DatabaseAccess(context, false);
		closed = false;
	}

	public final ContractRecord readOrder(int pageNumber, int recordType
	) {

		LabelInfo f = new LabelInfo();
		ContractRecord record = new ContractRecord();

		f = cacheStore.getRecord(pageNumber);
		record.setCity(f.getTitle());
		record.setRegion(f.getSubtitle());
		record.setKind(f.getState());
		record.setCode(ClientUtils.normalizeDecimal(f.getName()));

		String originalString = f.getCaption();

		// Fixed prefix: name is 3 characters at 0, title 11 at 3 and address 16 at 14, so the
		// prefix ends at 30.
		String head1 = ClientUtils.substringRange(originalString, 0, 3);
		record.setName(head1);

		String head2 = ClientUtils.substringRange(originalString, 3, 11);
		record.setTitle(head2);

		String head3 = ClientUtils.substringRange(originalString, 14, 16);
		record.setAddress(ClientUtils.normalizeDecimal(head3));

		byte c;
		// Only type 0x9f carries the 2-character note at 30. Other types get the note "20", and
		// the cursor stays at 30, so every later field is read two places earlier.
		if (recordType == 0x9f) {
			String head6 = ClientUtils.substringRange(originalString, 30, 2);
			record.setNote(ClientUtils.normalizeDecimal(head6));
			c = (byte) (32);
		}
		else {
			record.setNote("20");
			// meldatzoodi ro read nakardim
			c = (byte) (30);
		}

		// Phone 6, email 4 and reference 1 follow the note position.
		String head4 = ClientUtils.substringRange(originalString, c, 6);
		record.setPhone(head4);
		c = (byte) (c + 6);

		String head5 = ClientUtils.substringRange(originalString, c, 4);
		record.setEmail(head5);
		c = (byte) (c + 4);

		String head7 = ClientUtils.substringRange(originalString, c, 1);
		record.setReference(head7);
		c = (byte) (c + 1);

		// Example: for type 0x9f, c is 43 here. Digit '5' means the remark is 5 characters
		// starting at 44, and c becomes 49.
		byte tempByte = Byte.parseByte(ClientUtils.substringRange(
				originalString, c, 1), 16);
		c = (byte) (c + 1);
		String head8 = ClientUtils.substringRange(originalString, c,
				tempByte);
		c = (byte) (c + tempByte);
		record.setRemark(ClientUtils.normalizeDecimal(head8));

		tempByte = Byte.parseByte(ClientUtils.substringRange(originalString,
				c, 1), 16);
		// The description's text starts at c+1, after its width digit. c is not advanced because
		// nothing follows.
		String head9 = ClientUtils.substringRange(originalString, (byte) (c + 1),
				tempByte);
		record.setDescription(ClientUtils.normalizeDecimal(head9));

		return record;
	}

	public final void close() {

		if (!closed) {
			cacheStore.release();
			cacheStore = null;
			closed = true;
		}

		System.gc();
	}
}

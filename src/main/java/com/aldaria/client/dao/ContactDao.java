/*
 * Loads one record by page number into a ChequeRecord. Note, remark, priority and name come
 * straight from the LabelInfo. The caption is then read with a cursor, and each field is guarded
 * by a check that the cursor is still inside the string. Fixed-width fields are mixed with fields
 * whose width is given by one hex digit, so every position depends on the widths read before it.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.ChequeRecord;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class ContactDao {

	private DatabaseAccess cacheStore;
	private final int recordLength = 16;
	private boolean closed;

	public ContactDao(Context context) {
		cacheStore = new DatabaseAccess(context, false);
		closed = false;
	}

	public final ChequeRecord readContact(int pageNumber) {

		LabelInfo f = new LabelInfo();
		ChequeRecord record = new ChequeRecord();
 
		f = cacheStore.getRecord(pageNumber);

		record.setNote(f.getTitle());
		record.setRemark(f.getSubtitle());
		
		String originalString = f.getCaption();

		record.setPriority(f.getState());
		
		record.setName(f.getName());

		// Layout: title 6, address 8, email 6, a length-prefixed phone, a one-digit hex status,
		// city 6, then a length-prefixed region.
		byte g = 0;
		
		String name;
		if (originalString.length() > g) {
			name = ClientUtils.substringRange(originalString, g, 6);
			g = (byte) (g + 6);
			record.setTitle(name);
		}

		String address;
		if (originalString.length() > g) {
			address = ClientUtils.substringRange(originalString, g, 8);
			g = (byte) (g + 8);
			record.setAddress(address);
		}

		String email;
		if (originalString.length() > g) {
			email = ClientUtils.substringRange(originalString, g, 6);
			g = (byte) (g + 6);
			record.setEmail(email);
		}

		byte length;
		String phone;
		if (originalString.length() > g) {
			length = Byte.parseByte(ClientUtils.substringRange(originalString,
					g, 1), 16);
			// The length digit is consumed even when no phone text follows. g then lies past the
			// end of the string, and every later guard fails.
			g = (byte) (g + 1);
			if (originalString.length() > g) {
				phone = ClientUtils.substringRange(originalString, g, length);
				g = (byte) (g + length);
				record.setPhone(phone);
			}
		}

		byte statuscode;
		if (originalString.length() > g) {
			// A single hex digit, so status codes range from 0 to 15.
			statuscode = Byte.parseByte(ClientUtils.substringRange(
					originalString, g, 1), 16);
			g = (byte) (g + 1);
			record.setStatusCode(statuscode);
		}
		
		String cityname;
		if (originalString.length() > g) {
			cityname = ClientUtils.substringRange(originalString, g, 6);
			g = (byte) (g + 6);
			record.setCity(cityname);
		}
		
		String cityfarsi;
		if (originalString.length() > g) {
			// If the caption ends right after the region's length digit, region is set to an empty
			// string rather than left unset.
			length = Byte.parseByte(ClientUtils.substringRange(originalString, g, 1), 16);
			g = (byte) (g + 1);
			if (originalString.length() > g) {
				cityfarsi = ClientUtils.substringRange(originalString, g, length);
				record.setRegion(cityfarsi);
			}
			else 
				record.setRegion("");
		}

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

/*
 * Loads one record by page number and fills a TicketRecord. Email, city, priority and code come
 * straight from the LabelInfo; the other fields are cut from the caption. Each caption field is
 * read only while the cursor is still inside the string, so a short or empty caption leaves the
 * later fields unset.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.TicketRecord;
import com.aldaria.client.layout.ClientUtils;

public final class AddressDao {

	private DatabaseAccess cacheStore;
	private final int recordLength = 16;
	private boolean closed;
 
	public AddressDao(Context context) {
		cacheStore = new DatabaseAccess(context, false);
		closed = false;
	}

	public final TicketRecord readAddress(
			int pageNumber) {

		LabelInfo f = new LabelInfo();
		TicketRecord record = new TicketRecord();
		
		f = cacheStore.getRecord(pageNumber);
		
		record.setEmail(f.getTitle());
		record.setCity(f.getSubtitle());
		
		String originalString = f.getCaption();
		
		record.setPriority(f.getState());
		
		record.setCode(f.getName());

		// Cursor into the caption. The fields are name (6), title (8) and phone (6), then an
		// address whose width is given by one hex digit.
		byte g = 0;
		
		String name ;
		if (originalString.length() > g) {
			name = ClientUtils.substringRange(originalString, g, 6);
			g = (byte) (g + 6);
			record.setName(name);
		}
		
		String title;
		if (originalString.length() > g) {
			title = ClientUtils.substringRange(originalString, g, 8);
			g = (byte) (g + 8);
			record.setTitle(title);
		}
		
		String phone;
		if (originalString.length() > g) {
			phone = ClientUtils.substringRange(originalString, g, 6);
			g = (byte) (g + 6);
			record.setPhone(phone);
		}
		
		byte length;
		String address;
		if (originalString.length() > g) {
			length = Byte.parseByte(ClientUtils.substringRange(originalString,
					g, 1), 16);
			// A zero width stores "0" as the address. If any caption remains after the digit, that
			// value is then replaced by the substring read below.
			if (length == 0)
				record.setAddress("0");
			g = (byte) (g + 1);
			// Example: with name, title and phone filled, g is 20, the digit sits at 20 and the
			// address starts at 21. If the caption ends right after the digit, the address is set
			// only when the width was zero.
			if (originalString.length() > g) {
				address = ClientUtils.substringRange(originalString, g, length);
				record.setAddress(address);
			}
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

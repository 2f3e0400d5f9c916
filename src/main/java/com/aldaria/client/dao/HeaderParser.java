/*
 * Parses a header string into a MenuItemInfo: level, kind, title, an item count, and up to that
 * many two-character item IDs. parseHeader is static, so it needs no instance or open store.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.MenuItemInfo;
import com.aldaria.client.layout.ClientUtils;

public final class HeaderParser {

    private  DatabaseAccess cacheStore ;
    private  final int recordLength = 16;
	private boolean closed;
	  
	public HeaderParser (Context context) {
		cacheStore = new DatabaseAccess(context, false);
		closed = false;
	}

	public static MenuItemInfo parseHeader (String header){

		MenuItemInfo record = new MenuItemInfo();
		
		byte level;
		// If the second character is '0', only the first hex digit is the level; otherwise the
		// first two characters are read as hex. Example: "1A" gives 26, and "30" gives 3.
		if (!header.substring(1, 2).equals("0"))
			level = (byte) Integer.parseInt(header.substring(0, 2), 16);
		else
			level = (byte) Integer.parseInt(header.substring(0, 1), 16);
		record.setLevel(level);
		
		// Kind is parsed as a decimal digit, unlike the hex level before it.
		byte kind = Byte.parseByte(ClientUtils.substringRange(header, 2, 1));
		record.setKind(kind);

		String color = ClientUtils.normalizeDecimal(ClientUtils.substringRange(header, 3, 10));
		record.setTitle(color);

		// The item count is one character at offset 13. The loop reads it back from the record as
		// a decimal number.
		String count = ClientUtils.substringRange(header, 13, 1);
		record.setSubtitle(count);

		int h;
		byte g = 14;
		int num = Integer.parseInt(record.getSubtitle());
		// Fifteen slots. With a one-character count at most nine are filled, and the rest stay
		// null.
		String[] fieldID = new String[15];
		for (h = 0; h < num; h++) {
			// Items are two characters each, starting at offset 14. A header that ends early
			// leaves the remaining slots null, while the loop still runs up to num.
			if (header.length() > g) {
				if (header.length() > g) {
					byte tempByte;
					tempByte = (byte) 2;
					fieldID[h] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(header, g, tempByte));
					g = (byte) (g + tempByte);
				}
			}
		}
		record.setItems(fieldID);
		
		return record;
	}
}

/*
 * The static parseConfirm turns a confirm response string into a SelectionGroup and needs no
 * instance or database. It reads a level, a kind digit, a 10-character name and a one-digit count.
 * It then reads up to count pairs, each a length-prefixed entry followed by a 9-character option,
 * for as long as characters remain.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.SelectionGroup;
import com.aldaria.client.layout.ClientUtils;

public class DelPayaTransferConfrimDAO extends BaseActivity {

	private boolean released;
	private final int blockSize = 16;
	private DatabaseAccess database;

	public DelPayaTransferConfrimDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public static SelectionGroup parseConfirm(String buf) {

		SelectionGroup selectionGroup = new SelectionGroup();
		// The level takes one or two characters; the fields after it always start at index 2.
		byte position = 2;

		// If the second character is "0", or the first is "5", only the first character is read as
		// hex: "30" gives 3. Otherwise both characters are read as hex and cast to byte: "1A"
		// gives 26, and "C8" gives 200, which wraps to -56.
		if (buf.substring(1, 2).equals("0")
				|| buf.substring(0, 1).equals("5")) {
			selectionGroup.setLevel(Byte.parseByte(buf.substring(0, 1), 16));
		} else {
			selectionGroup.setLevel((byte) Integer.parseInt(buf.substring(0, 2), 16));
		}

		selectionGroup.setKind(Byte.parseByte(ClientUtils.substringRange(buf,
				position, 1)));
		position += 1;

		selectionGroup.setName(ClientUtils.normalizeDecimal(ClientUtils.substringRange(buf,
				position, 10)));
		position += 10;

		selectionGroup.setTitle(ClientUtils.substringRange(buf, position, 1));
		position += 1;

		// The pairs start at index 14. The arrays have three slots, so any count digit above 3
		// would write past them once characters remain.
		int titles = Integer.parseInt(selectionGroup.getTitle());

		String[] entries = new String[3];
		String[] outputs = new String[3];

		byte length = 0;

		for (int i = 0; i < titles; i++) {
			if (buf.length() > position) {
				if (buf.length() > position) {
					// Two decimal digits give the entry length. For example, "07" reads the next
					// seven characters.
					length = Byte.parseByte(ClientUtils.substringRange(buf,
							position, 2));
					position += 2;
					entries[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(
							buf, position, length));
					position += length;
				}

				if (buf.length() > position) {
					outputs[i] = ClientUtils.substringRange(buf, position, 9);
					position += 9;
				}
			}

			// The arrays are passed over inside the loop, so a count of zero never sets values or
			// options on the result.
			selectionGroup.setValues(entries);
			selectionGroup.setOptions(outputs);
		}

		return selectionGroup;
	}
}

/*
 * The static parseTransfer reads a transfer response string into a ChoiceField. It reads a status,
 * a kind digit, a 10-character name, an 18-character title and a one-digit count. It then reads up
 * to count pairs of a 10-character label and an 8-character entry while characters remain. The
 * constructor's DatabaseAccess plays no part in parsing.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.ChoiceField;
import com.aldaria.client.layout.ClientUtils;

public final class TransferParserDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public TransferParserDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public static ChoiceField parseTransfer(String txt) {
		ChoiceField transferInfo = new ChoiceField();

		// The status takes one or two characters; the fields after it always start at index 2.
		byte position = 2;

		// If the second character is "0", or the first is "5", the status is the first character
		// read as hex: "50" and "5F" both give 5. Otherwise both characters are read as hex and
		// cast to byte.
		if (txt.substring(1, 2).equals("0") || txt.substring(0, 1).equals("5")) {

			transferInfo.setStatus(Byte.parseByte(txt.substring(0, 1), 16));
		} else {

			transferInfo.setStatus((byte) Integer.parseInt(txt.substring(0, 2), 16));
		}

		transferInfo.setKind(Byte.parseByte(ClientUtils.substringRange(txt,
				position, 1)));
		position += 1;

		transferInfo.setName(ClientUtils.normalizeDecimal(ClientUtils.substringRange(txt,
				position, 10)));
		position += 10;

		transferInfo.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(txt,
				position, 18)));
		position += 18;

		transferInfo.setLabel(ClientUtils.substringRange(txt, position, 1));
		position += 1;

		// The count digit is at 31, and the pairs start at 32. The arrays have three slots, so any
		// count above 3 would write past them once characters remain.
		int titles = Integer.parseInt(transferInfo.getLabel());

		String[] labels = new String[3];
		String[] entries = new String[3];

		for (int i = 0; i < titles; i++) {
			if (txt.length() > position) {
				if (txt.length() > position) {

					// Each pair takes 18 characters. With a count of 2, the labels are at 32 and
					// 50, and the entries at 42 and 60.
					labels[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(
							txt, position, 10));
					position += 10;
				}

				if (txt.length() > position) {
					entries[i] = ClientUtils.substringRange(txt, position, 8);
					position += 8;
				}
			}
		}

		// Labels become the options and entries become the values. Slots beyond the count stay
		// null.
		transferInfo.setValues(entries);
		transferInfo.setOptions(labels);

		return transferInfo;
	}
}
